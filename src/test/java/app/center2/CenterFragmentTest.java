/*
 * Drives the news center fragment inside the example host activity and checks, through its
 * getters, what it loaded and how it pages, refreshes and closes. The first test takes one host
 * through the first load, paging until an empty page, a full reload and a back press. The second
 * checks two things: that a recreated host loads again, and that a reload started while a page
 * request is in flight leaves the list starting at the first page. Both tests use waitFor to run
 * the main looper until the background loads have been applied.
 */
package app.center2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.center.SdkRunner;
import app.example.CenterExampleActivity;

import com.sollemex.centersdk.R;
import com.sollemex.data.SvAppPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The news center in the SDK's example host, against the SDK server replacement. */
public class CenterFragmentTest extends SdkRunner {

    /**
     * Maps each row to its newsappId so the list order can be compared as plain strings; the first
     * two rows carry the ids "banner" and "header" ahead of the news ids.
     */
    private static List<String> kinds(CenterFragment center) {
        List<String> kinds = new ArrayList<>();
        for (var news : center.getNewsList()) kinds.add(news.getNewsappId());
        return kinds;
    }

    @Test
    public void newsCenterPagesRefreshesAndClosesOnBack() {
        CenterExampleActivity host = Robolectric.buildActivity(CenterExampleActivity.class).setup().get();
        // The center is taken as the host's first fragment, so this relies on it being added
        // before any other fragment, such as the popup.
        CenterFragment center = (CenterFragment) host.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = host.findViewById(R.id.rvMain);
        waitFor(() -> center.getNewsList().size() >= 7);
        assertEquals(List.of("banner", "header", "101", "102", "103", "104", "105"), kinds(center).subList(0, 7));
        // This app's own banner and icon are left out; the banner list is wrapped [A,B,C] -> [C,A,B,C,A].
        List<String> banners = new ArrayList<>();
        for (var banner : center.getBannerList()) banners.add(banner.getBannerappName());
        assertEquals(List.of("Oil Price", "Gold Today", "Lotto Check", "Oil Price", "Gold Today"), banners);
        assertEquals(3, center.getAppList().get(0).getIconappdatarow().size());
        assertEquals(2, center.getPinList().size());
        assertTrue(list.getAdapter().getItemCount() >= 7);

        // Scrolling to the last row loads the next page, until an empty page stops the paging.
        waitFor(() -> {
            // Scrolls to the last row only while no load is running, so each pass asks for at most
            // one more page; the loop ends on page 3 with loading still set and the footer hidden.
            if (!center.isLoading()) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return center.getPage() == 3 && center.isLoading()
                    && center.getBinding().footerLayout.getVisibility() == android.view.View.GONE;
        });
        assertEquals(14, center.getNewsList().size());
        assertEquals(3, center.getPage());

        // reloadAll puts the page back to 1 at once, before its reply returns, which the next line
        // checks without waiting.
        center.reloadAll();
        assertEquals(1, center.getPage());
        // The swipe-refresh spinner stopping marks that the reload's reply has been applied.
        waitFor(() -> !center.getBinding().swipeRefresh.isRefreshing());
        assertEquals(List.of("banner", "header", "101", "102", "103", "104", "105"), kinds(center).subList(0, 7));

        // A token is stored first so the back press has something to clear; the read-back default
        // "x" would appear if the key were removed rather than set to the empty string.
        SvAppPreferences.INSTANCE.setPreferences(host, "KEY_PREFS_TOKEN", "token");
        host.getOnBackPressedDispatcher().onBackPressed();
        assertEquals("", SvAppPreferences.INSTANCE.getPreferences(host, "KEY_PREFS_TOKEN", "x"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void recreatedCenterLoadsAgainAndARefreshDropsThePageAskedForBeforeIt() {
        ActivityController<CenterExampleActivity> controller = Robolectric.buildActivity(CenterExampleActivity.class).setup();
        // recreate tears down and rebuilds the activity, and the idle lets the restored fragment
        // finish its transactions before it is looked up by container id.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        CenterFragment center = (CenterFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.frameFragment);
        RecyclerView list = controller.get().findViewById(R.id.rvMain);
        waitFor(() -> center.getNewsList().size() >= 7);

        // The next page is asked for, and the list is refreshed before it arrives.
        waitFor(() -> {
            // Waits only until a page request is in flight, so the reloadAll below overlaps that
            // request.
            if (!center.isLoading()) list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return center.isLoading();
        });
        center.reloadAll();
        waitFor(() -> !center.getBinding().swipeRefresh.isRefreshing());
        // The list still starts with the first page's rows, so the reply to the earlier page
        // request was not appended onto the refreshed list.
        assertEquals(List.of("banner", "header", "101", "102", "103", "104", "105"), kinds(center).subList(0, 7));
    }
}
