/*
 * Captures List<AdsDetail> as a runtime type for Gson serialization.
 */
package com.meltato.sdk.common.sdk_ads.model.converter

import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail
import com.google.gson.reflect.TypeToken

class AdsDetailConverterFromListType : TypeToken<List<AdsDetail>>()
