package com.meltato.sdk.common.sdk_ads

import android.content.Context
import com.meltato.sdk.common.sdk_ads.model.db.CommonAdsDataRepository
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.BannerItemDto
import com.meltato.sdk.common.sdk_ads.model.dto.FirstAdsType
import com.meltato.sdk.common.sdk_ads.model.dto.FullAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OpenRewardItemDto
import com.meltato.sdk.common.sdk_ads.model.dto.OtherAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.dto.UserTypeDetails
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.PreferUtils
import com.flurry.android.FlurryConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConfigAds {

    private var firstAdsType: String = FirstAdsType.OPEN_AD.value

    private var mFlurryConfig: FlurryConfig? = null

    private var mOtherAdsDto: OtherAdsDto? = null

    private var mFullAdDto: FullAdsDto? = null

    private var mRepository: CommonAdsDataRepository? = null

    private var mBlockTimeShowAds = 0L

    private lateinit var mOtherOpenAds: BackUpAdsDto
    private lateinit var mOpenAdsId: String

    // Reads the ads configuration from Flurry, falling back to the values stored in the
    // repository, and hands the result to the main thread.
    private fun getAllFlurryConfig(mActivity: Context) {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                var openConfig: OpenAdsDetails? = null
                val otherAdsConfig =
                    mFlurryConfig?.getString("other_ads_config", "").orEmpty()
                var firstAdsType =
                    mFlurryConfig?.getString(
                        "first_ads_type",
                        FirstAdsType.OPEN_AD.value
                    )
                        ?: FirstAdsType.OPEN_AD.value
                // A blank remote value also falls back to OPEN_AD, not just a missing one.
                firstAdsType = if (firstAdsType.isNullOrBlank()
                ) FirstAdsType.OPEN_AD.value else firstAdsType
                this@ConfigAds.firstAdsType = firstAdsType
                // 500 applies when there is no Flurry config; until this runs the field stays 0.
                mBlockTimeShowAds =
                    mFlurryConfig?.getLong("block_time_show_full_ads", 500) ?: 500
                var ads = mRepository?.getFullDto()
                val openAdsDb = mRepository?.getOpenAdsDto()
                var bannerList = mRepository?.getAllBanner()
                var rewardedList = mRepository?.getAllRewarded()
                var userBilling = mRepository?.getAllUserBilling()
                var otherAds = mRepository?.getOtherDto()
                // The full-ads JSON is split across five keys and joined in key order before
                // parsing; a missing key contributes an empty string.
                var fullAdsConfig: String = mFlurryConfig?.getString("full_ads_config1", "")
                    .orEmpty()
                fullAdsConfig += mFlurryConfig?.getString("full_ads_config2", "").orEmpty()
                fullAdsConfig += mFlurryConfig?.getString("full_ads_config3", "").orEmpty()
                fullAdsConfig += mFlurryConfig?.getString("full_ads_config4", "").orEmpty()
                fullAdsConfig += mFlurryConfig?.getString("full_ads_config5", "").orEmpty()


                val openAdsConfig = mFlurryConfig?.getString("open_ads_config", "").orEmpty()

                val rewardedAdsConfig =
                    mFlurryConfig?.getString("rewarded_ads_config", "").orEmpty()

                val userListIgnore =
                    mFlurryConfig?.getString("purchase_user_ignore", "").orEmpty()
                var bannerConfig: String =
                    mFlurryConfig?.getString("banner_ads_config1", "").orEmpty()
                // Nine banner keys are concatenated the same way, in numeric order, to form one
                // JSON array.
                bannerConfig += mFlurryConfig?.getString("banner_ads_config2", "").orEmpty()
                bannerConfig += mFlurryConfig?.getString("banner_ads_config3", "").orEmpty()
                bannerConfig += mFlurryConfig?.getString("banner_ads_config4", "").orEmpty()
                bannerConfig += mFlurryConfig?.getString("banner_ads_config5", "").orEmpty()
                bannerConfig += mFlurryConfig?.getString("banner_ads_config6", "").orEmpty()
                bannerConfig += mFlurryConfig?.getString("banner_ads_config7", "").orEmpty()
                bannerConfig += mFlurryConfig?.getString("banner_ads_config8", "").orEmpty()
                bannerConfig += mFlurryConfig?.getString("banner_ads_config9", "").orEmpty()


                mFlurryConfig?.getString("locale_name", "")
                val disablePremium = mFlurryConfig?.getBoolean("disable_premium", false)
                    ?: false
                // Handled separately so a failure reading this flag does not abort the rest of the
                // config load.
                try {
                    val itemDisable =
                        mFlurryConfig?.getBoolean("disable_show_first_ads", false)
                            ?: false
                    PreferUtils.setIsDisableShowFirstAds(itemDisable)
                } catch (e: Exception) {
                }
                PreferUtils.putBoolean("ADS_KEY_DISABLE_PREMIUM", disablePremium)

                // Banner, full and open configs are all required; if any is blank, the remote
                // state is reset and nothing is parsed or loaded, so the cached DTOs and
                // mOpenAdsId keep their previous values.
                if (bannerConfig.isNullOrBlank()
                    || fullAdsConfig.isNullOrBlank()
                    || openAdsConfig.isNullOrBlank()
                ) {
                    mFlurryConfig?.resetState()
                } else {
                    try {
                        val data = Gson().fromJson(
                            fullAdsConfig,
                            FullAdsDto::class.java
                        )
                        // Gson yields null for empty input, so an empty or unparsable value keeps
                        // the repository copy.
                        ads = data ?: ads
                    } catch (e: java.lang.Exception) {
                    }
                    try {
                        val openAd =
                            Gson().fromJson(openAdsConfig, OpenAdsDetails::class.java)
                        // A null or unparsable open-ads config falls back to the stored one.
                        openConfig = openAd ?: openAdsDb
                    } catch (e: java.lang.Exception) {
                        openConfig = openAdsDb
                    }
                    try {
                        val typeToken = object : TypeToken<ArrayList<OpenRewardItemDto>>() {}
                        val data = Gson().fromJson<ArrayList<OpenRewardItemDto>>(
                            rewardedAdsConfig,
                            typeToken.type
                        )
                        // The order of preference is remote list, then stored list, then an empty
                        // list, so loadRemoteAds never receives null here.
                        rewardedList = data ?: rewardedList ?: arrayListOf()
                    } catch (e: java.lang.Exception) {
                        rewardedList = rewardedList ?: arrayListOf()
                    }

                    try {
                        val typeToken = object : TypeToken<ArrayList<BannerItemDto>>() {}
                        val data = Gson().fromJson<ArrayList<BannerItemDto>>(
                            bannerConfig,
                            typeToken.type
                        )
                        bannerList = data ?: bannerList ?: arrayListOf()
                    } catch (e: java.lang.Exception) {
                        bannerList = bannerList ?: arrayListOf()
                    }


                    try {
                        val typeToken = object : TypeToken<ArrayList<UserTypeDetails>>() {}
                        val data =
                            Gson().fromJson<ArrayList<UserTypeDetails>>(userListIgnore, typeToken.type)
                        userBilling = data ?: userBilling ?: arrayListOf()
                    } catch (e: java.lang.Exception) {
                        userBilling = userBilling ?: arrayListOf()
                    }


                    try {
                        val data = Gson().fromJson(
                            otherAdsConfig,
                            OtherAdsDto::class.java
                        )
                        // On a parse failure otherAds keeps the repository value, without falling
                        // back to mOtherAdsDto.
                        otherAds = data ?: otherAds ?: mOtherAdsDto
                    } catch (e: java.lang.Exception) {

                    }

                    // These are assigned before updateOpenAdsBackup is queued and before
                    // mOtherAdsDto is read below, so both see the freshly parsed values.
                    mFullAdDto = ads
                    mOtherAdsDto = otherAds
                    GlobalScope.launch(Dispatchers.Main) {
                        updateOpenAdsBackup(this@ConfigAds)
                    }
                    // The in-app open ad id comes from the stored open-ads config, not from the
                    // remote one parsed above.
                    var configOpen = openAdsDb?.itemAds?.firstOrNull {
                        it.screenName == ScreenAds.IN_APP.value
                    }
                    // If no stored IN_APP entry exists, the id falls back to otherOpen and then to
                    // mOtherOpenAds, which must already be initialised; otherwise the outer catch
                    // swallows the error and loadRemoteAds is never queued.
                    val openItemConfig = configOpen?.idAds ?: run {
                        val itemOpen = mOtherAdsDto?.otherOpen
                        (itemOpen?.idAds ?: mOtherOpenAds.idAds)
                    }
                    mOpenAdsId = openItemConfig.orEmpty()

                    LoggerAds.d("ConfigAds_ getAllRemoteConfig : ${ads != null}")
                    // On Dispatchers.Main this is queued, not run inline, so it starts after the
                    // current block finishes and after updateOpenAdsBackup.
                    GlobalScope.launch(Dispatchers.Main) {
                        loadRemoteAds(
                            bannerList,
                            otherAds,
                            fullAdsConfig = ads,
                            openAdsConfig = openConfig,
                            rewardedList = rewardedList,
                            billingList = userBilling,
                            mActivity = mActivity,
                            firstAdsType = firstAdsType
                        )
                    }
                }
                LoggerAds.d("ConfigAds_ FlurryConfig list: ${bannerConfig.firstOrNull()}")
            } catch (e: Exception) {
                // Any uncaught failure is only logged; no retry or fallback load follows.
                LoggerAds.e("ConfigAds_ FlurryConfig: Exception: ${e.stackTraceToString()}")
            }
        }

    }
}
