/*
 * Persists one batch of parsed ad configuration into ConfigAds' repository and the preferences.
 * save writes the full, open and banner ads first, then the first ad type and block time
 * preferences, then the rewarded, user billing and other ads, in that order. Each null or empty
 * input is skipped, and every repository write is dropped without error when ads.mRepository is
 * null.
 */
package com.meltato.sdk.common.sdk_ads

import android.content.Context

import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OtherAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.RewardedAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.UserBillingDetail
import com.meltato.sdk.common.sdk_ads.utils.PreferUtils

import kotlin.jvm.internal.Ref

internal class FlurryConfigSaver(
    private val listAdsFull: FullAdsDto?,
    private val ads: ConfigAds,
    private val adsOpenDto: OpenAdsDetails?,
    private val listAdsBanner: List<BannerAdsDto>,
    private val adsType: String,
    private val activity: Context,
    private val listAdsRewarded: List<RewardedAdsDetails>,
    private val listUser: List<UserBillingDetail>,
    private val otherAds: OtherAdsDto?,
) {

    /**
     * Suspending: each repository insert is called and awaited before the next one starts.
     */
    suspend fun save() {
        if (listAdsFull != null) ads.mRepository?.insertFull(listAdsFull)
        if (adsOpenDto != null) ads.mRepository?.insertOpen(adsOpenDto)
        if (listAdsBanner.isNotEmpty()) {
            ads.mRepository?.insertAllBanner(listAdsBanner)
        }
        // Both preferences are written on every call, even when mRepository is null, and
        // adsType is passed as it is.
        PreferUtils.setFirstAdsType(adsType)
        // The block time is read from ads when save runs, not when the saver is constructed.
        PreferUtils.setTimeBlockShowAds(activity, ads.mBlockTimeShowAds)

        if (listAdsRewarded.isNotEmpty()) {
            ads.mRepository?.insertAllRewarded(
                listAdsRewarded
            )
        }

        if (listUser.isNotEmpty()) {
            ads.mRepository?.insertAllUserBilling(listUser)
        }

        if (otherAds != null) {
            ads.mRepository?.insertOther(otherAds)
        }
    }
}
