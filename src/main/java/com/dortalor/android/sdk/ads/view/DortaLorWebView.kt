/*
 * A WebView that on construction enables JavaScript, DOM storage, media autoplay without a user
 * gesture and third-party cookies, and installs an AdWebViewClient that is given this view. The
 * host loads markup through setHtml and attaches a WebViewListener. Visibility changes are
 * forwarded as onVisible only after isPageFinished is true, and this class never sets that flag
 * itself. A change of orientation destroys the view.
 */
package com.dortalor.android.sdk.ads.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView

import com.dortalor.sdk.ads.AdWebViewClient
import com.dortalor.sdk.ads.WebViewListener

import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("SetJavaScriptEnabled")
open class DortaLorWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : WebView(context, attrs) {

    var listener: WebViewListener? = null
    var isImpression: AtomicBoolean = AtomicBoolean(false)
    var isPageFinished: Boolean = false
    var isReceivedError: Boolean = false
    /**
     * Captured once at construction and never updated afterwards.
     */
    private var currentOrientation = resources.configuration.orientation

    override fun destroy() {
        super.destroy()
        listener = null
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Any orientation different from the one at construction, or a null config, destroys the
        // view, and destroy also drops the listener.
        if (newConfig == null || newConfig.orientation != currentOrientation) {
            destroy()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Checks this view's own visibility rather than the argument, so a change on a parent
        // reports only while this view is VISIBLE.
        if (isPageFinished && this.visibility == VISIBLE) {
            listener?.onVisible()
        }
    }

    fun setHtml(body: String) {
        // An empty base URL and an empty history URL are passed, with the body treated as UTF-8
        // HTML.
        loadDataWithBaseURL(
            "", body, "text/html", "UTF-8",
            ""
        )
    }

    fun setActionListener(listener: WebViewListener?) {
        this.listener = listener
    }

    init {
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.mediaPlaybackRequiresUserGesture = false
        webViewClient = AdWebViewClient(context, this)
    }
}
