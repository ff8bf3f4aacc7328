package com.sollemex.view

import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

/** A web page of the SDK, titled and loaded from its "title" and "link" extras. */
open class SvWebViewActivity : Activity() {
    /**
     * Open, so SvWebViewLGActivity can reuse this page under its own name.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no "title" extra, the title is left null.
        title = intent.getStringExtra("title")
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        setContentView(webView)
        // With no "link" extra, an empty URL is loaded instead of failing.
        webView.loadUrl(intent.getStringExtra("link") ?: "")
    }
}
