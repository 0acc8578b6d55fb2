/*
 * Checks the resume-ad path when the whole process goes to the background and back. The open
 * placement and the SDK's own open ad are enabled in AdDtoCache. A return over a screen listed in
 * ActivityLockRegistry.excludedActivities must start nothing. A return over the same screen, once
 * it is no longer excluded, must start IkmOpenAdActivity. ProcessLifecycleOwner's stop and start
 * events drive the path, so its start-up provider is set up first and the looper is idled past the
 * stop delay. The After step resets the registry, the open-ad listener and both cached configs,
 * all of which are process-wide.
 */
package com.google.ik_sdk.lifecycle

import android.content.Intent
import androidx.startup.InitializationProvider
import com.dortalor.android.sdk.activity.IkmOpenAdActivity
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDetailDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDetailDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto
import com.google.ik_sdk.config2.ActivityLockRegistry
import com.google.ik_sdk.db.AdDtoCache
import com.google.ik_sdk.releaseStaleSdkState
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv.GuideFireTVActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app returns to the foreground over an enabled screen: the resume ad's show runs and, no ad filling, fails over. */
@RunWith(RobolectricTestRunner::class)
class ResumeAdTest {
    @Before
    fun releaseStaleState() = releaseStaleSdkState()

    private val app = RuntimeEnvironment.getApplication()

    /** Sends the process to the background and back over [screen]; the open-ad screen it starts, if any. */
    private fun backgroundAndBack(screen: ActivityController<*>): Intent? {
        // ProcessLifecycleOwner sends ON_STOP 700 ms after the last activity stops.
        screen.pause().stop()
        // One second of looper time passes the 700 ms delay, so ON_STOP has been sent before the
        // resume.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        screen.resume() // restarts and starts the stopped screen on the way
        // Polls for up to 3 s of wall time. Started activities other than the open-ad screen are
        // skipped, and null means the open-ad screen never appeared.
        val end = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
            // nextStartedActivity removes each intent from the queue, so one that doesn't match is
            // dropped and not seen again.
            val next = shadowOf(app).nextStartedActivity ?: continue
            if (next.component?.className == IkmOpenAdActivity::class.java.name) return next
        }
        return null
    }

    @Test
    fun returnOverEnabledScreenRunsResumeAdUnlessExcluded() {
        // A device starts the manifest's start-up provider (ProcessLifecycleOwner's) with the app; Robolectric only on use.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.welnoren.rokuremote.androidx-startup")
        // The config the remote source would give: the "inapp" open placement on, and the SDK's own open ad on.
        val now = System.currentTimeMillis()
        // Each cache entry pairs a time with the config. Here it carries the current time; the
        // After step restores Pair(0L, null).
        AdDtoCache.prodOpen = Pair(now, IKSdkProdOpenDto(data = listOf(IKSdkProdOpenDetailDto("inapp", true))))
        AdDtoCache.customNcl = Pair(now, IKSdkCustomNCLDto(data = listOf(IKSdkCustomNCLDetailDto("ik_native_ct_op", true))))

        val screen = Robolectric.buildActivity(GuideFireTVActivity::class.java).setup()
        // The exclusion is added only after setup, so the screen's first start is unaffected and
        // only the return is tested.
        ActivityLockRegistry.excludedActivities.add(GuideFireTVActivity::class.java)
        assertNull(backgroundAndBack(screen))

        // Clearing the exclusion is the only change between the two returns, so the different
        // outcome comes from it.
        ActivityLockRegistry.excludedActivities.clear()
        // No network fills the open ad, so its failure path starts the SDK's own open-ad screen.
        assertEquals(IkmOpenAdActivity::class.java.name, backgroundAndBack(screen)?.component?.className)
    }

    @After
    fun clear() {
        ActivityLockRegistry.excludedActivities.clear()
        ActivityLockRegistry.reset()
        IkmOpenAdActivity.adsListener = null
        AdDtoCache.prodOpen = Pair(0L, null)
        AdDtoCache.customNcl = Pair(0L, null)
    }
}
