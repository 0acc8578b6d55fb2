/*
 * Loads and shows interstitial ads by plugging five per-network loaders and two config sources
 * into BaseAdPreloader. The interstitial config is read from AdDataRepository, retrying on a
 * delay, and a backup adapter list comes from BackupInterAdFetcher. showAd wraps the caller's
 * listener in an AdEventForwarder and runs InterstitialLoadCoroutine on the shared scope. The
 * forwarder and the coroutine share one Job holder. startInterActivity passes the listener to
 * IkmInterAdActivity through a static field, which must be set before the activity starts.
 */
package com.google.ik_sdk.interstitial

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.ik_sdk.config.BackupInterAdFetcher
import com.google.ik_sdk.config2.ConnectionManager2
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.loader.BaseAdPreloader
import com.google.ik_sdk.session.AdEventListener3
import com.dortalor.android.sdk.activity.IkmInterAdActivity
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object InterstitialLoader : BaseAdPreloader() {
    /**
     * Each loader is built on first access by its factory. The max, fairBid and ik loaders may be
     * null, so call sites fall back to an empty list or false for them.
     */
    internal val adMobLoader by lazy(DefaultAdFactory)
    internal val maxLoader by lazy(MaxAdapterFactory)
    internal val adManagerLoader by lazy(AdManagerLoaderFactory)
    internal val fairBidLoader by lazy(FairBidAdapterFactory)
    internal val ikLoader by lazy(IkAdapterFactory)

    /** The inter config, kept in [baseDto]. */
    private var adsDto: IKSdkInterDto?
        get() = baseDto as? IKSdkInterDto
        set(value) { baseDto = value }

    /**
     * Nạp cấu hình quảng cáo Interstitial từ [AdDataRepository].
     * Nếu chưa có, thử lại tối đa hai lần, mỗi lần sau 1 giây.
     */
    override suspend fun fetchAdUnits(): IKSdkInterDto? {
        // Falls back to the current value when the repository instance or its DTO is null, so a
        // failed read never clears a config loaded earlier.
        adsDto = AdDataRepository.getInstance()?.getInterDto() ?: adsDto

        // In the worst case, with both retries failing, the call suspends for about two seconds
        // before returning null.
        if (adsDto == null) {
            delay(1_000)
            adsDto = AdDataRepository.getInstance()?.getInterDto() ?: adsDto
        }
        if (adsDto == null) {
            delay(1_000)
            adsDto = AdDataRepository.getInstance()?.getInterDto() ?: adsDto
        }

        return adsDto
    }

    override suspend fun fetchAdUnitList(): IKAdapterDto? {
        // Runs the backup fetch on the Default dispatcher and returns its result unchanged.
        return withContext(Dispatchers.Default) { BackupInterAdFetcher.getInterDto() }
    }

    override fun getAdMobLoader(): AdLoader2 {
        return adMobLoader
    }

    override fun getAdManagerLoader(): AdLoader2 {
        return adManagerLoader
    }

    override fun getMaxLoader(): AdLoader2? {
        return maxLoader
    }

    override fun getFairBidLoader(): AdLoader2? {
        return fairBidLoader
    }

    override fun getIkLoader(): AdLoader2? {
        return ikLoader
    }

    @JvmStatic
    suspend fun collectPriorities(priorityList: ArrayList<SDKAdPriorityDto>, network: AdNetwork, requiredCount: Int) {
        // This `when` has no else branch, so it must cover every AdNetwork value. An absent
        // optional loader contributes no ads.
        val ads = when (network) {
            AdNetwork.AD_MOB -> adMobLoader.getLoadedAds(requiredCount, false)
            AdNetwork.AD_MANAGER -> adManagerLoader.getLoadedAds(requiredCount, false)
            AdNetwork.AD_MAX -> maxLoader?.getLoadedAds(requiredCount, false) ?: emptyList()
            AdNetwork.AD_FAIR_BID -> fairBidLoader?.getLoadedAds(requiredCount, false) ?: emptyList()
            AdNetwork.AD_IK -> ikLoader?.getLoadedAds(requiredCount, false) ?: emptyList()
        }

        // Appends to the caller's list in place, one entry per loaded ad, tagged with
        // network.value. For example, two loaded AdMob ads add two entries.
        ads.forEach { ad ->
            priorityList.add(
                SDKAdPriorityDto(
                    network.value,
                    ad.adPriority,
                    ad.showPriority
                )
            )
        }
    }

    fun showAd(activity: Activity, screen: String, fallbackToPreload: Boolean, listener: AdEventListener3?) {
        // A mutable holder is handed to both the forwarder and the load coroutine, so both work on
        // the same Job reference.
        val job = Ref.ObjectRef<Job?>()
        val wrappedListener = AdEventForwarder(
            job,
            listener,
            fallbackToPreload,
            activity
        )

        val priorityCollection = ArrayList<SDKAdPriorityDto>()

        // showAd returns at once. Loading and showing continue on the Default dispatcher, and
        // results are reported through the listeners.
        scope.launch(Dispatchers.Default) {
            InterstitialLoadCoroutine(priorityCollection, job, listener, activity, screen, wrappedListener).run(this)
        }
    }

    suspend fun hasLoadedAd(useCache: Boolean): Boolean {
        // Checks the adMob, adManager, max, fairBid and ik loaders in that order and stops at the
        // first one that reports true. A null optional loader counts as false, and the same 8 is
        // passed to every loader.
        return adMobLoader.hasLoadedAd(useCache, 8) || adManagerLoader.hasLoadedAd(useCache, 8) ||
            (maxLoader?.hasLoadedAd(useCache, 8) == true) ||
            (fairBidLoader?.hasLoadedAd(useCache, 8) == true) ||
            (ikLoader?.hasLoadedAd(useCache, 8) == true)
    }

    suspend fun startInterActivity(context: Context?, error: IKAdError, listener: AdEventListener3?) {
        // If the connection check fails, the caller gets the passed-in error and no activity is
        // started.
        if (!ConnectionManager2.isItEnabled()) {
            listener?.onAdsShowFail(error)
            return
        }
        // The listener is handed to the activity through this static field and is set before
        // startActivity so the activity can find it.
        IkmInterAdActivity.showListener = listener
        try {
            if (context != null) {
                context.startActivity(Intent(context, IkmInterAdActivity::class.java))
            } else {
                // Each failure path reports through the static field and then clears it, so no
                // listener is left behind for a later show.
                IkmInterAdActivity.showListener?.onAdsShowFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
                IkmInterAdActivity.showListener = null
            }
        } catch (e: Throwable) {
            IkmInterAdActivity.showListener?.onAdsShowFail(IKAdError(IKSdkErrorCode.RUNNING_EXCEPTION))
            IkmInterAdActivity.showListener = null
        }
    }
}
