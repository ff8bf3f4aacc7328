package com.sollemex.view.center.models

/** The center page: code "101" on success, and its page items. */
data class SvCenterModels(val code: String, val data: CenterData) {

    /**
     * Gson fills every field here by name, so renaming a property stops its JSON key from being
     * read.
     */
    data class CenterData(val page: ArrayList<PageData>) {

        /** One page item: the more-news link, banners, icon rows and the first news page. */
        data class PageData(
            val loadAPI: String,
            val bannerApp: ArrayList<BannerData>,
            val iconApp: ArrayList<IconData>,
            val newsApp: NewsData
        ) {
            /**
             * Both field names and nesting must match the server's JSON exactly.
             */
            data class BannerData(
                val bannerappName: String,
                val bannerappImg: String,
                val bannerappLinkstoregoogle: String
            )

            /**
             * iconappdatarow is a var, so callers can replace the rows after parsing.
             */
            data class IconData(val iconappTitle: String, var iconappdatarow: ArrayList<IconRow>) {
                data class IconRow(
                    val iconappName: String,
                    val iconappImg: String,
                    val iconappLinkstoregoogle: String
                )
            }

            data class NewsData(val news: ArrayList<News>, val pin: ArrayList<Pin>) {
                /** newsappId is also the row kind: "banner", "header" and "ad" rows carry no news. */
                data class News(
                    val newsId: Int,
                    val newsappId: String,
                    val newsappTitle: String,
                    val newsappImgNews: String,
                    val newsappUrlNews: String,
                    val newsappDetail: String,
                    val newsappSource: String,
                    val newsappTag: String,
                    val total_view: String,
                    val creationdate: String,
                    val newsType: String
                )

                /**
                 * A pinned item: its title, image and link.
                 */
                data class Pin(val pinTitle: String, val pinImg: String, val pinLink: String)
            }
        }
    }
}
