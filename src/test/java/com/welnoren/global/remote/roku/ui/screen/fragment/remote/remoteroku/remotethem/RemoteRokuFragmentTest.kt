/*
 * Drives the TV remote screen end to end against a StandInRoku found through discovery, and lends
 * its polling and connection helpers, through the companion, to other tests. openRemote clears the
 * stored preferences instance and runs connect, which aims discovery at the object's SSDP port,
 * waits for the device and its connection and stores it in TVConnectController; only then is
 * RemoteActivity built. The test taps home, a volume key, the keyboard and a channel entry, and
 * checks each against the request lines the object recorded. tearDown disconnects the shared
 * controller and resets numberClosePremium, which the test raises.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.StandInRoku
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.rokuremote.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RemoteRokuFragmentTest {

    @After
    fun tearDown() {
        TVConnectController.getInstance().disconnect()
        // numberClosePremium lives on the process-wide controller and the test raises it to the
        // stored limit, so it is put back to 0 for the next test.
        TVConnectController.getInstance().numberClosePremium = 0
    }

    @Test
    fun keysVolumeAndChannelLaunchReachTheConnectedRoku() {
        // use closes the TV object when the block ends, even when an assertion fails inside it.
        StandInRoku("Living Room").use { roku ->
            val activity = openRemote(roku)
            assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fm_remote) is RemoteRokuFragment)
            saveScreen(activity, "remote_roku")

            activity.findViewById<View>(R.id.ctRokuHome).performClick()
            // requests holds lines of method and path, such as POST /keypress/Home.
            await { roku.requests.contains("POST /keypress/Home") }

            // Volume is a premium key: an unpaid user gets the premium screen, and once that has
            // been closed as often as the stored limit, a reward ad (none fills) before the key.
            activity.findViewById<View>(R.id.ctRokuVolumeUp).performClick()
            // The first volume tap only starts the premium activity; nextStartedActivity also
            // takes that intent off the queue of started intents.
            assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.contains(".iap.Premium"))
            // Makes the close count equal the limit read from SharedPrefsUtil, so the second tap
            // goes on to send the key.
            TVConnectController.getInstance().numberClosePremium = SharedPrefsUtil.getInstance().numberShowPremium
            activity.findViewById<View>(R.id.ctRokuVolumeUp).performClick()
            await { roku.requests.contains("POST /keypress/VolumeUp") }

            // The keyboard (after the reward ad's attempt and its own dialog) types each letter on
            // the TV, a space as a space (ECP's Lit_%20).
            activity.findViewById<View>(R.id.ctRokuKeyBoard).performClick()
            // A lambda, not a value: every poll must re-read the latest dialog, and it yields null
            // while none is showing or the dialog has no text_box.
            val keyboard = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<EditText>(R.id.text_box) }
            await { keyboard() != null }
            // No send button is pressed: setting the text alone must produce one keypress per
            // character.
            keyboard()!!.setText("a b")
            // Three characters give three requests; the space goes out URL-encoded as %20.
            await { roku.requests.containsAll(listOf("POST /keypress/Lit_a", "POST /keypress/Lit_%20", "POST /keypress/Lit_b")) }

            // The channel tab lists the TV's apps; a tap on one launches it on the TV.
            activity.findViewById<View>(R.id.llChannel).performClick()
            val channels = activity.findViewById<RecyclerView>(R.id.rcv_list_channel_lg)
            // Needs both the adapter count and laid-out children, since getChildAt(0) below reads
            // a view, not just data.
            await { (channels.adapter?.itemCount ?: 0) >= 2 && channels.childCount >= 2 }
            saveScreen(activity, "remote_roku_channels")
            channels.getChildAt(0).findViewById<View>(R.id.icon_layout).performClick()
            // The first row's launch is expected to reach the TV as app id 12.
            await { roku.requests.contains("POST /launch/12") }
        }
    }

    companion object {
        /**
         * Polls up to 200 times, advancing the main looper by 50 ms of fake time and sleeping 50
         * ms of real time between checks, so about 10 s of each; the final assertTrue fails the
         * test if done is still false.
         */
        fun await(done: () -> Boolean) {
            repeat(200) {
                if (done()) return
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(50)
            }
            assertTrue(done())
        }

        /** Finds the stand-in through discovery and connects it as the current TV. */
        fun connect(roku: StandInRoku) {
            DiscoveryManager.getInstance().setSsdpTarget("127.0.0.1", roku.ssdpPort())
            DiscoveryManager.getInstance().setSearchTimeout(500)
            DiscoveryManager.getInstance().start()
            await { roku.found() != null }
            val device = roku.found()!!
            // connect is asynchronous; the device is stored as current only once isConnected
            // holds, so the activity opened next sees a connected TV.
            device.connect()
            await { device.isConnected }
            TVConnectController.getInstance().connectableDevice = device
        }

        /** Connects the stand-in as the current TV and opens the remote. */
        fun openRemote(roku: StandInRoku): RemoteActivity {
            // Dropping the cached preferences instance before the activity starts keeps values an
            // earlier test wrote into it from carrying over.
            SharedPrefsUtil.mInstance = null
            connect(roku)
            return Robolectric.buildActivity(RemoteActivity::class.java).setup().visible().get()
        }
    }
}
