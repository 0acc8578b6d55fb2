/*
 * Two callbacks reporting whether an ad was shown or failed to show.
 */
package com.meltato.sdk.common.sdk_ads.listener

interface CommonAdsListener {
    fun onAdsShowed()
    fun onAdsShowFail()
}
