/*
 * Shows a full-screen web ad end to end under Robolectric. An ad object is given an HTML response
 * and shown from a host activity. The intent it starts is used to build the ad activity by hand,
 * because Robolectric records started activities without launching them. Callback events are
 * appended in order to a list, so the test can assert exactly which fired at each step. The main
 * looper's clock is then advanced six seconds to get past the close countdown, after which a tap
 * finishes the activity.
 */
package com.dortalor.sdk.ads

import android.app.Activity
import android.os.Looper
import android.view.View
import com.dortalor.android.sdk.ads.data.sources.remote.model.DortaLorAdData
import com.dortalor.android.sdk.ads.data.sources.remote.model.DortaLorAdResponse
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdFullScreenCallback
import com.dortalor.android.sdk.ads.view.DortaLorAdActivity
import com.welnoren.global.remote.roku.saveScreen
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DortaLorAdActivityTest {
    @Test
    fun aWebAdOpensWithItsLayoutAndClosesOnlyAfterItsCountdown() {
        val events = ArrayList<String>()
        val ad = FullScreenAdImpl()
        // setResponse reports whether the response was accepted. An HTML body of type DISPLAY must
        // be taken before show() can start anything.
        assertTrue(ad.setResponse(RuntimeEnvironment.getApplication(), DortaLorAdResponse(DortaLorAdData("<p>ad</p>", 0.5, "dortalor", "DISPLAY"))))
        ad.fullScreenCallback = object : DortaLorAdFullScreenCallback {
            override fun onAdShowed() { events += "showed" }
            override fun onAdImpression() { events += "impression" }
            override fun onAdClicked() { events += "clicked" }
            override fun onAdDismissed() { events += "dismissed" }
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        ad.show(host)
        // show() has only recorded an intent; the next line builds the ad activity from it.
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(DortaLorAdActivity::class.java, intent).setup().get()

        assertEquals(View.VISIBLE, activity.binding.webView.visibility)
        // On open only "showed" may fire: no impression, click or dismissal yet.
        assertEquals(listOf("showed"), events)
        // A tap before the countdown ends must leave the activity open and record nothing.
        activity.binding.interIKAdCloseContainer.performClick()
        assertFalse(activity.isFinishing)

        // idleFor moves the main looper's clock forward 6 s and runs every post that falls due in
        // that time, including the countdown's delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(View.VISIBLE, activity.binding.interIKAdClose.visibility)
        saveScreen(activity, "sdk_web_interstitial")
        // This second tap, after the close button shows, finishes the activity, and "dismissed" is
        // recorded exactly once.
        activity.binding.interIKAdCloseContainer.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(listOf("showed", "dismissed"), events)
    }
}
