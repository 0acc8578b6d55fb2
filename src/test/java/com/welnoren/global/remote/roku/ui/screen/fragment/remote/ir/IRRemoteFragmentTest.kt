/*
 * A shadow stands in for ConsumerIrManager and records every transmit in a static list. The test
 * picks each of two brands through the IR list and save screens, presses power and volume up on
 * the resulting remote, and compares what was sent with that brand's asset table. tearDown puts
 * back the controller flags, the command cache and the record, since these outlive a test.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.ir

import android.content.Context
import android.hardware.ConsumerIrManager
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.TVConnectController
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.ui.screen.connect.IRTVActivity
import com.welnoren.global.remote.roku.ui.screen.connect.SaveRemoteActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem.RemoteRokuFragmentTest.Companion.await
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.SharefUtils
import com.welnoren.global.remote.roku.utils.remoteutils.ircontrol.IRCommandsControl
import com.welnoren.rokuremote.R
import org.junit.After
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowVibrator
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/** A stand-in for the phone's IR emitter, which Robolectric lacks: it keeps what it is asked to send. */
@Implements(ConsumerIrManager::class)
class StandInIrEmitter {
    /**
     * An empty __constructor__ replaces the real constructor, so none of its setup runs.
     */
    @Implementation
    fun __constructor__(context: Context) {
    }

    @Implementation
    fun hasIrEmitter() = true

    @Implementation
    fun transmit(carrierFrequency: Int, pattern: IntArray) {
        // One list per transmit, frequency first: transmit(38000, [1, 2]) is stored as [38000, 1,
        // 2], the same shape as a table entry.
        sent += listOf(carrierFrequency) + pattern.toList()
    }

    companion object {
        /**
         * Static, so the shadow instances and the test share it; it is cleared after each brand
         * and in tearDown.
         */
        val sent = CopyOnWriteArrayList<List<Int>>()
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StandInIrEmitter::class], qualifiers = "w360dp-h640dp-xhdpi")
class IRRemoteFragmentTest {

    @After
    fun tearDown() {
        TVConnectController.getInstance().isIRMode = false
        TVConnectController.getInstance().numberClosePremium = 0
        IRCommandsControl.getInstance(RuntimeEnvironment.getApplication()).commands.clear()
        StandInIrEmitter.sent.clear()
    }

    @Test
    fun pickedBrandsPowerAndVolumeUpSendEachBrandsOwnPatterns() {
        // A person who has rated the app and closed the premium screen often enough: power (an
        // uncommon key) goes through a reward ad, which doesn't fill, to the key.
        SharedPrefsUtil.getInstance().put(Const.KEY_RATED, true)
        TVConnectController.getInstance().numberClosePremium = SharedPrefsUtil.getInstance().numberShowPremium
        // Each brand's expected patterns are returned, so the two brands can be compared at the
        // end.
        val sends = listOf("Samsung", "Sony").map { brand ->
            // The IR brand list: search the brand, tick its row, Done; the save screen: Done.
            val list = Robolectric.buildActivity(IRTVActivity::class.java).setup().visible().get()
            val rows = list.findViewById<RecyclerView>(R.id.rcv_tv)
            // More than one row means the list has loaded. The screenshot is taken once, for
            // Samsung.
            if (brand == "Samsung") { await { rows.childCount > 1 }; saveScreen(list, "ir_brand_list") }
            list.findViewById<EditText>(R.id.edt_search).setText(brand)
            // The search narrows the list to the brand's single row.
            await { rows.childCount == 1 }
            rows.getChildAt(0).performClick()
            // Done keys ignore a tap within a second of the clock's start (SystemClock.uptimeMillis).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            list.findViewById<View>(R.id.btn_done).performClick()
            // peek leaves the started intent in place; nextStartedActivity then takes it and hands
            // it to the next screen.
            await { shadowOf(list).peekNextStartedActivity() != null }
            val save = Robolectric.buildActivity(SaveRemoteActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            save.findViewById<View>(R.id.btn_done).performClick()
            await { shadowOf(save).peekNextStartedActivity() != null }

            val remote = Robolectric.buildActivity(RemoteActivity::class.java, shadowOf(save).nextStartedActivity).setup().visible().get()
            assertTrue(remote.supportFragmentManager.findFragmentById(R.id.fm_remote) is IRRemoteFragment)
            if (brand == "Samsung") saveScreen(remote, "ir_remote")
            // The Setting tab's vibrate switch: on (its default) for Samsung's keys, off for Sony's.
            if (brand == "Sony") SharefUtils.getInstance(remote).setHapticFeedBack(false)
            // Clears recorded vibration, so the check below sees only this brand's presses.
            ShadowVibrator.reset()
            remote.findViewById<View>(R.id.ctPowerLG).performClick()
            // One transmission per press, awaited in turn, so sent lists power before volume up.
            await { StandInIrEmitter.sent.size == 1 }
            remote.findViewById<View>(R.id.rlt_remote_volume_up).performClick()
            await { StandInIrEmitter.sent.size == 2 }
            // 100 is the vibration recorded for Samsung's presses; 0 means none since the reset.
            assertEquals(if (brand == "Samsung") 100L else 0L, shadowOf(remote.getSystemService(Vibrator::class.java)).milliseconds)
            // The brand's shipped table (assets ir/<brand>.json): "frequency,duration,…".
            val table = JSONObject(remote.assets.open("ir/$brand.json").bufferedReader().readText())
            // An entry such as 38000,1,2 splits to [38000, 1, 2].
            val expected = listOf("power", "volup").map { key -> table.getString(key).split(",").map { it.toInt() } }
            assertEquals(expected, StandInIrEmitter.sent.toList())
            // Emptied so the next brand's awaits count from 0.
            StandInIrEmitter.sent.clear()
            expected
        }
        // Differing patterns show that the picked brand's table, not a fixed one, reached the
        // emitter.
        assertNotEquals(sends[0], sends[1])
    }
}
