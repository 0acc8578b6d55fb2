/*
 * Holds the fields of one loaded full-screen ad. FullScreenAdImpl.setResponse fills them and the
 * ad screen reads them.
 */
package com.dortalor.sdk.ads

import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdFullScreenCallback

/**
 * What the full-screen ad screen shows: the markup (adm) of a DISPLAY ad or the VAST document of
 * a VIDEO ad, and the callback that hears its events.
 */
abstract class FullScreenAd {
    var adType: String? = null
    var format: String? = null
    var adm: String? = null
    var network: String? = null
    var price: Double? = null
    var vastAd: VastAd? = null
    var fullScreenCallback: DortaLorAdFullScreenCallback? = null

    /**
     * callback and impressionCallback both return the same fullScreenCallback.
     */
    val callback get() = fullScreenCallback
    val impressionCallback get() = fullScreenCallback

    /** The screen's tracking reports these as the ad's network. */
    val adId get() = network
    /**
     * Same value as adId.
     */
    fun adUnitId() = network
    fun getUnitId() = network
}
