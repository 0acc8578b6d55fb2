/*
 * Adapts the shared four-argument reward callback to a single MaxReward argument. The other reward
 * slots are filled with null, and the stored placement name is always passed.
 */
package com.meltato.sdk.common.sdk_ads

import com.applovin.mediation.MaxReward
import com.google.android.gms.ads.rewarded.RewardItem
import com.ironsource.mediationsdk.model.Placement

class ConfigAdsRewardMax(
    private val onSuccess: ((Placement?, RewardItem?, String, MaxReward?) -> Unit)?,
    private val placementName: String
) : (MaxReward?) -> Unit {
    override fun invoke(maxReward: MaxReward?) {
        // Only the MaxReward slot carries data here; the Placement and RewardItem slots stay null.
        onSuccess?.invoke(null, null, placementName, maxReward)
    }
}
