package app.center

import android.content.Context
import com.sollemex.data.SvAppPreferences
import com.sollemex.data.SvConst

/** The user's session, kept in the SDK's preferences. */
object AppSession {
    val prefs = SvAppPreferences
    /**
     * Throws if the SDK has not set appContext; check isStarted first.
     */
    val context: Context get() = SvConst.appContext!!
    val appContext: Context get() = context

    /** The Delete flow sets KEY_PREFS_LOGIN false. */
    fun isLoggedIn(): Boolean = prefs.getPreferences(context, "KEY_PREFS_LOGIN", false) as Boolean

    /** True once SvCenterShow has started the SDK. */
    fun isStarted(): Boolean = SvConst.appContext != null

    /** True while a token is kept. */
    fun isValid(): Boolean = prefs.getPreferences(context, "KEY_PREFS_TOKEN", "").toString().isNotEmpty()

    /**
     * Empty when no uid is kept.
     */
    fun uid(): String = prefs.getPreferences(context, "KEY_PREFS_UID", "").toString()

    /**
     * Text, and "0" when no balance is kept.
     */
    fun coinBalance(): String = prefs.getPreferences(context, "KEY_PREFS_COIN", "0").toString()
}
