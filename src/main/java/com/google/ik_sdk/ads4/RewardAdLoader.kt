package com.google.ik_sdk.ads4

import android.app.Activity
import com.google.ik_sdk.config.RewardAdapterLoader
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.loader.BaseAdPreloader
import com.google.ik_sdk.session.AdEventListener4
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RewardAdLoader : BaseAdPreloader() {
    val adMobLoader = lazy(ComponentFactoryProvider.instance)

    val adManagerLoader = lazy(DefaultComponentFactory.instance)

    val maxLoader = lazy(OptionalAdHelperFactory.instance)

    /**
     * No FairBid or IK loader is set; any network not listed in fetchAdPriorities adds nothing to
     * the priority list.
     */
    override fun getAdMobLoader(): AdLoader2 = adMobLoader.value

    override fun getAdManagerLoader(): AdLoader2 = adManagerLoader.value

    override fun getMaxLoader(): AdLoader2? = maxLoader.value

    override fun getFairBidLoader(): AdLoader2? = null

    override fun getIkLoader(): AdLoader2? = null

    /** The reward config, kept in [baseDto]. */
    private var rewardDto: IKSdkRewardDto?
        get() = baseDto as? IKSdkRewardDto
        set(value) { baseDto = value }

    // Retries twice, one second apart, while the reward config is not yet available.
    override suspend fun fetchAdUnits() : IKSdkRewardDto? {
        // rewardDto keeps its earlier value when the repository yields null, so a value loaded by
        // an earlier call is returned at once.
        AdDataRepository.getInstance()?.getRewardDto()?.let {
            rewardDto = it
        }
        if (rewardDto != null) {
            return rewardDto
        }

        // At most three reads, so the worst case waits about two seconds before returning null.
        delay(1000)
        AdDataRepository.getInstance()?.getRewardDto()?.let {
            rewardDto = it
        }
        if (rewardDto != null) {
            return rewardDto
        }

        delay(1000)
        AdDataRepository.getInstance()?.getRewardDto()?.let {
            rewardDto = it
        }
        return rewardDto
    }

    override suspend fun fetchAdUnitList(): IKAdapterDto? {
        return withContext(Dispatchers.Default) {
            RewardAdapterLoader.load()
        }
    }

    suspend fun fetchAdPriorities(list: ArrayList<SDKAdPriorityDto>, adNetwork: AdNetwork, count: Int) {
        val loads = when (adNetwork) {
            AdNetwork.AD_MOB -> adMobLoader.value.getLoadedAds(count, false)
            AdNetwork.AD_MAX -> maxLoader.value?.let {
                // A null result from fetchAds becomes an empty list, as does a missing maxLoader.
                it.getLoadedAds(count, false)
            } ?: listOf()
            AdNetwork.AD_MANAGER -> adManagerLoader.value.getLoadedAds(count, false)
            else -> listOf()
        }
        // Used only for its side effect of appending one entry per fetched ad to list.
        loads.map {
            list.add(SDKAdPriorityDto(adNetwork.value, it.adPriority, it.showPriority))
        }
    }

    /**
     * Collects ad priorities from the ad networks and shows the reward ad with the highest
     * priority for [screen], reporting the result to [adEventListener].
     *
     * @param activity The activity used to show the ad.
     * @param screen The screen identifier for the ad.
     * @param adEventListener The listener that receives the ad callbacks.
     */
    fun loadAd(
        activity: Activity, screen: String,
        adEventListener: AdEventListener4?
    ) {
        // The job slot is shared with showCallback, whose show events end AdShowFlow's wait.
        val jobRef = Ref.ObjectRef<Job?>()
        val showCallback = AdShowCallback(adEventListener, jobRef)
        val listPriority = arrayListOf<SDKAdPriorityDto>()
        scope.launch { AdShowFlow(listPriority, jobRef, adEventListener, activity, screen, showCallback).run(this) }
    }

    suspend fun isAvailable(useSessionCache: Boolean) : Boolean {
        val isAvailable = when {
            // Checked in order AdMob, Ad Manager, then MAX, stopping at the first available one. A
            // null maxLoader counts as unavailable.
            adMobLoader.value.hasLoadedAd(useSessionCache, 8) -> true
            adManagerLoader.value.hasLoadedAd(useSessionCache, 8) -> true
            maxLoader.value?.hasLoadedAd(useSessionCache, 8) == true -> true
            else -> false
        }
        return isAvailable
    }
}
