package com.google.ik_sdk.loader

import android.content.Context
import android.util.Log
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.session.AdLoadCallback
import com.google.ik_sdk.session.AdLoadListener
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull

/**
 * One network's loader of one ad format (AdMob, Ad Manager, MAX, FairBid or the maker's network
 * for banner, native, MREC, interstitial, rewarded or app-open). It keeps the ads it loaded in two
 * pools, each under its own mutex: [loadedAds] (loaded by the waterfall) and [fallbackAds] (loaded
 * from backup units). A subclass names its format and adapter and does the network's own request
 * in [loadCoreAd]; this class runs the adapter's units in priority order and hands out the best
 * ad that has not expired.
 */
abstract class AdLoader2(val adNetwork: AdNetwork) {

    /** This network's adapter in the format's config, or null when it is missing or disabled. */
    abstract suspend fun getAdapter(): IKAdapterDto?

    /** Cache key of this loader, e.g. "inter_admob". */
    abstract fun getAdKey(): String

    /** The format's name, e.g. "inter", "reward", "open", "native". */
    abstract fun getAdType(): String

    /** Loads one ad unit on this network; the result goes to [listener]. */
    abstract suspend fun loadCoreAd(
        scope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        screen: String,
        scriptName: String?,
        size: IKSdkViewSize?,
        listener: AdLoadListener
    )

    /** Loads one ad unit for a single show (native display ads). */
    open suspend fun requestAd(
        scope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        screen: String,
        listener: SingleAdLoadListener
    ) = loadCoreAd(scope, context, adUnit, screen, null, null, listener)

    open val adFormat: String get() = getAdType()

    fun networkKey(): String = adNetwork.value

    val loadedAds: MutableList<IKSdkBaseLoadedAd> = ArrayList()
    val loadedAdsMutex = Mutex()
    val fallbackAds: MutableList<IKSdkBaseLoadedAd> = ArrayList()
    val fallbackMutex = Mutex()

    /** Held by whoever picks the next ad to show, so two callers never get the same ad. */
    val mutex = Mutex()

    /** True while one of this loader's full-screen ads shows. */
    @Volatile
    var isShowing = false

    /** True when [cacheSize] (default 3) ads of at least [priority], fresh within [maxAgeHours], are stored. */
    suspend fun isReady(priority: Int, cacheSize: Int, maxAgeHours: Int): Boolean =
        LoadedAdsMinCheck(this, maxAgeHours, cacheSize, priority)()

    /** True while a load of this loader runs. */
    @Volatile
    var loading = false
        private set

    fun setLoading(value: Boolean) {
        loading = value
    }

    fun log(message: String) {
        Log.d(TAG, "${getAdKey()}: $message")
    }

    fun logError(message: String) {
        Log.e(TAG, "${getAdKey()}: $message")
    }

    /**
     * True while an ad loaded at [lastTimeLoaded] is younger than [maxAgeHours] hours (0: no
     * limit). Callers pass 4 for app-open ads and 8 for the other formats.
     */
    fun isLoadTimeValid(maxAgeHours: Int, lastTimeLoaded: Long): Boolean =
        maxAgeHours <= 0 || System.currentTimeMillis() - lastTimeLoaded < maxAgeHours * 3_600_000L

    /** Drops the ads of [list] that are gone or older than [maxAgeHours]. */
    suspend fun refreshAds(maxAgeHours: Int, list: MutableList<IKSdkBaseLoadedAd>, mutex: Mutex) {
        val expired = IsAdExpired(this, maxAgeHours)
        mutex.withLock { list.removeAll { expired(it) } }
    }

    /** Runs [block] on [list] while holding [mutex]. */
    suspend fun <L, R> applyLocked(list: L, mutex: Mutex, block: (L) -> R): R = mutex.withLock { block(list) }

    suspend fun removeAds(list: MutableList<IKSdkBaseLoadedAd>, ads: Set<IKSdkBaseLoadedAd>, mutex: Mutex) {
        mutex.withLock { list.removeAll(ads) }
    }

    /** The stored ads still fresh within [maxAgeHours]; with [useFilter], only those with a priority. */
    suspend fun getLoadedAds(maxAgeHours: Int, useFilter: Boolean): List<IKSdkBaseLoadedAd> =
        LoadWithMutexContinuation(maxAgeHours, this, useFilter)

    /** Logs one unit's load ("ad_track", action load) with its time and priority. */
    fun logAdLoaded(loadStartTime: Long, priority: Int, adUnitId: String, scriptName: String, uuid: String = "") {
        runCatching {
            AdEvents.logAdLoad(loadStartTime, priority, adFormat, adUnitId, networkKey(), "loaded", uuid, "script_name" to scriptName)
        }
        log("loaded p=$priority")
    }

    fun logAdLoadFailed(loadStartTime: Long, priority: Int, adUnitId: String, scriptName: String, message: String, code: String) {
        runCatching {
            AdEvents.logAdLoad(
                loadStartTime, priority, adFormat, adUnitId, networkKey(), "load_fail", "",
                "script_name" to scriptName, "message" to message, "error_code" to code
            )
        }
        logError("load fail p=$priority, $code $message")
    }

    suspend fun filterAds(
        list: MutableList<IKSdkBaseLoadedAd>,
        mutex: Mutex,
        predicate: (IKSdkBaseLoadedAd) -> Boolean
    ): List<IKSdkBaseLoadedAd> = mutex.withLock { list.filter(predicate) }

    /** The loaded ad of [list] that [selector] ranks highest, or null. */
    suspend fun pickBest(
        list: MutableList<IKSdkBaseLoadedAd>,
        mutex: Mutex,
        selector: (IKSdkBaseLoadedAd) -> Int?
    ): IKSdkBaseLoadedAd? = mutex.withLock {
        list.filter { it.loadedAd != null }.maxByOrNull { selector(it) ?: Int.MIN_VALUE }
    }

    suspend fun notifyLoaded(ad: IKSdkBaseLoadedAd?, fallback: Boolean = false) {
        ad ?: return
        val (list, mutex) = if (fallback) fallbackAds to fallbackMutex else loadedAds to loadedAdsMutex
        mutex.withLock { list.add(ad) }
    }

    /** Takes [ad] out of both pools: a shown ad is not shown again. */
    suspend fun removeAd(ad: IKSdkBaseLoadedAd) {
        ad.isRemove = true
        loadedAdsMutex.withLock { loadedAds.remove(ad) }
        fallbackMutex.withLock { fallbackAds.remove(ad) }
    }

    /** The best ad that has not expired, taken out of the pools; loaded ads win over fallbacks. */
    suspend fun getReadyAd(maxAgeHours: Int): IKSdkBaseLoadedAd? = GetNextAdTask(this, maxAgeHours).run()

    /** True when an ad can show: with [sortByPriority] only a prioritised one, else also a fallback. */
    suspend fun hasLoadedAd(sortByPriority: Boolean, maxAgeHours: Int): Boolean =
        AdAvailabilityCheck(this, maxAgeHours, sortByPriority).check()

    suspend fun isAdReady(maxAgeHours: Int): Boolean {
        refreshAds(maxAgeHours, loadedAds, loadedAdsMutex)
        refreshAds(maxAgeHours, fallbackAds, fallbackMutex)
        return pickBest(loadedAds, loadedAdsMutex, AdPriorityExtractor) != null ||
            pickBest(fallbackAds, fallbackMutex, FallbackAdPriorityExtractor) != null
    }

    /**
     * Loads [adUnit] and waits for its answer, at most its timeOut (seconds); the loaded ad is
     * stored. Returns the loaded ad, or the error.
     */
    suspend fun loadUnit(
        scope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        screen: String,
        scriptName: String?,
        size: IKSdkViewSize?,
        fallback: Boolean = false
    ): Result<IKSdkBaseLoadedAd> {
        val answer = CompletableDeferred<Result<IKSdkBaseLoadedAd>>()
        val listener = object : AdLoadListener {
            override fun onAdLoaded(ad: Any?, adNetwork: String) {
                val loaded = IKSdkBaseLoadedAd(adUnit.adUnitId, ad, adUnit.adPriority ?: 0).apply {
                    this.adNetwork = adNetwork
                    this.adFormat = this@AdLoader2.adFormat
                    this.lastTimeLoaded = System.currentTimeMillis()
                }
                answer.complete(Result.success(loaded))
            }

            override fun onAdFailedToLoad(adNetwork: String, error: IKAdError) {
                answer.complete(Result.failure(AdLoadException(error)))
            }
        }
        loadCoreAd(scope, context, adUnit, screen, scriptName, size, listener)
        val timeout = (adUnit.timeOut ?: 0L).takeIf { it > 0 }?.times(1000L) ?: DEFAULT_TIMEOUT_MILLIS
        val result = withTimeoutOrNull(timeout) { answer.await() }
            ?: Result.failure(AdLoadException(IKAdError(IKSdkErrorCode.LOADING_AD_TIMEOUT)))
        result.getOrNull()?.let { notifyLoaded(it, fallback) }
        return result
    }

    /** Loads the single unit [dto] for [dtoName] (its script name); [callback] hears the result. */
    suspend fun loadAdUnit(
        scope: CoroutineScope,
        context: Context,
        dto: IKAdUnitDto,
        dtoName: String,
        callback: AdLoadListener2
    ) {
        loadUnit(scope, context, dto, dtoName, dtoName, null)
            .onSuccess { callback.onAdLoaded() }
            .onFailure { callback.onAdLoadFail((it as AdLoadException).error) }
    }

    /**
     * The waterfall: this network's units by priority, highest first, until one loads. The
     * listener hears once: loaded, or the last unit's error.
     */
    suspend fun loadAd(
        scope: CoroutineScope,
        context: Context,
        screen: String,
        scriptName: String?,
        size: IKSdkViewSize?,
        listener: AdLoadListener2
    ) = load(scope, context, getAdapter(), listener, screen, scriptName, size)

    /** [load] with the application's context. */
    open suspend fun load(scope: CoroutineScope, adapter: IKAdapterDto?, listener: AdLoadListener2) {
        val context = IKBaseApplication.context()
            ?: return listener.onAdLoadFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
        load(scope, context, adapter, listener)
    }

    /** The waterfall of [adapter]'s units (see [loadAd]). */
    suspend fun load(
        scope: CoroutineScope,
        context: Context,
        adapter: IKAdapterDto?,
        listener: AdLoadListener2,
        screen: String = getAdType(),
        scriptName: String? = null,
        size: IKSdkViewSize? = null
    ) {
        val units = adapter?.adData?.sortedByDescending { it.adPriority ?: 0 }.orEmpty()
        if (units.isEmpty()) {
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }
        setLoading(true)
        var error = IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER)
        try {
            for (unit in units) {
                val result = loadUnit(scope, context, unit, screen, scriptName, size)
                if (result.isSuccess) {
                    log("loaded p=${unit.adPriority}")
                    listener.onAdLoaded()
                    return
                }
                error = (result.exceptionOrNull() as? AdLoadException)?.error ?: error
                log("load fail p=${unit.adPriority}, $error")
            }
        } finally {
            setLoading(false)
        }
        listener.onAdLoadFail(error)
    }

    /** Preloads [adapter]'s units in the background; [callback] hears each unit's result. */
    fun preloadAd(scope: CoroutineScope, adapter: IKAdapterDto, callback: AdLoadCallback) {
        val context = IKBaseApplication.context()
            ?: return callback.onAdLoadFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID), networkKey())
        scope.launch {
            adapter.adData.orEmpty().sortedByDescending { it.adPriority ?: 0 }.forEach { unit ->
                loadUnit(scope, context, unit, "preload", null, null)
                    .onSuccess { callback.onAdLoaded(it.loadedAd, networkKey()) }
                    .onFailure { callback.onAdLoadFail((it as AdLoadException).error, networkKey()) }
            }
        }
    }

    /** Carries a network's load error through a [Result]. */
    class AdLoadException(val error: IKAdError) : Exception(error.message)

    companion object {
        private const val TAG = "IKSdkAdLoader"
        const val DEFAULT_TIMEOUT_MILLIS = 30_000L
    }
}
