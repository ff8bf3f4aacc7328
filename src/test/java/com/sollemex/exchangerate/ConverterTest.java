package com.sollemex.exchangerate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sollemex.commonclass.Conts;
import com.sollemex.info.CurrenciesInfo;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The currency converter and its currency picker. */
public class ConverterTest extends AppRunner {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void convertsBothWaysSwapsAndShowsTheGraphTabs() {
        View root = openTab(1).getView();
        waitFor(() -> text(root, R.id.TvDetileL).equals("1 USD = 34.7000 THB"));
        assertEquals("1 THB = 0.0288 USD", text(root, R.id.TvDetileR));
        // The first amount is computed again with the prices that arrived.
        assertEquals("34.7000", text(root, R.id.mEtRigth));

        EditText left = root.findViewById(R.id.mEtLeft);
        EditText right = root.findViewById(R.id.mEtRigth);
        // The left field has the focus from the start.
        left.setText("1000");
        assertEquals("34,700.0000", right.getText().toString());
        assertEquals("1,000", left.getText().toString());
        right.requestFocus();
        right.setText("347");
        assertEquals("10.0000", left.getText().toString());

        root.findViewById(R.id.mIvSwap).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("THB", text(root, R.id.mTvCurrencryL));
        assertEquals("1 THB = 0.0288 USD", text(root, R.id.TvDetileL));

        ViewPager graphs = root.findViewById(R.id.pager);
        assertEquals(5, graphs.getAdapter().getCount());
        assertEquals("1 Year", graphs.getAdapter().getPageTitle(4).toString());
    }

    @Test
    public void pickerSearchesSortsAndSetsTheRightCurrency() {
        Fragment converter = openTab(1);
        waitFor(() -> text(converter.getView(), R.id.TvDetileL).startsWith("1 USD = 34"));
        converter.getView().findViewById(R.id.mTrCountryR).performClick();
        Intent intent = shadowOf(converter.getActivity()).getNextStartedActivity();
        SelelactCountryActivity picker = Robolectric.buildActivity(SelelactCountryActivity.class, intent).setup().get();
        ListView list = picker.findViewById(R.id.mLvView);
        waitFor(() -> list.getAdapter().getCount() == 18);

        picker.findViewById(R.id.btnSort).performClick();
        assertEquals("Australian Dollar", ((CurrenciesInfo) list.getAdapter().getItem(0)).strName);
        picker.findViewById(R.id.btnSort).performClick();
        assertEquals("AUD", ((CurrenciesInfo) list.getAdapter().getItem(0)).strSymbol);
        assertEquals("VND", ((CurrenciesInfo) list.getAdapter().getItem(17)).strSymbol);

        ((EditText) picker.findViewById(R.id.inputSearch)).setText("eur");
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("EUR", Conts.imgFragR);
        assertEquals("0.92", Conts.strPriceR);
        assertTrue(picker.isFinishing());
    }
}
