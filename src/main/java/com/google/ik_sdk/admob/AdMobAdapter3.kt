/*
 * Chooses its adapter from the collapsible-banner config instead of the banner config, and names
 * its format banner_collapse.
 */
package com.google.ik_sdk.admob

import com.google.ik_sdk.db.AdDataRepository
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

/** AdMob loader of the collapsible banner: AdMob's banner with the collapsible banner's config. */
class AdMobAdapter3 : AdMobAdapter2() {

    /**
     * Null when the repository, the config or an enabled matching adapter is missing.
     */
    override suspend fun findAdapter(): IKAdapterDto? =
        AdDataRepository.getInstance()?.getBannerCollapseDto()?.adapters?.firstOrNull {
            it.adNetwork == adNetwork.value && it.enable
        }

    override fun getName(): String = "banner_collapse"
}
