/*
 * Fetches open-ad details from ConfigAds' repository and hands them to callbackDone. It passes
 * null when there is no repository.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails

internal class OpenAdsLoader(
    private val callbackDone: (OpenAdsDetails?) -> Unit,
    private val ads: ConfigAds,
) {

    suspend fun load() {
        callbackDone.invoke(ads.mRepository?.getOpenAdsDto())
    }
}
