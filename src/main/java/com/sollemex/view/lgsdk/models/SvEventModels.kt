/*
 * Models the event reply: a code and possibly absent data holding the event list. Each event has a
 * name, a description, a banner image, a link and an optional type.
 */
package com.sollemex.view.lgsdk.models

data class SvEventModels(val code: String, val data: DataEvent?) {

    data class DataEvent(val get_event_db: ArrayList<ArrayEvent>) {

        /** type is EVENT, NEWS or LG, or missing. */
        data class ArrayEvent(
            val eventName: String,
            val eventDescription: String,
            val eventBannerImg: String,
            val eventLink: String,
            val type: String?
        )
    }
}
