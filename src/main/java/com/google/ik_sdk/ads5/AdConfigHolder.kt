/*
 * Shared, volatile state between AdCapability and the MAX banner loaders: the network configs,
 * plus two stored Amazon banner bids and their errors. loadAmazonBid keeps only bids younger than
 * 240,000 ms and returns the newest. For example, with firstBid at t=0 and secondBid at t=3 min, a
 * call at t=5 min drops firstBid (5 min old) and returns secondBid. lastError prefers
 * secondBidError over firstBidError.
 */
package com.google.ik_sdk.ads5

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdResponse
import com.applovin.sdk.AppLovinSdkUtils
import com.dortalor.android.sdk.data.dto.sdk.IKMAXConfig
import java.util.concurrent.atomic.AtomicBoolean

/** The MAX network configs (see [loadMaxConfig]) and the Amazon banner bids MAX banners carry. */
object AdConfigHolder {
    /**
     * Null until filled, and while null AdCapability neither starts MAX nor fetches a bid.
     */
    @Volatile
    var maxConfigs: List<IKMAXConfig>? = null

    /** Banner bids with the time they arrived, and their errors ([FirstBidCallback], [SecondBidCallback]). */
    @Volatile
    var firstBid: Pair<Long, DTBAdResponse>? = null
    @Volatile
    var firstBidError: AdError? = null
    @Volatile
    var secondBid: Pair<Long, DTBAdResponse>? = null
    @Volatile
    var secondBidError: AdError? = null

    /** True while a banner bid request runs; [ClearFlagAfterDelayCoroutine] resets it. */
    val loadingFlag = AtomicBoolean(false)

    /** The last banner bid error, handed to MAX when no bid is at hand. */
    val lastError: AdError? get() = secondBidError ?: firstBidError

    /** A stored banner bid younger than four minutes (the newer one first), or null; bids are stored without their [size]. */
    fun loadAmazonBid(size: AppLovinSdkUtils.Size): DTBAdResponse? =
        listOfNotNull(secondBid, firstBid).filter { System.currentTimeMillis() - it.first < 4 * 60 * 1_000L }
            .maxByOrNull { it.first }?.second
}
