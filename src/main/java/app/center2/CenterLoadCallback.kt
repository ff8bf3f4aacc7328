/*
 * Handles the first-page response and only acts when its code is "101". It then fills the
 * fragment's lists from the first page item and stores that item's loadAPI for paging. It also
 * drops entries linking to this app's own package and attaches a fresh adapter. Failures are only
 * logged.
 */
package app.center2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CenterAdapter
import app.center.LogUtil
import app.center.PageLoader
import app.center.listeners.PageCenterHelper
import com.sollemex.data.JsonParser
import com.sollemex.data.SvConst
import com.sollemex.data.SvGetViews
import com.sollemex.view.center.models.SvCenterModels

class CenterLoadCallback(val fragment: CenterFragment) : PageLoader.LoadCallback {
    override fun onSuccess(body: String) {
        val centerModels: SvCenterModels = JsonParser.parse(body, "body", body, SvCenterModels::class.java)
        if (centerModels.code == "101") {
            // Later pages are fetched from this base URL, with p and ver appended by loadPage.
            fragment.moreNews = PageCenterHelper.getPageCenterItem(centerModels, 0).loadAPI

            // Since onCheckLogin and reloadAll clear the list first, these two marker rows land at
            // positions 0 and 1 and news starts at 2.
            fragment.newsList.add(SvCenterModels.CenterData.PageData.NewsData.News(0, "banner", "", "", "", "", "", "", "","",""))
            fragment.newsList.add(SvCenterModels.CenterData.PageData.NewsData.News(0, "header", "", "", "", "","","", "","",""))
            for (i in 0..(PageCenterHelper.getPageCenterItem(centerModels, 0).bannerApp.size - 1)) {
                if (PageCenterHelper.getPageCenterItem(centerModels, 0).bannerApp[i].bannerappLinkstoregoogle != SvConst.appPackage) {
                    fragment.bannerList.add(PageCenterHelper.getPageCenterItem(centerModels, 0).bannerApp[i])
                }
            }
            for (i in 0..(PageCenterHelper.getPageCenterItem(centerModels, 0).iconApp.size - 1)) {
                fragment.appList.add(PageCenterHelper.getPageCenterItem(centerModels, 0).iconApp[i])
            }
            // An exception from the ad checks is printed, and the news item is still added.
            for (i in 0..(PageCenterHelper.getPageCenterItem(centerModels, 0).newsApp.news.size - 1)) {
                if (SvConst.isSdkAd) {
                    try {
                        if (!SvConst.isUnlock && SvGetViews.nativeContent != null) {
                            if (i == 0 || i == 5) {
                                fragment.newsList.add(SvCenterModels.CenterData.PageData.NewsData.News(999, "ad", "", "", "", "", "","", "","",""))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                fragment.newsList.add(PageCenterHelper.getPageCenterItem(centerModels, 0).newsApp.news[i])
            }
            for (i in 0..(PageCenterHelper.getPageCenterItem(centerModels, 0).newsApp.pin.size - 1)) {
                fragment.pinList.add(PageCenterHelper.getPageCenterItem(centerModels, 0).newsApp.pin[i])
            }
            // With at least two banners, a copy of the last is put first and a copy of the
            // original first is appended. For example, [A,B,C] becomes [C,A,B,C,A].
            if (fragment.bannerList.size >= 2) {
                fragment.bannerList.add(0, fragment.bannerList[fragment.bannerList.size - 1])
                fragment.bannerList.add(fragment.bannerList[1])
            }
            // Ranges are fixed from the starting sizes. The break after one removal per row list
            // stops the loop from indexing past the shortened list. An empty list yields the empty
            // range 0..-1.
            for (i in 0..(fragment.appList.size - 1)) {
                for (j in 0..(fragment.appList[i].iconappdatarow.size - 1)) {
                    if (fragment.appList[i].iconappdatarow[j].iconappLinkstoregoogle == SvConst.appPackage) {
                        fragment.appList[i].iconappdatarow.remove(fragment.appList[i].iconappdatarow[j])
                        break
                    }
                }
            }
            // The new adapter replaces the one built in onCheckLogin or onViewCreated.
            fragment.adapter = CenterAdapter(fragment.requireActivity(), fragment.newsList, fragment.pinList, fragment.bannerList, fragment.appList)
            fragment.binding.rvMain.apply {
                adapter = fragment.adapter
                layoutManager = LinearLayoutManager(fragment.requireActivity(), RecyclerView.VERTICAL, false)
            }
        }

    }

    /**
     * Nothing is added on failure, so the lists stay as cleared.
     */
    override fun onFailed(mess: String) {
        LogUtil.logLink(fragment.TAG, "TAG", "t ", mess, SvConst, fragment.TAG)
    }
}
