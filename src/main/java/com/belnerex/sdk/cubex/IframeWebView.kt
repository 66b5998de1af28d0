/*
 * A WebView that runs the banner markup with JavaScript enabled and never follows a link itself:
 * its client turns each link navigation into a landing click.
 */
package com.belnerex.sdk.cubex

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The WebView that shows a banner's markup. A tap on a link in it reaches [clickListener] instead
 * of loading in the banner.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
class IframeWebView(context: Context, private val clickListener: ClickListener) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            @Deprecated("Kept for every release; the WebResourceRequest form calls it")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                clickListener.onClicked(Uri.parse(url), true)
                // Returning true tells the WebView the load is handled, so the banner page stays
                // in place while the listener opens the URL.
                return true
            }
        }
    }
}
