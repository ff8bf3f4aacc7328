package com.sollemex.data

import androidx.fragment.app.FragmentActivity
import app.center.AppSession
import app.center.PageLoader
import com.sollemex.models.SvCheckVersionModels
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Starts the SDK for the host activity, and tells the host's CheckListener what the SDK's check
 * page says.
 */
class SvCenterShow(val activity: FragmentActivity) {
    val TAG = "SvCenterShow"

    init {
        // Set before anything else so SvConst's token setters, which need a context, work once any
        // SvCenterShow exists.
        SvConst.appContext = activity.applicationContext
    }

    companion object {
        /**
         * Static, so it outlives this instance; each setClickListener call replaces the previous
         * listener.
         */
        var mCheckListener: CheckListener? = null
    }

    interface CheckListener {
        fun onSetOffcialIcon(icon: String)
        fun onCheckIsInstall(checkIsInstall: Boolean)
        fun onCheckLG(checkLG: Boolean)
        fun onCheckLogin(checkLogin: Boolean)
        fun onCheckIsSDK(isSDK: Boolean)
        fun onCheckPopup(popup: Boolean)
        fun onCheckIsAd(isAd: Boolean)
        fun onCheckUnlock(checkUnlock: Boolean)
    }

    /** Keeps the listener, fetches the check page, then calls the listener with what it knows. */
    fun setClickListener(listener: CheckListener) {
        mCheckListener = listener
        PageLoader(activity, object : PageLoader.LoadCallback {
            override fun onSuccess(response: String) {
                val data = JsonParser.parse(response, TAG, response, SvCheckVersionModels::class.java).data
                // Stored in SvConst before the popup check below reads it.
                SvConst.popup_banner = data.popup_banner
                listener.onSetOffcialIcon(data.official_icon)
                // Reported before onCheckPopup, so on success onCheckPopup always arrives last.
                report(listener)
                listener.onCheckPopup(!SvConst.popup_banner.isNullOrEmpty() && !noAlertToday())
            }

            override fun onFailed(error: String) {
                SvConst.loge(TAG, error)
                // A failed fetch still reports the device and session checks, but onSetOffcialIcon
                // and onCheckPopup are never called.
                report(listener)
            }
        }).fetchPage(SvConst.linkSdk.url_check, "")
    }

    private fun report(listener: CheckListener) {
        listener.onCheckIsInstall(activity.packageManager.getLaunchIntentForPackage(SvConst.mainAppPackage) != null)
        listener.onCheckLG(AppSession.isValid())
        listener.onCheckIsSDK(true)
        listener.onCheckIsAd(SvConst.isSdkAd)
        listener.onCheckUnlock(SvConst.isUnlock)
        listener.onCheckLogin(AppSession.isLoggedIn())
    }

    /** True when the user asked for no alert today: PopupBannerDialog keeps the day, month (zero-based) and year. */
    private fun noAlertToday(): Boolean {
        val prefs = SvAppPreferences
        // Comparing with != true also treats a missing key as no request.
        if (prefs.getPreferences(activity, "KEY_PREFS_NO_ALERT_ONE_DAY", false) != true) return false
        val today: Calendar = GregorianCalendar()
        // All three values are compared as decimal text, so a stored value that differs in any one
        // of them means another day.
        return prefs.getPreferences(activity, "KEY_PREFS_DAY", "") == today.get(Calendar.DATE).toString() &&
            prefs.getPreferences(activity, "KEY_PREFS_MONTH", "") == today.get(Calendar.MONTH).toString() &&
            prefs.getPreferences(activity, "KEY_PREFS_YEAR", "") == today.get(Calendar.YEAR).toString()
    }

    /** Opens the main center app, or its store page when it isn't installed. */
    fun getMainCenter(packageName: String) {
        SvConst.openAnotherApp(activity, packageName)
    }
}
