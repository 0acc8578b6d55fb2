/*
 * Captures the same ArrayList<FullAdsDetails> type, for parsing stored JSON.
 */
package com.meltato.sdk.common.sdk_ads.model.converter

import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDetails
import com.google.gson.reflect.TypeToken

class FullAdsDetailConverterToListType : TypeToken<ArrayList<FullAdsDetails>>()
