/*
 * Binds the news center list, using each row's layout resource as its view type, chosen from the
 * row's newsappId, so onCreateViewHolder inflates viewType directly. Banner, header and ad rows
 * hold nested lists built with the generic RowAdapter: bannerList feeds the banner pager, appList
 * feeds the icon groups with each group's iconappdatarow, and pinList feeds the pins. News rows
 * read their own fields. Clicks either open a store link through SvConst.openAnotherApp or start
 * SvWebViewActivity with a title and a link.
 */
package app.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.sollemex.centersdk.R
import com.sollemex.data.SvConst
import com.sollemex.data.SvGetViews
import com.sollemex.view.SvWebViewActivity
import com.sollemex.view.center.models.SvCenterModels.CenterData.PageData

/**
 * The news center's rows, one per newsList item, by the kind in its newsappId: "banner" (the banner
 * pager), "header" (the app icon rows and the pins), "ad" (the ad stand-in's content), or a news
 * item that opens its link.
 */
class CenterAdapter(
    val activity: FragmentActivity,
    val newsList: ArrayList<PageData.NewsData.News>,
    val pinList: ArrayList<PageData.NewsData.Pin>,
    val bannerList: ArrayList<PageData.BannerData>,
    val appList: ArrayList<PageData.IconData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A plain holder; every bind looks its views up by id on itemView again.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    /** A list of rows of one layout, each bound by bind. */
    class RowAdapter<T>(private val items: List<T>, private val layout: Int, private val bind: (View, T) -> Unit) :
        RecyclerView.Adapter<Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

        /**
         * Rows are read straight from items[position]. The list is held, not copied, so a change
         * to it shows only after the host notifies the adapter.
         */
        override fun onBindViewHolder(holder: Holder, position: Int) = bind(holder.itemView, items[position])

        override fun getItemCount() = items.size
    }

    /**
     * Using the layout id as the view type avoids a lookup table. Any newsappId other than the
     * three names, including an empty one, gets the plain news row.
     */
    override fun getItemViewType(position: Int): Int = when (newsList[position].newsappId) {
        "banner" -> R.layout.item_apps_banner
        "header" -> R.layout.item_news_header
        "ad" -> R.layout.ads_content_sdk
        else -> R.layout.item_news
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun getItemCount(): Int = newsList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every bind builds fresh nested adapters, so a recycled row shows the current lists.
        val view = holder.itemView
        when (getItemViewType(position)) {
            R.layout.item_apps_banner -> view.findViewById<ViewPager2>(R.id.imageSlider).apply {
                // ViewPager2 requires pages that fill the pager, so each page's layout params are
                // reset to MATCH_PARENT before binding.
                adapter = RowAdapter(bannerList, R.layout.item_apps_inner) { row, banner ->
                    row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    load(banner.bannerappImg, row.findViewById(R.id.imgApp))
                    row.findViewById<TextView>(R.id.tvName).text = banner.bannerappName
                    row.setOnClickListener { SvConst.openAnotherApp(activity, banner.bannerappLinkstoregoogle) }
                }
                // The list is wrapped [C,A,B,C,A]: it starts on A, and a copy at either end jumps
                // to its original, so the banners go round.
                if (bannerList.size >= 2) {
                    // Opens on index 1 without animation, so the user first sees the first real
                    // banner rather than the leading copy.
                    setCurrentItem(1, false)
                    registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageScrollStateChanged(state: Int) {
                            // Jumps only once a swipe has settled, so the swap is not visible
                            // mid-scroll.
                            if (state != ViewPager2.SCROLL_STATE_IDLE) return
                            // With the wrapped list [C,A,B,C,A] of size 5, index 0 jumps to 3, the
                            // real C, and index 4 jumps to 1, the real A.
                            if (currentItem == 0) setCurrentItem(bannerList.size - 2, false)
                            if (currentItem == bannerList.size - 1) setCurrentItem(1, false)
                        }
                    })
                }
            }

            // The header row holds a vertical list of app groups, each with its title and a
            // horizontal strip of icons, and below it a vertical list of pins.
            R.layout.item_news_header -> {
                view.findViewById<RecyclerView>(R.id.rvApp).apply {
                    layoutManager = LinearLayoutManager(activity)
                    adapter = RowAdapter(appList, R.layout.item_apps) { row, icons ->
                        row.findViewById<TextView>(R.id.tvAppType).text = icons.iconappTitle
                        row.findViewById<RecyclerView>(R.id.recyclerView).apply {
                            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                            adapter = RowAdapter(icons.iconappdatarow, R.layout.item_apps_inner) { cell, icon ->
                                load(icon.iconappImg, cell.findViewById(R.id.imgApp))
                                cell.findViewById<TextView>(R.id.tvName).text = icon.iconappName
                                cell.setOnClickListener { SvConst.openAnotherApp(activity, icon.iconappLinkstoregoogle) }
                            }
                        }
                    }
                }
                view.findViewById<RecyclerView>(R.id.rvPin).apply {
                    layoutManager = LinearLayoutManager(activity)
                    adapter = RowAdapter(pinList, R.layout.item_news_pin) { row, pin ->
                        load(pin.pinImg, row.findViewById(R.id.imgPin))
                        row.findViewById<TextView>(R.id.tvTitle).text = pin.pinTitle
                        row.setOnClickListener { openLink(pin.pinTitle, pin.pinLink) }
                    }
                }
            }

            R.layout.ads_content_sdk -> {
                val frame = view as FrameLayout
                frame.removeAllViews()
                // A view can have only one parent, so the shared nativeContent is detached from
                // its last row before being added, or addView would throw. When nativeContent is
                // null, the frame stays empty. The frame is emptied first because a recycled row
                // may still hold the ad view.
                SvGetViews.nativeContent?.let {
                    (it.parent as? ViewGroup)?.removeView(it)
                    frame.addView(it)
                }
            }

            else -> {
                // Title, view count and date are shown as received, without formatting.
                val news = newsList[position]
                load(news.newsappImgNews, view.findViewById(R.id.imgNews))
                view.findViewById<TextView>(R.id.tvTitle).text = news.newsappTitle
                view.findViewById<TextView>(R.id.tvTotalView).text = news.total_view
                view.findViewById<TextView>(R.id.tvDate).text = news.creationdate
                view.setOnClickListener { openLink(news.newsappTitle, news.newsappUrlNews) }
            }
        }
    }

    /**
     * Glide ties the request to the activity's lifecycle, so loads stop when it is destroyed.
     */
    private fun load(url: String, image: ImageView) {
        Glide.with(activity).load(url).into(image)
    }

    /**
     * SvWebViewActivity receives the row's title and link under the "title" and "link" extras.
     */
    private fun openLink(title: String, link: String) {
        activity.startActivity(Intent(activity, SvWebViewActivity::class.java).apply {
            putExtra("title", title)
            putExtra("link", link)
        })
    }
}
