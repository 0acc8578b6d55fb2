/*
 * Registered as a Robolectric lifecycle plugin, onSetupApplicationState runs before each test's
 * Application is created. That is when these process-wide leftovers must be cleared.
 */
package com.welnoren.global.remote.roku

import com.connectsdk.TVConnectController
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric creates the manifest's Application for each test in one process, so what the app's
 * start leaves in process-wide singletons (Koin's context, the preferences holder) is cleared
 * before the next start, and so is the connect screen's running flag of an activity a test finished
 * without the host's destroy, and the count of closed paywalls (after which premium keys no longer
 open one).
 */
class FreshAppState : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        // Koin's context is stopped first, so the new Application can start Koin without finding
        // one already running.
        stopKoin()
        SharedPrefsUtil.mInstance = null
        // isRunning is reached through reflection; passing null as the receiver works only because
        // the field is static.
        ConnectActivity::class.java.getDeclaredField("isRunning").apply { isAccessible = true }.setBoolean(null, false)
        TVConnectController.getInstance().numberClosePremium = 0
    }
}
