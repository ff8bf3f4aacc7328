/*
 * Exercises the exchange app's bank screens inside MainTab. These are the THB calculator at tab 2,
 * which turns the entered amount into a per-bank figure and sorts the banks, the bank compare list
 * at tab 4, and the two currency pickers they start. The Conts statics carry the picked currencies
 * and the best and least rates between screens. Favourite banks go through AppPreference, saved on
 * swap and when a fragment is destroyed. Calculator rows are read from the fragment's private
 * listData by reflection.
 */
package com.sollemex.exchangerate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sollemex.commonclass.AppPreference;
import com.sollemex.commonclass.Conts;
import com.sollemex.commonclass.GenSever;
import com.sollemex.info.RateBank_TH_Info;
import com.sollemex.info.SelectCuntryBankInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The THB per-bank calculator, compare banks, and their currency pickers. */
public class BankCalculatorTest extends AppRunner {

    /**
     * A rename of listData makes every calculator test fail here with an AssertionError, not at
     * compile time.
     */
    @SuppressWarnings("unchecked")
    private static List<RateBank_TH_Info> rows(Fragment fragment) {
        try {
            Field listData = fragment.getClass().getDeclaredField("listData");
            listData.setAccessible(true);
            return (List<RateBank_TH_Info>) listData.get(fragment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Bank names in row order; the first and last rows carry the names "header" and "footer".
     */
    private static List<String> banks(List<RateBank_TH_Info> rows) {
        List<String> names = new ArrayList<>();
        for (RateBank_TH_Info row : rows) names.add(row.strNameBank);
        return names;
    }

    @Test
    public void thbCalculatorListsBanksSortedBothWays() {
        openTab(0);
        Fragment calculator = openTab(2);
        View root = calculator.getView();
        // Six rows: header, four banks and footer.
        waitFor(() -> rows(calculator).size() == 6);
        // THB to USD 50-100 at each bank's sell rate, cheapest first; header and footer rows around.
        assertEquals(List.of("header", "SCB", "BBL", "KBANK", "KTB", "footer"), banks(rows(calculator)));
        // The first bank's figure uses four decimals, with no grouping below a thousand.
        assertEquals("28.6944", rows(calculator).get(1).strCalculate);
        assertEquals("THB --> USD 50-100", ((TextView) root.findViewById(R.id.TvTitleCurrency)).getText().toString());

        // The swap reverses the direction; idling 400 ms lets the work delayed after the tap run
        // before waiting for the new rows.
        root.findViewById(R.id.mIvSwap).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The swapped list is recognised by the first bank's figure 34,550.0000, grouped by
        // thousands with four decimals.
        waitFor(() -> rows(calculator).size() == 6 && rows(calculator).get(1).strCalculate.equals("34,550.0000"));
        // USD to THB at each bank's buy rate, highest first; the header stays first.
        assertEquals(List.of("header", "SCB", "BBL", "KBANK", "KTB", "footer"), banks(rows(calculator)));
        // The best bank's amount is the one in bold red.
        RecyclerView list = root.findViewById(R.id.LvView);
        // Binding row 1 into a fresh holder shows how the adapter draws the top bank.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 1);
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals("SCB", ((TextView) holder.itemView.findViewById(R.id.TvNameBank)).getText().toString());
        // The best row's amount is drawn in 0xFFD50000, an opaque red.
        assertEquals(0xFFD50000, ((TextView) holder.itemView.findViewById(R.id.TvMoney)).getCurrentTextColor());
    }

    @Test
    public void yenIsQuotedPerHundred() {
        openTab(0);
        // Setting Conts.strBankBuy before the tab opens makes it compute for JPY, quoted per 100
        // units, giving 4,237.2881 for SCB.
        Conts.strBankBuy = "JPY";
        Fragment calculator = openTab(2);
        waitFor(() -> rows(calculator).size() == 6);
        assertEquals("SCB", rows(calculator).get(1).strNameBank);
        assertEquals("4,237.2881", rows(calculator).get(1).strCalculate);
    }

    @Test
    public void dongIsQuotedPerThousandAndABankWithoutARateIsLeftOut() {
        openTab(0);
        Conts.strBankBuy = "VND";
        Fragment calculator = openTab(2);
        // For VND one bank has no rate and is left out, leaving five rows with BBL first and
        // 689,655.1724 as its figure.
        waitFor(() -> rows(calculator).size() == 5);
        assertEquals(List.of("header", "BBL", "KBANK", "KTB", "footer"), banks(rows(calculator)));
        assertEquals("689,655.1724", rows(calculator).get(1).strCalculate);
    }

    @Test
    public void starredBanksAreKeptInPreferences() {
        openTab(0);
        // Favourites are stored as a bracketed list; KTB is saved before the tab opens, so its row
        // at position 4 binds with the star checked.
        new AppPreference(RuntimeEnvironment.getApplication()).saveFavoriteBank("[KTB]");
        Fragment calculator = openTab(2);
        waitFor(() -> rows(calculator).size() == 6);
        RecyclerView list = calculator.getView().findViewById(R.id.LvView);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 1);
        list.getAdapter().bindViewHolder(holder, 4);
        assertTrue(((ToggleButton) holder.itemView.findViewById(R.id.IvStar)).isChecked());
        // Rebinding the same holder to row 1 gives the star SCB's state, unchecked.
        list.getAdapter().bindViewHolder(holder, 1);
        ToggleButton star = holder.itemView.findViewById(R.id.IvStar);
        assertFalse(star.isChecked());

        // A tapped star is saved on swap and still shown after the reload.
        star.performClick();
        // The swap saves the stars right away, so both KTB and SCB are stored before the reload
        // finishes.
        calculator.getView().findViewById(R.id.mIvSwap).performClick();
        String saved = new AppPreference(RuntimeEnvironment.getApplication()).getFavoriteBank();
        assertTrue(saved.contains("KTB") && saved.contains("SCB"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor(() -> rows(calculator).size() == 6 && rows(calculator).get(1).strCalculate.equals("34,550.0000"));
        // After the reload SCB's row still has statusFav set.
        assertTrue(rows(calculator).get(1).statusFav);

        // A star tapped off is gone from what onDestroy saves.
        list.getAdapter().bindViewHolder(holder, 1);
        // Unstarring and then removing the fragment with commitNow runs onDestroy synchronously,
        // and its save drops SCB while keeping KTB.
        star.performClick();
        calculator.getParentFragmentManager().beginTransaction().remove(calculator).commitNow();
        saved = new AppPreference(RuntimeEnvironment.getApplication()).getFavoriteBank();
        assertTrue(saved.contains("KTB") && !saved.contains("SCB"));
    }

    @Test
    public void starsStayWhenTheAmountIsCleared() {
        openTab(0);
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        preference.saveFavoriteBank("[KTB]");
        Fragment calculator = openTab(2);
        waitFor(() -> rows(calculator).size() == 6);
        ((EditText) calculator.getView().findViewById(R.id.mEdittext)).setText("");
        // Clearing the amount and then destroying the fragment must not drop the stored favourite.
        calculator.getParentFragmentManager().beginTransaction().remove(calculator).commitNow();
        assertTrue(preference.getFavoriteBank().contains("KTB"));
    }

    @Test
    public void bankPickerFiltersSortsAndSetsTheCurrency() {
        openTab(0);
        Fragment calculator = openTab(2);
        calculator.getView().findViewById(R.id.mTrCountryR).performClick();
        Intent intent = shadowOf(calculator.getActivity()).getNextStartedActivity();
        SelelactCountryBankActivity picker = Robolectric.buildActivity(SelelactCountryBankActivity.class, intent).setup().get();
        ListView list = picker.findViewById(R.id.mLvView);
        // 26 currencies load; sorting puts Australian Dollar first, and the search "jap" narrows
        // to one row whose click sets Conts.strBankBuy to JPY and finishes the picker.
        waitFor(() -> list.getAdapter().getCount() == 26);
        picker.findViewById(R.id.btnSort).performClick();
        assertEquals("Australian Dollar", ((SelectCuntryBankInfo) list.getAdapter().getItem(0)).strName);
        ((EditText) picker.findViewById(R.id.inputSearch)).setText("jap");
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("JPY", Conts.strBankBuy);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void compareMarksBestRatesAndFiltersFavourites() {
        openTab(0);
        Fragment compare = openTab(4);
        ListView list = compare.getView().findViewById(R.id.LvView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // Loading the four bank rows records 34.55 in BestRate and 34.85 in LeastRate.
        assertEquals(34.55, Conts.BestRate, 0.0001);
        assertEquals(34.85, Conts.LeastRate, 0.0001);
        View scb = list.getAdapter().getView(2, null, list);
        // SCB's row, at position 2, shows both its buy and sell rate in 0xFFDC0000.
        assertEquals(0xFFDC0000, ((TextView) scb.findViewById(R.id.TvBuy)).getCurrentTextColor());
        assertEquals(0xFFDC0000, ((TextView) scb.findViewById(R.id.TvSell)).getCurrentTextColor());

        scb.findViewById(R.id.IvStar).performClick();
        // With SCB starred, the favourites filter leaves that one row.
        compare.getView().findViewById(R.id.btnFav).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("SCB", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.TvNameBank)).getText().toString());
    }

    @Test
    public void compareKeepsSavedStarsWhileItHasNoRows() {
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        preference.saveFavoriteBank("[SCB]");
        // The rates can't be had and nothing is cached.
        GenSever.doMain = server.url() + "/offline";
        Fragment compare = openTab(4);
        waitFor(() -> compare.getView().findViewById(R.id.RL_NotFAv).getVisibility() == View.VISIBLE);
        compare.getView().findViewById(R.id.btnFav).performClick();
        // Neither the favourites filter nor the destroy that follows may change the stored "[SCB]"
        // while the list is empty.
        assertEquals("[SCB]", preference.getFavoriteBank());
        compare.getParentFragmentManager().beginTransaction().remove(compare).commitNow();
        assertEquals("[SCB]", preference.getFavoriteBank());
    }

    @Test
    public void twoQuickTapsOnAllListEachBankOnce() {
        openTab(0);
        Fragment compare = openTab(4);
        ListView list = compare.getView().findViewById(R.id.LvView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        compare.getView().findViewById(R.id.btnAll).performClick();
        compare.getView().findViewById(R.id.btnAll).performClick();
        // Both loads run on the serial executor; this runs once they have handed on their rows.
        AtomicBoolean loaded = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> loaded.set(true));
        waitFor(loaded::get);
        // Idling applies the results both loads posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // Four rows, not eight, so the second load replaces the first instead of adding to it.
        assertEquals(4, list.getAdapter().getCount());
    }

    @Test
    public void comparePickerSetsTheComparedCurrency() {
        openTab(0);
        Fragment compare = openTab(4);
        compare.getView().findViewById(R.id.mTrCountryR).performClick();
        Intent intent = shadowOf(compare.getActivity()).getNextStartedActivity();
        CompareSelelactCountryActivity picker = Robolectric.buildActivity(CompareSelelactCountryActivity.class, intent).setup().get();
        ListView list = picker.findViewById(R.id.mLvView);
        waitFor(() -> list.getAdapter().getCount() == 26);
        ((EditText) picker.findViewById(R.id.inputSearch)).setText("eu");
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("EUR", Conts.strCompareBankBuy);
        assertTrue(picker.isFinishing());
    }
}
