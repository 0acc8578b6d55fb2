/*
 * Robolectric tests that cast media picked from the app's photo, video and audio lists to
 * StandInRokuTv and StandInDlnaTv, which record the requests and bytes they receive. A
 * ContentProvider under the "media" authority answers every query with one row pointing at a file
 * the test writes in filesDir, so each list shows exactly one item. pick() opens a list screen,
 * taps that item and builds the CastMediaActivity it starts. The tests then wait on the TV's
 * records for the served bytes, the launch request and the control commands, and one test expects
 * 404 for a path outside the cast folder.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.connectsdk.TVConnectController
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.StandInRokuTv.Companion.waitFor
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.rokuremote.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Media picked from the phone's media reach the stand-in TVs through the app's local server, and are controlled there. */
@RunWith(RobolectricTestRunner::class)
class CastMediaActivityTest {
    /**
     * Created for each test: started in start() and stopped in stopTv().
     */
    private lateinit var tv: StandInRokuTv

    /** The phone's MediaStore: one row per kind (images, video, audio), a file in the app's folder. */
    class PhoneMedia : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            MatrixCursor(projection).apply {
                val file = File(context!!.filesDir, uri.pathSegments[1])
                // Every requested column gets a value: _data the file's path, _id 1, duration 60
                // 000 ms, and any other column the file name.
                addRow(projection!!.map { when (it) { "_data" -> file.absolutePath; "_id" -> 1; "duration" -> 60_000; else -> file.name } })
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Before
    fun start() {
        tv = StandInRokuTv().start()
        // Registers the provider under the authority MediaStore URIs use, so the list screens read
        // these rows.
        Robolectric.setupContentProvider(PhoneMedia::class.java, "media")
        // Set before any screen is built, so the cast screens read these values when they start.
        SharedPrefsUtil.getInstance().put(Const.KEY_TIER, true)
        TVConnectController.getInstance().numberPremiumSaleStartCastTier1 = 0
    }

    @After
    fun stopTv() = tv.stop()

    /** Opens the list screen, taps its first item (saving the list as [shot]), and opens the cast screen it starts. */
    private fun pick(screen: Class<out Activity>, list: Int, shot: String? = null): Activity {
        val activity = Robolectric.buildActivity(screen).setup().get()
        val rv = activity.findViewById<RecyclerView>(list)
        // Polls until the provider's row has reached the adapter.
        waitFor { (rv.adapter?.itemCount ?: 0) > 0 }
        // The window lays the list out on its next frame.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shot?.let { saveScreen(activity, it) }
        // getChildAt(0) is null until the list is laid out, which is why looper time was advanced
        // first.
        rv.getChildAt(0).performClick()
        // peek leaves the intent in place, and nextStartedActivity then takes it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val cast = shadowOf(activity).nextStartedActivity
        assertEquals(CastMediaActivity::class.java.name, cast.component!!.className)
        // Builds the cast screen from the exact intent the list started, so its extras arrive.
        return Robolectric.buildActivity(CastMediaActivity::class.java, cast).setup().get()
    }

    // No test name here ends in "s": Robolectric's temporary folder appends random digits to it,
    // and the photo path reads "s220" in a path as a thumbnail marker.
    @Test
    fun pickedMediaReachesTheTvThroughTheLocalServerAndCanPause() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        // Each kind gets 4096 bytes offset by its name's length, so serving the wrong kind's file
        // breaks the byte compare.
        for (kind in listOf("images", "video", "audio")) File(dir, kind).writeBytes(ByteArray(4096) { (it * 7 + kind.length).toByte() })
        // Each entry holds the list screen, its RecyclerView id, the file kind and the query
        // marker expected in the launch path. The audio screen uses a different list id.
        val picks = listOf(
            Triple(PhotoListActivity::class.java, R.id.rcv_list_media, "images" to "t=p"),
            Triple(VideoListActivity::class.java, R.id.rcv_list_media, "video" to "t=v"),
            Triple(AudioListActivity::class.java, R.id.rvVideoListAct, "audio" to "t=a"))
        for ((screen, list, media) in picks) {
            // Cleared for each kind, so the waits below see only this pick's traffic.
            tv.fetched.clear()
            tv.requests.clear()
            val activity = pick(screen, list)
            waitFor { tv.fetched.isNotEmpty() }
            // Checks that the launch path carries this kind's marker.
            assertTrue(tv.requests.any { it.startsWith("/input/15985?${media.second}") })
            if (media.first == "images") {
                // Photos go as the app's resized JPEG copy.
                assertEquals(listOf(0xFF, 0xD8), tv.fetched.last().take(2).map { it.toInt() and 0xFF })
                continue
            }
            // Video and audio are served exactly as written.
            assertArrayEquals(File(dir, media.first).readBytes(), tv.fetched.last())
            activity.findViewById<View>(R.id.imvCastVideoPause).performClick()
            // The pause click is sent to the TV as a /keypress/Play request.
            waitFor { tv.requests.any { it.startsWith("/keypress/Play") } }
        }
    }

    @Test
    fun localServerServesOnlyTheFolderOfTheCastFile() {
        val dir = RuntimeEnvironment.getApplication().filesDir
        File(dir, "video").writeBytes(ByteArray(4096))
        // A file above filesDir, outside the cast folder; the request below asks the local server
        // for it by absolute path.
        val prefs = File(dir.parentFile, "shared_prefs/app.xml").apply { parentFile!!.mkdirs(); writeText("<map/>") }
        val activity = pick(VideoListActivity::class.java, R.id.rcv_list_media) as CastMediaActivity
        waitFor { tv.fetched.isNotEmpty() }
        // port is the cast screen's local server port, and the URL path is the file's absolute
        // path.
        val request = URL("http://127.0.0.1:${activity.port}${prefs.absolutePath}").openConnection() as HttpURLConnection
        // 404 means a file outside the cast folder is not served.
        assertEquals(404, request.responseCode)
    }

    // Drawn for real (the screenshots) only here: the photo path's decoding of the test's bytes needs the legacy graphics.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun videoCastToDlnaTvCanPauseAndSeek() = StandInDlnaTv().start().use { dlna ->
        val video = File(RuntimeEnvironment.getApplication().filesDir, "video").apply { writeBytes(ByteArray(4096) { (it * 3).toByte() }) }
        // This pick also saves the list screen as media_list.
        val activity = pick(VideoListActivity::class.java, R.id.rcv_list_media, "media_list")
        waitFor { dlna.fetched.isNotEmpty() }
        assertArrayEquals(video.readBytes(), dlna.fetched.last())
        // The bar follows GetPositionInfo: 1:00 played of 2:00.
        val bar = activity.findViewById<SeekBar>(R.id.sbCastVideoTime)
        // The bar's max and progress follow the DLNA position report: 120 000 ms total, 60 000 ms
        // played.
        waitFor { bar.max == 120_000 && bar.progress == 60_000 }
        saveScreen(activity, "cast_player")
        activity.findViewById<View>(R.id.imvCastVideoPause).performClick()
        waitFor { "Pause" in dlna.actions }
        activity.findViewById<View>(R.id.imvCastVideoForward).performClick()
        // Forward adds 15 seconds to the 1:00 position, so the seek target is 00:01:15.
        waitFor { "Seek REL_TIME 00:01:15" in dlna.actions }
        assertTrue(bar.isEnabled)
        // Setting progress alone sends nothing; onStopTrackingTouch makes the screen seek to 90
        // 000 ms, which is 00:01:30.
        bar.progress = 90_000
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        waitFor { "Seek REL_TIME 00:01:30" in dlna.actions }
    }
}
