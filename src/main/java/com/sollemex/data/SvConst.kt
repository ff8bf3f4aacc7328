package com.sollemex.data

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.sollemex.models.SvCheckVersionModels

/**
 * The SDK's shared state: the host's context, the SDK server's links, the host's flags and the
 * tokens kept in the SDK's preferences.
 */
object SvConst {
    /** Set by SvCenterShow when the host starts the SDK. */
    internal var appContext: Context? = null

    /** The SDK server's address, from the "centersdk.server" setting (a system property). */
    var sdkServer: String = System.getProperty("centersdk.server", "http://localhost:8081")

    /**
     * These are getters, so each URL follows any later change to sdkServer.
     */
    object linkSdk {
        val url_check get() = "$sdkServer/sdk/check"
        val url_center get() = "$sdkServer/sdk/center"
        val url_delete get() = "$sdkServer/sdk/delete_account"
        val url_event: String? get() = "$sdkServer/sdk/event"
        val url_gettokenLG get() = "$sdkServer/sdk/gettoken_lg"
        val url_privacy get() = "$sdkServer/sdk/privacy"
    }

    object linkSub {
        val url_ex get() = "$sdkServer/sdk/exchange"
    }

    /**
     * Empty until SvCenterShow sets appContext.
     */
    val appPackage: String get() = appContext?.packageName ?: ""
    var mainAppPackage = "com.sollemex.center"
    var appIdMain = "1"
    var isSdkAd = false
    var isUnlock = false
    var popup_banner: ArrayList<SvCheckVersionModels.DataRow.PopupBanner>? = null
    var clickAble = true
    /**
     * Whole seconds, rounded down: for example, 5999 ms gives "5".
     */
    val timeStamp: String get() = (System.currentTimeMillis() / 1000).toString()

    fun loge(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun setToken(token: String) {
        // Throws until an SvCenterShow has set appContext; the same holds for setTokenPPP.
        SvAppPreferences.setPreferences(appContext!!, "KEY_PREFS_TOKEN", token)
    }

    fun setTokenPPP(token: String) {
        SvAppPreferences.setPreferences(appContext!!, "KEY_PREFS_TOKEN_PPP", token)
    }

    /** Launches the app of packageName, or its store page when it isn't installed. */
    fun openAnotherApp(activity: Activity, packageName: String) {
        val launch = activity.packageManager.getLaunchIntentForPackage(packageName)
        if (launch != null) {
            activity.startActivity(launch)
            return
        }
        // A market: link needs a store app; if none can handle it, the store's web page opens
        // instead.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
