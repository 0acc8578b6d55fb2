package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import com.welnoren.global.remote.roku.screen.fragment.cast.model.MediaObject
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.StandInRokuTv.Companion.waitFor
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.model.MediaAudio
import com.welnoren.rokuremote.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** Photos, videos and audio picked on the phone reach the stand-in TV through the app's local server. */
@RunWith(RobolectricTestRunner::class)
class CastMediaActivityTest {
    private lateinit var tv: StandInRokuTv
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startTv() { tv = StandInRokuTv().start() }

    @After
    fun stopTv() = tv.stop()

    private fun mediaFile(name: String): File =
        File(app.filesDir, name).apply { writeBytes(ByteArray(4096) { (it * 7).toByte() }) }

    private fun cast(type: String, file: File) = ManagerDataPlay.getInstance().apply {
        typeCast = type
        titleCast = file.name
        pathCast = file.absolutePath
        thumbCast = file.absolutePath
        currentPosCast = 0
        setListMedia(arrayListOf(MediaObject(file.name, file.name, file.absolutePath, 60_000)))
        setListAudio(arrayListOf(MediaAudio().apply { songTitle = file.name; songArtist = "Artist"; songPath = file.absolutePath }))
    }.let { Robolectric.buildActivity(CastMediaActivity::class.java).setup().get() }

    @Test
    fun photoVideoAndAudioReachTheTvThroughTheLocalServerAndPlayPauses() {
        val photo = mediaFile("photo.jpg")
        cast(CastMediaActivity.PHOTO_OFFLINE, photo)
        waitFor { tv.fetched.isNotEmpty() }
        assertTrue(tv.requests.any { it.startsWith("/input/15985?t=p") })
        for ((type, kind) in listOf(CastMediaActivity.VIDEO_OFFLINE to "t=v", CastMediaActivity.AUDIO_OFFLINE to "t=a")) {
            tv.fetched.clear()
            tv.requests.clear()
            val file = mediaFile("clip_$kind.bin")
            val activity = cast(type, file)
            waitFor { tv.fetched.isNotEmpty() }
            assertTrue(tv.requests.any { it.startsWith("/input/15985?$kind") })
            assertArrayEquals(file.readBytes(), tv.fetched.last())
            activity.findViewById<android.view.View>(R.id.imvCastVideoPause).performClick()
            waitFor { tv.requests.any { it.startsWith("/keypress/Play") } }
        }
    }
}
