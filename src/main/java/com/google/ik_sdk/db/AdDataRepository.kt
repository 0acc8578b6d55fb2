/*
 * Serves ad configuration DTOs for the SDK, each kept in a matching pair field of the shared
 * AdDtoCache object. Every getter first returns the pair's second element when it is non-null.
 * Otherwise it hands the current pair and a loader lambda to AdDtoCache.load, stores the returned
 * pair back and returns its second element. Each loader is an action object built with this
 * repository and invoked at once. The per-screen lookups sit on top of the getters, so the first
 * lookup for a config type triggers its load. Because the cached pairs live in AdDtoCache rather
 * than in this instance, every repository instance reads and writes the same cache.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.db.IKSdkDbDAO
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkMRECDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wraps the DAO passed in at construction; the loader actions receive this repository, not the DAO
 * itself.
 */
class AdDataRepository(
    val commonFileDao: IKSdkDbDAO,
) {
    /**
     * Alias that returns the same DAO object as commonFileDao.
     */
    val dao: IKSdkDbDAO get() = commonFileDao

    companion object {
        @Volatile
        @JvmField
        var instance: AdDataRepository? = null

        /**
         * Constructs a new CommonAdsRepositoryHolder on each call and returns its
         * commonAdsRepository; the instance field is not read here.
         */
        fun getInstance(): AdDataRepository? = CommonAdsRepositoryHolder().commonAdsRepository
    }

    // Each getter returns the cached value if present; otherwise it loads it through AdDtoCache and stores the new pair.
    suspend fun getFirstAdDto(): IKSdkFirstAdDto? {
        // A cached pair whose second element is null does not return early, so the load runs again
        // on every call until it yields a value.
        AdDtoCache.firstAd.second?.let { return it }
        val result = AdDtoCache.load(AdDtoCache.firstAd) { GetFirstAdCoroutine(this)() }
        // Writing the pair back is what lets the next call return early; the same check, load,
        // store order repeats in each getter below.
        AdDtoCache.firstAd = result
        return result.second
    }

    suspend fun getOpenDto(): IKSdkOpenDto? {
        AdDtoCache.openAd.second?.let { return it }
        val result = AdDtoCache.load(AdDtoCache.openAd) { GetSdkOpenLambda(this)() }
        AdDtoCache.openAd = result
        return result.second
    }

    suspend fun getRewardDto(): IKSdkRewardDto? {
        AdDtoCache.reward.second?.let { return it }
        val result = AdDtoCache.load(AdDtoCache.reward) { GetSdkRewardLambda(this)() }
        AdDtoCache.reward = result
        return result.second
    }

    suspend fun getInterDto(): IKSdkInterDto? {
        AdDtoCache.inter.second?.let { return it }
        val result = AdDtoCache.load(AdDtoCache.inter) { GetSdkInterLambda(this)() }
        AdDtoCache.inter = result
        return result.second
    }

    suspend fun getBannerDto(): IKSdkBannerDto? {
        AdDtoCache.banner.second?.let { return it }
        val result = AdDtoCache.load(AdDtoCache.banner) { GetBannerAction(this)() }
        AdDtoCache.banner = result
        return result.second
    }

    suspend fun getBannerCollapseDto(): IKSdkBannerCollapseDto? {
        AdDtoCache.bannerCollapse.second?.let { return it }
        val result = AdDtoCache.load(AdDtoCache.bannerCollapse) { GetBannerCollapseCoroutine(this)() }
        AdDtoCache.bannerCollapse = result
        return result.second
    }

    suspend fun getBannerInlineDto(): IKSdkBannerInlineDto? {
        AdDtoCache.bannerInline.second?.let { return it }
        val result = AdDtoCache.load(AdDtoCache.bannerInline) { GetBannerInlineCoroutine(this)() }
        AdDtoCache.bannerInline = result
        return result.second
    }

    suspend fun getMrecDto(): IKSdkMRECDto? {
        AdDtoCache.mrec.second?.let { return it }
        val result = AdDtoCache.load(AdDtoCache.mrec) { GetSdkMrecLambda(this)() }
        AdDtoCache.mrec = result
        return result.second
    }

    suspend fun getProdOpenDto(): IKSdkProdOpenDto? {
        AdDtoCache.prodOpen.second?.let { return it }
        val result = AdDtoCache.load(AdDtoCache.prodOpen) { GetConfigOpenLambda(this)() }
        AdDtoCache.prodOpen = result
        return result.second
    }

    suspend fun getProdRewardDto(): IKSdkProdRewardDto? {
        AdDtoCache.prodReward.second?.let { return it }
        val result = AdDtoCache.load(AdDtoCache.prodReward) { ReadRewardConfigAction(this)() }
        AdDtoCache.prodReward = result
        return result.second
    }

    suspend fun getProdInterDto(): IKSdkProdInterDto? {
        AdDtoCache.prodInter.second?.let { return it }
        val result = AdDtoCache.load(AdDtoCache.prodInter) { GetConfigInterLambda(this)() }
        AdDtoCache.prodInter = result
        return result.second
    }

    suspend fun getProdWidgetDto(): IKSdkProdWidgetDto? {
        AdDtoCache.prodWidget.second?.let { return it }
        val result = AdDtoCache.load(AdDtoCache.prodWidget) { ReadWidgetConfigAction(this)() }
        AdDtoCache.prodWidget = result
        return result.second
    }

    suspend fun getNativeDto(): IKSdkNativeDto? {
        AdDtoCache.nativeAd.second?.let { return it }
        val result = AdDtoCache.load(AdDtoCache.nativeAd) { GetSdkNativeLambda(this)() }
        AdDtoCache.nativeAd = result
        return result.second
    }

    suspend fun getCustomNclDto(): IKSdkCustomNCLDto? {
        AdDtoCache.customNcl.second?.let { return it }
        val result = AdDtoCache.load(AdDtoCache.customNcl) { GetConfigNclLambda(this)() }
        AdDtoCache.customNcl = result
        return result.second
    }

    /**
     * Same pattern, but the cached value is an untyped list, so callers must check element types
     * themselves.
     */
    suspend fun getCommonFiles(): List<*>? {
        AdDtoCache.commonFiles.second?.let { return it }
        val result = AdDtoCache.load(AdDtoCache.commonFiles) { GetAllOpenDefaultCoroutine(this)() }
        AdDtoCache.commonFiles = result
        return result.second
    }

    /**
     * Inside withContext the receiver is the coroutine scope, so the repository has to be named as
     * this@AdDataRepository; the action runs on the IO dispatcher and its result is returned.
     */
    internal suspend fun loadData() = withContext(Dispatchers.IO) { GetOtherDtoAction(this@AdDataRepository)() }

    /**
     * runCatching turns any exception from loading or searching into null. Null also results when
     * the DTO or its data list is null or no entry matches. For entries with screens "home",
     * "splash" and "home", passing "home" yields the first of them.
     */
    suspend fun getProdOpenDetail(screen: String) =
        runCatching { getProdOpenDto()?.data?.firstOrNull { it.screenName == screen } }.getOrNull()

    suspend fun getProdInterDetail(screen: String) =
        runCatching { getProdInterDto()?.data?.firstOrNull { it.screenName == screen } }.getOrNull()

    suspend fun getProdWidgetDetail(screen: String) =
        runCatching { getProdWidgetDto()?.data?.firstOrNull { it.screenName == screen } }.getOrNull()

    suspend fun getCustomNclDetail(screen: String) =
        runCatching { getCustomNclDto()?.data?.firstOrNull { it.screenName == screen } }.getOrNull()

    suspend fun getProdRewardDetail(screen: String) =
        runCatching { getProdRewardDto()?.data?.firstOrNull { it.screenName == screen } }.getOrNull()

    /**
     * Both conditions must hold, so an entry for the right screen whose adFormat differs from
     * format.value is skipped and the search goes on to later entries.
     */
    suspend fun findProdWidgetDetailByFormat(
        format: IKAdFormat,
        screen: String,
    ) = runCatching {
        getProdWidgetDto()?.data?.firstOrNull { it.screenName == screen && it.adFormat == format.value }
    }.getOrNull()
}
