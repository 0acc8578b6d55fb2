package com.meltato.sdk.common.sdk_ads

import android.content.Context
import com.meltato.sdk.common.sdk_ads.model.db.CommonAdsDataRepository
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.FirstAdsType
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OtherAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.RewardedAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.UserPurchasesDTO
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.PreferUtils
import com.flurry.android.FlurryConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Singleton holder for ad settings. It merges Firebase Remote Config strings with rows kept in
 * CommonAdsDataRepository, and falls back to Flurry config when nothing usable is found.
 */
class ConfigAds {

    private var mRemoteConfig: FirebaseRemoteConfig? = null

    var mOtherAdsDto: OtherAdsDto? = null
    var mFullAdDto: FullAdsDto? = null
    var mOpenAdsId: String = ""
    var mBlockTimeShowAds: Long = 500L

    var mBackupFullAds: BackUpAdsDto = BackUpAdsDto()
    var mOtherOpenAds: BackUpAdsDto = BackUpAdsDto()

    var mFlurryConfig: FlurryConfig? = null
    var mEnableBackupConfig = false

    var mRepository: CommonAdsDataRepository? = null

    var mOtherConfig: HashMap<String, Any> = HashMap()
    private lateinit var firstAdsType: String

    /**
     * Throws UninitializedPropertyAccessException until getAllRemoteConfig has reached the
     * assignment of firstAdsType.
     */
    fun getFirstAdsType(): FirstAdsType {
        return FirstAdsType.fromValue(firstAdsType)
    }

    suspend fun getAllRemoteConfig(
        context: Context
    ) {
        var openAdsDto: OpenAdsDetails? = null
        var listBan: List<BannerAdsDto> = emptyList()
        try {
            try {
                val disableShowFisrtAds = mRemoteConfig?.getBoolean(
                    "disable_show_first_ads",
                ) ?: false
                PreferUtils.setIsDisableShowFirstAds(
                    disableShowFisrtAds
                )
            } catch (e: Exception) {

            }

            TrackingManager.trackingFlowApp(
                context,
                "action_name" to "remote_config_start_get_data",
            )

            val mStrOtherDTO = mRemoteConfig?.getString(
                "other_ads_config",
            ) ?: ""

            // This uses plain let, not ?.let, so a null mRemoteConfig also reaches the blank check
            // and yields the OPEN_AD value.
            val mStrFirstAdsType = mRemoteConfig?.getString(
                "first_ads_type"
            ).let {
                if (it.isNullOrBlank()) {
                    FirstAdsType.OPEN_AD.value
                } else {
                    it
                }
            }
            firstAdsType = mStrFirstAdsType

            val strMutableCache = mRemoteConfig?.getString(
                "cache_config"
            ) ?: ""

            // The 500L fallback applies only when mRemoteConfig is null. A missing key goes
            // through getLong's own default instead.
            mBlockTimeShowAds = mRemoteConfig?.getLong(
                "block_time_show_full_ads"
            ) ?: 500L

            if (strMutableCache.isNotBlank()) {
                PreferUtils.setCacheDto(strMutableCache)
            }

            // Stored values are read first so each remote value can fall back to them when it is
            // blank or fails to parse.
            var fullDTO = mRepository?.getFullDto()
            val openAdsDTO = mRepository?.getOpenAdsDto()
            val listBannAdsDTO = mRepository?.getAllBanner()
            val listRewardedAdsDTO = mRepository?.getAllRewarded()
            val listUserSubDTO = mRepository?.getAllUserBilling()
            var otherDTO = mRepository?.getOtherDto()

            val mStrFullDTO = mRemoteConfig?.getString(
                "full_ads_config",
            ) ?: ""

            val mStrOpenAds = mRemoteConfig?.getString(
                "open_ads_config",
            ) ?: ""

            val mStrRewardedAds = mRemoteConfig?.getString(
                "rewarded_ads_config"
            ) ?: ""

            val strPurchasesDTO = mRemoteConfig?.getString(
                "purchase_user_ignore",
            ) ?: ""

            val mStrBannerAds = mRemoteConfig?.getString(
                "banner_ads_config"
            ) ?: ""

            val mStrBackupFullAds = mRemoteConfig?.getString(
                "backup_full_ads_config"
            ) ?: ""
            val disablePremium = (mRemoteConfig?.getBoolean(
                "disable_premium"
            ) ?: false)

            val otherConfigData = mRemoteConfig?.getString(
                "other_config_data"
            ) ?: ""

            var backUpFullAds: BackUpAdsDto? = null

            try {
                backUpFullAds = Gson().fromJson(mStrBackupFullAds, BackUpAdsDto::class.java)
            } catch (e: Exception) {

            }

            try {
                // Preferences are written only when parsing does not throw, so malformed JSON
                // keeps the previous stored data.
                val conma = Gson().fromJson<HashMap<String, Any>>(
                    otherConfigData, HashMap::class.java
                )
                mOtherConfig = conma
                PreferUtils.setOtherConfigData(
                    otherConfigData
                )
            } catch (e: Throwable) {
            }

            // A backup without both an id and a name is ignored, and the earlier mBackupFullAds
            // stays in place.
            if (backUpFullAds != null && backUpFullAds.idAds.isNotBlank() && backUpFullAds.adsName.isNotBlank()) {
                mBackupFullAds = backUpFullAds
                PreferUtils.setBackUpFullAdsDto(
                    mStrBackupFullAds
                )
            }
            PreferUtils.putBoolean(
                "ADS_KEY_DISABLE_PREMIUM",
                disablePremium
            )

            try {
                val data = Gson().fromJson(mStrFullDTO, FullAdsDto::class.java)
                if (data != null) {
                    fullDTO = data
                }
            } catch (e: Exception) {
            }

            openAdsDto = openAdsDTO
            try {
                val data = Gson().fromJson(mStrOpenAds, OpenAdsDetails::class.java)
                if (data != null) {
                    openAdsDto = data
                }
            } catch (e: Exception) {
            }

            // Order of precedence is the parsed remote list, then the stored list, then an empty
            // list. Gson returns null for a blank string, so the fallback also covers a missing
            // key.
            val listAdsRewarded: List<RewardedAdsDto> = try {
                Gson().fromJson<ArrayList<RewardedAdsDto>>(
                    mStrRewardedAds,
                    object : TypeToken<ArrayList<RewardedAdsDto>>() {}.type
                ) ?: listRewardedAdsDTO ?: arrayListOf()
            } catch (e: Exception) {
                listRewardedAdsDTO ?: arrayListOf()
            }

            val listUser: List<UserPurchasesDTO> = try {
                Gson().fromJson<ArrayList<UserPurchasesDTO>>(
                    strPurchasesDTO,
                    object : TypeToken<ArrayList<UserPurchasesDTO>>() {}.type
                ) ?: listUserSubDTO ?: arrayListOf()
            } catch (e: Exception) {
                listUserSubDTO ?: arrayListOf()
            }

            listBan = try {
                Gson().fromJson<ArrayList<BannerAdsDto>>(
                    mStrBannerAds,
                    object : TypeToken<ArrayList<BannerAdsDto>>() {}.type
                ) ?: listBannAdsDTO ?: arrayListOf()
            } catch (e: Exception) {
                listBannAdsDTO ?: arrayListOf()
            }

            try {
                val data = Gson().fromJson(
                    mStrOtherDTO, OtherAdsDto::class.java
                )
                // If remote parsing gives null, the stored row wins. If there is no stored row
                // either, the current in-memory value is kept.
                if (data != null) {
                    otherDTO = data
                } else {
                    if (otherDTO == null) {
                        otherDTO = mOtherAdsDto
                    }
                }
            } catch (e: Exception) {
            }

            // These are assigned before the open ad id lookup below, so otherOpen comes from the
            // value merged in this call.
            mOtherAdsDto = otherDTO
            mFullAdDto = fullDTO
            // The flag is posted to the main thread, so it may still be unset when this function
            // returns.
            GlobalScope.launch(Dispatchers.Main) {
                AppOpenManager.mIsInitOpenAds = true
            }
            // The in-app open ad id is taken from the stored open ads config
            val backupOpenId = openAdsDTO?.itemAds?.find {
                it.screenName == ScreenAds.IN_APP.value
            }?.idAds
                ?: mOtherAdsDto?.otherOpen?.idAds ?: mOtherOpenAds.idAds

            mOpenAdsId = backupOpenId
            LoggerAds.d("ConfigAds_ getAllRemoteConfig : ${fullDTO != null}")

            PreferUtils.setFirstAdsType(
                mStrFirstAdsType
            )

            // Only non-null or non-empty results are written, so a blank remote value never clears
            // stored rows.
            if (fullDTO != null) {
                mRepository?.insertFull(fullDTO)
            }
            if (openAdsDto != null) {
                mRepository?.insertOpen(openAdsDto)
            }
            if (listBan.isNotEmpty()) {
                mRepository?.insertAllBanner(listBan)
            }

            PreferUtils.setTimeBlockShowAds(
                context, mBlockTimeShowAds
            )

            if (listAdsRewarded.isNotEmpty()) {
                mRepository?.insertAllRewarded(listAdsRewarded)
            }
            if (listUser.isNotEmpty()) {
                mRepository?.insertAllUserBilling(listUser)
            }
            if (otherDTO != null) {
                mRepository?.insertOther(otherDTO)
            }

            // A reset happens when any of the banner, full or open config strings is blank, even
            // if the others are present.
            if (mStrBannerAds.isBlank() ||
                mStrFullDTO.isBlank() ||
                mStrOpenAds.isBlank()
            ) {
                mRemoteConfig?.reset()
            }
            checkForgeUpdateCache()

            TrackingManager.trackingFlowApp(
                context,
                "action_name" to "remote_config_success_get_data",
            )
        } catch (e: Exception) {
            TrackingManager.trackingFlowApp(
                context,
                "action_name" to "remote_config_exception_get_data",
            )
            LoggerAds.e("ConfigAds_ getAllRemoteConfig:Exception: ${e.stackTraceToString()}")
        }
        // This runs after the catch as well. If an exception hits before openAdsDto and listBan
        // are filled, they stay null and empty, and the Flurry fallback is enabled.
        if (mFullAdDto == null && openAdsDto == null && listBan.isEmpty()) {
            mFlurryConfig?.fetchConfig()
            mEnableBackupConfig = true
        }
    }

    companion object {
        private lateinit var instance: ConfigAds

        /**
         * Lazily creates one shared instance. Synchronized so concurrent first calls cannot create
         * two.
         */
        @Synchronized
        fun getInstance(): ConfigAds {
            if (!::instance.isInitialized) {
                instance = ConfigAds()
            }
            return instance
        }
    }

}
