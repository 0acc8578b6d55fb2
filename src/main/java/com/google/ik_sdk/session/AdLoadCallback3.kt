/*
 * Reports the load outcome of a display-view ad, naming the network in both cases; the ad object
 * may be null.
 */
package com.google.ik_sdk.session

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/** Result of loading an ad that is shown as a display view. */
interface AdLoadCallback3 {
    fun onAdReady(adObject: Any?, adNetwork: String)
    fun onAdFailed(error: IKAdError, adNetwork: String)
}
