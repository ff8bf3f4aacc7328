package com.sollemex.data

import android.content.Context

/** The SDK's SharedPreferences, for Boolean and String values. */
object SvAppPreferences {
    /**
     * All values share one private file, so keys must not clash across callers.
     */
    private fun prefs(context: Context) = context.getSharedPreferences("SvAppPreferences", Context.MODE_PRIVATE)

    fun setPreferences(context: Context, key: String, value: Boolean) {
        // apply() writes to disk later, but a read right after already sees the new value.
        prefs(context).edit().putBoolean(key, value).apply()
    }

    fun setPreferences(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    /** The value under key, of the default's type; the default when none is kept. */
    fun getPreferences(context: Context, key: String, default: Any): Any =
        when (default) {
            is Boolean -> prefs(context).getBoolean(key, default)
            else -> prefs(context).getString(key, default.toString()) ?: default
        }
}
