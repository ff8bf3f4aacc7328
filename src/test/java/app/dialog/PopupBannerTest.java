/*
 * Starts the example host, waits for its popup banner dialog and clicks banners at fixed positions
 * to check where each banner type leads. The outcomes are the main app's store page, a news web
 * view, the event list, login, a coin alert or the LG web view. session() writes the token, login
 * flag and coin count into preferences after the popup is up and before the click, and these
 * choose the outcome. The first test also checks the page dots and that the remember-no-alert
 * checkbox keeps the popup from showing on the next start.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.center.SdkRunner;
import app.example.CenterExampleActivity;

import com.sollemex.centersdk.R;
import com.sollemex.data.SvAppPreferences;
import com.sollemex.data.SvConst;
import com.sollemex.view.SvWebViewActivity;
import com.sollemex.view.SvWebViewLGActivity;
import com.sollemex.view.login.SvLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Popup banners in the example host; each banner type's click. */
public class PopupBannerTest extends SdkRunner {
    /**
     * Replaced by every popup() call, so session() and the started-intent checks act on the latest
     * host.
     */
    private CenterExampleActivity host;

    /**
     * Builds a new host each time; the host shows the popup itself, so the wait covers both its
     * transaction and its view.
     */
    private PopupBannerDialog popup() {
        host = Robolectric.buildActivity(CenterExampleActivity.class).setup().get();
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("popup") != null
                && host.getSupportFragmentManager().findFragmentByTag("popup").getView() != null);
        return (PopupBannerDialog) host.getSupportFragmentManager().findFragmentByTag("popup");
    }

    /** Clicks the banner at position the way its row is bound. */
    private static void clickBanner(PopupBannerDialog popup, int position) {
        // The slider is a ViewPager2 whose inner RecyclerView is child 0; a holder is created
        // against it and bound at position, so the click runs the listener the binding sets
        // without that page being on screen.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) ((androidx.viewpager2.widget.ViewPager2)
                popup.requireView().findViewById(R.id.image_slider)).getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder((RecyclerView) ((ViewGroup) popup.requireView()
                .findViewById(R.id.image_slider)).getChildAt(0), 0);
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /**
     * The token marks that a session exists; the login flag and the coin string vary what the
     * click does.
     */
    private void session(boolean loggedIn, String coins) {
        SvAppPreferences.INSTANCE.setPreferences(host, "KEY_PREFS_TOKEN", "token");
        SvAppPreferences.INSTANCE.setPreferences(host, "KEY_PREFS_LOGIN", loggedIn);
        SvAppPreferences.INSTANCE.setPreferences(host, "KEY_PREFS_COIN", coins);
    }

    @Test
    public void bannersPageWithDotsAndNoAlertTodayIsRemembered() {
        PopupBannerDialog popup = popup();
        View page = popup.requireView();
        RecyclerView dots = page.findViewById(R.id.dotTab);
        // One dot per banner, four in all.
        assertEquals(4, dots.getAdapter().getItemCount());
        ((androidx.viewpager2.widget.ViewPager2) page.findViewById(R.id.image_slider)).setCurrentItem(2, false);
        // Moving the slider to item 2 without animation must move the dot adapter's position to 2.
        waitFor(() -> ((adapter.DotIndicatorAdapter) dots.getAdapter()).getPosition() == 2);

        ((CheckBox) page.findViewById(R.id.checkbox_remember_no_alert)).setChecked(true);
        page.findViewById(R.id.img_close).performClick();
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("popup") == null);
        // Closing with the box ticked stores KEY_PREFS_NO_ALERT_ONE_DAY as true.
        assertEquals(true, SvAppPreferences.INSTANCE.getPreferences(host, "KEY_PREFS_NO_ALERT_ONE_DAY", false));

        // Clearing the cached popup banner makes the next host fetch it again; the wait and idle
        // give that host its chance to show the popup, which the stored flag must stop.
        SvConst.INSTANCE.setPopup_banner(null);
        CenterExampleActivity again = Robolectric.buildActivity(CenterExampleActivity.class).setup().get();
        waitFor(() -> SvConst.INSTANCE.getPopup_banner() != null);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("popup"));
    }

    @Test
    public void newsAndPppBannersOpenTheNewsOrTheMainApp() {
        PopupBannerDialog popup = popup();
        clickBanner(popup, 0);
        // No session yet: the main center app's store page.
        Intent store = shadowOf(host).getNextStartedActivity();
        // With no token stored, banner 0 opens the market link for the main app package.
        assertEquals("market://details?id=" + SvConst.INSTANCE.getMainAppPackage(), store.getDataString());
        // Without a session one PPP tap opens it once, the SDK's call alone.
        popup = popup();
        clickBanner(popup, 1);
        // Banner 1 without a session starts exactly one activity, the same store link; the
        // following null shows there was no second start.
        assertEquals(store.getDataString(), shadowOf(host).getNextStartedActivity().getDataString());
        assertNull(shadowOf(host).getNextStartedActivity());

        popup = popup();
        session(false, "0");
        clickBanner(popup, 0);
        Intent news = shadowOf(host).getNextStartedActivity();
        assertEquals(SvWebViewActivity.class.getName(), news.getComponent().getClassName());
        // With a token stored, banner 0 opens SvWebViewActivity with the news page link built on
        // the server URL.
        assertEquals(server.url() + "/sdk/page/news11", news.getStringExtra("link"));

        popup = popup();
        session(false, "0");
        clickBanner(popup, 1);
        // The host's onPPP opens the main center app.
        assertEquals("market://details?id=" + SvConst.INSTANCE.getMainAppPackage(), shadowOf(host).getNextStartedActivity().getDataString());
    }

    @Test
    public void eventBannerOpensTheEventList() {
        PopupBannerDialog popup = popup();
        session(false, "0");
        clickBanner(popup, 2);
        // Banner 2 closes the popup and leaves an EventListDialog among the host's fragments, with
        // four events and a window without a title.
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("popup") == null);
        EventListDialog events = null;
        for (var fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EventListDialog) events = (EventListDialog) fragment;
        }
        assertNotNull(events);
        assertEquals(4, events.getEvents().size());
        assertTrue(events.requireDialog().getWindow().hasFeature(android.view.Window.FEATURE_NO_TITLE));
    }

    @Test
    public void lgBannerGoesToLoginTheCoinAlertOrTheGame() {
        PopupBannerDialog popup = popup();
        session(false, "0");
        // Banner 3 depends on the session: logged out starts SvLoginActivity, logged in with coins
        // "0" shows an AlertDialogFragment, and logged in with "5" coins and clickAble set opens
        // SvWebViewLGActivity.
        clickBanner(popup, 3);
        assertEquals(SvLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        popup = popup();
        session(true, "0");
        clickBanner(popup, 3);
        waitFor(() -> host.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AlertDialogFragment));

        popup = popup();
        session(true, "5");
        // clickAble is set before the click and read back false afterwards, so opening the game
        // clears it.
        SvConst.INSTANCE.setClickAble(true);
        clickBanner(popup, 3);
        // The LG intent may appear only after the click returns, so the test peeks until it is
        // there before taking it.
        waitFor(() -> {
            Intent next = shadowOf(host).peekNextStartedActivity();
            return next != null && SvWebViewLGActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals(server.url() + "/sdk/page/lg", shadowOf(host).getNextStartedActivity().getStringExtra("link"));
        assertFalse(SvConst.INSTANCE.getClickAble());
        // The popup is either gone already or on its way out once the game opens.
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("popup") == null || popup.isRemoving());
    }
}
