/*
 * Click and impression must be implemented; shown and dismissed have empty defaults, so
 * implementers override them only when needed.
 */
package com.google.ik_sdk.session

/** Events a network reports for a shown ad, by network name. */
interface AdEventListener {
    fun onAdClicked(adNetwork: String)
    fun onAdImpression(adNetwork: String)
    fun onAdShown(adNetwork: String) {}
    fun onAdDismissed(adNetwork: String) {}
}
