/*
 * Checks that the NetworkStateCallback registered with the ConnectivityManager at app start
 * updates the flag PremiumChecker reports and forwards each event, in order, to the callbacks
 * listed in ActivityLockRegistry.networkCallbacks. The test calls the registered callback
 * directly, so it checks that callback's own handling rather than Robolectric's network state.
 */
package com.google.ik_sdk.config2

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/** The callback the app's start registers keeps the SDK's network state and tells its listeners. */
@RunWith(RobolectricTestRunner::class)
class NetworkStateTest {
    @Test
    fun lostAndRegainedNetworkReachTheSdk() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // single() fails the test if the start registered no such callback or more than one.
        val registered = shadowOf(cm).networkCallbacks.filterIsInstance<NetworkStateCallback>().single()
        val seen = mutableListOf<String>()
        val listener = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) { seen += "available" }
            override fun onLost(network: Network) { seen += "lost" }
        }
        // The registry is process-wide, so the listener is removed in finally; otherwise a failed
        // assertion would leave it receiving events in later tests.
        ActivityLockRegistry.networkCallbacks += listener
        try {
            val network = ShadowNetwork.newInstance(1)
            registered.onLost(network)
            assertFalse(PremiumChecker.isNetworkAvailable())
            registered.onAvailable(network)
            assertTrue(PremiumChecker.isNetworkAvailable())
            // The listener must hear the events in the order the registered callback received
            // them: lost, then available.
            assertEquals(listOf("lost", "available"), seen)
        } finally {
            ActivityLockRegistry.networkCallbacks -= listener
        }
    }
}
