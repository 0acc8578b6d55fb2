/*
 * Singleton preloader for collapsible banner ads that supplies BaseAdPreloader's hooks. Two
 * loaders are created lazily, the primary returned for Ad Manager and the secondary for AdMob,
 * while the Max, IK and FairBid hooks return null. Ad unit config is read through fetchAdUnits
 * into the inherited baseDto. launchWidgetAd hands a widget request to a new WidgetAdLoader in the
 * base scope.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.adload.AdManagerBannerCollapse
import com.google.ik_sdk.admob.AdMobAdapter3
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.loader.BaseAdPreloader
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object BannerCollapseLoader : BaseAdPreloader() {

    /**
     * Returns the object itself; there is no separate instance.
     */
    val instance: BannerCollapseLoader get() = this

    /**
     * Keeping the Lazy as a field lets callers check isInitialized() without creating the adapter.
     */
    internal val secondaryRepoLazy: Lazy<AdMobAdapter3> = lazy {
        AdMobAdapter3()
    }
    internal val secondaryRepository: AdMobAdapter3 by secondaryRepoLazy

    internal val primaryRepoLazy: Lazy<AdManagerBannerCollapse> = lazy {
        AdManagerBannerCollapse()
    }

    internal val primaryRepository: AdManagerBannerCollapse by primaryRepoLazy

    override fun getAdManagerLoader(): AdLoader2 {
        return primaryRepository
    }

    override fun getAdMobLoader(): AdLoader2 {
        return secondaryRepository
    }

    fun launchWidgetAd(
        screen: String,
        adView: IKWidgetAdViewCore,
        itemAds: IKSdkProdWidgetDetailDto,
        listener: AdShowListener?
    ) {
        // Each call starts its own coroutine on the main dispatcher with a fresh WidgetAdLoader,
        // so requests share no loader state.
        scope.launch(Dispatchers.Main) {
            WidgetAdLoader(listener, itemAds, screen, adView).load()
        }
    }

    override suspend fun fetchAdUnitList(): IKAdapterDto? {
        // The config object is built and invoked off the main thread.
        return withContext(Dispatchers.Default) {
            com.google.ik_sdk.config.BannerCollapseLoader()()
        }
    }

    override suspend fun fetchAdUnits(): IKSdkBannerCollapseDto? {
        // A null read never clears baseDto, so a config from an earlier call survives a failed
        // read. Retry up to twice, one second apart, while no config is available: worst case is
        // three reads with two one-second waits in between.
        AdDataRepository.getInstance()?.getBannerCollapseDto()?.let { baseDto = it }
        if (baseDto == null) {
            delay(1000L)
            AdDataRepository.getInstance()?.getBannerCollapseDto()?.let { baseDto = it }
        }
        if (baseDto == null) {
            delay(1000L)
            AdDataRepository.getInstance()?.getBannerCollapseDto()?.let { baseDto = it }
        }
        // The safe cast returns null instead of throwing if baseDto holds another DTO type.
        return baseDto as? IKSdkBannerCollapseDto
    }

    override fun getMaxLoader(): AdLoader2? {
        // Null means this preloader offers no loader for that network.
        return null
    }

    override fun getIkLoader(): AdLoader2? {
        return null
    }

    override fun getFairBidLoader(): AdLoader2? {
        return null
    }

}
