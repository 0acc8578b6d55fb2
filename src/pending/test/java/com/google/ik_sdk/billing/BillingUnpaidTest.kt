package com.google.ik_sdk.billing

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.utils.IKUtils
import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.datastore.DataStoreCore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** With no store on the device, a paywall's purchase fails through the engine and nothing is paid. */
@RunWith(RobolectricTestRunner::class)
class BillingUnpaidTest {

    @Test
    fun purchaseFailsAndTheGatesStayUnpaid() {
        DataStoreCore.create(ApplicationProvider.getApplicationContext())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        IKBillingController.initBilling(activity)
        var failed: String? = null
        IKBillingController.purchase(activity, "remote_premium_month", object : IKBillingPurchaseListener {
            override fun onBillingSuccess(productId: String) = error("paid without a store")
            override fun onBillingFail(productId: String, error: IKBillingError) { failed = productId }
            override fun onProductAlreadyPurchased(productId: String) = error("owned without a store")
        })
        val end = System.currentTimeMillis() + 10_000
        while (failed == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(); Thread.sleep(20)
        }
        assertEquals("remote_premium_month", failed)

        var checked: Boolean? = null
        runBlocking {
            PurchaseCheckTask(object : IKBillingListener {
                override fun onBillingSuccess() { checked = true }
                override fun onBillingFail() { checked = false }
            }, false).execute()
        }
        assertEquals(false, checked)
        assertFalse(IKUtils.isUserIAPAvailable())
        assertTrue(runBlocking { PremiumChecker.isPremium() })
    }
}
