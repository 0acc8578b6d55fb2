/*
 * Records a bid result in AdConfigHolder: a failure stores its AdError, and a success stores the
 * response paired with its arrival time in epoch milliseconds.
 */
package com.google.ik_sdk.ads5

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse

class FirstBidCallback : DTBAdCallback {
    override fun onFailure(adError: AdError) {
        AdConfigHolder.firstBidError = adError
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        AdConfigHolder.firstBid = Pair(System.currentTimeMillis(), dtbAdResponse)
    }
}
