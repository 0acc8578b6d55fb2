package com.google.ik_sdk.ads2

import com.google.ik_sdk.adload.AdManagerBannerCollapse
import com.google.ik_sdk.admob.AdMobAdapter3
import com.google.ik_sdk.config.AdConfigStore
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.loader.BaseAdPreloader
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BannerCollapseLoader : BaseAdPreloader() {

    /**
     * Both adapters are built on first use, so neither is created until its loader getter is
     * called.
     */
    private val secondaryRepoLazy: Lazy<AdMobAdapter3> = lazy {
        AdMobAdapter3(AdmobAdaptiveBannerCollapse())
    }
    private val secondaryRepo by secondaryRepoLazy

    private val primaryRepoLazy: Lazy<AdManagerBannerCollapse> = lazy {
        AdManagerBannerCollapse()
    }

    private val primaryRepo: AdManagerBannerCollapse by primaryRepoLazy

    override fun getAdManagerLoader(): AdLoader2 {
        return primaryRepo
    }

    override fun getAdMobLoader(): AdLoader2 {
        return secondaryRepo
    }

    fun launchWidgetAd(
        screen: String,
        adView: IKWidgetAdViewCore,
        itemAds: IKSdkProdWidgetDetailDto,
        listener: AdShowListener?
    ) {
        // Returns at once, and the show runs later on the main thread.
        scope.launch(Dispatchers.Main) {
            showWidgetAd(listener, itemAds, screen, adView)
        }
    }

    override suspend fun fetchAdUnitList(): Any? {
        // The repository read runs on Dispatchers.Default instead of the caller's thread.
        return withContext(Dispatchers.Default) {
            AdDataRepository.getBannerCollapseConfigs()
        }
    }

    override suspend fun fetchAdUnits(): Any? {
        var instance = AdConfigStore.getInstance()
        if (instance != null) {
            val dto = instance.getBannerCollapseConfigs() as IKSdkBannerCollapseDto?
            if (dto != null) {
                // A null dto never clears cachedConfig, so a config from an earlier call survives
                // a failed read.
                cachedConfig = dto
            }
        }
        // Retry up to twice, one second apart, while no config is available
        if (cachedConfig == null) {
            delay(1000L)
            instance = AdConfigStore.getInstance()
            if (instance != null) {
                val dto = instance.getBannerCollapseConfigs() as IKSdkBannerCollapseDto?
                if (dto != null) {
                    cachedConfig = dto
                }
            }
        }
        if (cachedConfig != null) {
            return cachedConfig
        }
        // Worst case is three store reads with two one-second waits in between.
        delay(1000L)
        instance = AdConfigStore.getInstance()
        if (instance == null) {
            // The store is still unavailable after the last wait, so this returns whatever
            // cachedConfig already holds, which may be null.
            return cachedConfig
        }
        val dto = instance.getBannerCollapseConfigs() as IKSdkBannerCollapseDto?
        if (dto != null) {
            cachedConfig = dto
        }
        return cachedConfig
    }

    /**
     * This object supplies no Max, IK or FairBid loader.
     */
    override fun getMaxLoader(): AdLoader2? {
        return null
    }

    override fun getIkLoader(): AdLoader2? {
        return null
    }

    override fun getFairBidLoader(): AdLoader2? {
        return null
    }

}
