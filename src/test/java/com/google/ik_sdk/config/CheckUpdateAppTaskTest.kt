/*
 * Tests CheckUpdateAppTask, which is called as a function and returns whether an update is needed,
 * against the installed version code read from the test application. The config JSON is set
 * directly in AdConfigStore. The second test also swaps RemoteConfigManager's cache and restores
 * both in finally, since both are shared by every test in the run.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.google.ik_sdk.config2.PremiumChecker
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The update check: an installed version below the remote "update_app_config" minimum needs an update. */
@RunWith(RobolectricTestRunner::class)
class CheckUpdateAppTaskTest {
    private val installed = PremiumChecker.getVersionCode(RuntimeEnvironment.getApplication())

    @Test
    fun versionBelowTheRemoteMinimumNeedsAnUpdate() = runBlocking {
        // Worked case: with 5 installed, a minimum of 6 needs an update, and a minimum of 5 does
        // not.
        AdConfigStore.configJson = "{\"minVersionCode\":${installed + 1}}"
        assertEquals(true, CheckUpdateAppTask()())
        AdConfigStore.configJson = "{\"minVersionCode\":$installed}"
        assertEquals(false, CheckUpdateAppTask()())
    }

    @Test
    fun blankConfigFallsBackToTheCachedValueAndBadJsonIsNoUpdate() = runBlocking {
        val cache = RemoteConfigManager.cache
        try {
            // With the store's JSON empty, the answer comes from the cached update_app_config
            // value, whose minimum is one above the installed version.
            AdConfigStore.configJson = ""
            RemoteConfigManager.cache = hashMapOf("update_app_config" to IKRemoteConfigValue("{\"minVersionCode\":${installed + 1}}"))
            assertEquals(true, CheckUpdateAppTask()())
            // Unparsable JSON gives false rather than an exception, even though the cache still
            // holds the higher minimum.
            AdConfigStore.configJson = "not json"
            assertEquals(false, CheckUpdateAppTask()())
        } finally {
            RemoteConfigManager.cache = cache
            AdConfigStore.configJson = ""
        }
    }
}
