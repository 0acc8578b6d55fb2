/*
 * Defines two load callbacks for an open ad; a failure carries only a Boolean and no error detail.
 */
package com.meltato.sdk.common.sdk_ads.listener

/**
 * Load callbacks of an open ad; the flag of onAdsLoadFail is the caller's state at the failure.
 */
interface LoadOpenAdsListener {
    fun onAdsLoaded()
    fun onAdsLoadFail(isAdExist: Boolean)
}
