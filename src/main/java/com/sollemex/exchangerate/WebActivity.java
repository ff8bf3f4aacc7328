/*
 * Loads Conts.strLinkWeb into a WebView with JavaScript on, titled from Conts.NameBankWeb, so
 * callers set both fields before starting this activity. The plain WebViewClient keeps link taps
 * inside this view.
 */
package com.sollemex.exchangerate;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sollemex.commonclass.Conts;

/**
 * A bank's web page: opens Conts.strLinkWeb, titled Conts.NameBankWeb.
 */
public class WebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(Conts.NameBankWeb);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(Conts.strLinkWeb);
    }
}
