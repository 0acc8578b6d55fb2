package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.google.android.gms.ads.AdRequest
import com.google.ik_sdk.admob.InterstitialAdManager
import com.google.ik_sdk.ads4.RewardAdLoader
import com.google.ik_sdk.config.AdConfigStore
import com.google.ik_sdk.session.AdLoadListener2
import com.google.ik_sdk.releaseStaleSdkState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Ad loads go through the engine to the network stand-in and end in the listener's failure. */
@RunWith(RobolectricTestRunner::class)
class AdNetworkLoadTest {
    @Before
    fun releaseStaleState() = releaseStaleSdkState()

    private val errors = mutableListOf<IKAdError>()
    private val latch = CountDownLatch(1)
    private val listener = object : AdLoadListener2 {
        override fun onAdLoaded() { latch.countDown() }
        override fun onAdLoadFail(error: IKAdError) { errors += error; latch.countDown() }
    }

    private fun adMob(vararg units: String) =
        IKAdapterDto(AdNetwork.AD_MOB.value, enable = true, adData = units.mapIndexed { i, id -> IKAdUnitDto(id, i) })

    private fun await() {
        val end = System.currentTimeMillis() + 30_000
        while (latch.count > 0 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); latch.await(20, TimeUnit.MILLISECONDS)
        }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun rewardLoadEndsInAdMobNoFill() {
        AdConfigStore.adapterReward = adMob("reward_unit")
        RewardAdLoader.loadAd("reward_screen", listener)
        await()
        assertEquals(listOf(AdRequest.ERROR_CODE_NO_FILL), errors.map { it.code })
    }

    @Test
    fun waterfallTriesEachUnitAndAnswersOnce() {
        val loader = InterstitialAdManager()
        CoroutineScope(Dispatchers.Main).launch { loader.load(this, adMob("inter_a", "inter_b"), listener) }
        await()
        assertEquals(listOf(AdRequest.ERROR_CODE_NO_FILL), errors.map { it.code })
        assertEquals(false, loader.loading)
    }
}
