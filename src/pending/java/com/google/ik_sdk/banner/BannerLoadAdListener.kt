/*
 * Supplies the AdCallbackListener that BannerLoader passes to FairBidInitializer.initialize; both
 * callbacks return without acting.
 */
package com.google.ik_sdk.banner

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.google.ik_sdk.listener.AdCallbackListener

class BannerLoadAdListener : AdCallbackListener{
    override fun onAdLoaded() {

    }

    override fun onAdError(error: IKAdError) {

    }

}
