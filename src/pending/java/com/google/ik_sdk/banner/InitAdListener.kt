/*
 * Supplies the AdCallbackListener that SdkInitializer passes to each FairBidInitializer.initialize
 * call; both callbacks return without acting.
 */
package com.google.ik_sdk.banner

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.google.ik_sdk.listener.AdCallbackListener

class InitAdListener : AdCallbackListener{
    override fun onAdLoaded() {

    }

    override fun onAdError(error: IKAdError) {

    }

}
