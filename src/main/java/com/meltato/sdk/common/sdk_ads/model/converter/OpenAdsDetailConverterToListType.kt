/*
 * Captures the same List<OpenAdsItemDetails> type, for parsing stored JSON.
 */
package com.meltato.sdk.common.sdk_ads.model.converter

import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsItemDetails
import com.google.gson.reflect.TypeToken

class OpenAdsDetailConverterToListType : TypeToken<List<OpenAdsItemDetails>>()
