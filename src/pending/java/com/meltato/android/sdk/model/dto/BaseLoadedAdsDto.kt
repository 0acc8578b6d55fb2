/*
 * Wraps a loaded ad of any type T with its id, loaded state and priority, plus tracking fields for
 * reload prevention, a listener, target and name. Data-class equality would only compare
 * constructor properties, so equals and hashCode are written by hand over all eight fields in the
 * same order.
 */
package com.meltato.android.sdk.model.dto

import com.google.sdk_bmik.xg

data class BaseLoadedAdsDto<T>(
    var adId: String? = null,
    var isLoaded: Boolean = false,
    var loadedAd: T? = null,
    var priority: Int = 0,
) {
    var isPreventReload = false
    var listener: xg? = null
    var adsTarget = ""
    var adsName = ""

    // Equality also covers the properties declared outside the constructor.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The cast uses a star projection because T is erased at runtime, and it cannot fail after
        // the javaClass check.
        other as BaseLoadedAdsDto<*>

        if (adId != other.adId) return false
        if (isLoaded != other.isLoaded) return false
        if (loadedAd != other.loadedAd) return false
        if (priority != other.priority) return false
        if (isPreventReload != other.isPreventReload) return false
        if (listener != other.listener) return false
        if (adsTarget != other.adsTarget) return false
        if (adsName != other.adsName) return false

        return true
    }

    /**
     * Every field is folded with the multiplier 31, and null adId, loadedAd or listener adds 0.
     * All fields are mutable and feed the hash, so changing one after the object is used as a hash
     * set entry or map key changes its hash.
     */
    override fun hashCode(): Int {
        var result = adId?.hashCode() ?: 0
        result = 31 * result + isLoaded.hashCode()
        result = 31 * result + (loadedAd?.hashCode() ?: 0)
        result = 31 * result + priority
        result = 31 * result + isPreventReload.hashCode()
        result = 31 * result + (listener?.hashCode() ?: 0)
        result = 31 * result + adsTarget.hashCode()
        result = 31 * result + adsName.hashCode()
        return result
    }
}
