/*
 * Base for per-network interstitial loaders. The final overrides fix the type as "inter" and the
 * key as "inter_" plus networkKey(), and take the adapter from the stored interstitial config.
 */
package com.google.ik_sdk.interstitial

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.AdLoader2
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

abstract class InterAdapterProvider(adNetwork: AdNetwork) : AdLoader2(adNetwork) {
    final override fun getAdKey(): String = "inter_${networkKey()}"
    final override fun getAdType(): String = "inter"
    final override suspend fun getAdapter(): IKAdapterDto? = findAdapter()

    // First enabled in-app adapter of this network from the interstitial config.
    private suspend fun findAdapter(): IKAdapterDto? {
        // If no repository instance exists, the result is null and no adapter is chosen.
        val repo = AdDataRepository.getInstance() ?: return null
        // find returns the first matching entry when several adapters qualify.
        return repo.getInterDto()?.adapters?.find {
            it.adNetwork == adNetwork.value && it.enable && it.label == "inapp"
        }
    }
}
