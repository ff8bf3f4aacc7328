/*
 * Shows AlertDialogFragment by type string in a bare FragmentActivity and checks which buttons
 * each type shows and which listener callback each button fires. Every dialog records its
 * callbacks into the shared calls list, so assertions compare ordered call sequences. The Delete
 * type is followed through its request. With no remembered user name, a refusal toast appears and
 * the login flag is kept. With one, the flag is cleared, the activity finishes and SvLoginActivity
 * is started, even when the dialog was dismissed before the reply. The last test checks that
 * dialogs are not restored after the activity is recreated.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.center.SdkRunner;

import com.sollemex.centersdk.R;
import com.sollemex.data.SvAppPreferences;
import com.sollemex.data.SvCenterShow;
import com.sollemex.view.login.LoginPolicyDialog;
import com.sollemex.view.login.SvLoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The alert dialog's types and their buttons; Delete posts the account, then login. */
public class AlertDialogTest extends SdkRunner {
    /**
     * Holds callbacks in the order they fire, across every dialog a test shows; tests clear it or
     * assert the whole sequence.
     */
    private final List<String> calls = new ArrayList<>();
    private FragmentActivity activity;

    /**
     * Each call builds a new activity and overwrites the activity field, so later checks on
     * activity refer to the most recent dialog's host; SvCenterShow is built on that activity
     * before the dialog is shown, and the dialog is returned only once its view exists.
     */
    private AlertDialogFragment show(String type, Bundle arguments) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new SvCenterShow(activity);
        AlertDialogFragment dialog = new AlertDialogFragment(type);
        dialog.setArguments(arguments);
        dialog.setOnClickListener(new AlertDialogFragment.AlertDialogListener() {
            @Override public void onClickYes() { calls.add("yes"); }
            @Override public void onClickBack() { calls.add("back"); }
            @Override public void onDismiss() { calls.add("dismiss"); }
        });
        dialog.show(activity.getSupportFragmentManager(), "alert");
        waitFor(() -> dialog.getView() != null);
        return dialog;
    }

    /**
     * Reads the text of a TextView found by id in the dialog's view.
     */
    private static String text(AlertDialogFragment dialog, int id) {
        return ((TextView) dialog.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void eachTypeWiresItsButtons() {
        // AlertCoin shows its close button; cancel fires onClickBack and ok fires onClickYes,
        // giving back then yes.
        AlertDialogFragment coin = show("AlertCoin", null);
        assertEquals(View.VISIBLE, coin.requireView().findViewById(R.id.btn_close).getVisibility());
        coin.requireView().findViewById(R.id.tv_cancel).performClick();
        coin.requireView().findViewById(R.id.cv_ok).performClick();
        assertEquals(List.of("back", "yes"), calls);

        calls.clear();
        AlertDialogFragment noAlert = show("NoAlert", null);
        assertEquals(View.VISIBLE, noAlert.requireView().findViewById(R.id.cv_cancel_bg_white).getVisibility());
        noAlert.requireView().findViewById(R.id.cv_ok).performClick();
        // Each of these three types fires onClickYes from its ok button, so together with NoAlert
        // the list holds four yes calls.
        for (String type : new String[] {"CloseServer", "Buy_Unlock_Ad_ready", "AlertCoin_Ad"}) {
            show(type, null).requireView().findViewById(R.id.cv_ok).performClick();
        }
        assertEquals(List.of("yes", "yes", "yes", "yes"), calls);
    }

    @Test
    public void buyUnlockAdShowsTheDaysAndTheGroupedPrice() {
        Bundle arguments = new Bundle();
        arguments.putString("day", "30");
        // With day "30" and price "12500" the text ends with the day count and the price grouped
        // as "12,500"; the non-numeric price "free" is shown as given.
        arguments.putString("price", "12500");
        assertTrue(text(show("Buy_Unlock_Ad", arguments), R.id.tv_con_text).endsWith("\n30 วัน, ราคา 12,500 เหรียญ"));
        arguments.putString("price", "free");
        assertTrue(text(show("Buy_Unlock_Ad", arguments), R.id.tv_con_text).endsWith("\n30 วัน, ราคา free เหรียญ"));
    }

    @Test
    public void deletePostsTheRememberedAccountThenGoesToLogin() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The remembered user name is what the success toast at the end repeats; the login flag is
        // set so the test can see it cleared.
        SvAppPreferences.INSTANCE.setPreferences(activity, "KEY_PREFS_REMEMBER_USER", "somchai");
        SvAppPreferences.INSTANCE.setPreferences(activity, "KEY_PREFS_LOGIN", true);
        AlertDialogFragment delete = show("Delete", null);
        // The ok press sends the delete; waiting on isFinishing covers the reply arriving later.
        delete.requireView().findViewById(R.id.cv_ok).performClick();
        waitFor(() -> activity.isFinishing());
        assertEquals("Deleted account somchai", ShadowToast.getTextOfLatestToast());
        assertEquals(false, SvAppPreferences.INSTANCE.getPreferences(activity, "KEY_PREFS_LOGIN", true));
        assertEquals(SvLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Only onClickBack is recorded, so a successful delete reports through the back callback,
        // not onClickYes.
        assertEquals(List.of("back"), calls);
    }

    @Test
    public void deleteRefusedKeepsTheUserSignedInAndAReplyAfterTheDialogClosedStillSignsOut() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SvAppPreferences.INSTANCE.setPreferences(activity, "KEY_PREFS_LOGIN", true);
        // No remembered user is set, so the reply is the refusal toast, the activity stays open
        // and the login flag stays true.
        show("Delete", null).requireView().findViewById(R.id.cv_ok).performClick();
        waitFor(() -> "No account to delete".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertEquals(true, SvAppPreferences.INSTANCE.getPreferences(activity, "KEY_PREFS_LOGIN", false));

        SvAppPreferences.INSTANCE.setPreferences(activity, "KEY_PREFS_REMEMBER_USER", "somchai");
        AlertDialogFragment delete = show("Delete", null);
        delete.requireView().findViewById(R.id.cv_ok).performClick();
        // The dialog is closed before the reply arrives.
        delete.dismissNow();
        waitFor(() -> activity.isFinishing());
        assertEquals(false, SvAppPreferences.INSTANCE.getPreferences(activity, "KEY_PREFS_LOGIN", true));
    }

    @Test
    public void dialogsTheSystemRecreatesClose() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        new SvCenterShow(controller.get());
        // Both dialogs go on the same manager under their own tags; the idle before recreate lets
        // the show transactions commit so they are part of the saved state.
        new AlertDialogFragment("NoAlert").show(controller.get().getSupportFragmentManager(), "alert");
        new LoginPolicyDialog("com.sollemex.center").show(controller.get().getSupportFragmentManager(), "policy");
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Neither tag resolves after recreation, so both restored dialogs close themselves.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("alert"));
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("policy"));
    }
}
