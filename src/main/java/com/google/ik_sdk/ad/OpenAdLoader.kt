/*
 * Common base for open-ad loaders. The ad type is fixed to "open", the key is built from the
 * network key, and the adapter is chosen from the open config.
 */
package com.google.ik_sdk.ad

import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.AdLoader2
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

abstract class OpenAdLoader(adNetwork: AdNetwork) : AdLoader2(adNetwork) {

    final override suspend fun getAdapter(): IKAdapterDto? {
        return AdDataRepository.getInstance()?.getOpenDto()
            ?.adapters?.firstOrNull {
                // The first enabled "inapp" adapter for this network wins. Any missing repository,
                // config or adapter list, or no match, gives null.
                it.adNetwork == adNetwork.value && it.enable && it.label == "inapp"
            }
    }

    final override fun getAdKey(): String = "open_${networkKey()}"

    final override fun getAdType(): String = "open"
}
