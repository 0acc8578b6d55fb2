/*
 * Drives the SDK's public controller under Robolectric along three paths. Start-up remote config
 * is delivered to a registered listener and also kept for later reads; a widget slot that gets no
 * ad reports a show failure; an interstitial show fails through its listener. Each test registers
 * a listener that only stores what it hears, then pumps the main looper until that value appears
 * or ten seconds pass. Stale SDK state is released before every test, so a lock or store left by
 * an earlier test cannot stall these callbacks.
 */
package com.dortalor.android.sdk

import android.app.Activity
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.dortalor.android.firebase_sdk.IKFirebaseRemote
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKRemoteConfigCallback
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.android.sdk.widgets.IkmWidgetAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.ik_sdk.datastore.DataStoreCore
import com.google.ik_sdk.releaseStaleSdkState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The SDK façade as the app calls it: start-up config, a widget slot, an interstitial. */
@RunWith(RobolectricTestRunner::class)
class IKSdkControllerTest {
    @Before
    fun releaseStaleState() = releaseStaleSdkState()

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs queued main-looper work, then sleeps 20 ms so background threads can post more, until
     * done() holds or 10 000 ms pass. A timeout returns silently and leaves the failure to the
     * test's own assertion; for example, data!! then throws.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
    }

    @Test
    fun startUpHandsTheAppItsRemoteConfig() {
        // The fetch source is set before Firebase starts. The string "true" is read back below
        // through getBoolean().
        FirebaseRemoteConfig.setFetchSource(mapOf("use_sub_week" to "true"))
        IKFirebaseRemote.initFirebase(context)
        DataStoreCore.create(context)
        var data: HashMap<String, IKRemoteConfigValue>? = null
        // Registered before initConfig starts the work, so the listener is already in place when
        // the result arrives.
        IKSdkController.setOnRemoteConfigDataListener(object : IKRemoteConfigCallback {
            override fun onSuccess(data2: HashMap<String, IKRemoteConfigValue>) { data = data2 }
            override fun onFail() {}
        })
        IKSdkController.initConfig(context)
        idleUntil { data != null }
        assertEquals(true, data!!["use_sub_week"]!!.getBoolean())
        // The controller must also keep the same data for later reads, not only hand it to the
        // callback.
        assertEquals(true, IKSdkController.getRemoteConfigData()["use_sub_week"]!!.getBoolean())
    }

    @Test
    fun widgetRequestWithoutAdEndsInShowFail() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A null attribute set, as when the view is built in code rather than inflated.
        val view = IkmWidgetAdView(activity, null)
        var error: IKAdError? = null
        view.loadAd("home_native", object : IKShowWidgetAdListener {
            override fun onAdShowed() {}
            override fun onAdShowFail(error2: IKAdError) { error = error2 }
        })
        idleUntil { error != null }
        assertNotNull(error)
        // After the show failure the view must not report an ad as loaded.
        assertTrue(!view.isAdLoaded)
    }

    @Test
    fun interstitialFailsOnToTheNextScreen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var failed: IKAdError? = null
        // Only the failure is recorded; the other callbacks do nothing, so the wait ends only on
        // onAdsShowFail.
        IKInterstitialAd().showAd(activity, "home_inter", object : IKShowAdListener {
            override fun onAdsShowed() {}
            override fun onAdsDismiss() {}
            override fun onAdsShowFail(error: IKAdError) { failed = error }
        })
        idleUntil { failed != null }
        assertNotNull(failed)
    }
}
