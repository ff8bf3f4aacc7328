package com.sollemex.data

import app.center.AppSession

/**
 * uid is read from AppSession on every call, so it follows sign-in changes.
 */
object SvParamUtil {
    /** A new map of the user's id params, which each post starts from. */
    val paramsUid: HashMap<String, String>
        get() = hashMapOf("uid" to AppSession.uid(), "app" to SvConst.appIdMain, "os" to "android")
}
