/*
 * Shows a full-screen popup of swipeable banner images taken from SvConst.popup_banner, with a row
 * of dots marking the current page and a close image. The binding is inflated lazily in
 * onCreateView. onViewCreated sizes the window to the display, wires the close image, builds the
 * pager and dot adapters, and jumps to the first page. Closing with the checkbox ticked stores the
 * current day, month and year through NoAlertPrefs before dismissing. Banner actions either
 * forward to the host's PopupActionListener held in mClickPPP or dismiss the dialog.
 */
package app.dialog

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import adapter.DotIndicatorAdapter
import adapter.PopupBannerAdapter
import app.center.NoAlertPrefs
import app.layout.PopupBannerBinding
import com.sollemex.centersdk.R
import com.sollemex.data.SvConst
import java.util.Calendar
import java.util.GregorianCalendar

class PopupBannerDialog : DialogFragment() {
    companion object {
        /**
         * This is the page shown after setup, reached without animation.
         */
        const val initialPage = 0
    }

    /**
     * The dot adapter is replaced on every page change, so this field always refers to the adapter
     * currently attached to dotTab.
     */
    private var dotAdapter: DotIndicatorAdapter? = null
    private var pagerAdapter: PopupBannerAdapter? = null
    /**
     * The host must set this before any banner calls onPPP, because reading an unassigned lateinit
     * throws.
     */
    lateinit var mClickPPP: PopupActionListener

    /**
     * The host only sees onPPP. The adapter's own listener also has onDismiss, which this dialog
     * handles itself.
     */
    interface PopupActionListener {
        fun onPPP()
    }

    // Inflates the layout and fails fast when a required child view is missing
    private val binding: PopupBannerBinding by lazy {
        val view = layoutInflater.inflate(R.layout.page_popup_banner, null, false)
        // id tracks the view being checked so the thrown message names the first missing one. The
        // two card views are only checked and are not passed to PopupBannerBinding.
        var id = R.id.cardView4
        if (ViewBindings.findChildViewById<CardView>(view, id) != null) {
            id = R.id.cardView5
            if (ViewBindings.findChildViewById<CardView>(view, id) != null) {
                id = R.id.checkbox_remember_no_alert
                val checkbox = ViewBindings.findChildViewById<CheckBox>(view, id)
                if (checkbox != null) {
                    id = R.id.dotTab
                    val dotTab = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (dotTab != null) {
                        id = R.id.image_slider
                        val imageSlider = ViewBindings.findChildViewById<ViewPager2>(view, id)
                        if (imageSlider != null) {
                            id = R.id.img_close
                            val imgClose = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (imgClose != null) {
                                return@lazy PopupBannerBinding(
                                    view as ConstraintLayout, checkbox, dotTab, imageSlider, imgClose
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window is sized to the display's full pixel metrics, not MATCH_PARENT. For example,
        // a 1080x2340 display gives setLayout(1080, 2340).
        val display = requireActivity().windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val width = outMetrics.widthPixels
        val height = outMetrics.heightPixels
        dialog!!.window!!.setLayout(width, height)
        dialog!!.window!!.setBackgroundDrawableResource(R.color.sv_transparent)
        dialog!!.show()
        binding.imgClose.setOnClickListener {
            // Remember the date on which the user asked not to be alerted again
            if (binding.checkbox.isChecked) {
                // Calendar.MONTH is zero-based, so closing on 5 March stores day 5, month 2 and
                // the year. Any reader must compare against the same zero-based month.
                val calendar: Calendar = GregorianCalendar()
                val date: Int = calendar.get(Calendar.DATE)
                val month = calendar.get(Calendar.MONTH)
                val year = calendar.get(Calendar.YEAR)
                // isChecked is always true inside this branch, so this always passes true.
                NoAlertPrefs.setNoAlertOneDay(binding.checkbox.isChecked)
                // Each date part is stored as a separate string under its own key. All three are
                // written together on every close with the box ticked.
                NoAlertPrefs.prefs.setPreferences(
                    NoAlertPrefs.appContext,
                    "KEY_PREFS_DAY",
                    date.toString()
                )
                NoAlertPrefs.prefs.setPreferences(
                    NoAlertPrefs.appContext,
                    "KEY_PREFS_MONTH",
                    month.toString()
                )
                NoAlertPrefs.prefs.setPreferences(
                    NoAlertPrefs.appContext,
                    "KEY_PREFS_YEAR",
                    year.toString()
                )
            }
            dialog!!.dismiss()
        }

        // SvConst.popup_banner must be non-null when the view is created. The same list feeds the
        // pager and the dot adapter, so both have the same item count.
        pagerAdapter = PopupBannerAdapter(SvConst.popup_banner!!, requireActivity(), object :
            PopupBannerAdapter.PopupActionListener {
            override fun onPPP() {
                mClickPPP.onPPP()
            }

            override fun onDismiss() {
                dialog!!.dismiss()
            }
        }
        )

        dotAdapter = DotIndicatorAdapter(
            1, SvConst.popup_banner!!
        )
        binding.dotTab.adapter = dotAdapter
        binding.dotTab.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.imageSlider.adapter = pagerAdapter
        binding.imageSlider.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Each page change creates a new DotIndicatorAdapter and layout manager instead of
            // updating the old ones. currentItem equals position here, so swiping to the third
            // banner builds the dots with index 2.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                dotAdapter = DotIndicatorAdapter(binding.imageSlider.currentItem, SvConst.popup_banner!!)
                binding.dotTab.adapter = dotAdapter
                binding.dotTab.layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            }

            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
        // This jumps to the first banner without animation, after the page callback has been
        // registered.
        binding.imageSlider.setCurrentItem(initialPage, false)
        binding.imageSlider.isNestedScrollingEnabled = false
    }
}
