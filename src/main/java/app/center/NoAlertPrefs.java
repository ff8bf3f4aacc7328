/*
 * Stores the on or off state of the no-alert-for-one-day mode through the shared preferences
 * singleton, using an application context that is captured once, when the class loads.
 */
package app.center;

import android.content.Context;

import com.sollemex.data.SvAppPreferences;
import com.sollemex.data.SvConst;

/**
 * ค่า SharedPreferences สำหรับโหมด "ไม่เตือนใน 1 วัน"
 */
public final class NoAlertPrefs {

  public static final SvAppPreferences prefs = SvAppPreferences.INSTANCE;
  public static final Context appContext = SvConst.INSTANCE.getAppContext$centersdk_release();

  /** เปิด/ปิดโหมด "ไม่เตือนใน 1 วัน" */
  public static void setNoAlertOneDay(boolean enabled) {
    prefs.setPreferences(appContext, "KEY_PREFS_NO_ALERT_ONE_DAY", enabled);
  }
}
