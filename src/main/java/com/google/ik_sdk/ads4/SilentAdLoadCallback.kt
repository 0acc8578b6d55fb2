/*
 * Load callback with empty success and failure handlers, used for background reloads after a show.
 */
package com.google.ik_sdk.ads4

import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class SilentAdLoadCallback : AdLoadListener2 {
    override fun onAdLoaded() {}
    override fun onAdLoadFail(error: IKAdError) {}
}
