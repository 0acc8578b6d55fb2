/*
 * Records the outcome of an Amazon DTB bid request in AdCapability's shared fields: the error on
 * failure, or the response paired with its arrival time in milliseconds.
 */
package com.google.ik_sdk.ads5

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse

class BidCallback() : DTBAdCallback {
    override fun onFailure(adError: AdError) {
        // A failure does not clear an earlier bidResult, and a success does not clear an earlier
        // error.
        AdCapability.error = adError
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        AdCapability.bidResult = Pair(System.currentTimeMillis(), dtbAdResponse)
    }
}
