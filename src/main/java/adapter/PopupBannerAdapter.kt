/*
 * Shows popup banner images in a RecyclerView and routes each tap by the banner's type_popup to a
 * NEWS, PPP, EVENT or LG handler. Each handler first checks that AppSession is started and valid;
 * otherwise it calls SvCenterShow.getMainCenter with the main app package instead. The host dialog
 * hears about outcomes only through PopupActionListener, mostly onDismiss, plus onPPP for PPP
 * taps. EVENT and LG go through PageLoader, whose nested callback classes hold the adapter so they
 * can reach activity, banners and listener when the reply arrives. The LG token callbacks share
 * the static SvConst.clickAble flag, which they clear, so a reply opens the web view only while
 * the flag is still set.
 */
package adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import app.layout.ImageItemBinding

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.sollemex.centersdk.R
import com.sollemex.data.JsonParser
import com.sollemex.data.SvCenterShow
import com.sollemex.data.SvConst
import com.sollemex.data.SvParamUtil
import com.sollemex.models.SvCheckVersionModels
import com.sollemex.view.SvWebViewActivity
import com.sollemex.view.SvWebViewLGActivity
import com.sollemex.view.lgsdk.models.SvEventModels
import com.sollemex.view.lgsdk.models.SvGettokenModels
import com.sollemex.view.login.SvLoginActivity

import app.center.AppSession
import app.center.CryptoHandler
import app.center.PageLoader
import app.center.SignHelper
import app.dialog.AlertDialogFragment
import app.dialog.EventListDialog

import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys

import confirm.ConfirmDialog

import java.util.ArrayList
import java.util.HashMap

class PopupBannerAdapter(
    val banners: ArrayList<SvCheckVersionModels.DataRow.PopupBanner>,
    val activity: FragmentActivity,
    /** The host dialog's listener: callbacks reach onDismiss and onPPP. */
    val listener: PopupActionListener
) : RecyclerView.Adapter<PopupBannerAdapter.BannerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_popup_banner, parent, false)
        return BannerViewHolder(ImageItemBinding.bind(view))
    }

    override fun getItemCount(): Int = banners.size

    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        Glide.with(activity).load(banners[position].img_popup).into(holder.binding.imageView)
        // A fresh SvCenterShow is made on each bind and captured by whichever click lambda is
        // installed below.
        val center = SvCenterShow(activity)

        // A type other than NEWS, PPP, EVENT or LG clears the listener, so a recycled row does
        // not keep the click handler of the banner it showed before.
        when {
            banners[position].type_popup == "NEWS" ->
                holder.binding.rootView.setOnClickListener { handleNewsClick(center, position, it) }

            banners[position].type_popup == "PPP" ->
                holder.binding.rootView.setOnClickListener { handlePppClick(center, it) }

            banners[position].type_popup == "EVENT" ->
                holder.binding.rootView.setOnClickListener { handleEventClick(center, it) }

            banners[position].type_popup == "LG" ->
                holder.binding.rootView.setOnClickListener { handleLgClick(center, position, it) }

            else -> holder.binding.rootView.setOnClickListener(null)
        }
    }

    class BannerViewHolder(val binding: ImageItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * With a ready session the banner's url_popup opens in the web view under a fixed title;
     * either way the popup is dismissed afterwards.
     */
    private fun handleNewsClick(center: SvCenterShow, position: Int, view: View) {
        if (AppSession.isStarted() && AppSession.isValid()) {
            activity.startActivity(
                Intent(activity, SvWebViewActivity::class.java).apply {
                    putExtra("link", banners[position].url_popup)
                    putExtra("title", "ข่าว")
                }
            )
        } else {
            center.getMainCenter(SvConst.mainAppPackage)
        }
        listener.onDismiss()
    }

    /**
     * getMainCenter runs only when the session is not ready, but onPPP is reported in both cases.
     */
    private fun handlePppClick(center: SvCenterShow, view: View) {
        if (!AppSession.isStarted() || !AppSession.isValid()) {
            center.getMainCenter(SvConst.mainAppPackage)
        }
        listener.onPPP()
    }

    /**
     * With a ready session the popup is not dismissed here: EventCallback dismisses it after a
     * successful load, and a failed load only shows a toast.
     */
    private fun handleEventClick(center: SvCenterShow, view: View) {
        if (AppSession.isStarted() && AppSession.isValid()) {
            val loader = PageLoader(activity, EventCallback(this))
            // The !! throws NullPointerException when url_event is null; the query passes
            // appIdMain as both app and gid.
            val link = SvConst.linkSdk.url_event!!
            loader.fetchPage(
                "$link?app=${SvConst.appIdMain}&os=android&ver=1.4.9&gid=${SvConst.appIdMain}",
                ""
            )
        } else {
            center.getMainCenter(SvConst.mainAppPackage)
            listener.onDismiss()
        }
    }

    private fun handleLgClick(center: SvCenterShow, position: Int, view: View) {
        if (AppSession.isStarted() && AppSession.isValid()) {
            // A logged-out user is sent to login with fromMain set and the popup is dismissed
            // before any token parameters are built.
            if (!AppSession.isLoggedIn()) {
                val intents = Intent(activity, SvLoginActivity::class.java).apply {
                    putExtra("fromMain", "true")
                }
                activity.startActivity(intents)
                listener.onDismiss()
                return
            }
            // gid is the encrypted banner id, and sign covers the uid and that same id; this map
            // is what the token request posts.
            val paramsUid = SvParamUtil.paramsUid
            paramsUid["gid"] = CryptoHandler.encrypt(banners[position].id_popup.toString())
            paramsUid["sign"] = SignHelper.sign("Sollemex|${AppSession.uid()}|GenToken|${banners[position].id_popup}")

            // The map read here receives an encrypted timestamp, account type and channel id, and
            // a sign joining uid, account type, channel and the same timestamp.
            val paramsSign = SvParamUtil.paramsUid
            paramsSign.apply {
                put("ts", CryptoHandler.encrypt(SvConst.timeStamp))
                put("account_type", CryptoHandler.encrypt("s1"))
                put("channel_id", CryptoHandler.encrypt("SolleMex"))
                put("sign", SignHelper.sign("TopupStar|${AppSession.uid()}|s1|SolleMex|${SvConst.timeStamp}"))
            }

            // The signed token is built here but its result is not used
            val key = Keys.hmacShaKeyFor("REPLACE_WITH_32_BYTE_SIGNING_KEY_VALUE".toByteArray())
            Jwts.builder().claims(paramsSign).signWith(key).compact()

            // parseInt throws NumberFormatException on a non-numeric balance; a balance of "0"
            // opens the AlertCoin dialog, while "5" posts the token request straight away.
            if (Integer.parseInt(AppSession.coinBalance()) <= 0) {
                val alertDialog = AlertDialogFragment("AlertCoin")
                // The dialog listener keeps paramsUid and position so either dialog button can
                // carry the LG flow on.
                val listener = AlertCoinListener(this, paramsUid, alertDialog, position)
                alertDialog.setOnClickListener(listener)
                alertDialog.show(activity.supportFragmentManager, "")
            } else {
                val loader = PageLoader(activity, LgGettokenCallback(this))
                loader.postForm(SvConst.linkSdk.url_gettokenLG, paramsUid)
            }
        } else {
            center.getMainCenter(SvConst.mainAppPackage)
            listener.onDismiss()
        }
    }

    /**
     * Implemented by the host; onDismiss closes the popup and onPPP handles a PPP banner tap.
     */
    interface PopupActionListener {
        fun onDismiss()
        fun onPPP()
    }

    // ---- nested callbacks ----

    class EventCallback(private val adapter: PopupBannerAdapter) : PageLoader.LoadCallback {
        /**
         * Parses the reply into SvEventModels, shows its get_event_db list in an EventListDialog,
         * then dismisses the popup; the data!! throws when the reply has no data.
         */
        override fun onSuccess(body: String) {
            val data = JsonParser.parse(body, "body", body, SvEventModels::class.java).data
            val eventListDialog = EventListDialog(data!!.get_event_db).also {
                it.setOnClickListener(EventDismissListener())
            }
            eventListDialog.show(adapter.activity.supportFragmentManager, "")
            adapter.listener.onDismiss()
        }

        /**
         * A failed load shows a toast and leaves the popup open.
         */
        override fun onFailed(body: String) = Toast.makeText(
            adapter.activity, "หน้ากิจกรรมยังไม่พร้อมใช้งาน", Toast.LENGTH_SHORT
        ).show()

        /**
         * Gives EventListDialog a listener that ignores its dismissal.
         */
        class EventDismissListener : EventListDialog.Listener {
            override fun onDismissed() {}
        }
    }

    /**
     * Handles the coin alert: Yes opens a ConfirmDialog for the banner id, Back still posts the
     * token request with the saved parameters, and closing the alert dismisses the popup.
     */
    class AlertCoinListener(
        private val adapter: PopupBannerAdapter,
        private val params: HashMap<String, String>,
        private val dialog: AlertDialogFragment,
        private val position: Int
    ) : AlertDialogFragment.AlertDialogListener {
        override fun onClickYes() {
            val confirmDialog = ConfirmDialog(adapter.banners[position].id_popup.toString(), true).also {
                it.setOnClickListener(ConfirmDismissListener())
            }
            confirmDialog.show(adapter.activity.supportFragmentManager, "")
            dialog.dismiss()
            adapter.listener.onDismiss()
        }

        /**
         * The alert stays open here; GettokenCallback dismisses it only when a successful reply is
         * acted on.
         */
        override fun onClickBack() {
            PageLoader(adapter.activity, GettokenCallback(adapter, dialog))
                .postForm(SvConst.linkSdk.url_gettokenLG, params)
        }

        override fun onDismiss() = adapter.listener.onDismiss()

        /**
         * Same as LgGettokenCallback except that it also dismisses the coin alert it was given.
         */
        class GettokenCallback(
            private val adapter: PopupBannerAdapter,
            private val dialog: AlertDialogFragment
        ) : PageLoader.LoadCallback {
            override fun onSuccess(body: String) {
                // When clickAble is already false the reply is ignored: no activity starts, the
                // alert stays open and onDismiss is not called.
                if (SvConst.clickAble) {
                    SvConst.clickAble = false
                    val models = Gson().fromJson(body, SvGettokenModels::class.java)
                    adapter.activity.startActivity(
                        Intent(adapter.activity, SvWebViewLGActivity::class.java).apply {
                            putExtra("link", models.data.url)
                        }
                    )
                    dialog.dismiss()
                    adapter.listener.onDismiss()
                }
            }

            // Failure dismisses the popup but leaves the coin alert open.
            override fun onFailed(body: String) = adapter.listener.onDismiss()
        }

        /**
         * Gives ConfirmDialog a listener that ignores its dismissal.
         */
        class ConfirmDismissListener : ConfirmDialog.ConfirmDialogListener {
            override fun onDismissed() {}
        }
    }

    /**
     * Used when the coin balance is positive; opens the LG web view at the token reply's data.url.
     */
    class LgGettokenCallback(private val adapter: PopupBannerAdapter) : PageLoader.LoadCallback {
        override fun onSuccess(body: String) {
            if (SvConst.clickAble) {
                SvConst.clickAble = false
                val models = Gson().fromJson(body, SvGettokenModels::class.java)
                adapter.activity.startActivity(
                    Intent(adapter.activity, SvWebViewLGActivity::class.java).apply {
                        putExtra("link", models.data.url)
                    }
                )
                adapter.listener.onDismiss()
            }
        }

        /**
         * Failure only dismisses the popup; clickAble is left as it was.
         */
        override fun onFailed(body: String) = adapter.listener.onDismiss()
    }
}
