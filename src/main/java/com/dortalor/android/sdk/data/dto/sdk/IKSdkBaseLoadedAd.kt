/*
 * Holds one loaded network ad plus what the engine needs to pick and hand it out. loadedAd is
 * typed Any, so any network's ad object fits, and uuid, not adUnitId, identifies the instance.
 */
package com.dortalor.android.sdk.data.dto.sdk

import com.google.ik_sdk.session.AdEventListener
import java.util.UUID

/**
 * A loaded ad as the engine keeps it until it shows: the network's ad object, the unit it came
 * from, its load and show priorities, and when it loaded.
 */
class IKSdkBaseLoadedAd(
    val adUnitId: String?,
    var loadedAd: Any?,
    var adPriority: Int = 0,
    var showPriority: Int = 0
) {
    /**
     * Random per instance, so two ads loaded from the same unit stay distinct.
     */
    val uuid: String = UUID.randomUUID().toString()
    var adNetwork: String? = null
    var adFormat: String? = null
    var lastTimeLoaded: Long = 0L
    /** Set once the ad is shown or dropped: it is not handed out again. */
    var isRemove: Boolean = false
    /** Hears the shown ad's click, impression and show events. */
    var listener: AdEventListener? = null

    override fun toString(): String =
        "IKSdkBaseLoadedAd(adUnitId=$adUnitId, adNetwork=$adNetwork, adFormat=$adFormat, adPriority=$adPriority, showPriority=$showPriority)"
}
