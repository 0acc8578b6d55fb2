/*
 * Captures the ArrayList<RewardedAdsDetails> type so Gson can deserialize a generic list.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.model.dto.RewardedAdsDetails
import com.google.gson.reflect.TypeToken

class RemoteRewardedAdsTypeToken : TypeToken<ArrayList<RewardedAdsDetails>>()
