package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.content.Context
import com.meltato.sdk.common.sdk_ads.model.db.CommonAdsDataRepository
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails
import com.meltato.sdk.common.sdk_ads.model.dto.OtherAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.UserBillingDetail
import com.meltato.sdk.common.sdk_ads.model.intertial.InterstitialAds
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConfigAds {

    var mRepository: CommonAdsDataRepository? = null
    private var mBackUpInterstitialAds: InterstitialAds? = null
    var mOtherAdsDto: OtherAdsDto? = null
    private var mOtherBannerAds: BackUpAdsDto =
        BackUpAdsDto("n82t30ji", "", "false", "other_banner")
    private var mOtherNativeAds: BackUpAdsDto =
        BackUpAdsDto("n82t30ji", "", "false", "other_banner")
    private var mOtherNativeBannerAds: BackUpAdsDto =
        BackUpAdsDto("", "", "false", "other_native_banner")
    private var mOtherFullAds: BackUpAdsDto =
        BackUpAdsDto("", "", "false", "other_full")
    var mOtherOpenAds: BackUpAdsDto =
        BackUpAdsDto("", "", "false", "other_open")
    private var mOtherRewardedAds: BackUpAdsDto =
        BackUpAdsDto("", "", "false", "other_reward")

    /**
     * A remote entry wins only when its idAds is non-blank. Otherwise the local default is used,
     * which getDefaultXml may already have replaced.
     */
    val otherBannerAds: BackUpAdsDto
        get() {
            return if (mOtherAdsDto?.otherBanner?.idAds.isNullOrBlank())
                mOtherBannerAds
            else
                mOtherAdsDto?.otherBanner ?: mOtherBannerAds
        }

    val otherNativeAds: BackUpAdsDto
        get() {
            return if (mOtherAdsDto?.otherNative?.idAds.isNullOrBlank())
                mOtherNativeAds
            else
                mOtherAdsDto?.otherNative ?: mOtherNativeAds
        }

    val otherNativeBannerAds: BackUpAdsDto
        get() {
            return if (mOtherAdsDto?.otherNativeBanner?.idAds.isNullOrBlank())
                mOtherNativeBannerAds
            else
                mOtherAdsDto?.otherNativeBanner ?: mOtherNativeBannerAds
        }

    val otherOpenAds: BackUpAdsDto
        get() {
            return if (mOtherAdsDto?.otherOpen?.idAds.isNullOrBlank())
                mOtherOpenAds
            else
                mOtherAdsDto?.otherOpen ?: mOtherOpenAds
        }

    val otherFullAds: BackUpAdsDto
        get() {
            return if (mOtherAdsDto?.otherFull?.idAds.isNullOrBlank())
                mOtherFullAds
            else
                mOtherAdsDto?.otherFull ?: mOtherFullAds
        }

    var mOpenAdsId: String = ""
    lateinit var mBackupFullAds: BackUpAdsDto

    val currentOpenAdsID: String
        get() = if (mOpenAdsId.isBlank()) {
            otherOpenAds.idAds
        } else {
            mOpenAdsId
        }

    fun loadFullAdsWithId(activity: Activity, trackingScreen: String) {
        GlobalScope.launch (Dispatchers.Main) {
            // mBackupFullAds is read only when mBackUpInterstitialAds is non-null, and must be
            // assigned by the time this coroutine runs.
            mBackUpInterstitialAds?.loadFullAdsWithId(
                context = activity,
                mKey = "back_up_full",
                idAds = mBackupFullAds.idAds,
                mAdmobConfigName = UtilsAds.mapAdsName(mBackupFullAds.adsName),
                trackingScreen = trackingScreen
            )
        }
    }

    val otherReward: BackUpAdsDto
        get() {
            return if (mOtherAdsDto?.otherReward?.idAds.isNullOrBlank())
                mOtherRewardedAds
            else
                mOtherAdsDto?.otherReward ?: mOtherRewardedAds
        }

    companion object {
        private var instance: ConfigAds? = null

        /**
         * Synchronized so that concurrent first calls cannot create two instances.
         */
        @Synchronized
        fun getInstance(): ConfigAds {
            if (instance == null) {
                instance = ConfigAds()
            }
            return instance!!
        }
    }

    fun getDefaultXml(context: Context) {
        GlobalScope.launch(Dispatchers.Main) {
            val config = withContext(Dispatchers.IO) {
                configMap(context)
            }
            var otherAds: OtherAdsDto? = null
            // A missing key or malformed JSON leaves otherAds null, so every default below keeps
            // its current value.
            try {
                otherAds = Gson().fromJson(
                    config?.getString("other_ads_config"),
                    OtherAdsDto::class.java
                )
            } catch (e: Exception) {
            }
            // Each default is replaced only by an entry with non-blank idAds. These writes happen
            // on Main after the IO read.
            mOtherBannerAds =
                if (otherAds?.otherBanner?.idAds.isNullOrBlank()) mOtherBannerAds else otherAds?.otherBanner
                    ?: mOtherBannerAds
            mOtherNativeAds =
                if (otherAds?.otherNative?.idAds.isNullOrBlank()) mOtherNativeAds else otherAds?.otherNative
                    ?: mOtherNativeAds
            mOtherNativeBannerAds =
                if (otherAds?.otherNativeBanner?.idAds.isNullOrBlank())
                    mOtherNativeBannerAds
                else otherAds?.otherNativeBanner ?: mOtherNativeBannerAds
            mOtherFullAds =
                if (otherAds?.otherFull?.idAds.isNullOrBlank()) mOtherFullAds else otherAds?.otherFull
                    ?: mOtherFullAds
            mOtherOpenAds =
                if (otherAds?.otherOpen?.idAds.isNullOrBlank()) mOtherOpenAds else otherAds?.otherOpen
                    ?: mOtherOpenAds
            mOtherRewardedAds =
                if (otherAds?.otherReward?.idAds.isNullOrBlank())
                    mOtherRewardedAds
                else otherAds?.otherReward ?: mOtherRewardedAds
        }
    }

    fun getListUserBilling(function: ((List<UserBillingDetail>) -> Unit)?) {
        GlobalScope.launch {
            // This runs on Dispatchers.Default, so the callback is invoked off the main thread. A
            // null repository yields an empty list.
            val data = mRepository?.getAllUserBilling() ?: ArrayList()
            function?.invoke(data)
        }
    }

    fun getOpenAds(
        callbackDone: ((OpenAdsDetails) -> Unit)
    ) {
        // loadOpenAds is started on Main and receives this instance along with the callback.
        GlobalScope.launch(Dispatchers.Main) {
            loadOpenAds(callbackDone, this@ConfigAds)
        }
    }
}
