/*
 * Walks the intro pager with the next button and checks where it leaves. Each of the first two
 * taps moves the ViewPager one slide; the third, on the last slide, passes through an interstitial
 * that never fills and must start SelectTVActivity and finish the intro. Because the ad SDK
 * answers from its own threads, the test polls the started-activity queue instead of asserting at
 * once.
 */
package com.welnoren.global.remote.roku.ui.screen.intro

import com.welnoren.global.remote.roku.saveScreen
import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.welnoren.global.remote.roku.ui.screen.select_tv.SelectTVActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.rokuremote.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class IntroActivityTest {

    @Test
    fun nextWalksTheSlidesThenLeavesForTheBrandChoice() {
        SharedPrefsUtil.mInstance = null
        // KEY_DISABLE_SELECT_DEVICE is set to false before the activity is built, and the intro is
        // then expected to lead to SelectTVActivity.
        SharedPrefsUtil.getInstance().put(Const.KEY_DISABLE_SELECT_DEVICE, false)
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().visible().get()
        val pager = activity.findViewById<ViewPager>(R.id.introActivity_vp)
        val next = activity.findViewById<View>(R.id.tvNext)
        saveScreen(activity, "intro")

        next.performClick()
        assertEquals(1, pager.currentItem)
        next.performClick()
        assertEquals(2, pager.currentItem)
        // The last slide's next goes through the (unfilled) interstitial and on.
        // The SDK reads its ad settings on its own threads: let them answer.
        next.performClick()
        // Up to 200 rounds of 100 ms fake time plus 20 ms real sleep; a round does nothing once an
        // activity has started, and peek leaves it queued for the check below.
        repeat(200) {
            if (shadowOf(activity).peekNextStartedActivity() == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20)
            }
        }

        assertEquals(SelectTVActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        // isFinishing shows the intro closed itself instead of staying under the next screen.
        assertTrue(activity.isFinishing)
    }
}
