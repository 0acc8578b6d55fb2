/*
 * Serves a 3000-byte clip from a local HTTP server and starts a local Roku TV receiver before each
 * test, and stops both afterwards. The test drives the web cast browser. It replays a page load's
 * WebView client callbacks by hand, so only the .mp4 counts as media. It then picks that file from
 * the media dialog and builds the cast screen from the intent the browser started. The bytes the
 * TV fetched must equal the clip. Last, the history screen must list the page once and return its
 * URL when the row is tapped.
 */
package com.welnoren.global.remote.roku.ui.screen.webcast

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.sun.net.httpserver.HttpServer
import com.welnoren.global.remote.roku.saveScreen
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.CastMediaActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.StandInRokuTv
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.StandInRokuTv.Companion.waitFor
import com.welnoren.global.remote.roku.ui.screen.webcast.history.HistoryBrowserActivity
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.net.InetSocketAddress
import java.time.Duration

/** The browser collects a page's media, casts the one picked, and keeps the pages it opened. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WebCastActivityTest {
    private lateinit var tv: StandInRokuTv
    /**
     * Each byte is index times 5, cut to a byte (index 60 gives 300, stored as 44), so a wrong,
     * shifted or partial transfer fails the byte-by-byte compare.
     */
    private val clip = ByteArray(3000) { (it * 5).toByte() }
    /**
     * Port 0 lets the system choose a free port; the tests read it back through site.address.port.
     */
    private val site = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @Before
    fun start() {
        tv = StandInRokuTv().start()
        // Only /clip.mp4 is served, with its exact length sent as the content length so the reader
        // knows where the body ends.
        site.createContext("/clip.mp4") { ex -> ex.sendResponseHeaders(200, clip.size.toLong()); ex.responseBody.use { it.write(clip) } }
        site.start()
        SharedPrefsUtil.getInstance().put(Const.KEY_TIER, true)
    }

    @After
    fun stop() { tv.stop(); site.stop(0) }

    /**
     * Lays the list out at an exact 1080 by 1920 so it has child views. Before layout,
     * getChildAt(0) would return null.
     */
    private fun tapFirstRow(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
    }

    @Test
    fun aPagesVideoIsCastAndThePageIsKeptInHistory() {
        val page = "http://127.0.0.1:${site.address.port}/watch"
        val media = "http://127.0.0.1:${site.address.port}/clip.mp4"
        val browser = Robolectric.buildActivity(WebCastActivity::class.java).setup().get()
        saveScreen(browser, "web_cast")
        // The address typed into the bar and sent with the keyboard's Go.
        browser.binding.etSearchBar.setText(page)
        browser.binding.etSearchBar.onEditorAction(EditorInfo.IME_ACTION_GO)
        val web = browser.binding.simpleWebView
        val client = shadowOf(web).webViewClient
        // The callbacks arrive in the order a real load would make them: start, two resources,
        // finish. Only the .mp4 should be collected, so the size label must read 1 and the
        // stylesheet is not counted.
        client.onPageStarted(web, page, null)
        client.onLoadResource(web, media)
        client.onLoadResource(web, "http://127.0.0.1:${site.address.port}/style.css")
        client.onPageFinished(web, page)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1", browser.binding.tvSizeVideo.text.toString())

        browser.binding.rlVideo.performClick()
        // The latest dialog is the media picker, and its first row is the single collected file.
        val dialog = ShadowDialog.getLatestDialog() as available_files_dialog
        tapFirstRow(dialog.result_recycler_view)
        val cast = shadowOf(browser).nextStartedActivity
        assertEquals(CastMediaActivity::class.java.name, cast.component!!.className)
        // The cast screen is built from the very intent the browser started. 1600 ms of looper
        // time lets its posted work run before the test waits on the TV.
        Robolectric.buildActivity(CastMediaActivity::class.java, cast).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        // The fetch happens on other threads, so waitFor polls until the receiver has one. The
        // last fetch is the one compared.
        waitFor { tv.fetched.isNotEmpty() }
        assertArrayEquals(clip, tv.fetched.last())

        val history = Robolectric.buildActivity(HistoryBrowserActivity::class.java).setup().get()
        val list = history.binding.rcvHistory
        // The history list fills asynchronously, so the test waits until exactly one entry is
        // shown.
        waitFor { list.adapter!!.itemCount == 1 }
        tapFirstRow(list)
        // Tapping the row must set a result intent whose URL extra is the page address typed
        // earlier.
        assertEquals(page, shadowOf(history).resultIntent.getStringExtra(HistoryBrowserActivity.URL))
    }
}
