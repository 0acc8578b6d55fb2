package com.google.ik_sdk.ad

import android.app.Activity
import android.content.Intent
import com.google.ik_sdk.admob.AppOpenAdManager
import com.google.ik_sdk.ads.AdLoaderHost
import com.google.ik_sdk.ads5.MaxAdLoader
import com.google.ik_sdk.config.AdConfigStore
import com.google.ik_sdk.config2.ConnectionManager2
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.ikad.IkAdLoader
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.loader.BaseAdPreloader
import com.google.ik_sdk.session.AdEventListener3
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.activity.IkmOpenAdActivity
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object OpenAdController : BaseAdPreloader() {

    val instance: OpenAdController get() = this

    private val admobLoader by lazy { AppOpenAdManager() }
    private val maxLoader by lazy<MaxAdLoader?> { MaxAdLoader() }
    private val adManagerLoader by lazy { AdLoaderHost() }
    private val ikLoader by lazy<IkAdLoader?> { IkAdLoader() }

    // Waits up to two more seconds for the open-ad config to become available.
    override suspend fun fetchAdUnits(): IKSdkOpenDto? {
        // Falls back to the previously held config when the repository has none, so a known config
        // is never replaced by null.
        openDto = AdDataRepository.instance?.getOpenDto() ?: openDto
        if (openDto == null) {
            delay(1000)
            openDto = AdDataRepository.instance?.getOpenDto() ?: openDto
        }
        // Return early so the second one-second wait only happens when the first retry still found
        // nothing.
        if (openDto != null) return openDto
        delay(1000)
        openDto = AdDataRepository.instance?.getOpenDto() ?: openDto
        return openDto
    }

    override suspend fun fetchAdUnitList() = withContext(Dispatchers.Default) {
        AdConfigStore.getBackupOpenAdLoader()
    }

    override fun getAdMobLoader() = admobLoader

    override fun getMaxLoader() = maxLoader

    override fun getAdManagerLoader() = adManagerLoader

    override fun getIkLoader() = ikLoader
    /**
     * This controller has no FairBid loader.
     */
    override fun getFairBidLoader(): AdLoader2? {
        return null
    }

    private suspend fun showOpenAd(
        activity: Activity?,
        error: IKAdError,
        listener: AdEventListener3?,
    ) {
        // When open ads are disabled, the caller's error is reported directly and no activity is
        // started.
        if (!ConnectionManager2.isOpEnabled()) {
            listener?.onAdsShowFail(error)
        } else {
            // The activity reads its listener from this static field, so it must be set before the
            // activity starts.
            IkmOpenAdActivity.adsListener = listener
            try {
                if (activity == null) {
                    IkmOpenAdActivity.adsListener
                        ?.onAdsShowFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
                    // Cleared after reporting so a later show does not fire a stale listener.
                    IkmOpenAdActivity.adsListener = null
                } else {
                    val intent = Intent(activity, IkmOpenAdActivity::class.java)
                    activity.startActivity(intent)
                }
            } catch (e: Throwable) {
                // Any failure to start the activity is reported as a runtime error and the static
                // listener is released.
                IkmOpenAdActivity.adsListener
                    ?.onAdsShowFail(IKAdError(IKSdkErrorCode.RUNNING_EXCEPTION))
                IkmOpenAdActivity.adsListener = null
            }
        }
    }

    fun showAdOnScreen(
        activity: Activity,
        screen: String,
        listener: AdEventListener3?,
    ) {
        val loaded = Ref.ObjectRef<IKSdkBaseLoadedAd?>()
        val internalListener = AdEventHandler(loaded, listener, activity)
        val list = ArrayList<SDKAdPriorityDto>()

        // Runs off the caller's thread because showOpenAd suspends.
        scope.launch(Dispatchers.Default) {
            showOpenAd(
                activity = activity,
                error = IKAdError(IKSdkErrorCode.RUNNING_EXCEPTION),
                listener = internalListener,
            )
        }
    }

    fun loadFirstAds(
        list: List<AdNetwork>?,
        callbackLoad: AdLoadListener2,
    ) {
        val adsListener = LoadListenerWrapper(callbackLoad)
        // Logging failures are swallowed so they cannot stop the load.
        runCatching { TraceLog.d("IKOpenCtl", "ikload loadFirstAds") }
        // Set before launching so the loading flag is already true when this call returns.
        loadingState = true
        scope.launch {
            loadAds(list, adsListener)
        }
    }

    suspend fun isAdAvailable(isReload: Boolean): Boolean {
        // Checked in a fixed order: AdMob, Ad Manager, IK, then Max. The first loader that reports
        // an ad stops the search.
        if (admobLoader.loadAd(isReload, 4)) return true
        if (adManagerLoader.loadAd(isReload, 4)) return true
        if (ikLoader?.loadAd(isReload, 4) == true) return true
        return maxLoader?.loadAd(isReload, 4) == true
    }

    private suspend fun collectPriorityAds(
        list: ArrayList<SDKAdPriorityDto>,
        network: AdNetwork,
        maxReload: Int,
    ) {
        val ads = when (network) {
            AdNetwork.AD_MOB -> admobLoader.values(maxReload, false)

            AdNetwork.AD_MAX -> maxLoader?.values(maxReload, false) ?: emptyList()

            AdNetwork.AD_MANAGER -> adManagerLoader.values(maxReload, false)

            // Yields null when the IK loader is absent; the safe call below skips it.
            AdNetwork.AD_IK -> ikLoader?.values(maxReload, false)

            else -> emptyList()
        }
        ads?.forEach {
            list.add(SDKAdPriorityDto(network.value, it.adPriority, it.showPriority))
        }
    }
}
