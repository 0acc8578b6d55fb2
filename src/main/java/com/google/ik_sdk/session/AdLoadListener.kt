/*
 * Reports one network ad's load result and its later events, each carrying the network name. Only
 * the two load callbacks must be implemented; the rest default to no-ops.
 */
package com.google.ik_sdk.session

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/** Result and events of one ad unit's load on one network. */
interface AdLoadListener {
    fun onAdLoaded(ad: Any?, adNetwork: String)
    /**
     * Takes the network before the error, the reverse of AdLoadCallback's order.
     */
    fun onAdFailedToLoad(adNetwork: String, error: IKAdError)
    fun onAdClicked(adNetwork: String) {}
    fun onAdShown(adNetwork: String) {}
    fun onAdImpression(adNetwork: String) {}
    fun onAdDismissed(adNetwork: String) {}
}
