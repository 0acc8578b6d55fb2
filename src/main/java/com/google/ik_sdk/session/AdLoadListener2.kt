/*
 * Reports the whole waterfall's outcome for one format, with no ad or network name and only an
 * error on failure.
 */
package com.google.ik_sdk.session

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/** Result of one format's load request (all networks of the waterfall together). */
interface AdLoadListener2 {
    fun onAdLoaded()
    fun onAdLoadFail(error: IKAdError)
}
