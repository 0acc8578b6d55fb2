/*
 * Opens MainActivity, moves its pager to the cast page and taps the mirroring button, then builds
 * ScreenMirroringActivity from the captured intent. It selects each tab and checks that the single
 * resumed fragment is the expected class and is shown, then checks that Copy on the web tab puts
 * SocketMirror.URL on the clipboard. Finally it points the mirror client at a StandInMirrorPeer
 * through a system property and types the code into the sheet. The screen is saved halfway through
 * the connected animation, and the test checks that the overlay hides and a home intent starts.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror

import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.HomeCastFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.StandInRokuTv.Companion.waitFor
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.socket_client.SocketMirror
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.socket_client.StandInMirrorPeer
import com.welnoren.rokuremote.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The cast hub's mirroring button opens the mirroring screen, each of its three tabs shows, and a code the TV accepts ends in its connected step. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ScreenMirroringActivityTest {
    /**
     * Advances the paused main looper by one second so posted work and short transitions finish.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @After
    fun tearDown() {
        // SocketMirror is shared across tests, so its connection and the property would otherwise
        // carry into the next test.
        SocketMirror.disconnect()
        System.clearProperty("mirror.socket.url")
    }

    @Test
    fun theHubOpensMirroringAndEachTabShows() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 1 is the cast hub, and the same index is read from pagerHomeAdapter.fragments
        // below.
        main.binding.vpHomeMain.currentItem = 1
        idle()
        saveScreen(main, "cast_hub")
        (main.pagerHomeAdapter.fragments[1] as HomeCastFragment).binding.imvScreenMirror.performClick()
        idle()
        val open = shadowOf(main).nextStartedActivity
        assertEquals(ScreenMirroringActivity::class.java.name, open.component!!.className)

        val mirror = Robolectric.buildActivity(ScreenMirroringActivity::class.java, open).setup().get()
        val tabs = listOf(MirrorDirectFragment::class.java, MirrorSmartFragment::class.java, MirrorWebFragment::class.java)
        for ((position, tab) in tabs.withIndex()) {
            mirror.binding!!.tabLayout.getTabAt(position)!!.select()
            idle()
            // single fails unless exactly one fragment is resumed, so the tabs not selected must
            // not be resumed.
            val shown = mirror.supportFragmentManager.fragments.single { it.isResumed }
            assertEquals(tab, shown.javaClass)
            assertEquals(true, shown.view?.isShown)
        }
        // The web tab names the pairing site the TV opens for its code, and Copy hands that on.
        saveScreen(mirror, "mirroring_web")
        mirror.findViewById<View>(R.id.llCopy).performClick()
        idle()
        // The clipboard's first item must hold exactly SocketMirror.URL.
        assertEquals(SocketMirror.URL, mirror.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())

        // The code sheet (opened once the capture is granted): the person types the TV's code.
        StandInMirrorPeer("482193").use { peer ->
            System.setProperty("mirror.socket.url", peer.url)
            // showDialogCode is called directly, so the test does not go through the capture
            // grant.
            mirror.supportFragmentManager.fragments.filterIsInstance<MirrorWebFragment>().single().showDialogCode()
            idle()
            val sheet = mirror.supportFragmentManager.findFragmentByTag("code_dialog") as CodeBottomSheet
            // The screen is saved halfway through the connected animation, while the overlay shows.
            val overlay = mirror.binding!!.llConnected
            // saved makes the listener save only once, since it fires on every frame past the half
            // mark.
            var saved = false
            mirror.binding!!.lottieConnected.addAnimatorUpdateListener {
                if (!saved && it.animatedFraction >= 0.5f) {
                    saved = true
                    val screen = mirror.window.decorView
                    // Measuring and laying out the decor view at its current size makes the
                    // overlay part of the saved picture.
                    screen.measure(View.MeasureSpec.makeMeasureSpec(screen.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(screen.height, View.MeasureSpec.EXACTLY))
                    screen.layout(0, 0, screen.width, screen.height)
                    saveScreen(mirror, "mirroring_connected")
                }
            }
            "482193".forEachIndexed { i, digit -> (sheet.binding.pinView.getChildAt(i) as EditText).setText(digit.toString()) }
            waitFor { saved }
            // The connected animation's end closes the overlay and brings the home screen forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(View.GONE, overlay.visibility)
            // single() requires the started intent to carry exactly one category, CATEGORY_HOME.
            assertEquals(Intent.CATEGORY_HOME, shadowOf(mirror).nextStartedActivity.categories.single())
        }
    }
}
