/*
 * Adapts the shared four-argument reward callback to a single RewardItem argument. The other
 * reward slots are filled with null, and the stored placement name is always passed.
 */
package com.meltato.sdk.common.sdk_ads

import com.applovin.mediation.MaxReward
import com.google.android.gms.ads.rewarded.RewardItem
import com.ironsource.mediationsdk.model.Placement

class ConfigAdsRewardItem(
    private val onSuccess: ((Placement?, RewardItem?, String, MaxReward?) -> Unit)?,
    private val placementName: String
) : (RewardItem?) -> Unit {
    override fun invoke(rewardItem: RewardItem?) {
        // The Placement and MaxReward slots are null, so a receiver can tell which source fired by
        // which slot is non-null.
        onSuccess?.invoke(null, rewardItem, placementName, null)
    }
}
