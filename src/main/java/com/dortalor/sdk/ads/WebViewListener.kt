/*
 * Callback set through which an ad's web view reports its page events.
 */
package com.dortalor.sdk.ads

/**
 * Page events of an ad's web view.
 */
interface WebViewListener {
    fun onAdClicked()

    fun onAdShown()

    fun onImpression()

    fun onVisible()
}
