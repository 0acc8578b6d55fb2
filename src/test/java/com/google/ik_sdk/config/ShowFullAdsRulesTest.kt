/*
 * Checks the gates ShowFullAdsAction2 applies before an interstitial. Three screen configs are
 * saved to the repository, and gate() runs the action to its end and returns the first error code
 * reported, or null when no gate stopped it. Before each test the rows are saved and the cached
 * prodInter pair is set to time 0 with no value. Global state a test changes, such as show times
 * and the purchase cache, is set or restored inside that test.
 */
package com.google.ik_sdk.config

import android.app.Activity
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDetailDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto
import com.google.ik_sdk.billing.ConsentChecker
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.AdDtoCache
import com.google.ik_sdk.db.SaveInterConfigAction
import com.google.ik_sdk.session.AdShowCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The gates before an interstitial: its screen's config, the interval after a show, the show frequency, a paid user. */
@RunWith(RobolectricTestRunner::class)
class ShowFullAdsRulesTest {
    private lateinit var activity: Activity

    @Before
    fun saveConfig() = runBlocking {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // "off" is disabled. "slow" wants 60 000 ms between shows. "every2" has no interval,
        // allows the first time and has a frequency of 2.
        val screens = listOf(
            IKSdkProdInterDetailDto("off", enable = false),
            IKSdkProdInterDetailDto("slow", enable = true, timeShow = 60_000L),
            IKSdkProdInterDetailDto("every2", enable = true, timeShow = 0L, isFirstTime = true, showAdFrequency = 2),
        )
        // The save runs on Dispatchers.IO, since the repository is database-backed.
        withContext(Dispatchers.IO) { SaveInterConfigAction(AdDataRepository.getInstance()!!, IKSdkProdInterDto(data = screens))() }
        AdDtoCache.prodInter = Pair(0L, null)
    }

    /** The gate's own answer: the error it reports before any load is tried, or null when it hands on. */
    private fun gate(screen: String): Int? {
        var code: Int? = null
        val callback = object : AdShowCallback {
            // Only the first error is kept, so a later error from the same run, such as a failed
            // load, cannot replace the gate's own answer.
            override fun handleError(error: IKAdError) { if (code == null) code = error.code }
            override fun handleShowFailure(code: Int, format: String) {}
        }
        runBlocking { ShowFullAdsAction2(callback, screen, IKSdkController, activity, false)() }
        return code
    }

    @Test
    fun screenConfigIntervalAndFrequencyGateTheShow() {
        assertEquals(IKSdkErrorCode.NO_SCREEN_ID_AD.code, gate("unknown"))
        assertEquals(IKSdkErrorCode.DISABLE_SHOW.code, gate("off"))
        // a shown ad's dismissal starts the screen's interval
        IKSdkController.showTimes.remove("slow")
        // The dismissal records now as the last show, so a gate check well within 60 000 ms
        // reports SHOW_ADS_FAST.
        InterAdCallback(null, "slow").onAdsDismiss()
        assertEquals(IKSdkErrorCode.SHOW_ADS_FAST.code, gate("slow"))
        // every second call after the first shows
        val frequency = listOf(gate("every2"), gate("every2"), gate("every2"))
        // Traced: call 1 passes because the first time is allowed, call 2 is blocked, and call 3
        // passes, so a frequency of 2 lets one of each two through.
        assertEquals(listOf(null, IKSdkErrorCode.ITEM_AD_BLOCK_SHOW.code, null), frequency)
    }

    @Test
    fun paidUserGetsNoInterstitial() {
        // A purchase check has just found the package (the purchase cache, as checkConsent's callers fill it).
        ConsentChecker.iapPackageCache = Pair(System.currentTimeMillis(), arrayListOf(SdkIapPackageDto("monthly_base", "subs")))
        try {
            assertEquals(IKSdkErrorCode.USER_PREMIUM.code, gate("every2"))
        } finally {
            // Restored to time 0 with an empty list, so later tests see no purchase.
            ConsentChecker.iapPackageCache = Pair(0L, arrayListOf())
        }
    }
}
