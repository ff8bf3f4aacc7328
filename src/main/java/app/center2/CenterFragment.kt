/*
 * Shows a scrolling list built from four fragment-owned lists: news, pinned items, banners and app
 * icons. On resume it registers a back handler and a login check. When that check reports, the
 * lists are cleared and CenterLoadCallback loads the first page. Scrolling to the last news entry
 * posts a runnable that fetches the next news page through NewsLoadCallback. Its rows are shown by
 * LoadMoreTimer one second later. Swipe-to-refresh resets paging, forgets the pending runnable and
 * reloads everything, and RefreshTimer shows the list again after two seconds.
 */
package app.center2

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CenterAdapter
import app.center.LogUtil
import app.center.PageLoader
import app.layout.PageSollemexBinding
import com.sollemex.data.JsonParser
import com.sollemex.data.SvCenterShow
import com.sollemex.data.SvConst
import com.sollemex.data.SvGetViews
import com.sollemex.view.center.models.SvCenterModels
import com.sollemex.view.center.models.SvNewsModels

/**
 * The lists start empty and are filled in place by the callbacks; moreNews receives the base URL
 * for further news pages from CenterLoadCallback.
 */
class CenterFragment(
    var moreNews: String = "",
    val newsList: ArrayList<SvCenterModels.CenterData.PageData.NewsData.News> = arrayListOf(),
    val pinList: ArrayList<SvCenterModels.CenterData.PageData.NewsData.Pin> = arrayListOf(),
    val bannerList: ArrayList<SvCenterModels.CenterData.PageData.BannerData> = arrayListOf(),
    val appList: ArrayList<SvCenterModels.CenterData.PageData.IconData> = arrayListOf()
) : Fragment() {
    val TAG: String = "a"

    /**
     * This is replaced whenever a first page loads; LoadMoreTimer dereferences it with !!.
     */
    var adapter: CenterAdapter? = null
    /**
     * This stops the scroll listener from starting a second load. It is set by loadNextPage and
     * cleared by LoadMoreTimer or a current onFailed. After an empty page it stays true until
     * reloadAll.
     */
    var isLoading = false

    /**
     * Because the binding is lazy, onCreateView returns the same root on every call for this
     * instance.
     */
    val binding: PageSollemexBinding by lazy {
        PageSollemexBinding.inflate(layoutInflater)
    }

    /**
     * This is the next page number sent as p. It starts at 1 and is incremented after each
     * non-empty page, so after two such pages the next request carries ?p=3.
     */
    var page = 1
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * NewsLoadCallback compares this against the value it captured to tell current responses from
     * stale ones.
     */
    private var mRun: Runnable? = null

    private var backCallback: OnBackPressedCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }


    override fun onPause() {
        SvConst.loge(TAG, "onPause")
        // Each onResume adds a new callback, so removing it here keeps handlers from piling up.
        backCallback!!.remove()

        super.onPause()
    }

    override fun onResume() {

        SvConst.loge(TAG, "onResume")
        // Back resets both tokens and finishes the activity instead of the default navigation.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                SvConst.setTokenPPP("")
                SvConst.setToken("")

                requireActivity().finish()

            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback!!)

        SvCenterShow(requireActivity()).setClickListener(object : SvCenterShow.CheckListener {
            override fun onSetOffcialIcon(icon: String) {

            }

            override fun onCheckIsInstall(checkIsInstall: Boolean) {
            }

            override fun onCheckLG(checkLG: Boolean) {
            }

            // This runs whatever checkLogin says. The lists are cleared first so results are not
            // appended twice on resume, and the adapter is built over the still-empty lists.
            override fun onCheckLogin(checkLogin: Boolean) {
                newsList.clear()
                bannerList.clear()
                appList.clear()
                pinList.clear()
                PageLoader(requireActivity(), CenterLoadCallback(this@CenterFragment)).fetchPage(SvConst.linkSdk.url_center + "?ver=1.4.9", "")
                adapter = CenterAdapter(requireActivity(), newsList, pinList, bannerList, appList)

                binding.rvMain.apply {
                    adapter = this@CenterFragment.adapter
                    layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
                }
            }

            override fun onCheckIsSDK(isSDK: Boolean) {
            }

            override fun onCheckPopup(popup: Boolean) {

            }

            override fun onCheckIsAd(isAd: Boolean) {
            }

            override fun onCheckUnlock(checkUnlock: Boolean) {
            }

        })

        super.onResume()
    }

    fun reloadAll() {
        binding.swipeRefresh.isRefreshing = true
        // The list stays hidden until RefreshTimer finishes, whether or not the fetch has
        // answered.
        binding.rvMain.visibility = View.INVISIBLE
        binding.footerLayout.visibility = View.GONE

        // Resetting isLoading lets paging resume even after an empty page left it true.
        page = 1
        isLoading = false
        mRun?.let {
            handler.removeCallbacks(it)
            SvConst.loge(TAG, "swipeRefresh mRun : $mRun")
        }
        // A page already requested by the old mRun is then dropped when it arrives.
        mRun = null
        newsList.clear()
        bannerList.clear()
        appList.clear()
        pinList.clear()
        PageLoader(requireActivity(), CenterLoadCallback(this@CenterFragment)).fetchPage(SvConst.linkSdk.url_center + "?ver=1.4.9", "")

        RefreshTimer(this@CenterFragment).start()
    }

    /**
     * The URL is moreNews, then p, then ver; for page 2 this is moreNews + "?p=2" + ver.
     */
    fun loadPage(p: String, ver: String, countDownTimer: LoadMoreTimer) {

        PageLoader(requireActivity(), NewsLoadCallback(this@CenterFragment, countDownTimer)).fetchPage(moreNews + p + ver, "")
    }

    private fun loadNextPage() {

        val p = "?p=$page"
        // The timer is only started by NewsLoadCallback, and only on a non-empty page.
        val countDownTimer = LoadMoreTimer(this@CenterFragment)

        if (!isLoading) {
            binding.footerLayout.visibility = View.VISIBLE

            isLoading = true


        }
        // Assigning first makes this runnable the current load, so callbacks from earlier
        // runnables are ignored.
        mRun = Runnable { loadPage(p, "&ver=1.4.9", countDownTimer) }

        // A zero delay still defers the fetch to a later main-loop turn instead of running it
        // inside onScrolled.
        handler.postDelayed(mRun!!, 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding.rvMain.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The cast holds because every assignment in this class sets a
                // LinearLayoutManager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                if (!isLoading) {
                    // newsList also holds banner, header and ad marker rows, so with 12 entries
                    // this fires when position 11 is fully visible.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == newsList.size - 1) {
                        //bottom of list!
                        loadNextPage()
                        recyclerView.scrollToPosition(newsList.size - 1)
                    }
                }

            }
        })
        binding.swipeRefresh.setOnRefreshListener {

            reloadAll()

        }

        // This gives the list an adapter before any load; later loads replace it.
        adapter = CenterAdapter(requireActivity(), newsList, pinList, bannerList, appList)
        binding.rvMain.apply {
            adapter = this@CenterFragment.adapter
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        }
    }

    /**
     * Ticks are ignored; only the 2000 ms finish matters.
     */
    class RefreshTimer(val fragment: CenterFragment) : CountDownTimer(2000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            fragment.binding.rvMain.visibility = View.VISIBLE
            fragment.binding.swipeRefresh.isRefreshing = false
        }
    }

    class NewsLoadCallback(
        private val fragment: CenterFragment,
        private val countDownTimer: LoadMoreTimer,
    ) : PageLoader.LoadCallback {
        /** The load that asked for this page; reloadAll and the next page replace it. */
        private val run = fragment.mRun

        override fun onSuccess(body: String) {
            // A response is dropped here if reloadAll or a newer page request changed mRun.
            if (run !== fragment.mRun) return
            val newsModels: SvNewsModels = JsonParser.parse(body, "body", body, SvNewsModels::class.java)
            if (newsModels.code == "101" && newsModels.data.news.isNotEmpty()) {

                for (i in 0 until newsModels.data.news.size) {
                    // When the three conditions hold, an "ad" marker row goes before items 0 and 5
                    // of each page. An 8-item page therefore adds 10 rows.
                    if (!SvConst.isUnlock && SvConst.isSdkAd && SvGetViews.nativeContent != null) {
                        if (i == 0 || i == 5) {
                            fragment.newsList.add(SvCenterModels.CenterData.PageData.NewsData.News(999, "ad", "", "", "", "", "", "", "", "", ""))
                        }
                    }
                    // The response fields are copied into the list's News type, and three of its
                    // fields are left blank.
                    fragment.newsList.add(
                        SvCenterModels.CenterData.PageData.NewsData.News(
                            newsModels.data.news[i].newsId,
                            newsModels.data.news[i].newsappId,
                            newsModels.data.news[i].newsappTitle,
                            newsModels.data.news[i].newsappImgNews,
                            newsModels.data.news[i].newsappUrlNews,
                            "",
                            "",
                            "",
                            newsModels.data.news[i].total_view,
                            newsModels.data.news[i].creationdate,
                            newsModels.data.news[i].newsType,
                        ))
                }

                // The new rows sit in newsList unannounced until LoadMoreTimer notifies the
                // adapter.
                fragment.page++
                countDownTimer.start()
            } else {
                // isLoading stays true, so scrolling asks for no more pages until reloadAll.
                fragment.binding.footerLayout.visibility = View.GONE
                fragment.isLoading = true
            }

        }

        override fun onFailed(mess: String) {

            LogUtil.logLink(fragment.TAG, "TAG", "t ", mess, SvConst, fragment.TAG)
            // A failed request ends this load, so the next scroll to the bottom asks again.
            if (run !== fragment.mRun) return
            fragment.binding.footerLayout.visibility = View.GONE
            fragment.isLoading = false
        }
    }

    /**
     * After one second it redraws the whole list, clears isLoading and hides the footer.
     */
    class LoadMoreTimer(val fragment: CenterFragment) : CountDownTimer(1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {

            fragment.adapter!!.notifyDataSetChanged()
            fragment.isLoading = false
            fragment.binding.footerLayout.visibility = View.GONE
        }
    }
}
