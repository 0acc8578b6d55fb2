/*
 * For four themes in turn, picks the theme's page in MenuThemeActivity and checks that
 * MainActivity is started. It then opens RemoteActivity, checks it hosts that theme's remote
 * fragment, and checks that one key on it reaches the local Roku as a POST /keypress request. The
 * connection made once by connect(roku) is shared by all four rounds. tearDown disconnects the
 * TVConnectController singleton so the next test does not start connected.
 */
package com.welnoren.global.remote.roku.utils

import android.os.Looper
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.connectsdk.StandInRoku
import com.connectsdk.TVConnectController
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.global.remote.roku.screen.fragment.remoteroku.remote.RemoteType2Fragment
import com.welnoren.global.remote.roku.screen.fragment.remoteroku.remote.RemoteType3Fragment
import com.welnoren.global.remote.roku.screen.fragment.remoteroku.remote.Remoteype1Fragment
import com.welnoren.global.remote.roku.screen.them.MenuThemeActivity
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragmentTest.Companion.await
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragmentTest.Companion.connect
import com.welnoren.rokuremote.R
import org.junit.After
import org.junit.Assert.assertEquals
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
class RemoteThemeTest {

    @After
    fun tearDown() {
        TVConnectController.getInstance().disconnect()
    }

    @Test
    fun theRemoteOfThePickedThemeOpensAndItsKeyReachesTheRoku() {
        StandInRoku("Living Room").use { roku ->
            // Unpaid tier 3: a pick passes through the interstitial, which finds no ad.
            SharedPrefsUtil.getInstance().put(Const.KEY_TIER, true)
            connect(roku)

            // Each Triple holds the theme's pager index, the fragment class that theme must show,
            // and a key's view id paired with the Roku key name the press must send.
            listOf(
                Triple(0, RemoteRokuFragment::class.java, R.id.ctRokuHome to "Home"),
                Triple(2, RemoteType2Fragment::class.java, R.id.ctRokuInfo to "Info"),
                Triple(1, Remoteype1Fragment::class.java, R.id.llRokuOk to "Select"),
                Triple(3, RemoteType3Fragment::class.java, R.id.ctRokuMute to "VolumeMute"),
            ).forEach { (theme, screen, key) ->
                // The theme menu, as the main screen's theme button opens it: show a theme, pick it.
                val menu = Robolectric.buildActivity(MenuThemeActivity::class.java).setup().get()
                // Setting currentItem directly selects the theme page without a swipe. Idling then
                // runs the page-change work before the screenshot.
                menu.findViewById<ViewPager>(R.id.introActivity_vp).currentItem = theme
                shadowOf(Looper.getMainLooper()).idle()
                saveScreen(menu, "theme-menu-$theme")
                menu.findViewById<View>(R.id.btnNext).performClick()
                // Two seconds of looper time lets the pick's posted steps run before the started
                // screen is checked.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                assertEquals(MainActivity::class.java.name, shadowOf(menu).nextStartedActivity.component?.className)

                val remote = Robolectric.buildActivity(RemoteActivity::class.java).setup().visible().get()
                // findFragmentById on R.id.fm_remote returns the fragment the remote screen chose
                // for the theme just picked.
                assertTrue(screen.isInstance(remote.supportFragmentManager.findFragmentById(R.id.fm_remote)))
                saveScreen(remote, "remote-theme-$theme")
                remote.findViewById<View>(key.first).performClick()
                // The key is sent over HTTP off the main thread, so the Roku's request log is
                // polled until the expected line appears.
                await { roku.requests.contains("POST /keypress/${key.second}") }
            }
        }
    }
}
