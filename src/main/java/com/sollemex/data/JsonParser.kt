package com.sollemex.data

import com.google.gson.Gson

object JsonParser {
    /** Parses json into cls with Gson, logging log under tag. */
    fun <T> parse(json: String?, tag: String, log: String?, cls: Class<T>): T {
        // A null log is logged as the text "null" rather than skipped.
        SvConst.loge(tag, log.toString())
        // Gson maps fields by name, so cls must mirror the JSON keys.
        return Gson().fromJson(json, cls)
    }
}
