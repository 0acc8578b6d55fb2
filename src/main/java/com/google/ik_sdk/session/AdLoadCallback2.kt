/*
 * Reports a network's load outcome; on success the ad is non-null, and no network name is passed.
 */
package com.google.ik_sdk.session

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/** Result of a network's own load call (the ad object it produced). */
interface AdLoadCallback2 {
    fun onAdLoaded(ad: Any)
    fun onAdLoadFailed(error: IKAdError)
}
