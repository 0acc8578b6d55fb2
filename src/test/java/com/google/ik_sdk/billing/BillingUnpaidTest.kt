/*
 * Runs a purchase and a purchase check through the billing controller under Robolectric, where no
 * store app answers. Neither path may report a payment. Each step registers a listener that stores
 * its outcome, or throws on a success, and idleUntil pumps the main looper until the outcome is
 * set or ten seconds pass. The last asserts read the user's status through IKUtils and
 * PremiumChecker.
 */
package com.google.ik_sdk.billing

import android.app.Activity
import org.robolectric.RuntimeEnvironment
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.utils.IKUtils
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.datastore.DataStoreCore
import com.google.ik_sdk.releaseStaleSdkState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** With no store on the device, a paywall's purchase fails through the engine and nothing is paid. */
@RunWith(RobolectricTestRunner::class)
class BillingUnpaidTest {
    @Before
    fun releaseStaleState() = releaseStaleSdkState()

    /**
     * Runs queued main-looper work and sleeps 20 ms between rounds, for at most 10 000 ms. A
     * timeout leaves the null outcome to fail the assertion that follows.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
    }

    @Test
    fun purchaseFailsAndTheGatesStayUnpaid() {
        // Creates the data store on the fresh one that releaseStaleSdkState installed, before
        // billing starts.
        DataStoreCore.create(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        IKBillingController.initBilling(activity)
        var failed: String? = null
        IKBillingController.purchase(activity, "remote_premium_month", object : IKBillingPurchaseListener {
            // error() throws with its message, so a success or an owned product fails the test
            // with that text.
            override fun onBillingSuccess(productId: String) = error("paid without a store")
            // Only the product id is kept, so the assertion checks that the failure names the
            // product that was asked for.
            override fun onBillingFail(productId: String, error: IKBillingError) { failed = productId }
            override fun onProductAlreadyPurchased(productId: String) = error("owned without a store")
        })
        idleUntil { failed != null }
        assertEquals("remote_premium_month", failed)

        var checked: Boolean? = null
        IKBillingController.checkIAP(object : IKBillingListener {
            override fun onBillingSuccess() { checked = true }
            override fun onBillingFail() { checked = false }
        })
        idleUntil { checked != null }
        // False means the check ended in onBillingFail.
        assertEquals(false, checked)
        assertFalse(IKUtils.isUserIAPAvailable())
        assertTrue(runBlocking { PremiumChecker.isPremium() })
    }
}
