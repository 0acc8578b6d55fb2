/*
 * Pairs a possibly null AppOpenAd with its priority and a caller-supplied load time.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

import com.google.android.gms.ads.appopen.AppOpenAd

data class OpenAdsLoadedItem(
    var loadedAd: AppOpenAd? = null,
    var priority: Int = 0,
    var loadedTime: Long
)
