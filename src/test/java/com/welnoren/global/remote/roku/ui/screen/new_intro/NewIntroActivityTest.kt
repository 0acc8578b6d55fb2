package com.welnoren.global.remote.roku.ui.screen.new_intro

import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumVideoActivity
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.rokuremote.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewIntroActivityTest {

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun pagesAdvanceThroughTheScanToTheOfferWhichStaysUnpaid() {
        SharedPrefsUtil.mInstance = null
        val activity = Robolectric.buildActivity(NewIntroActivity::class.java).setup().visible().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        val next = activity.findViewById<View>(R.id.btnNext)

        next.performClick()
        assertEquals(1, pager.currentItem)
        next.performClick()
        assertEquals(2, pager.currentItem)
        // The scan counter runs to 100%; with no TV found the done page follows.
        idle(10)
        assertEquals(3, pager.currentItem)

        // The offer's purchase fails without a store: the paywall opens and nothing is paid.
        next.performClick()
        repeat(200) {
            if (shadowOf(activity).peekNextStartedActivity() == null) { idle(1); Thread.sleep(50) }
        }
        assertEquals(PremiumVideoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertFalse(IapUtils.isPayment())
        assertFalse(IapUtils.getPurchasedSubscribed())
    }
}
