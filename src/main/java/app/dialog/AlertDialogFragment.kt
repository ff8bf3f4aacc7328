/*
 * Shows a confirmation dialog whose text, visible buttons and click actions are chosen by the type
 * string passed to the constructor. The host sets a listener with setOnClickListener before the
 * user can tap anything. onViewCreated then sizes the window and calls setupButtons, which wires
 * each button either to that listener or, for "Delete", to deleteAccount. deleteAccount posts a
 * form request through PageLoader. On reply code "101" it clears the login flag, opens the login
 * activity and finishes the host. Most click handlers disable a view for one second so that a
 * double tap runs only once.
 */
package app.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.content.Intent
import androidx.fragment.app.DialogFragment
import app.center.AppSession
import app.center.PageLoader
import app.center.SignHelper
import app.layout.AnotherDialogBinding
import com.sollemex.centersdk.R
import com.sollemex.data.JsonParser
import com.sollemex.data.SvConst
import com.sollemex.data.SvParamUtil
import com.sollemex.data.SvCenterShow
import com.sollemex.view.center.models.SvDeleteAccountModels
import com.sollemex.view.login.SvLoginActivity
import java.text.NumberFormat
import java.util.Locale

/**
 * The default empty type matches no branch in setupButtons, so the layout is shown with its
 * default texts and no click handlers.
 */
class AlertDialogFragment(nameClass:String = "") : DialogFragment() {
    /**
     * The binding is inflated lazily on first access. onCreateView returns its root, so every
     * later binding access refers to the views on screen.
     */
    private val binding by lazy { AnotherDialogBinding.inflate(layoutInflater) }
    /**
     * This must be assigned before any button that calls it is tapped. Reading a lateinit property
     * that was never set throws.
     */
    lateinit var mClickListener: AlertDialogListener
    val dialogType = nameClass
    /**
     * This main-thread handler is used only by deleteAccount, to cancel its toasts after one
     * second.
     */
    val handler = Handler(Looper.getMainLooper())

    fun setOnClickListener(listener: AlertDialogListener) {
        mClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The type and the listener come from the caller and are not restored, so a dialog that
        // the system re-creates closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        return binding.root
    }

    /**
     * Runs once from onViewCreated, after the views exist. Each branch hides the views it does not
     * use and sets its texts before attaching listeners. Several branches also set isCancelable to
     * false, which blocks the back key and outside taps so that the dialog can only be left
     * through its buttons.
     */
    private fun setupButtons() {
        when {
            dialogType == "Delete" -> {
                binding.contentText2.visibility = View.GONE
                binding.contentText.text = getString(R.string.text_ask_delete)


                binding.cancelCard.setOnClickListener {
                    // This is the debounce pattern used throughout: a view is disabled and
                    // re-enabled 1000 ms later on the main looper, so taps within that second are
                    // ignored.
                    binding.cancelText.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.cancelText.isEnabled = true
                    }, 1000)
                    dialog!!.dismiss()
                }

                // The yes button does not dismiss the dialog. It stays open until deleteAccount's
                // reply either finishes the host activity or shows an error.
                binding.okCard.setOnClickListener {
                    binding.okCard.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.okCard.isEnabled = true
                    }, 1000)
                    deleteAccount()

                }
            }

            // The usual cancel card is swapped for the white-background variant. The yes button
            // only notifies the listener and leaves closing the dialog to the caller.
            dialogType == "NoAlert" -> {
                binding.contentText2.visibility = View.GONE
                binding.cancelCard.visibility = View.GONE
                binding.cancelBgWhiteCard.visibility = View.VISIBLE
                binding.contentText.text =
                    getString(R.string.text_alert_dialog_remember_no_alert)

                binding.cancelBgWhiteCard.setOnClickListener {
                    binding.cancelBgWhiteCard.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.cancelBgWhiteCard.isEnabled = true
                    }, 1000)
                    dialog!!.dismiss()
                }

                binding.okCard.setOnClickListener {
                    binding.okCard.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.okCard.isEnabled = true
                    }, 1000)
                    mClickListener.onClickYes()
                }
            }

            dialogType == "AlertCoin" -> {
                isCancelable = false
                binding.okText.text = getString(R.string.coupon)
                binding.cancelText.text = getString(R.string.next_to_play)
                binding.contentText2.visibility = View.GONE
                binding.cancelBgWhiteCard.visibility = View.GONE
                binding.closeButton.visibility = View.VISIBLE
                binding.divider.visibility = View.GONE
                binding.contentText.text = getString(R.string.text_alert_not_enough_coin)


                // The close button tells the listener onDismiss before closing the dialog, and it
                // has no debounce.
                binding.closeButton.setOnClickListener {

                    mClickListener.onDismiss()
                    dialog!!.dismiss()
                }

                binding.okCard.setOnClickListener {
                    binding.okCard.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.okCard.isEnabled = true
                    }, 1000)
                    // The dialog is dismissed first, so onClickYes runs while the dialog is
                    // already closing.
                    dialog!!.dismiss()
                    mClickListener.onClickYes()

                }

                binding.cancelText.setOnClickListener {
                    binding.cancelText.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.cancelText.isEnabled = true
                    }, 1000)
                    // Tapping the cancel text does not dismiss the dialog; the listener decides
                    // what happens next.
                    mClickListener.onClickBack()
                }
            }

            // This matches "AlertCoin" except that there is no close button and neither button
            // dismisses the dialog.
            dialogType == "AlertCoin_Ad" -> {
                isCancelable = false
                binding.okText.text = getString(R.string.coupon)
                binding.cancelText.text = getString(R.string.cancel_sdk)
                binding.contentText2.visibility = View.GONE
                binding.cancelBgWhiteCard.visibility = View.GONE
                binding.contentText.text = getString(R.string.text_alert_not_enough_coin)

                binding.okCard.setOnClickListener {
                    binding.okCard.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.okCard.isEnabled = true
                    }, 1000)
                    mClickListener.onClickYes()

                }

                binding.cancelText.setOnClickListener {
                    binding.cancelText.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.cancelText.isEnabled = true
                    }, 1000)
                    mClickListener.onClickBack()
                }
            }

            dialogType == "Buy_Unlock_Ad" -> {
                // The caller must supply arguments containing "day" and "price" strings;
                // arguments!! throws if no bundle was set. A missing key falls back to an empty
                // string.
                val day = arguments!!.getString("day", "")
                val price = arguments!!.getString("price", "")

                isCancelable = false
                binding.cancelText.text = getString(R.string.cancel_sdk)
                binding.contentText2.visibility = View.GONE
                binding.cancelBgWhiteCard.visibility = View.GONE
                binding.contentText.textSize = 30f
                try {
                    // The price is grouped with US separators, so "12000" becomes "12,000".
                    val intPrice = price.toInt()
                    val formattedPrice = NumberFormat.getNumberInstance(Locale.US).format(intPrice)
                    binding.contentText.text =
                        getString(R.string.text_confirm_buy_unlock) + "\n" + day + " " + getString(R.string.text_day) + ", ราคา " + formattedPrice + " " + getString(
                            R.string.text_coin_no
                        )
                } catch (e: Exception) {
                    // An empty, non-numeric or out-of-Int-range price makes toInt throw. For
                    // example, "3000000000" is shown as-is, without grouping.
                    e.printStackTrace()
                    binding.contentText.text =
                        getString(R.string.text_confirm_buy_unlock) + "\n" + day + " " + getString(
                            R.string.text_day
                        ) + ", ราคา " + price + " " + getString(R.string.text_coin_no)
                }

                binding.okCard.setOnClickListener {
                    binding.okCard.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.okCard.isEnabled = true
                    }, 1000)
                    // The listener is notified before the dialog closes.
                    mClickListener.onClickYes()
                    dialog!!.dismiss()
                }

                binding.cancelText.setOnClickListener {
                    binding.cancelText.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.cancelText.isEnabled = true
                    }, 1000)
                    mClickListener.onClickBack()
                }
            }

            // The server-closed notice has only a yes button. That button notifies the listener
            // without dismissing, so the dialog stays until the caller closes it.
            dialogType == "CloseServer" -> {
                isCancelable = false
                binding.cancelText.visibility = View.GONE
                binding.contentText2.visibility = View.GONE
                binding.cancelBgWhiteCard.visibility = View.GONE
                binding.contentText.text = getString(R.string.text_close_server)

                binding.okCard.setOnClickListener {
                    binding.okCard.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.okCard.isEnabled = true
                    }, 1000)
                    mClickListener.onClickYes()
                }
            }

            // This branch is a single-button notice, handled like "CloseServer".
            dialogType == "Buy_Unlock_Ad_ready" -> {
                isCancelable = false
                binding.cancelCard.visibility = View.GONE
                binding.contentText2.visibility = View.GONE
                binding.cancelBgWhiteCard.visibility = View.GONE
                binding.contentText.text = getString(R.string.text_buy_alert_user)

                binding.okCard.setOnClickListener {
                    binding.okCard.isEnabled = false
                    Handler(Looper.getMainLooper()).postDelayed({
                        binding.okCard.isEnabled = true
                    }, 1000)
                    mClickListener.onClickYes()
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window exists once the view has been created. It is stretched to full width and
        // wrap-content height, and given a transparent background so that only the layout's own
        // drawing shows.
        dialog!!.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog!!.window!!.setBackgroundDrawableResource(R.color.sv_transparent)
        // Buttons are wired before show, so the first frame already has the final texts and
        // visibility.
        setupButtons()
        dialog!!.show()
    }

    /**
     * Runs only from the "Delete" yes button, using the username and password stored under the
     * remember keys.
     */
    private fun deleteAccount() {
        // Entries are written into the map that paramsUid returns.
        val params = SvParamUtil.paramsUid
        // Credentials remembered from the last login
        params["acc_name"] = AppSession.prefs.getPreferences(AppSession.context, "KEY_PREFS_REMEMBER_USER", "").toString()
        // The stored password is passed through SignHelper.sign before it is sent; only the result
        // goes into the request.
        params["password"] = SignHelper.sign(AppSession.prefs.getPreferences(AppSession.context, "KEY_PREFS_REMEMBER_PASSWORD", "").toString())
        params["type"] = "1"
        // The reply may come after the dialog was closed, so it is handled with the host activity.
        val activity = requireActivity()

        PageLoader(activity, object : PageLoader.LoadCallback {
            override fun onSuccess(body: String) {
                val modelUser = JsonParser.parse(
                    body,
                    "body",
                    body,
                    SvDeleteAccountModels::class.java
                )
                // The server message is shown whether or not the deletion succeeded.
                val toast = Toast.makeText(activity, modelUser.message, Toast.LENGTH_SHORT)
                toast.show()
                // A short toast is cancelled after 1000 ms, so it stays visible for about one
                // second.
                handler.postDelayed({
                    toast.cancel()
                }, 1000)
                // A refused deletion only shows its message; the user stays signed in.
                if (modelUser.code != "101") return
                // The login flag is cleared first. The registered check listener, if any, is told
                // the user is logged out; ?. skips the call when no listener is set.
                AppSession.prefs.setPreferences(AppSession.context, "KEY_PREFS_LOGIN", false)
                SvCenterShow.mCheckListener?.onCheckLogin(false)
                // The login activity is started and the host is finished, so pressing back does
                // not return to the signed-in screen.
                val intent = Intent(activity, SvLoginActivity::class.java)
                activity.startActivity(intent)
                activity.finish()

                // The listener is notified only after the host has been asked to finish.
                mClickListener.onClickBack()
            }

            // On failure only the error text is shown. The dialog stays open and its yes button
            // comes back after the one-second debounce, so the request can be retried.
            override fun onFailed(errorMsg: String) {
                val toast = Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT)
                toast.show()
                handler.postDelayed({
                    toast.cancel()
                }, 1000)
            }
        }).postForm(SvConst.linkSdk.url_delete, params)
    }

    /**
     * onClickYes is called by most yes buttons, onClickBack by the cancel texts and by a
     * successful deletion, and onDismiss only by the "AlertCoin" close button.
     */
    interface AlertDialogListener {
        fun onClickYes()
        fun onClickBack()
        fun onDismiss()
    }

}
