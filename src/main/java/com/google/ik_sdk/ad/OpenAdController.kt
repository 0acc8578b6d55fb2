/*
 * Serves app-open ads through one shared preloader whose only ad source is the lazily built AdMob
 * loader, since every other network hook returns null. The open config is read from the repository
 * into the base DTO. showAdOnScreen ranks loaded ads on a background coroutine and hands failures
 * to its handler. showOpenAd launches the full-screen open-ad activity and passes it the listener
 * through a static field. loadFirstAds marks the preloader busy before it runs the load pipeline
 * in the shared scope.
 */
package com.google.ik_sdk.ad

import android.app.Activity
import android.content.Intent
import com.google.ik_sdk.config.BackupOpenAdLoader
import com.google.ik_sdk.config2.ConnectionManager2
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.loader.BaseAdPreloader
import com.google.ik_sdk.session.AdEventListener3
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.activity.IkmOpenAdActivity
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkDataOpLocalDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

internal object OpenAdController : BaseAdPreloader() {

    val instance: OpenAdController get() = this

    // Ad Manager, MAX and the maker's network have no open-ad loader in the tree.
    val admobLoader by lazy(AdMobFactory)

    /** Held from picking an ad to the end of its show delay, so two shows never overlap. */
    val showMutex = Mutex()

    /** The open config, kept in [baseDto]. */
    private var openDto: IKSdkOpenDto?
        get() = baseDto as? IKSdkOpenDto
        set(value) { baseDto = value }

    // Waits up to two more seconds for the open-ad config to become available.
    override suspend fun fetchAdUnits(): IKSdkOpenDto? {
        // If the repository or its config is null, the value stored earlier is kept rather than
        // cleared.
        openDto = AdDataRepository.getInstance()?.getOpenDto() ?: openDto
        if (openDto == null) {
            delay(1000)
            openDto = AdDataRepository.getInstance()?.getOpenDto() ?: openDto
        }
        // A config found on the first read returns with no wait. One found after the first delay
        // returns after one second. Otherwise a third read follows a second delay, and its result
        // is returned even if it is still null.
        if (openDto != null) return openDto
        delay(1000)
        openDto = AdDataRepository.getInstance()?.getOpenDto() ?: openDto
        return openDto
    }

    /**
     * The backup list is read on the Default dispatcher, off the caller's thread.
     */
    override suspend fun fetchAdUnitList() = withContext(Dispatchers.Default) {
        BackupOpenAdLoader.load()
    }

    override fun getAdMobLoader(): AdLoader2 = admobLoader

    override fun getMaxLoader(): AdLoader2? = null

    override fun getAdManagerLoader(): AdLoader2? = null

    override fun getIkLoader(): AdLoader2? = null
    override fun getFairBidLoader(): AdLoader2? {
        return null
    }

    suspend fun showOpenAd(
        activity: Activity?,
        error: IKAdError,
        listener: AdEventListener3?,
    ) {
        // With open ads disabled, the caller gets the error it passed in and no activity starts.
        if (!ConnectionManager2.isOpEnabled()) {
            listener?.onAdsShowFail(error)
        } else {
            // The listener is stored statically before launch so the activity can report to it.
            // Each failure path below reports once and then clears the field so it is not held
            // afterwards.
            IkmOpenAdActivity.adsListener = listener
            try {
                if (activity == null) {
                    IkmOpenAdActivity.adsListener
                        ?.onAdsShowFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
                    IkmOpenAdActivity.adsListener = null
                } else {
                    val intent = Intent(activity, IkmOpenAdActivity::class.java)
                    // Anything thrown by startActivity lands in the catch below and is reported as
                    // RUNNING_EXCEPTION.
                    activity.startActivity(intent)
                }
            } catch (e: Throwable) {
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
        // One mutable holder is passed to both the handler and the priority loader, so they share
        // a single Job slot.
        val job = Ref.ObjectRef<Job?>()
        val internalListener = AdEventHandler(job, listener, activity)
        val list = ArrayList<SDKAdPriorityDto>()

        // Runs off the caller's thread: the best loaded ad shows, else the failure reaches the
        // handler, which falls back to showOpenAd.
        scope.launch(Dispatchers.Default) {
            AdPriorityLoader(list, job, listener, activity, screen, internalListener, this@OpenAdController)
        }
    }

    fun loadFirstAds(
        list: List<IKSdkDataOpLocalDto>?,
        callbackLoad: AdLoadListener2,
    ) {
        val adsListener = LoadListenerWrapper(callbackLoad)
        // runCatching stops a logging failure from aborting the load.
        runCatching { TraceLog.d("IKOpenCtl", "ikload loadFirstAds") }
        // The flag is set synchronously, before the launch, so a caller that checks it at once
        // already sees loading.
        setLoading(true)
        scope.launch {
            AdLoadPipeline(adsListener, list).run()
        }
    }

    suspend fun isAdAvailable(isReload: Boolean): Boolean {
        // Availability rests only on the AdMob loader.
        return admobLoader.hasLoadedAd(isReload, 4)
    }

    suspend fun collectPriorityAds(
        list: ArrayList<SDKAdPriorityDto>,
        network: AdNetwork,
        maxReload: Int,
    ) {
        // Only AD_MOB yields ads, so any other network adds nothing.
        val ads = when (network) {
            AdNetwork.AD_MOB -> admobLoader.getLoadedAds(maxReload, false)

            else -> emptyList()
        }
        ads.forEach {
            // Entries are appended to the caller's list, so repeated calls accumulate. Each loaded
            // ad adds one entry holding the network value and its two priorities.
            list.add(SDKAdPriorityDto(network.value, it.adPriority, it.showPriority))
        }
    }
}
