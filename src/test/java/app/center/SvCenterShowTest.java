/*
 * Runs SvCenterShow's check three times against the loopback server and records what onCheckPopup
 * reports. With no saved preference the popup shows. After "no alert" is marked for today it does
 * not. After it is marked for yesterday it shows again, because noAlertToday needs day, month and
 * year all equal to today's.
 */
package app.center;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.sollemex.data.SvAppPreferences;
import com.sollemex.data.SvCenterShow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** SvCenterShow's check: onCheckLogin always, onCheckPopup only while no "no alert today" holds. */
public class SvCenterShowTest extends SdkRunner {

    private List<Boolean> check(FragmentActivity activity) {
        List<Boolean> popup = new ArrayList<>();
        List<Boolean> login = new ArrayList<>();
        new SvCenterShow(activity).setClickListener(new SvCenterShow.CheckListener() {
            @Override public void onSetOffcialIcon(String icon) {}
            @Override public void onCheckIsInstall(boolean checkIsInstall) {}
            @Override public void onCheckLG(boolean checkLG) {}
            @Override public void onCheckLogin(boolean checkLogin) { login.add(checkLogin); }
            @Override public void onCheckIsSDK(boolean isSDK) {}
            @Override public void onCheckPopup(boolean show) { popup.add(show); }
            @Override public void onCheckIsAd(boolean isAd) {}
            @Override public void onCheckUnlock(boolean checkUnlock) {}
        });
        // onCheckPopup is only called on the success path, after report has run. So once it
        // arrives, the login flag is already recorded, and a failed fetch would end in the
        // timeout.
        waitFor(() -> !popup.isEmpty());
        // No one is signed in under the test, so each run reports exactly one onCheckLogin(false).
        assertEquals(List.of(false), login);
        return popup;
    }

    private static void noAlertOn(FragmentActivity activity, Calendar day) {
        SvAppPreferences.INSTANCE.setPreferences(activity, "KEY_PREFS_NO_ALERT_ONE_DAY", true);
        // Values are stored as strings with a zero-based month, the same form that noAlertToday
        // compares against.
        SvAppPreferences.INSTANCE.setPreferences(activity, "KEY_PREFS_DAY", String.valueOf(day.get(Calendar.DATE)));
        SvAppPreferences.INSTANCE.setPreferences(activity, "KEY_PREFS_MONTH", String.valueOf(day.get(Calendar.MONTH)));
        SvAppPreferences.INSTANCE.setPreferences(activity, "KEY_PREFS_YEAR", String.valueOf(day.get(Calendar.YEAR)));
    }

    @Test
    public void popupShowsUntilNoAlertTodayAndAgainTheNextDay() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertEquals(List.of(true), check(activity));

        noAlertOn(activity, new GregorianCalendar());
        assertEquals(List.of(false), check(activity));

        Calendar yesterday = new GregorianCalendar();
        // Calendar.add also rolls the month and year, so the first of a month gives the last day
        // of the month before.
        yesterday.add(Calendar.DATE, -1);
        noAlertOn(activity, yesterday);
        assertEquals(List.of(true), check(activity));
    }
}
