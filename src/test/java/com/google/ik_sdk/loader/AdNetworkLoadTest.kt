/*
 * Runs ad loads through the SDK and checks how they fail. The first test replays a later app start
 * with a remote config served through FirebaseRemoteConfig.setFetchSource, then looks for each
 * format's no-fill line in the IKSdkAdLoader log. The second runs an interstitial waterfall over
 * two units and checks that the listener hears a single failure. The shared listener counts the
 * latch down on either outcome, and await pumps the main looper until the latch opens. The After
 * step clears the fetch source, the active remote config and RemoteConfigManager's cache, since
 * all three outlive the test.
 */
package com.google.ik_sdk.loader

import android.content.Intent
import android.os.Looper
import com.dortalor.android.firebase_sdk.IKFirebaseRemote
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.google.android.gms.ads.AdRequest
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.ik_sdk.admob.InterstitialAdManager
import com.google.ik_sdk.config.RemoteConfigManager
import com.google.ik_sdk.config2.ConnectionManager2
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.AdDtoCache
import com.google.ik_sdk.session.AdLoadListener2
import com.google.ik_sdk.releaseStaleSdkState
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.SplashRemoteActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Ad loads go through the engine to the network stand-in and end in the listener's failure. */
@RunWith(RobolectricTestRunner::class)
class AdNetworkLoadTest {
    @Before
    fun releaseStaleState() = releaseStaleSdkState()

    private val errors = mutableListOf<IKAdError>()
    /**
     * The latch starts at 1, so await returns on the first outcome. A second callback is caught
     * only by the errors list.
     */
    private val latch = CountDownLatch(1)
    private val listener = object : AdLoadListener2 {
        override fun onAdLoaded() { latch.countDown() }
        override fun onAdLoadFail(error: IKAdError) { errors += error; latch.countDown() }
    }

    /**
     * Builds an enabled AdMob adapter with one IKAdUnitDto per id, numbered by position: "inter_a"
     * gets 0 and "inter_b" gets 1.
     */
    private fun adMob(vararg units: String) =
        IKAdapterDto(AdNetwork.AD_MOB.value, enable = true, adData = units.mapIndexed { i, id -> IKAdUnitDto(id, i) })

    private fun await() {
        val end = System.currentTimeMillis() + 30_000
        while (latch.count > 0 && System.currentTimeMillis() < end) {
            // Waits in 20 ms steps so main-looper work runs between checks, and gives up after 30
            // s.
            ShadowLooper.idleMainLooper(); latch.await(20, TimeUnit.MILLISECONDS)
        }
        // A last idle runs anything the listener's callback posted.
        ShadowLooper.idleMainLooper()
    }

    /** The next test's app starts with no remote config: none to fetch, none active or cached. */
    @After
    fun clear() {
        FirebaseRemoteConfig.setFetchSource(null)
        IKFirebaseRemote.getRemoteConfig()?.reset()
        RemoteConfigManager.cache.clear()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each round advances the looper clock by 100 ms. Delayed posts therefore fire too,
            // not only the ones already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10)
        }
    }

    /**
     * The app's start with the SDK's own config: the Application fetches it and stores each
     * format's, the backup config too; the launcher screen then starts the loads of a later start
     * and the app goes on to its main screen, whose two slots take an inline and a collapsible
     * banner. The stored interstitial, app-open, banner and native adapters (priority 1) and the
     * backup reward and banners (priority 2) each end in AdMob's no-fill.
     */
    @Test
    fun laterStartLoadsEachFormatIntoAdMobNoFill() {
        // Each adapter has one AdMob unit named unit_p at priority p. The log's "p=1" or "p=2"
        // then shows whether a load came from a format's own config or from the backup config.
        val adapter = { p: Int -> """{"adNetwork":"admob","enable":true,"label":"inapp","enablePreload":true,"adData":[{"adUnitId":"unit_$p","adPriority":$p}]}""" }
        IKFirebaseRemote.getRemoteConfig()?.reset() // what an earlier test fetched is not served from cache
        // Seven formats get their own config at priority 1. The backup config covers reward and
        // the three banner kinds at priority 2. The widget config names the main screen's two
        // slots, one inline banner and one banner with collapse enabled.
        FirebaseRemoteConfig.setFetchSource(
            listOf("inter", "open", "reward", "banner", "native", "banner_inline", "bn_cl").associate { "sdk_data_$it" to """{"adapters":[${adapter(1)}]}""" } +
                mapOf("sdk_data_backup_config" to """{"reward":${adapter(2)},"banner":${adapter(2)},"bannerInline":${adapter(2)},"bannerCollapse":${adapter(2)}}""",
                    "prod_data_widget" to """{"data":[{"screenName":"native_main","adFormat":"banner_inline","enable":true,"enableBackup":true},
                        {"screenName":"banner_main","adFormat":"banner","enable":true,"enableCollapseBanner":true,"enableBackup":true}]}""",
                    "check_tier" to "true", "disable_select_device" to "true")
        )
        ConnectionManager2.isBound = false // the SDK's ads start from the first screen of a process
        // Zero lets the start's fetch run instead of being skipped as too recent.
        RemoteConfigManager.lastFetchTime = 0L
        val repo = AdDataRepository.getInstance()!!
        // The fetch has been stored once the repository returns the native data, the open data and
        // the loaded data.
        idleUntil { runBlocking { repo.getNativeDto() != null && repo.getOpenDto() != null && repo.loadData() != null } }
        // A later start's process has cached none of them yet.
        AdDtoCache::class.java.declaredFields.filter { it.type == Pair::class.java }.forEach { it.isAccessible = true; it.set(null, Pair(0L, null)) }

        // With the intro marked as seen, the splash routes to MainActivity and not to the
        // first-open paywall.
        SharedPrefsUtil.getInstance().put(Const.KEY_INTRO, true)
        val app = RuntimeEnvironment.getApplication()
        // The splash is built with the launcher's own intent, as the host would start it.
        val splash = Robolectric.buildActivity(SplashRemoteActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        var next: Intent? = null
        // also keeps the intent, because reading nextStartedActivity removes it from the queue.
        idleUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        Robolectric.buildActivity(MainActivity::class.java, next).setup()
        // Each expected line is the tag's prefix, the failing priority, the no-fill code and a
        // trailing space. The space stops the code from matching a longer number that begins with
        // it.
        val noFills = listOf("inter_admob: load fail p=1", "open_admob: load fail p=1", "native_admob: load fail p=1",
            "banner_admob: load fail p=1", "banner_admob: load fail p=2", "reward_admob: load fail p=2",
            "banner_inline_admob: load fail p=2", "banner_collapse_admob: load fail p=2").map { "$it, ${AdRequest.ERROR_CODE_NO_FILL} " }
        // The check is recomputed on each call because the log grows while the loads run.
        val missing = { noFills.filter { fill -> ShadowLog.getLogsForTag("IKSdkAdLoader").none { it.msg.startsWith(fill) } } }
        idleUntil { missing().isEmpty() }
        assertEquals(emptyList<String>(), missing())
    }

    @Test
    fun waterfallTriesEachUnitAndAnswersOnce() {
        val loader = InterstitialAdManager()
        // Both units fail, yet the listener must be told only once, for the whole waterfall.
        CoroutineScope(Dispatchers.Main).launch { loader.load(this, adMob("inter_a", "inter_b"), listener) }
        await()
        assertEquals(listOf(AdRequest.ERROR_CODE_NO_FILL), errors.map { it.code })
        // The manager must no longer report loading once its last unit has failed.
        assertEquals(false, loader.loading)
    }
}
