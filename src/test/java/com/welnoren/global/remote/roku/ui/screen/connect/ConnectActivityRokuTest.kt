package com.welnoren.global.remote.roku.ui.screen.connect

import android.os.Looper
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.StandInRoku
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.util.CommandHelper
import com.connectsdk.util.RokuRequestTypes
import com.connectsdk.util.RxRequestTask
import com.jaku.core.JakuRequest
import com.jaku.core.KeypressKeyValues
import com.jaku.request.KeypressRequest
import com.welnoren.rokuremote.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectActivityRokuTest {

    private fun await(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue(done())
    }

    @Test
    fun foundRokuConnectsOpensSaveScreenAndTakesKeys() {
        StandInRoku("Living Room").use { roku ->
            DiscoveryManager.getInstance().setSsdpTarget("127.0.0.1", roku.ssdpPort())
            DiscoveryManager.getInstance().setSearchTimeout(500)
            DiscoveryManager.getInstance().start()
            val activity = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.rcv_list_device_other)
            val favourites = activity.findViewById<RecyclerView>(R.id.rcv_list_device)

            // The stand-in shows up in one of the two lists; a tap on its row connects it.
            await { (list.adapter?.itemCount ?: 0) + (favourites.adapter?.itemCount ?: 0) > 0 }
            val row = if ((favourites.adapter?.itemCount ?: 0) > 0) favourites else list
            row.measure(0, 0); row.layout(0, 0, 1080, 1920)
            row.getChildAt(0).performClick()

            await { shadowOf(activity).nextStartedActivity?.component?.className == SaveRemoteActivity::class.java.name }
            assertTrue(TVConnectController.getInstance().isConnected)
            assertEquals("Living Room", TVConnectController.getInstance().connectableDevice.friendlyName)

            // The Roku remote's key path: the device URL of the connected TV, one ECP keypress.
            val request = KeypressRequest(CommandHelper.getDeviceURL(activity), KeypressKeyValues.HOME.value)
            val result = RxRequestTask(activity, JakuRequest(request, null), RokuRequestTypes.keypress).call()
            assertNull(result.mException)
            assertTrue(roku.requests.contains("POST /keypress/Home"))
        }
    }
}
