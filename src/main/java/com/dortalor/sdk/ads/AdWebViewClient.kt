/*
 * Decides where each link tapped in an ad WebView opens and keeps the DortaLorWebView's page-state
 * flags in step with each load. An http or https link to the host of the page already shown loads
 * in place. An http or https link to any other host opens in a Custom Tab, and any other scheme is
 * handed to an ACTION_VIEW intent. Both of these outside paths report a click to the view's
 * listener once the launch returns. onPageStarted clears the error, finished and impression flags,
 * onReceivedError sets the error flag for the main frame, and onPageFinished reads those flags
 * before marking the page finished.
 */
package com.dortalor.sdk.ads

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.browser.customtabs.CustomTabsIntent

import com.dortalor.android.sdk.ads.view.DortaLorWebView

import java.net.URL

/**
 * Routes ad clicks out of the WebView and keeps the DortaLorWebView's error, finished and impression
 * flags in step with each page load.
 */
internal class AdWebViewClient internal constructor(private val context: Context, private val webView: DortaLorWebView) :
    WebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean {
            // A null request or a URL with no host, such as an opaque one like "tel:123", returns
            // false, so the WebView handles the load itself.
            val host = request?.url?.host ?: return false
            if (request.url.scheme ?: "" == "http" || request.url.scheme == "https") {
                // this is a web page
                var currentHost = ""
                try {
                    // Building a URL from an empty string throws MalformedURLException, so with no
                    // current page the host stays empty and every http link counts as external.
                    currentHost = URL(view?.url ?: "").host
                } catch (e: Exception) {
                    // no usable current page, treat its host as empty
                }

                // this is an internal link
                if (currentHost == host) {
                    return false
                }

                // this is an external link
                val intent = CustomTabsIntent.Builder().build()
                intent.launchUrl(context, request.url)
                // The click is reported only after launchUrl returns without throwing.
                webView.listener?.onAdClicked()
                return true
            }

            // this is an app scheme
            val intent = Intent(Intent.ACTION_VIEW, request.url)
            // If no app handles the scheme, ActivityNotFoundException is caught and true is still
            // returned, so the WebView never tries to load the URL itself, and no click is
            // reported.
            return try {
                context.startActivity(intent)
                webView.listener?.onAdClicked()
                true
            } catch (e: ActivityNotFoundException) {
                "Failed to load URL with scheme: ${request.url.scheme}".also { }
                return true
            }
        }

        override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
            super.onReceivedClientCertRequest(view, request)
        }

        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?,
        ) = super.shouldInterceptRequest(view, request)

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            webView.isReceivedError = false
            webView.isPageFinished = false
            // Clearing the impression flag on each new load lets every page load report its own
            // single impression.
            webView.isImpression.set(false)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (webView.visibility == View.VISIBLE) {
                // This check has no once-only guard, so onAdShown fires on every finished load
                // while the view is visible.
                webView.listener?.onAdShown()
            }
            // compareAndSet lets only the first finish after a page start report an impression,
            // and a main-frame error recorded during the load suppresses it.
            if (!webView.isReceivedError && webView.isImpression.compareAndSet(false, true)) {
                webView.listener?.onImpression()
            }

            webView.isPageFinished = true
            Logger2.logInfo("onPageFinished")
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            // Errors from sub-resources such as images or scripts are ignored, so only a failure
            // of the main document blocks the impression.
            if (request?.isForMainFrame == true) {
                webView.isReceivedError = true
            }
            Logger2.logInfo("onReceivedError")
        }
    }
