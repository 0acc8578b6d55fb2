/*
 * Taps the plan rows of every paywall activity with no billing store to answer, and checks that
 * the user stays unpaid. tapPlans holds the shared sequence: it builds a paywall, waits out the
 * close delay, taps each given row with 10 s of fake time after it, checks that IapUtils still
 * reports no payment and no subscription, and then closes the paywall. The tests differ only in
 * the activity and rows passed, plus one check on PremiumSaleActivity's billing flag and one on
 * the tier 3 layout.
 */
package com.welnoren.global.remote.roku.ui.screen.iap

import android.app.Activity
import android.os.Looper
import android.view.View
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.rokuremote.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PaywallUnpaidTest {
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Opens [paywall], waits past its close delay, saves what shows and taps each of [rows] as a
     * person would. Its exit key (imvPremiumV2ActExit or imvClose) shows only after the delay and
     * then closes the paywall on one tap.
     */
    private fun <T : Activity> tapPlans(paywall: Class<T>, vararg rows: Int): T {
        SharedPrefsUtil.mInstance = null
        val controller = Robolectric.buildActivity(paywall).create().start().postCreate(null).resume()
        val activity = controller.visible().get()
        // Paywalls use one of two ids for the exit key; the elvis falls back to the second when
        // the layout lacks the first.
        val close = activity.findViewById<View?>(R.id.imvPremiumV2ActExit) ?: activity.findViewById(R.id.imvClose)
        assertFalse(close.isShown)
        // Four seconds of fake time pass the close delay: the key was hidden before and must show
        // after.
        idle(4)
        assertTrue(close.isShown)
        saveScreen(activity, "paywall_" + paywall.simpleName)
        for (row in rows) {
            val view = activity.findViewById<View>(row)
            assertTrue(view.isShown)
            view.performClick()
            // Ten seconds of fake time let any billing attempt the tap starts finish or fail
            // before the next tap.
            idle(10)
        }
        // With no store no purchase completes, so both payment flags must still be false after
        // every tap.
        assertFalse(IapUtils.isPayment())
        assertFalse(IapUtils.getPurchasedSubscribed())
        // No purchase: the paywall stays and sends nobody on.
        assertFalse(activity.isFinishing)
        // null means the taps started no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
        // One tap on the exit key finishes the paywall within a second of fake time.
        close.performClick()
        idle(1)
        assertTrue(activity.isFinishing)
        return activity
    }

    @Test
    fun buyingAPlanWithoutAStoreLeavesTheUserUnpaid() {
        val activity = tapPlans(PremiumSaleActivity::class.java, R.id.clWeekly)
        assertFalse(activity.mIsBillingSuccess)
    }

    @Test
    fun everyOtherPaywallOffersItsPlansAndStaysUnpaid() {
        tapPlans(PremiumActivity::class.java, R.id.ctPremiumV2ActMonth, R.id.ctPremiumV2ActYear, R.id.ctPremiumV2ActOnetime, R.id.ctPremiumV2ActContinue)
        tapPlans(PremiumExpiredActivity::class.java, R.id.btnSub, R.id.btnLifetime)
        tapPlans(PremiumTrialExpiredActivity::class.java, R.id.btnWeekly, R.id.btnLifeTime)
        tapPlans(PremiumVideoActivity::class.java, R.id.ctPremiumV2ActYear, R.id.ctPremiumV2ActMonth, R.id.ctPremiumV2ActOnetime, R.id.ctPremiumV2ActContinue)
        // Its plan rows buy directly: it shows no Continue.
        val tier3 = tapPlans(PremiumVideoTier3Activity::class.java, R.id.ctPremiumV2ActWeekly, R.id.ctPremiumV2ActYear, R.id.ctPremiumV2ActOnetime)
        // Continue exists in this layout but is not shown, unlike PremiumVideoActivity, where it
        // is tapped.
        assertFalse(tier3.findViewById<View>(R.id.ctPremiumV2ActContinue).isShown)
        tapPlans(PremiumOnePackageActivity::class.java, R.id.ctPremiumV2ActYear)
    }
}
