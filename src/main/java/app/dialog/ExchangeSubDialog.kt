/*
 * Shows a full-screen dialog with a transparent background that loads an exchange page through
 * PageLoader and offers a back image and an app card. The view binding is built lazily the first
 * time onCreateView reads it. onViewCreated then sizes the window, starts the page fetch, wires
 * the listeners and shows the dialog. The back image and the system back key both call the host's
 * SubExchangeCallBack with defaultCode, and they dismiss the dialog if that call throws. When the
 * view is torn down, the shared SvConst.clickAble flag is set back to true.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TableRow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.center.PageLoader
import app.layout.ListPanelBinding
import com.sollemex.centersdk.R
import com.sollemex.data.SvConst
import com.sollemex.data.SvGetViews

class ExchangeSubDialog : DialogFragment() {
    companion object {
        /**
         * Both back paths pass this same code to onExchangeCallback, so the host cannot tell the
         * back image from the system back key by this value.
         */
        const val defaultCode = 0
    }

    private val tag = "f"
    /**
     * The host assigns this after construction. It is not saved in the fragment's state, so a
     * fragment the system recreates starts without it until the host sets it again.
     */
    lateinit var mClickListener: SubExchangeCallBack

    // Inflates the layout and fails fast when a required child view is missing
    private val binding: ListPanelBinding by lazy {
        // The layout is inflated with no parent and attachToRoot false, so the root's XML layout
        // params are not applied. The window size set in onViewCreated decides the dialog's size.
        val view = layoutInflater.inflate(
            R.layout.page_exhange_sub, null, false
        )
        // id always holds the ID being checked, so when a lookup returns null and control falls
        // through to the throw, the message names that view. For example, if cv_app is absent, id
        // is R.id.cv_app at the throw and no later view is checked.
        var id = R.id.TvBuy
        // Some views are only checked for presence and not kept, because ListPanelBinding receives
        // just the ten views passed at the return.
        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
            id = R.id.ViewBannerSmall
            val viewBannerSmall = ViewBindings.findChildViewById<LinearLayout>(view, id)
            if (viewBannerSmall != null) {
                id = R.id.cv_app
                val cvApp = ViewBindings.findChildViewById<CardView>(view, id)
                if (cvApp != null) {
                    id = R.id.imageView2
                    if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                        id = R.id.imgBack
                        val imgBack = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (imgBack != null) {
                            id = R.id.mIvFragR
                            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                                id = R.id.mL1
                                if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                                    id = R.id.mProgressBar
                                    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
                                    if (progressBar != null) {
                                        id = R.id.mTrCountryR
                                        if (ViewBindings.findChildViewById<TableRow>(view, id) != null) {
                                            id = R.id.mTvCurrencryR
                                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                id = R.id.rvExchange
                                                val rvExchange = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                                if (rvExchange != null) {
                                                    id = R.id.tabHeader
                                                    val tabHeader = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                                    if (tabHeader != null) {
                                                        id = R.id.tableCurrency
                                                        val tableCurrency = ViewBindings.findChildViewById<TableRow>(view, id)
                                                        if (tableCurrency != null) {
                                                            id = R.id.textView
                                                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                                id = R.id.tvBank
                                                                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                                    id = R.id.tvClick
                                                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                                        id = R.id.tv_des_app
                                                                        val tvDesApp = ViewBindings.findChildViewById<TextView>(view, id)
                                                                        if (tvDesApp != null) {
                                                                            id = R.id.tv_name_app
                                                                            val tvNameApp = ViewBindings.findChildViewById<TextView>(view, id)
                                                                            if (tvNameApp != null) {
                                                                                id = R.id.tvSell
                                                                                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                                                                    // The cast expects the layout's root to be a
                                                                                    // ConstraintLayout. Any other root type fails here
                                                                                    // with ClassCastException, not with the missing-view
                                                                                    // message.
                                                                                    return@lazy ListPanelBinding(
                                                                                        view as ConstraintLayout, viewBannerSmall,
                                                                                        cvApp, imgBack, progressBar, rvExchange,
                                                                                        tabHeader, tableCurrency, tvDesApp, tvNameApp
                                                                                    )
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only after a failed lookup. getResourceName turns the numeric ID into
        // its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The first read of binding here triggers inflation. Later reads in the same fragment
        // return the same views.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window exists only once the dialog has been created, so it is sized here.
        // MATCH_PARENT on both axes fills the screen, and the transparent background replaces the
        // default dialog background.
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog!!.window!!.setBackgroundDrawableResource(R.color.sv_transparent)
        // ExchangeCallback receives this fragment so the page result can reach it. The fetch
        // starts each time onViewCreated runs.
        val pageLoader = PageLoader(
            requireActivity(), ExchangeCallback(
                this
            )
        )
        pageLoader.fetchPage(
            SvConst.linkSub.url_ex, ""
        )
        // A TextView with marquee ellipsizing scrolls only while it is selected or focused, so
        // selecting these two lets long text scroll when the layout uses marquee.
        binding.tvDesApp.isSelected = true
        binding.tvNameApp.isSelected = true
        // The target package comes from a string resource, so the app that is opened is set in
        // resources, not in this code.
        binding.cvApp.setOnClickListener { view: View? ->
            SvConst.openAnotherApp(
                requireActivity(), getString(R.string.exchange_package)
            )
        }
        // mClickListener is set by the host; if it is not, the call throws, is caught, and the
        // dialog is dismissed instead.
        binding.imgBack.setOnClickListener {
            try {
                mClickListener.onExchangeCallback(defaultCode)
            } catch (e: Exception) {
                e.printStackTrace()
                dialog!!.dismiss()
            }
        }

        // The small banner is filled only when the shared isSdkAd flag is on. Otherwise
        // viewBannerSmall stays as the layout declares it.
        if (SvConst.isSdkAd) {
            SvGetViews.getBannerSmall(binding.viewBannerSmall)
        }
        // The dialog is shown only after every listener and the banner are set up.
        dialog!!.show()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This anonymous Dialog uses the fragment's theme and exists so the system back key can be
        // redirected. Its override does not call super, so pressing back never cancels the dialog
        // by itself.
        return object : Dialog(
            requireActivity(), theme
        ) {
            override fun onBackPressed() {
                try {
                    mClickListener.onExchangeCallback(defaultCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Dialog has no dialog property of its own, so this resolves to the enclosing
                    // fragment's dialog, which is this same Dialog instance.
                    dialog!!.dismiss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs on every view teardown, whether from dismissal or recreation, and sets the
        // shared clickAble flag back to true.
        SvConst.clickAble = true
    }
}
