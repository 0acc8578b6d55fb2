/*
 * Loads ads for one format across several networks, choosing a loader for each adapter by its
 * network value. loadAd and loadAdWithScope launch on a Main scope and take one mutex, which the
 * loading timer also takes. loadAdWithScope gives every adapter the same listener reference, which
 * is cleared after the first result. preloadAds starts preloads for enabled adapters under a
 * permit limit, waits on a latch until each adapter settles, then runs loadAdWithScope. setLoading
 * marks the preloader busy and starts a timer that clears the flag after
 * LoadingTimeoutConfig.timeoutLoading seconds.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadCallback
import com.google.ik_sdk.session.AdLoadListener2
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBaseDto
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock

abstract class BaseAdPreloader {

    /**
     * Read by loadAd to turn away a request while a preload runs; set through setLoading and reset
     * to false by its timer.
     */
    @JvmField
    var loading = false
    /**
     * SupervisorJob keeps one failed launch from cancelling the others; loadAd and loadAdWithScope
     * launch here.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * A getter that returns null makes adapters of that network be skipped.
     */
    abstract fun getAdManagerLoader(): AdLoader2?
    abstract fun getMaxLoader(): AdLoader2?
    abstract fun getAdMobLoader(): AdLoader2?
    abstract fun getIkLoader(): AdLoader2?
    abstract fun getFairBidLoader(): AdLoader2?
    /** The format's adapter (an [IKAdapterDto]), a list of them, or null. */
    abstract suspend fun fetchAdUnitList(): Any?

    /** Reads the format's config (an [IKSdkBaseDto]); a subclass keeps it in [baseDto]. */
    abstract suspend fun fetchAdUnits(): Any?
    private var loadJob: Job? = null
    /**
     * kotlinx Mutex is not reentrant, so code already holding it, like loadAd, launches a new
     * coroutine instead of calling withLock again.
     */
    val mutex by lazy { Mutex() }
    /**
     * Only an explicit enablePreload of false takes the first branch in loadAd; null config falls
     * through to the loading check.
     */
    var baseDto: IKSdkBaseDto? = null

    /**
     * The launched coroutine waits for the mutex, so a call made under the lock runs after that
     * lock is released; each preload itself runs in coroutineScope.
     */
    fun loadAdWithScope(listener: AdLoadListener2?, coroutineScope: CoroutineScope) {
        scope.launch {
            // the listener is answered only once, by the first loader that finishes
            val callbackRef = Ref.ObjectRef<AdLoadListener2?>()
            callbackRef.element = listener
            mutex.withLock {
                // A format gives one adapter or a list of them (native, MREC).
                fetchAdUnitList().let { it as? List<*> ?: listOf(it) }.filterIsInstance<IKAdapterDto>().forEach { dto ->
                    val loader = when (dto.adNetwork) {
                        AdNetwork.AD_MOB.value -> getAdMobLoader()
                        AdNetwork.AD_MAX.value -> getMaxLoader()
                        AdNetwork.AD_MANAGER.value -> getAdManagerLoader()
                        AdNetwork.AD_FAIR_BID.value -> getFairBidLoader()
                        AdNetwork.AD_IK.value -> getIkLoader()
                        else -> null
                    }
                    // Adapters with an unknown network or a null loader are skipped; if no loader
                    // starts, the listener gets no call from here.
                    loader?.preloadAd(
                        scope = coroutineScope,
                        adapter = dto,
                        callback = RefLoadCallback(callbackRef)
                    )
                }
            }
        }
    }

    /**
     * Under the mutex: preload disabled loads at once, a running preload answers
     * CURRENT_AD_LOADING, and otherwise it loads; both load paths use this class's scope.
     */
    fun loadAd(screen: String, listener: AdLoadListener2) {
        scope.launch {
            mutex.withLock {
                when {
                    baseDto?.enablePreload == false -> {
                        loadAdWithScope(listener, this@BaseAdPreloader.scope)
                    }

                    loading -> {
                        listener.onAdLoadFail(
                            IKAdError(
                                code = IKSdkErrorCode.CURRENT_AD_LOADING.code,
                                message = "Waiting ad preload in lifecycle"
                            )
                        )
                    }

                    else -> {
                        loadAdWithScope(listener, this@BaseAdPreloader.scope)
                    }
                }
            }
        }
    }

    /**
     * Suspends until every adapter has settled, then runs a full load, so callback can get
     * onAdLoaded from the preload pass and again from that load.
     */
    suspend fun preloadAds(
        scope: CoroutineScope,
        loadLimit: Int,
        adapters: List<IKAdapterDto>,
        callback: AdLoadListener2
    ) {
        // latch đếm số preload cần hoàn thành
        val latch = CountDownLatch(adapters.size)
        // Set by any preload success and read only after the latch reaches zero.
        val anyLoaded = AtomicBoolean(false)

        // chỉ chạy tối đa `loadLimit` job
        val semaphore = Semaphore(if (loadLimit > 0) loadLimit else 10)

        // Skipped adapters count the latch down at once and started ones through their callback,
        // so they don't hold up the wait; three adapters with one disabled start the latch at 3
        // and drop it to 2 at once.
        adapters.forEach { dto ->
            if ((dto.adNetwork == AdNetwork.AD_MOB.value ||
                        dto.adNetwork == AdNetwork.AD_MAX.value ||
                        dto.adNetwork == AdNetwork.AD_MANAGER.value ||
                        dto.adNetwork == AdNetwork.AD_IK.value ||
                        dto.adNetwork == AdNetwork.AD_FAIR_BID.value) &&
                dto.enablePreload == true
            ) {
                val loader = when (dto.adNetwork) {
                    AdNetwork.AD_MOB.value -> getAdMobLoader()
                    AdNetwork.AD_MAX.value -> getMaxLoader()
                    AdNetwork.AD_MANAGER.value -> getAdManagerLoader()
                    AdNetwork.AD_FAIR_BID.value -> getFairBidLoader()
                    AdNetwork.AD_IK.value -> getIkLoader()
                    else -> null
                }

                // acquire suspends while all permits are held, which is 10 when loadLimit is 0 or
                // less; the permit is returned in finally once preloadAd returns, even if it
                // throws.
                if (loader != null) {
                    // Nếu đang có quá nhiều job => tạm dừng tới khi lane trống
                    semaphore.acquire()
                    try {
                        // gọi preload cho từng adapter
                        loader.preloadAd(
                            scope = scope,
                            adapter = dto,
                            callback = object : AdLoadCallback {
                                // Success and failure both count down; only success marks
                                // anyLoaded.
                                override fun onAdLoaded(ad: Any?, adNetwork: String) {
                                    anyLoaded.set(true)
                                    latch.countDown()
                                }

                                override fun onAdLoadFail(error: IKAdError, adNetwork: String) {
                                    latch.countDown()
                                }
                            }
                        )
                    } finally {
                        // nhả lane để job khác chạy tiếp
                        semaphore.release()
                    }
                } else {
                    // The network is allowed but its getter returned null.
                    latch.countDown()
                }
            } else {
                // The network is not one of the five, or preload is not enabled for this adapter.
                latch.countDown()
            }
        }
        // chờ tất cả preload hoàn tất trên thread IO
        withContext(Dispatchers.IO) { latch.await() }

        // nếu có mạng tải thành công → thông báo preload xong
        if (anyLoaded.get()) {
            callback.onAdLoaded()
        }
        // Runs whether or not a preload succeeded, passing the first loader's result on to
        // callback.
        loadAdWithScope(object : AdLoadListener2 {
            override fun onAdLoaded() {
                callback.onAdLoaded()
            }

            override fun onAdLoadFail(error: IKAdError) {
                callback.onAdLoadFail(error)
            }
        }, scope)
    }

    /**
     * Each true cancels the running timer and starts a new one, so with the default of 30 the flag
     * clears 30_000 ms after the latest call; false only cancels the timer.
     */
    fun setLoading(value: Boolean) {
        if (value) {
            cancelJob(loadJob)
            // A fresh Main scope, not tied to scope, so this timer stops only through cancelJob.
            loadJob = CoroutineScope(Dispatchers.Main).launch {
                delay(LoadingTimeoutConfig.timeoutLoading * 1_000L)
                mutex.withLock {
                    if (loading) {
                        loading = false
                    }
                }
            }
        } else {
            cancelJob(loadJob)
        }
        loading = value
    }

    /** Cancels [job] (see [Companion.cancelJob]); the form the show listeners call on their loader. */
    fun cancelJob(job: Job?) = Companion.cancelJob(job)

    companion object {
        // A null job does nothing, and runCatching keeps an exception from cancel inside this
        // call.
        fun cancelJob(job: Job?) {
            runCatching { job?.cancel() }
        }
    }
}

/** How long (seconds) a preloader stays marked loading when no result clears it. */
internal object LoadingTimeoutConfig {
    /**
     * Read each time setLoading(true) starts a timer, so a change applies from the next timer on.
     */
    var timeoutLoading = 30L
}
