package com.sollemex.models

/** The SDK's check page: the official icon and the popup banners. */
data class SvCheckVersionModels(val code: String, val data: DataRow) {

    /**
     * SvCenterShow treats a null or empty popup_banner as having no popup.
     */
    data class DataRow(val official_icon: String, val popup_banner: ArrayList<PopupBanner>) {

        /** type_popup is NEWS, PPP, EVENT or LG. */
        data class PopupBanner(
            val id_popup: Int,
            val img_popup: String,
            val type_popup: String,
            val url_popup: String
        )
    }
}
