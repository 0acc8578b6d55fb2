package com.welnoren.global.remote.roku.ui.screen.iap

import android.os.Looper
import android.view.View
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.rokuremote.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaywallUnpaidTest {

    @Test
    fun buyingAPlanWithoutAStoreLeavesTheUserUnpaid() {
        SharedPrefsUtil.mInstance = null
        val activity = Robolectric.buildActivity(PremiumSaleActivity::class.java).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        activity.findViewById<View>(R.id.clWeekly).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))

        assertFalse(activity.mIsBillingSuccess)
        assertFalse(IapUtils.isPayment())
        assertFalse(IapUtils.getPurchasedSubscribed())
        // No purchase: the paywall stays and sends nobody on.
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
