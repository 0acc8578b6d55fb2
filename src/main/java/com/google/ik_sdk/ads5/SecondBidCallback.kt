/*
 * Records a second bid result in AdConfigHolder: a failure goes to secondBidError, and a success
 * goes to secondBid paired with the current epoch milliseconds.
 */
package com.google.ik_sdk.ads5

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse

class SecondBidCallback : DTBAdCallback {
    override fun onFailure(adError: AdError) {
        AdConfigHolder.secondBidError = adError
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        AdConfigHolder.secondBid = Pair(System.currentTimeMillis(), dtbAdResponse)
    }
}
