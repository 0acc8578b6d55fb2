/*
 * Base for reward-ad loaders: it takes the repository's first enabled reward adapter for its
 * network and labels ads with the reward type and a key built from networkKey().
 */
package com.google.ik_sdk.ads4

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.AdLoader2
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

abstract class BaseRewardAd(adNetwork: AdNetwork) : AdLoader2(adNetwork) {

    // Returns the first enabled reward adapter configured for this loader's ad network.
    override suspend fun getAdapter(): IKAdapterDto? {
        AdDataRepository.getInstance()?.getRewardDto()?.also {
            it.adapters?.firstOrNull { data ->
                data.adNetwork == adNetwork.value && data.enable
            }?.also {
                // This returns from getAdapter itself, from inside the lambdas; a missing
                // repository, config, adapter list or match falls through to null.
                return it
            }
        }
        return null
    }

    override fun getAdType(): String = "reward"

    override fun getAdKey(): String = "reward_${networkKey()}"

}
