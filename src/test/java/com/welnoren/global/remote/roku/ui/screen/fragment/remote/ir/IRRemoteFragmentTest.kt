package com.welnoren.global.remote.roku.ui.screen.fragment.remote.ir

import android.content.Context
import android.hardware.ConsumerIrManager
import android.view.View
import com.connectsdk.TVConnectController
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragmentTest.Companion.await
import com.welnoren.global.remote.roku.utils.remoteutils.ircontrol.IRCommandsControl
import com.welnoren.rokuremote.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.CopyOnWriteArrayList

/** A stand-in for the phone's IR emitter, which Robolectric lacks: it keeps what it is asked to send. */
@Implements(ConsumerIrManager::class)
class StandInIrEmitter {
    @Implementation
    fun __constructor__(context: Context) {
    }

    @Implementation
    fun hasIrEmitter() = true

    @Implementation
    fun transmit(carrierFrequency: Int, pattern: IntArray) {
        sent += listOf(carrierFrequency) + pattern.toList()
    }

    companion object {
        val sent = CopyOnWriteArrayList<List<Int>>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInIrEmitter::class])
class IRRemoteFragmentTest {

    @After
    fun tearDown() {
        TVConnectController.getInstance().isIRMode = false
        IRCommandsControl.getInstance(RuntimeEnvironment.getApplication()).commands.clear()
        StandInIrEmitter.sent.clear()
    }

    @Test
    fun keyAndVolumeSendTheBrandsPatternsThroughTheIrEmitter() {
        TVConnectController.getInstance().isIRMode = true
        // No brand's code table ships with the app (assets ir/<brand>.json): two codes stand in.
        // An IR remote has no channel list or app launch.
        val commands = IRCommandsControl.getInstance(RuntimeEnvironment.getApplication()).commands
        commands["button0"] = "38000,9000,4500,560"
        commands["volup"] = "38000,560,1690"
        val activity = Robolectric.buildActivity(RemoteActivity::class.java).setup().visible().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fm_remote) is IRRemoteFragment)

        activity.findViewById<View>(R.id.rlt_zero).performClick()
        await { StandInIrEmitter.sent.isNotEmpty() }
        activity.findViewById<View>(R.id.rlt_remote_volume_up).performClick()
        await { StandInIrEmitter.sent.size == 2 }
        assertEquals(listOf(listOf(38000, 9000, 4500, 560), listOf(38000, 560, 1690)), StandInIrEmitter.sent)
    }
}
