/*
 * Shows the privacy policy full-screen in a WebView, with buttons whose behaviour depends on
 * dialogType. The caller sets dialogType and mClickClose before the view is created, because
 * onViewCreated reads the type and the click listeners call the callback. In types 1 and 2,
 * tapping cardFirst stores a first-open flag, notifies the callback and dismisses the dialog. Type
 * 2 also hides the checkbox, second card and image, sends the back key to onNotAccept, and then
 * opens the main center for packageName. The textView button works only while the checkbox is
 * ticked.
 */
package com.sollemex.view.login

import android.content.DialogInterface
import android.net.http.SslError
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.DialogFragment

import app.center.AppSession
import app.layout.WebDetailBinding

import com.sollemex.centersdk.R
import com.sollemex.data.SvCenterShow
import com.sollemex.data.SvConst

/**
 * packageName defaults to empty and is read only by the type 2 accept path.
 */
class LoginPolicyDialog(private val packageName: String = "") : DialogFragment() {
    /**
     * Every listener that calls this needs it assigned first, or the lateinit access throws.
     */
    lateinit var mClickClose: PolicyCallback
    /**
     * A value other than 1 or 2 matches neither branch, so the container and cardFirst keep their
     * layout settings.
     */
    var dialogType: Int = 0

    /**
     * Lazy, so onCreateView and every listener share one binding inflated from the fragment's
     * layoutInflater.
     */
    private val binding: WebDetailBinding by lazy {
        WebDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The package name, type and callback come from the caller and are not restored, so a
        // dialog that the system re-creates closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog!!.window!!.setBackgroundDrawableResource(R.color.sv_transparent)

        binding.apply {
            cardFirst.isClickable = true
            when (dialogType) {
                1 -> {
                    binding.container.visibility = View.VISIBLE
                    cardFirst.setOnClickListener {
                        // Turning clicks off first means a quick second tap before dismissal does
                        // not rerun the preference write and callback.
                        cardFirst.isClickable = false
                        // Stores true under this key through the app-wide preferences, using the
                        // application context.
                        AppSession.prefs.setPreferences(
                            AppSession.appContext,
                            "KEY_PREFS_CHECK_OPEN_FIRST",
                            true
                        )
                        mClickClose.onClickClose()
                        dialog!!.dismiss()
                    }
                }
                2 -> {
                    // Back key counts as not accepting the policy
                    dialog!!.setOnKeyListener { dialogInterface: DialogInterface?, keyCode: Int, _: KeyEvent ->
                        var result = false
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            // Returning true consumes the key, so the dialog is not cancelled by
                            // default and the callback decides what happens next.
                            result = true
                            mClickClose.onNotAccept()
                        }
                        result
                    }

                    binding.container.visibility = View.VISIBLE
                    checkBox.visibility = View.GONE
                    cardSecond.visibility = View.GONE
                    imageView.visibility = View.GONE
                    cardFirst.visibility = View.VISIBLE

                    cardFirst.setOnClickListener {
                        cardFirst.isClickable = false
                        AppSession.prefs.setPreferences(
                            AppSession.appContext,
                            "KEY_PREFS_CHECK_OPEN_FIRST",
                            true
                        )
                        mClickClose.onClickClose()
                        dialog!!.dismiss()
                        // This runs after dismiss and opens the center for the packageName given
                        // at construction.
                        SvCenterShow(requireActivity()).getMainCenter(packageName)
                    }
                }
            }

            webView.settings.javaScriptEnabled = true
            // The load starts under a plain client, then LoginWebViewClient is installed, so later
            // page events for this load reach LoginWebViewClient.
            LoginWebViewClient().let {
                webView.webChromeClient = WebChromeClient()
                webView.webViewClient = WebViewClient()
                webView.loadUrl(SvConst.linkSdk.url_privacy)
                webView.webViewClient = it
            }

            imageView.setOnClickListener {
                dialog!!.dismiss()
            }
            textView.setOnClickListener {
                mClickClose.onClickClose()
                dialog!!.dismiss()
            }

            // The button starts disabled and grey. The checkbox listener below enables it when
            // ticked and reverts it when unticked.
            textView.isEnabled = false
            textView.setBackgroundColor(requireContext().getColor(R.color.sv_grey_text))
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    textView.isEnabled = true
                    textView.setBackgroundResource(R.drawable.btn_login)
                }else {
                    textView.isEnabled = false
                    textView.setBackgroundColor(requireContext().getColor(R.color.sv_grey_text))
                }
            }

            dialog!!.show()
        }
    }

    inner class LoginWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // This also runs after the SSL error text loads, so the spinner goes away in both
            // cases.
            binding.progressBar.visibility = View.GONE
            super.onPageFinished(view, url)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // For example, SSL_EXPIRED builds the text_nocon string, a space, then "The
            // certificate has expired."
            var message = requireContext().getString(R.string.text_nocon)
            message += " "
            when (error.primaryError) {
                SslError.SSL_UNTRUSTED -> message += "The certificate is untrusted."
                SslError.SSL_EXPIRED -> message += "The certificate has expired."
                SslError.SSL_IDMISMATCH -> message += "The certificate hostname mismatch."
                SslError.SSL_NOTYETVALID -> message += "The certificate is not yet valid"
                SslError.SSL_DATE_INVALID -> message += "The certificate date is invalid."
                SslError.SSL_INVALID -> message += "The certificate is invalid."
                else -> message += "SSL Certificate error."
            }
            // The message is loaded as HTML into the same WebView in place of the policy page.
            binding.webView.apply { loadData(message, "text/html", "UTF-8") }
        }
    }

    /**
     * onClickClose reports the accept and close taps, while onNotAccept reports the back key in
     * type 2.
     */
    interface PolicyCallback {
        fun onClickClose()
        fun onNotAccept()
    }


}
