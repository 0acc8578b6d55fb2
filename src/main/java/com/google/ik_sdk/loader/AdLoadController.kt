/*
 * Tracks one ad-unit load so that only the first of onLoaded or onFailed reports to the listener
 * and logs, with an AtomicBoolean as the single gate. When the unit's timeout is at least 5000 ms,
 * init builds a Main-dispatcher scope with its own job and keeps the listener in pendingCallback.
 * notifyOnMain starts AdTimeoutLambda in that scope, and either result cancels the scope before
 * reporting. On success, wrapResult chooses between handing a wrapped IKSdkBaseLoadedAd to the
 * loader and calling the listener directly.
 */
package com.google.ik_sdk.loader

import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Theo dõi kết quả một lần load quảng cáo, có timeout khi `timeOut` từ 5000ms trở lên.
 */
class AdLoadController(
    val adNetworkName: String,
    val idAds: IKAdUnitDto,
    private val callback: AdLoadListener,
) {
    val startTime = System.currentTimeMillis()

    /**
     * A null timeOut becomes 0, which leaves timeout handling off; for example 3000 builds no
     * scope, while 5000 does.
     */
    val timeoutMillis: Long = idAds.timeOut ?: 0L

    /**
     * The first result flips this with compareAndSet, so a second result from any thread is
     * dropped.
     */
    private val finished = AtomicBoolean(false)

    private var loaded = false
    private var failed = false

    /** Ghi nhận đã nhận kết quả load. */
    var called = false
    /**
     * When true, onLoaded skips the listener and the load log and passes a wrapped ad to
     * notifyLoaded instead.
     */
    var wrapResult = false

    private var timeoutJob: CompletableJob? = null
    private var timeoutScope: CoroutineScope? = null
    var pendingCallback: AdLoadListener? = null

    init {
        // Without this branch both fields stay null, so notifyOnMain launches nothing and the
        // cancel calls do nothing.
        if (timeoutMillis >= 5000L) {
            timeoutJob = Job()
            timeoutScope = CoroutineScope(Dispatchers.Main + timeoutJob!!)
            pendingCallback = callback
        }
    }

    fun onFailed(
        ikSdkBaseAd: AdLoader2,
        error: IKAdError,
        scriptName: String,
    ) {
        // Set before the gate, so it is true even when this result arrives after another one has
        // already won.
        called = true
        if (!finished.compareAndSet(false, true)) return
        if (failed) return

        val trimmed = idAds.adUnitId?.trim() ?: ""

        // Cancelling first stops a pending timeout coroutine from reporting after this failure.
        timeoutJob?.cancel()
        timeoutScope?.cancel()

        callback.onAdFailedToLoad(adNetworkName, error)
        ikSdkBaseAd.logAdLoadFailed(
            loadStartTime = startTime,
            priority = idAds.adPriority ?: 0,
            adUnitId = trimmed,
            scriptName = scriptName,
            message = error.message,
            code = error.code.toString(),
        )
        failed = true
    }

    fun onLoaded(
        ikSdkBaseAd: AdLoader2,
        coroutineScope: CoroutineScope,
        adObject: Any?,
        scriptName: String,
    ) {
        called = true
        if (!finished.compareAndSet(false, true)) return
        if (loaded) return

        val trimmed = idAds.adUnitId?.trim() ?: ""

        timeoutJob?.cancel()
        timeoutScope?.cancel()

        // Only the success path clears this; onFailed leaves it set.
        pendingCallback = null

        if (wrapResult) {
            // The id is the trimmed unit id, so a null adUnitId becomes an empty string.
            val base = IKSdkBaseLoadedAd(
                trimmed,
                adObject,
                idAds.adPriority ?: 0,
                0,
            )
            base.adNetwork = adNetworkName
            base.adFormat = ikSdkBaseAd.adFormat
            base.lastTimeLoaded = System.currentTimeMillis()

            // Runs in the caller's scope, because the timeout scope was just cancelled.
            coroutineScope.launch {
                ikSdkBaseAd.notifyLoaded(base)
            }
        } else {
            callback.onAdLoaded(adObject, adNetworkName)
            ikSdkBaseAd.logAdLoaded(
                loadStartTime = startTime,
                priority = idAds.adPriority ?: 0,
                adUnitId = trimmed,
                scriptName = scriptName,
            )
        }
        loaded = true
    }

    /**
     * Khởi chạy xử lý timeout trên main thread khi đã bật timeout: after [timeoutMillis] with no
     * result, the listener hears LOADING_AD_TIMEOUT and a later ad is only stored.
     */
    fun notifyOnMain(ikSdkBaseAd: AdLoader2, scriptName: String) {
        // When timeout is off, timeoutScope is null and this call does nothing.
        timeoutScope?.launch(Dispatchers.Main) {
            AdTimeoutLambda(this@AdLoadController, ikSdkBaseAd, scriptName)(this)
        }
    }
}
