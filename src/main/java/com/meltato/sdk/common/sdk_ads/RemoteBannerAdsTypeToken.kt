/*
 * Gson type token for ArrayList<BannerAdsDto>, the same type as BannerAdsTypeToken.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto
import com.google.gson.reflect.TypeToken

class RemoteBannerAdsTypeToken : TypeToken<ArrayList<BannerAdsDto>>()
