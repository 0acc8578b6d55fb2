package com.welnoren.global.remote.roku

import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric creates the manifest's Application for each test in one process, so what the app's
 * start leaves in process-wide singletons (Koin's context, the preferences holder) is cleared
 * before the next start.
 */
class FreshAppState : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
        SharedPrefsUtil.mInstance = null
    }
}
