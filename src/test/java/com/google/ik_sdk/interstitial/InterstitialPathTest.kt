/*
 * Robolectric tests of the ad SDK's load and show paths: two loaders' loadUnit results, a show
 * with nothing cached, and the lock a reward show holds. Loads are launched on Dispatchers.Main,
 * which here runs on the main looper. Each test therefore drives that looper with idleUntil until
 * a result or callback appears. loadOneUnit expects every load to end in an AdLoadException and
 * returns its IKAdError for the code checks.
 */
package com.google.ik_sdk.interstitial

import android.app.Activity
import android.os.Looper
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.ik_sdk.adload.CoreAdLoader
import com.google.ik_sdk.ads4.RewardAdLoader
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.session.AdEventListener3
import com.google.ik_sdk.releaseStaleSdkState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Ad Manager's interstitial and native loads reach the network stand-in; a show with nothing loaded fails to the app; a reward show holds the next one until its ad reports. */
@RunWith(RobolectricTestRunner::class)
class InterstitialPathTest {
    @Before
    fun releaseStaleState() = releaseStaleSdkState()


    /**
     * Alternates idling the main looper with 20 ms sleeps, so work posted from other threads also
     * gets run. After ten seconds it returns quietly and leaves the next assert to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun loadOneUnit(loader: AdLoader2): IKAdError {
        var result: Result<IKSdkBaseLoadedAd>? = null
        // launch only queues the coroutine on the main looper; nothing runs until idleUntil idles
        // it.
        CoroutineScope(Dispatchers.Main).launch {
            // Asks for unit "unit_1" with both numbers set to 1, on screen "home", at a 320 by 50
            // size.
            result = loader.loadUnit(this, RuntimeEnvironment.getApplication(), IKAdUnitDto("unit_1", 1, 1), "home", "test", IKSdkViewSize(320, 50))
        }
        idleUntil { result != null }
        // Throws if the load succeeded or failed with another exception type, so either case fails
        // the test.
        return (result!!.exceptionOrNull() as AdLoader2.AdLoadException).error
    }

    @Test
    fun adManagerInterstitialAndNativeLoadsEndInNoFill() {
        // Both loaders go through the same helper, and each must end with the Google Mobile Ads
        // NO_FILL code.
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, loadOneUnit(InterstitialLoader.adManagerLoader).code)
        assertEquals(AdRequest.ERROR_CODE_NO_FILL, loadOneUnit(CoreAdLoader()).code)
    }

    @Test
    fun showWithNothingLoadedTellsTheAppItFailed() {
        // setup() takes the activity through create, start and resume, so the show gets a live
        // activity.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val errors = mutableListOf<IKAdError>()
        InterstitialLoader.showAd(activity, "home", false, object : AdEventListener3 {
            override fun onAdsDismiss() {}
            // Every failure is collected, so a duplicate report would show up as a two-element
            // list below.
            override fun onAdsShowFail(error: IKAdError) { errors += error }
        })
        idleUntil { errors.isNotEmpty() }
        // Only the codes are compared, as a one-element list.
        assertEquals(listOf(IKSdkErrorCode.NO_AD_FROM_SERVER.code), errors.map { it.code })
    }

    @Test
    fun rewardShowHoldsTheNextShowUntilItsAdReports() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var callback: FullScreenContentCallback? = null
        // A RewardedAd whose show() does nothing. It keeps only the content callback, so the test
        // decides when the ad reports.
        val ad = object : RewardedAd() {
            override fun getAdUnitId() = "unit_1"
            override fun getFullScreenContentCallback() = callback
            override fun setFullScreenContentCallback(c: FullScreenContentCallback?) { callback = c }
            override fun getOnPaidEventListener(): OnPaidEventListener? = null
            override fun setOnPaidEventListener(l: OnPaidEventListener?) {}
            override fun getResponseInfo(): ResponseInfo? = null
            override fun setImmersiveMode(on: Boolean) {}
            override fun getRewardItem(): RewardItem? = null
            override fun show(activity: Activity, listener: OnUserEarnedRewardListener) {}
        }
        // Seeds the loader's cache with this ad, stamped with the current time so it counts as
        // freshly loaded.
        RewardAdLoader.adMobLoader.value.loadedAds += IKSdkBaseLoadedAd("unit_1", ad, 1, 1).apply { lastTimeLoaded = System.currentTimeMillis() }
        RewardAdLoader.loadAd(activity, "home", null)
        // This wait ends once the show path has set the content callback.
        idleUntil { callback != null }
        // The ad is up but has not reported yet: the show lock stays held, so a second show waits.
        assertTrue(RewardAdLoader.mutex.isLocked)
        // Reports the dismissal the lock was waiting for, so the lock is not left held after the
        // test.
        callback!!.onAdDismissedFullScreenContent()
    }
}
