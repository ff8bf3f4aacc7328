/*
 * Covers three SDK screens, each shown in a fresh FragmentActivity prepared with SvCenterShow. The
 * first is the exchange sub-dialog, which loads rates and opens MainTab from its app card. The
 * second is the login policy dialog in types 1 and 2 with its PolicyCallback. The third is
 * EventAdapter rows, whose click target depends on the event type and the login flag. Results are
 * read from the next started intent, the callback list and preferences.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import adapter.EventAdapter;
import app.center.SdkRunner;

import com.sollemex.centersdk.R;
import com.sollemex.data.SvAppPreferences;
import com.sollemex.data.SvCenterShow;
import com.sollemex.exchangerate.MainTab;
import com.sollemex.view.SvWebViewActivity;
import com.sollemex.view.lgsdk.models.SvEventModels.DataEvent.ArrayEvent;
import com.sollemex.view.login.LoginPolicyDialog;
import com.sollemex.view.login.SvLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The exchange sub-page, the login policy dialog and the event rows. */
public class SubPagesTest extends SdkRunner {
    private FragmentActivity activity;

    /**
     * Replaces the activity field on each call, so clickEvent and the preference reads use the
     * last activity started.
     */
    private FragmentActivity start() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new SvCenterShow(activity);
        return activity;
    }

    @Test
    public void exchangeSubPageListsRatesAndItsCardOpensTheExchangeApp() {
        ExchangeSubDialog dialog = new ExchangeSubDialog();
        dialog.show(start().getSupportFragmentManager(), "exchange");
        // The rates count as loaded once the dialog's progress bar is gone.
        waitFor(() -> dialog.getView() != null && dialog.requireView().findViewById(R.id.mProgressBar).getVisibility() == View.GONE);
        RecyclerView rates = dialog.requireView().findViewById(R.id.rvExchange);
        assertEquals(26, rates.getAdapter().getItemCount());
        dialog.requireView().findViewById(R.id.cv_app).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainTab.class.getName(), open.getComponent().getClassName());
    }

    /**
     * mClickClose is assigned directly before show, so the callback is in place before the
     * dialog's view is created.
     */
    private LoginPolicyDialog policy(int type, List<String> calls) {
        LoginPolicyDialog dialog = new LoginPolicyDialog("com.sollemex.center");
        dialog.setDialogType(type);
        dialog.mClickClose = new LoginPolicyDialog.PolicyCallback() {
            @Override public void onClickClose() { calls.add("close"); }
            @Override public void onNotAccept() { calls.add("notAccept"); }
        };
        dialog.show(start().getSupportFragmentManager(), "policy");
        waitFor(() -> dialog.getView() != null);
        return dialog;
    }

    @Test
    public void policyAcceptNeedsTheCheckboxInTypeOne() {
        List<String> calls = new ArrayList<>();
        LoginPolicyDialog dialog = policy(1, calls);
        View view = dialog.requireView();
        // Type 1 loads the privacy page, built on the server URL, into its web view.
        assertEquals(server.url() + "/sdk/privacy", shadowOf((WebView) view.findViewById(R.id.webview)).getLastLoadedUrl());
        TextView accept = view.findViewById(R.id.textView);
        // Accept stays disabled until the policy checkbox is ticked.
        assertFalse(accept.isEnabled());
        ((CheckBox) view.findViewById(R.id.checkbox_accept_policy)).setChecked(true);
        assertTrue(accept.isEnabled());
        accept.performClick();
        // Accepting reports onClickClose alone.
        assertEquals(List.of("close"), calls);
    }

    /** Taps the middle of the view through its window, as a finger would. */
    private static void tap(LoginPolicyDialog dialog, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window coordinates of the view's centre: a 200 by 80 view at (10, 300) is tapped at
        // (110, 340).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = dialog.getDialog().getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make one tap; sending them to the decor
        // view lets the window's own touch routing pick the view under the point.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs any click handling the tap posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void policyTypeTwoHidesTheChoiceAndBackDoesNotAccept() {
        List<String> calls = new ArrayList<>();
        LoginPolicyDialog dialog = policy(2, calls);
        View view = dialog.requireView();
        assertEquals(View.GONE, view.findViewById(R.id.checkbox_accept_policy).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.cardView2).getVisibility());
        // A back key goes first; after it and the card tap, the calls are notAccept then close.
        dialog.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        View card = view.findViewById(R.id.cardView1);
        // The card is tapped only once laid out, since a zero-size view would put the tap at its
        // corner.
        waitFor(() -> card.getWidth() > 0);
        tap(dialog, card);
        assertEquals(List.of("notAccept", "close"), calls);
        // Refusing stores KEY_PREFS_CHECK_OPEN_FIRST as true and opens the store page for the
        // package given to the dialog.
        assertEquals(true, SvAppPreferences.INSTANCE.getPreferences(activity, "KEY_PREFS_CHECK_OPEN_FIRST", false));
        assertEquals("market://details?id=com.sollemex.center", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * Builds a single event row of the given type on a new adapter and parent, clicks it as bound,
     * and returns the next started intent, which is null when the click starts nothing.
     */
    private Intent clickEvent(String type) {
        ArrayList<ArrayEvent> events = new ArrayList<>(List.of(new ArrayEvent("Check-in", "Coins", "", server.url() + "/sdk/page/checkin", type)));
        EventAdapter adapter = new EventAdapter(activity, events);
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 0);
        holder.itemView.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eventRowsOpenTheWebViewOrLoginByType() {
        start();
        // Logged out, EVENT and LG rows lead to SvLoginActivity, LG with fromEvent "true"; NEWS
        // and a null type open the web view titled with the event name.
        assertEquals(SvLoginActivity.class.getName(), clickEvent("EVENT").getComponent().getClassName());
        Intent lg = clickEvent("LG");
        assertEquals(SvLoginActivity.class.getName(), lg.getComponent().getClassName());
        assertEquals("true", lg.getStringExtra("fromEvent"));
        for (String type : new String[] {"NEWS", null}) {
            Intent web = clickEvent(type);
            assertEquals(SvWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("Check-in", web.getStringExtra("title"));
        }
        SvAppPreferences.INSTANCE.setPreferences(activity, "KEY_PREFS_LOGIN", true);
        // With the login flag set, EVENT opens the web view instead; an unknown type starts
        // nothing.
        assertEquals(SvWebViewActivity.class.getName(), clickEvent("EVENT").getComponent().getClassName());
        assertEquals(null, clickEvent("OTHER"));
    }
}
