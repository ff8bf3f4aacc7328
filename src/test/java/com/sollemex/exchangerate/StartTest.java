package com.sollemex.exchangerate;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppRunner {

    @Test
    public void mainTabShowsBankRatesFromTheServer() {
        MainTab activity = Robolectric.buildActivity(MainTab.class).setup().get();
        ViewPager banks = activity.findViewById(R.id.pager);
        waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 4);
        Fragment rates = activity.getSupportFragmentManager().findFragmentByTag("f0");
        Fragment firstBank = rates.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> firstBank.getView() != null);
        assertEquals(26, ((ListView) firstBank.getView()).getAdapter().getCount());
        assertEquals("Bangkok Bank", ((TextView) activity.findViewById(R.id.TvBank)).getText().toString());
    }
}
