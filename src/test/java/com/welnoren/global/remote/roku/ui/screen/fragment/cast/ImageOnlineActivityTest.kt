/*
 * Drives the online-image screen against a local HTTP server and a StandInRokuTv that records what
 * it fetches. Setup points Const.URL_SEARCH_IMAGE at the server and resets the controller's sale
 * counter before each test. The first test checks that a tap without the tier flag opens
 * PremiumSaleActivity, and that with the flag set the tap starts CastMediaActivity, whose launch
 * makes the TV fetch exactly the served image. The second test checks that a failed search still
 * hides the loading overlay.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import android.view.View
import com.connectsdk.TVConnectController
import com.sun.net.httpserver.HttpServer
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.StandInRokuTv.Companion.waitFor
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumSaleActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/** Online images: the search (a stand-in of the image search service) fills the grid, and a picked image reaches the TV. */
@RunWith(RobolectricTestRunner::class)
class ImageOnlineActivityTest {
    private lateinit var tv: StandInRokuTv
    /**
     * Each byte is the index times three, cut to a byte (index 100 gives 300, which wraps to 44),
     * so the final array comparison tells these bytes apart from any other body.
     */
    private val image = ByteArray(2048) { (it * 3).toByte() }
    /**
     * Port 0 lets the system pick a free port, so every URL is built from search.address.port
     * after binding.
     */
    private val search = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @Before
    fun start() {
        tv = StandInRokuTv().start()
        val base = "http://127.0.0.1:${search.address.port}"
        search.createContext("/search") { ex ->
            val items = (1..2).joinToString(",") { """{"name":"cat $it","contentUrl":"$base/cat$it.jpg","thumbnailUrl":"$base/cat$it.jpg"}""" }
            val body = """{"value":[$items]}""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
        }
        search.createContext("/cat1.jpg") { ex -> ex.sendResponseHeaders(200, image.size.toLong()); ex.responseBody.use { it.write(image) } }
        search.start()
        // The URL is a global, so the activity has to be built after this assignment to query the
        // local server.
        Const.URL_SEARCH_IMAGE = "$base/search"
        // The controller is a singleton, so this count would carry over from earlier tests unless
        // reset here.
        TVConnectController.getInstance().numberPremiumSaleStartCastTier1 = 0
    }

    @After
    fun stop() { tv.stop(); search.stop(0) }

    @Test
    fun anUnpaidTapOpensTheSaleScreenAndAnAdGatedTapCastsTheImage() {
        val activity = Robolectric.buildActivity(ImageOnlineActivity::class.java).setup().get()
        activity.searchImage("cats")
        waitFor { activity.mPhotoAPIAdapter != null }
        assertEquals(listOf("cat 1", "cat 2"), activity.arrayList.map { it.imageName })

        // The person taps the first picture of the grid.
        val grid = activity.rvImageOnlineAct
        // Measuring and laying out at 1080×1920 makes the grid create its item views, so
        // getChildAt(0) exists to be clicked.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        grid.getChildAt(0).performClick()
        // nextStartedActivity also takes this launch off the queue, so the later check sees only
        // the cast launch.
        assertEquals(PremiumSaleActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        SharedPrefsUtil.getInstance().put(Const.KEY_TIER, true)
        grid.getChildAt(0).performClick()
        // peek leaves the intent queued, so nextStartedActivity below still reads it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val cast = shadowOf(activity).nextStartedActivity
        assertEquals(CastMediaActivity::class.java.name, cast.component!!.className)
        // Building the cast screen from the captured intent is what sends the image to the TV.
        Robolectric.buildActivity(CastMediaActivity::class.java, cast).setup()
        waitFor { tv.fetched.isNotEmpty() }
        assertArrayEquals(image, tv.fetched.last())
    }

    @Test
    fun aSearchTheServiceRefusesHidesTheLoadingOverlay() {
        // Length -1 sends a 500 with no body, and the exchange is closed at once.
        search.createContext("/refused") { ex -> ex.sendResponseHeaders(500, -1); ex.close() }
        Const.URL_SEARCH_IMAGE = "http://127.0.0.1:${search.address.port}/refused"
        val activity = Robolectric.buildActivity(ImageOnlineActivity::class.java).setup().get()
        activity.searchImage("cats")
        // The overlay must show as soon as the search starts, and its hide comes only after the
        // failed response, so the hide is awaited.
        assertEquals(View.VISIBLE, activity.rll_loading.visibility)
        waitFor { activity.rll_loading.visibility == View.GONE }
    }
}
