/*
 * Robolectric's content resolver serves a shared content uri from memory. An ACTION_SEND intent
 * carrying that uri starts MediaActionActivity. The test waits until the screen has copied the
 * bytes into the app's external files folder, then taps start cast. A StandInRokuTv runs for the
 * length of each test, and its waitFor helper does the polling.
 */
package com.welnoren.global.remote.roku.ui.screen.action

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.CastMediaActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.ManagerDataPlay
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.StandInRokuTv
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.StandInRokuTv.Companion.waitFor
import com.welnoren.rokuremote.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream
import java.io.File

/** A photo shared into the app opens its preview, and "start cast" hands it to the cast screen. */
@RunWith(RobolectricTestRunner::class)
class MediaActionActivityTest {
    private lateinit var tv: StandInRokuTv

    @Before
    fun start() { tv = StandInRokuTv().start() }

    @After
    fun stop() = tv.stop()

    @Test
    fun aSharedPhotoOpensItsPreviewAndGoesToTheCastScreen() {
        val app = RuntimeEnvironment.getApplication()
        // it.toByte() wraps at 256, so the 1500 bytes run 0 to 255 repeatedly. The byte-for-byte
        // comparison then catches a truncated or reordered copy.
        val bytes = ByteArray(1500) { it.toByte() }
        val uri = Uri.parse("content://com.example.gallery/photos/shared.jpg")
        // The preview and the copy each open the uri: each gets its own stream.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(bytes) }
        val share = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
        // The uri is set both as EXTRA_STREAM and as ClipData, the two places a receiving activity
        // can read a shared uri from.
        share.clipData = ClipData.newRawUri("", uri)

        val activity = Robolectric.buildActivity(MediaActionActivity::class.java, share).setup().get()
        assertEquals(View.VISIBLE, activity.imv_photoAction.visibility)
        assertEquals(activity.getString(R.string.cast_photo), activity.tv_title.text.toString())
        // waitFor polls until listObject is set. Only then is the copied file compared.
        waitFor { activity.listObject != null }
        // The copy keeps the uri's last path segment as its file name.
        assertArrayEquals(bytes, File(app.getExternalFilesDir(null), "shared.jpg").readBytes())

        activity.btn_startCast.performClick()
        assertEquals(CastMediaActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // ManagerDataPlay is a singleton, so the cast type the click set is read from it rather
        // than from the started intent.
        assertEquals(CastMediaActivity.PHOTO_OFFLINE, ManagerDataPlay.getInstance().typeCast)
    }
}
