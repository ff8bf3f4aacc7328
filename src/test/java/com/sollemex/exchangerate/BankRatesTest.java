package com.sollemex.exchangerate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sollemex.commonclass.AppPreference;
import com.sollemex.commonclass.Conts;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The bank-rates tab, favourites, the share image and the bank web page. */
public class BankRatesTest extends AppRunner {
    private ActivityController<MainTab> controller;
    private MainTab activity;

    private void startAndLoad() {
        controller = Robolectric.buildActivity(MainTab.class).setup();
        activity = controller.get();
        ViewPager banks = activity.findViewById(R.id.pager);
        waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 4);
    }

    private int firstBankRows() {
        Fragment rates = activity.getSupportFragmentManager().findFragmentByTag("f0");
        waitFor(() -> !rates.getChildFragmentManager().getFragments().isEmpty()
                && rates.getChildFragmentManager().getFragments().get(0).getView() != null);
        return ((ListView) rates.getChildFragmentManager().getFragments().get(0).getView()).getAdapter().getCount();
    }

    @Test
    public void favouritesChosenThenFilterTheBankPages() {
        startAndLoad();
        activity.findViewById(R.id.IvFav).performClick();
        waitFor(() -> activity.findViewById(R.id.btnAddFav).isShown());
        assertEquals(0, firstBankRows());

        activity.findViewById(R.id.btnAddFav).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FavoriteCountryActivity.class.getName(), intent.getComponent().getClassName());
        FavoriteCountryActivity favorites = Robolectric.buildActivity(FavoriteCountryActivity.class, intent).setup().get();
        ListView list = favorites.findViewById(R.id.LvView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 26);
        list.getAdapter().getView(0, null, list).performClick();
        list.getAdapter().getView(3, null, list).performClick();
        favorites.findViewById(R.id.btnSave).performClick();
        assertTrue(new AppPreference(activity).getDataBankRateFavorite().startsWith("[true, false, false, true, false"));

        controller.pause().resume();
        waitFor(() -> firstBankRows() == 2);
        activity.findViewById(R.id.btnAll).performClick();
        waitFor(() -> firstBankRows() == 26);
    }

    @Test
    public void savedStarsOutlastAScreenLeftWithoutRowsAndMoreRows() {
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        preference.saveDataBankRateFavorite("[true, false]");
        // Nothing is cached yet, so the screen has no rows; leaving it keeps the saved stars.
        Robolectric.buildActivity(FavoriteCountryActivity.class).setup().destroy();
        assertEquals("[true, false]", preference.getDataBankRateFavorite());

        startAndLoad();
        FavoriteCountryActivity favorites = Robolectric.buildActivity(FavoriteCountryActivity.class).setup().get();
        ListView list = favorites.findViewById(R.id.LvView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 26);
        assertTrue(((ToggleButton) list.getAdapter().getView(0, null, list).findViewById(R.id.IvStar)).isChecked());
    }

    @Test
    public void selectAllStarsEveryCurrency() {
        startAndLoad();
        FavoriteCountryActivity favorites = Robolectric.buildActivity(FavoriteCountryActivity.class).setup().get();
        ListView list = favorites.findViewById(R.id.LvView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 26);
        android.widget.ListAdapter before = list.getAdapter();
        favorites.findViewById(R.id.btnAll).performClick();
        waitFor(() -> list.getAdapter() != before);
        favorites.findViewById(R.id.btnSave).performClick();
        assertTrue(new AppPreference(favorites).getDataBankRateFavorite().matches("\\[(true, ){25}true\\]"));
    }

    @Test
    public void refreshWarnsOfflineAndFallsBackToTheCachedCopyWhenTheServerIsDown() {
        startAndLoad();
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.imgRefesh).performClick();
        assertEquals("Cannot Connect Internet", ShadowToast.getTextOfLatestToast());

        server.stop();
        // Built again with the server down, the screen has its pages and rows from the cached copy only.
        startAndLoad();
        assertEquals(26, firstBankRows());
    }

    @Test
    public void shareSavesTheImageAndOpensTheChooser() {
        startAndLoad();
        // The share rows come from the cached copy, which the first start saved.
        startAndLoad();
        waitFor(() -> ((ListView) activity.findViewById(R.id.mListView)).getAdapter().getCount() == 6);
        activity.findViewById(R.id.imgShare).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Save images success...", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareRowsComeFromAFirstBankWithFewerThanTwentyRates() throws Exception {
        startAndLoad();
        server.stop();
        AppPreference preference = new AppPreference(activity);
        JSONObject rates = new JSONObject(preference.getDataBankThaiRate());
        JSONArray first = rates.getJSONArray("Datarow").getJSONObject(0).getJSONObject("DatarowBank").getJSONArray("Bank_ExchangeRate");
        while (first.length() > 10) first.remove(10);
        preference.saveDataBankThaiRate(rates.toString());
        startAndLoad();
        ListView share = activity.findViewById(R.id.mListView);
        waitFor(() -> share.getCount() == 6);
    }

    @Test
    public void bankLogoOpensTheBankWebPage() {
        startAndLoad();
        activity.findViewById(R.id.ImgBank).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("Bangkok Bank", web.getTitle().toString());
        android.view.ViewGroup content = web.findViewById(android.R.id.content);
        assertEquals(server.url() + "/bank/BBL", shadowOf((android.webkit.WebView) content.getChildAt(0)).getLastLoadedUrl());
    }
}
