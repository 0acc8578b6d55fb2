/*
 * Reports one network's load outcome, passing the network's name along with either the ad or the
 * error.
 */
package com.google.ik_sdk.session

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/** Hands a loaded ad object (or the failure) of one network back to the loader that asked. */
interface AdLoadCallback {
    fun onAdLoaded(ad: Any?, adNetwork: String)
    fun onAdLoadFail(error: IKAdError, adNetwork: String)
}
