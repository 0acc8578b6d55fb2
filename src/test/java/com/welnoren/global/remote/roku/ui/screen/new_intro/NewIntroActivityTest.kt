/*
 * Drives the intro screen through its four pager pages in two scenarios. In the first, no TV
 * answers: the scan counter runs out, the done page follows, and the offer's purchase ends at the
 * paywall with nothing recorded as paid. In the second, a local Roku answers SSDP: the found TV is
 * offered for connecting, gets connected and saved, and the end of the connected animation moves
 * the pager to the offer. Both tests clear the cached SharedPrefsUtil instance before building the
 * activity. Time passes by idling Robolectric's main looper, with real sleeps wherever the work
 * happens on other threads.
 */
package com.welnoren.global.remote.roku.ui.screen.new_intro

import com.welnoren.global.remote.roku.saveScreen
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import com.connectsdk.StandInRoku
import com.connectsdk.discovery.DiscoveryManager
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumVideoActivity
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.rokuremote.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NewIntroActivityTest {

    /**
     * Moves the paused main looper's clock forward by the given seconds and runs every task that
     * falls due in that span, so timers and animations complete without real waiting.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun pagesAdvanceThroughTheScanToTheOfferWhichStaysUnpaid() {
        // Drops the cached preferences singleton before the activity is built, so the screen does
        // not reuse an instance from an earlier test.
        SharedPrefsUtil.mInstance = null
        val activity = Robolectric.buildActivity(NewIntroActivity::class.java).setup().visible().get()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
        val next = activity.findViewById<View>(R.id.btnNext)
        // One second of looper time lets the first page's posted work run before the screenshot is
        // taken.
        idle(1)
        saveScreen(activity, "new-intro")

        next.performClick()
        assertEquals(1, pager.currentItem)
        next.performClick()
        assertEquals(2, pager.currentItem)
        // The scan counter runs to 100%; with no TV found the done page follows.
        idle(10)
        // Ten seconds of looper time is enough for the scan counter to reach 100% and move the
        // pager to index 3.
        assertEquals(3, pager.currentItem)

        // The offer's purchase fails without a store: the paywall opens and nothing is paid.
        next.performClick()
        // The purchase attempt finishes off the main looper, so each round runs due main-looper
        // tasks and also sleeps 50 ms of real time. It tries up to 200 rounds.
        // peekNextStartedActivity leaves the intent queued, so the nextStartedActivity call below
        // still finds it.
        repeat(200) {
            if (shadowOf(activity).peekNextStartedActivity() == null) { idle(1); Thread.sleep(50) }
        }
        assertEquals(PremiumVideoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertFalse(IapUtils.isPayment())
        assertFalse(IapUtils.getPurchasedSubscribed())
    }

    /**
     * Polls done up to 300 times, moving the looper 50 ms and sleeping 50 ms of real time each
     * round, for roughly 15 s in total. The closing assertTrue fails the test if the condition
     * never held.
     */
    private fun await(done: () -> Boolean) {
        repeat(300) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    @Test
    fun foundTvConnectsAndItsConnectedAnimationLeadsToTheOffer() {
        SharedPrefsUtil.mInstance = null
        StandInRoku("Living Room").use { roku ->
            DiscoveryManager.getInstance().setSsdpTarget("127.0.0.1", roku.ssdpPort())
            DiscoveryManager.getInstance().setSearchTimeout(500)
            val activity = Robolectric.buildActivity(NewIntroActivity::class.java).setup().visible().get()
            // Discovery runs from the app's start: the TV is found before the screen listens, as
            // when a person reaches the intro after the first screens.
            DiscoveryManager.getInstance().start()
            // Waits up to 20 s of real time for the Roku to see the search. The extra 100 ms gives
            // the discovery thread time to post its result before the looper is idled.
            val until = System.currentTimeMillis() + 20_000
            while (roku.found() == null && System.currentTimeMillis() < until) Thread.sleep(50)
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle() // the news of it has gone out to the app's listeners
            // The host reports its network: from then on the screen hears of the TVs found so far
            // and later, before its scan begins (whose counter runs on the screen's clock, which
            // Robolectric may move far ahead at a frame).
            val connectivity = activity.getSystemService(ConnectivityManager::class.java)
            // Calls onAvailable on every callback registered with the shadow ConnectivityManager,
            // which is what makes the screen start hearing about found TVs.
            shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
            shadowOf(Looper.getMainLooper()).idle()
            // Confirms the view model already lists the TV before any page is shown, so the scan
            // page's outcome does not depend on when discovery reports.
            assertTrue(ViewModelProvider(activity)[NewIntroViewModel::class.java].state.value.listDevice.isNotEmpty())
            val pager = activity.findViewById<ViewPager2>(R.id.viewPager)
            val next = activity.findViewById<android.widget.Button>(R.id.btnNext)

            // Two taps reach the scan page at index 2.
            next.performClick()
            next.performClick()
            // The scan ends with the found TV offered for connecting.
            await { next.visibility == View.VISIBLE && next.text == activity.getString(R.string.connect) }
            assertEquals(2, pager.currentItem)
            saveScreen(activity, "new-intro-found-tv")

            // The connected overlay shows as soon as Connect is tapped; await below waits until
            // the animation's end has moved the pager on.
            next.performClick()
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.llConnected).visibility)
            // Once connected, the end of the "connected" animation moves on to the offer.
            await { pager.currentItem == 3 }
            assertEquals(View.GONE, activity.findViewById<View>(R.id.llConnected).visibility)
            assertTrue(next.isEnabled)
            // A logged request shows the app really talked to the Roku, and a row from tvDao shows
            // the TV was stored.
            assertTrue(roku.requests.isNotEmpty())
            assertTrue(runBlocking { activity.tvDao.getAllTV().first() }.isNotEmpty())
        }
    }
}
