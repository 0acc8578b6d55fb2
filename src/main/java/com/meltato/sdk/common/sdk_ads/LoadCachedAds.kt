/*
 * Restores ad configuration from the repository and preferences into ConfigAds and reports through
 * hashCache whether the cached ad data is still usable. It parses the stored CacheDto first and
 * returns early when that is absent or unreadable. It then copies the full, other, open-ad and
 * backup settings into ConfigAds fields and fires the init-success listener on the main thread.
 * Last, it checks the cache's age. Any exception after parsing is caught and logged rather than
 * rethrown.
 */
package com.meltato.sdk.common.sdk_ads

import android.app.Activity

import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.CacheDto
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.PreferUtils
import com.google.gson.Gson

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend fun ConfigAds.loadCachedAds(activity: Activity, hashCache: Ref.BooleanRef) {
    try {
        // A missing or malformed cache JSON ends the function before any ConfigAds field is
        // touched, so hashCache keeps its incoming value.
        val cacheDto = try {
            Gson().fromJson(PreferUtils.cacheDto, CacheDto::class.java)
        } catch (_: Exception) {
            null
        } ?: return

        // Seconds, matching the unit stored into PreferUtils.cacheTime below and compared against
        // cacheDto.cacheTime.
        val currentTimeSeconds = System.currentTimeMillis() / 1000
        val fullDto = mRepository?.getFullDto()
        val openList = mRepository?.getAllOpen()
        val bannerList = mRepository?.getAllBanner()
        val cacheTime = PreferUtils.cacheTime
        val otherAdsDto = mRepository?.getOtherDto()
        val backUpFullAds = PreferUtils.backUpFullAdsDto

        mOtherAdsDto = otherAdsDto
        mFullAdDto = fullDto

        // The success action runs on the main dispatcher and is cleared afterwards inside the same
        // coroutine, so it fires only once.
        GlobalScope.launch(Dispatchers.Main) {
            onDataInitSuccessListener?.action?.invoke()
            onDataInitSuccessListener = null
        }

        val admobOpenList = openList?.find {
            it.screenName == ScreenAds.IN_APP.value
        }

        // Prefer the repository's open ad for the in-app screen, then the id from the other-ads
        // DTO, then the default mOtherOpenAds id.
        mOpenAdsId = admobOpenList?.idAds ?:
                (mOtherAdsDto?.otherOpen?.idAds ?: mOtherOpenAds.idAds)
        mBlockTimeShowAds = PreferUtils.getTimeBlockShowAds(activity, 500)
        try {
            mOtherConfig = Gson().fromJson<HashMap<String, Any?>>(PreferUtils.otherConfigData, HashMap::class.java)
        } catch (_: Throwable) {

        }

        var backUpFullAdsDto: BackUpAdsDto? = null
        try {
            backUpFullAdsDto = Gson().fromJson(backUpFullAds, BackUpAdsDto::class.java)
        } catch (_: Exception) {

        }
        // Backup full ads are adopted only when both id and name are non-blank; otherwise
        // mBackupFullAds keeps its previous value.
        if (!backUpFullAdsDto?.idAds.isNullOrBlank() && !backUpFullAdsDto?.adsName.isNullOrBlank()) {
            mBackupFullAds = backUpFullAdsDto
        }

        // A negative stored time means no cache timestamp exists yet, so the current time is
        // stamped and no usable cache is reported.
        if (cacheTime < 0) {
            PreferUtils.cacheTime = System.currentTimeMillis() / 1000
            hashCache.element = false
        }

        // The cache is usable only when all ad lists exist and it has not expired yet
        if (fullDto != null && openList != null && openList.isNotEmpty() && bannerList != null &&
            bannerList.isNotEmpty() && currentTimeSeconds - cacheTime < cacheDto.cacheTime
        ) {
            // Example: cached at 1000 s, now 1500 s, cacheDto.cacheTime 3600 gives 500 < 3600, so
            // the cache counts as valid.
            hashCache.element = true
        }
    } catch (e: Exception) {
        e.stackTraceToString().apply {
            LoggerAds.d("ConfigAds_ RemoteConfig load cache: $this")
        }
    }
}
