/*
 * Tests the YouTube browser screen against a local HttpServer that serves watch pages and one
 * clip, with StandInRokuTv as the receiving TV. start wires both servers and publishes the
 * server's base URL through the youtube.base system property; stop undoes all three. The first
 * test loads a page, fires the player script hook, picks the single 360p stream from the sheet and
 * follows the intent into CastMediaActivity until the TV has fetched the clip's exact bytes. The
 * second holds the first page back with a latch so a second video's page answers first, and checks
 * that the late answer for the abandoned video is dropped.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.youtube_browser

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.CastMediaActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.StandInRokuTv
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.StandInRokuTv.Companion.waitFor
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.welnoren.rokuremote.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** A YouTube watch page's stream (from a stand-in of YouTube on this machine) is offered and cast. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class YoutubeBrowserActivityTest {
    /**
     * lateinit because start creates and starts a new one for each test.
     */
    private lateinit var tv: StandInRokuTv
    /**
     * 2500 fixed bytes, so the TV's fetch can be compared byte for byte.
     */
    private val clip = ByteArray(2500) { (it * 11).toByte() }
    /**
     * Port 0 takes any free port; base below is built from the port actually bound.
     */
    private val youtube = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * Keeps the page for v=old blocked until the second test counts it down; the 5 s limit on
     * await stops the handler from waiting forever.
     */
    private val slowPage = CountDownLatch(1)
    /**
     * Counts watch pages fully written: it is raised after the body is sent, so 2 means both
     * answers have gone out.
     */
    private val served = AtomicInteger()

    @Before
    fun start() {
        tv = StandInRokuTv().start()
        val base = "http://127.0.0.1:${youtube.address.port}"
        youtube.createContext("/watch") { ex ->
            val id = ex.requestURI.query.substringAfter("v=")
            if (id == "old") slowPage.await(5, TimeUnit.SECONDS)
            // A minimal page: player response JSON with one format, itag 18 at height 360, whose
            // url points back at /clip.mp4 on this server.
            val body = """<script>var ytInitialPlayerResponse = {"videoDetails":{"title":"$id","lengthSeconds":"60"},
                "streamingData":{"formats":[{"itag":18,"url":"$base/clip.mp4","mimeType":"video/mp4","height":360,"bitrate":96000}]}};</script>""".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong()); ex.responseBody.use { it.write(body) }
            served.incrementAndGet()
        }
        youtube.createContext("/clip.mp4") { ex -> ex.sendResponseHeaders(200, clip.size.toLong()); ex.responseBody.use { it.write(clip) } }
        youtube.start()
        // Published as a system property so the activity can reach this server; stop clears it so
        // later tests do not inherit it.
        System.setProperty("youtube.base", base)
        SharedPrefsUtil.getInstance().put(Const.KEY_TIER, true)
    }

    @After
    fun stop() { tv.stop(); youtube.stop(0); System.clearProperty("youtube.base") }

    @Test
    fun aWatchPagesStreamIsCast() {
        val browser = Robolectric.buildActivity(YoutubeBrowserActivity::class.java).setup().get()
        browser.page.loadUrl(browser.URL_VIDEO_YOUTUBE + "abc")
        // The WebView fetches no resources under Robolectric, so the test calls the client's
        // onLoadResource itself with a player script URL to start the stream lookup.
        shadowOf(browser.page).webViewClient.onLoadResource(browser.page, "https://m.youtube.com/player.js")
        // dialogBSFYoutube is null until the sheet exists, hence the safe call compared with true.
        waitFor { browser.dialogBSFYoutube?.isAdded == true }
        // single() fails if more than one stream is offered; the page's height of 360 becomes the
        // 360p label.
        assertEquals("360p", browser.youtubeDtoArrayList.single().quality)
        saveScreen(browser, "youtube_browser")
        // The person taps the stream in the sheet's list.
        val streams = browser.dialogBSFYoutube.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The sheet's list gets no real layout pass here, so it is measured and laid out at 1080
        // by 1920 to create the first row's view.
        streams.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        streams.layout(0, 0, 1080, 1920)
        streams.getChildAt(0).performClick()
        // peek leaves the intent queued so nextStartedActivity below can take it.
        waitFor { shadowOf(browser).peekNextStartedActivity() != null }
        val cast = shadowOf(browser).nextStartedActivity
        assertEquals(CastMediaActivity::class.java.name, cast.component!!.className)
        // Builds the cast screen from the captured intent, as the system would.
        Robolectric.buildActivity(CastMediaActivity::class.java, cast).setup()
        // Web and YouTube videos go to a Roku 1.5 s later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        waitFor { tv.fetched.isNotEmpty() }
        // last() is the most recent fetch, and it must equal the served clip exactly.
        assertArrayEquals(clip, tv.fetched.last())
    }

    @Test
    fun aStreamOfAVideoLeftBeforeItsPageCameIsNotOffered() {
        val browser = Robolectric.buildActivity(YoutubeBrowserActivity::class.java).setup().get()
        // Taken once so both loads go through the same client.
        val client = shadowOf(browser.page).webViewClient
        browser.page.loadUrl(browser.URL_VIDEO_YOUTUBE + "old")
        client.onLoadResource(browser.page, "https://m.youtube.com/player.js")
        // The person goes on to another video before the first one's page has come back.
        browser.page.loadUrl(browser.URL_VIDEO_YOUTUBE + "abc")
        client.onLoadResource(browser.page, "https://m.youtube.com/player.js")
        // Releases the old page only after the new one was requested, so its answer comes in late.
        slowPage.countDown()
        // Waits until both pages were served and the new video's stream is listed.
        waitFor { served.get() == 2 && browser.youtubeDtoArrayList.any { it.name == "abc" } }
        // Gives the old answer time to be handled; any stale entry would show once the looper is
        // drained.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("abc"), browser.youtubeDtoArrayList.map { it.name })
    }
}
