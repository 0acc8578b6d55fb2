/*
 * Relays a load result, on the main dispatcher of the ad's scope, to the listener stored under key
 * in the ad's listener map, then drops that entry; nothing happens if the scope is null.
 */
package com.google.ik_sdk.ads4

import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RewardLoadListener(
    private val ad: IKRewardAd,
    private val key: String,
) : AdLoadListener2 {

    override fun onAdLoaded() {
        IKRewardAd.getScope(ad)?.launch(Dispatchers.Main) {
            // If the entry or the object its get() returns is null, nobody is notified, but the
            // key below is still removed.
            IKRewardAd.getLoadAdListener(ad)[key]?.get()?.onAdLoaded()
            IKRewardAd.getLoadAdListener(ad).remove(key)
        }
    }

    override fun onAdLoadFail(error: IKAdError) {
        IKRewardAd.getScope(ad)?.launch(Dispatchers.Main) {
            IKRewardAd.getLoadAdListener(ad)[key]?.get()?.onAdLoadFail(error)
            IKRewardAd.getLoadAdListener(ad).remove(key)
        }
    }
}
