/*
 * Adapts the shared four-argument reward callback to a single Placement argument. The other reward
 * slots are filled with null, and the stored placement name is always passed.
 */
package com.meltato.sdk.common.sdk_ads

import com.applovin.mediation.MaxReward
import com.google.android.gms.ads.rewarded.RewardItem
import com.ironsource.mediationsdk.model.Placement

class ConfigAdsRewardPlacement(
    private val onSuccess: ((Placement?, RewardItem?, String, MaxReward?) -> Unit)?,
    private val placementName: String
) : (Placement?) -> Unit {
    override fun invoke(placement: Placement?) {
        // Only the Placement slot carries data; the RewardItem and MaxReward slots stay null.
        onSuccess?.invoke(placement, null, placementName, null)
    }
}
