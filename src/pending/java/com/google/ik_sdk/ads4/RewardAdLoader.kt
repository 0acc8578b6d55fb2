package com.google.ik_sdk.ads4

import android.app.Activity
import com.google.ik_sdk.adload.AdManagerRewardAd
import com.google.ik_sdk.admob.AdMobAdNetwork
import com.google.ik_sdk.ads5.MaxAdapter
import com.google.ik_sdk.config.AdConfigStore
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.loader.BaseAdPreloader
import com.google.ik_sdk.session.AdEventListener4
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RewardAdLoader : BaseAdPreloader() {
    private val adMobLoader by lazy { AdMobAdNetwork(AdNetwork.AD_MOB) }

    private val adManagerLoader by lazy {
        AdManagerRewardAd(AdNetwork.AD_MANAGER)
    }

    private val maxLoader: MaxAdapter? by lazy {
        MaxAdapter(AdNetwork.AD_MAX)
    }

    /**
     * No FairBid or IK loader is set; any network not listed in fetchAdPriorities adds nothing to
     * the priority list.
     */
    override fun getAdMobLoader(): AdLoader2 = adMobLoader

    override fun getAdManagerLoader(): AdLoader2 = adManagerLoader

    override fun getMaxLoader(): AdLoader2? = maxLoader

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
            AdConfigStore.adapterReward
        }
    }

    suspend fun fetchAdPriorities(list: ArrayList<SDKAdPriorityDto>, adNetwork: AdNetwork, count: Int) {
        val loads = when (adNetwork) {
            AdNetwork.AD_MOB -> adMobLoader.getLoadedAds(count, false)
            AdNetwork.AD_MAX -> maxLoader?.let {
                // A null result from fetchAds becomes an empty list, as does a missing maxLoader.
                it.getLoadedAds(count, false)
            } ?: listOf()
            AdNetwork.AD_MANAGER -> adManagerLoader.getLoadedAds(count, false)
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
        // The holder starts as null and is handed to showCallback, so both refer to the same slot.
        val currentRewardAd = Ref.ObjectRef<IKSdkBaseLoadedAd?>()
        val showCallback = AdShowCallback(adEventListener, currentRewardAd)
        val listPriority = arrayListOf<SDKAdPriorityDto>()
        scope.launch(Dispatchers.Default) {
            when {
                ConstantsSdk.AD_PRIORITY_2_ADVANCE_MODE != 1 -> {
                    // forEach runs each suspend fetch in turn, so listPriority is never appended
                    // to concurrently.
                    AdNetwork.defaultPriority.forEach { net ->
                        fetchAdPriorities(listPriority, net , 1 )
                    }
                }
                ConstantsSdk.AD_PRIORITY_2_ADVANCE_MODE != 2 -> {
                    AdNetwork.defaultPriority.forEach { net ->
                        fetchAdPriorities(listPriority, net , 2 )
                    }
                }
                else -> {
                    AdNetwork.defaultPriority.forEach { net ->
                        fetchAdPriorities(listPriority, net , 3 )
                    }
                }
            }

            // On equal priority the first entry wins, following defaultPriority order. An empty
            // list gives null and reports a load failure.
            val maxPriority = listPriority.maxByOrNull { it.priority }
            when (maxPriority?.adNetwork) {
                AdNetwork.AD_MOB.value -> adMobLoader.showAd(activity, id = screen, false, showCallback)
                AdNetwork.AD_MAX.value -> maxLoader?.showAd(activity, id = screen, false, showCallback)
                AdNetwork.AD_MANAGER.value -> adManagerLoader.showAd(activity, id = screen, false, showCallback)
                else -> adEventListener?.onAdLoadFail("reward_not_have_enough")
            }
        }
    }

    suspend fun isAvailable(useSessionCache: Boolean) : Boolean {
        val isAvailable = when {
            // Checked in order AdMob, Ad Manager, then MAX, stopping at the first available one. A
            // null maxLoader counts as unavailable.
            adMobLoader.hasLoadedAd(useSessionCache, 8) -> true
            adManagerLoader.hasLoadedAd(useSessionCache, 8) -> true
            maxLoader?.hasLoadedAd(useSessionCache, 8) == true -> true
            else -> false
        }
        return isAvailable
    }
}
