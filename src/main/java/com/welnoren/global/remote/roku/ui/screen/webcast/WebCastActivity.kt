/*
 * bindView wires the WebView's two clients and every button, and initData picks the first page;
 * every address that is typed, tapped or returned from history goes through openUrl. The start
 * page (llContent) and the WebView are shown in turn, never both at once. While a page loads,
 * onPageStarted empties the shared static_variables.resources list. onLoadResource passes each
 * fetched address to addResource, which files media there and refreshes the three count labels,
 * and onPageFinished records the page through HistoryViewModel. The history screen opens through
 * historyLauncher, and the address picked there comes back into openUrl.
 */
package com.welnoren.global.remote.roku.ui.screen.webcast

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.connectsdk.TVConnectController
import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.data.model.HistoryBrowser
import com.welnoren.global.remote.roku.databinding.ActivityWebCastBinding
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.ui.screen.webcast.history.HistoryBrowserActivity
import com.welnoren.global.remote.roku.ui.screen.webcast.history.viewModel.HistoryViewModel
import java.io.ByteArrayInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The web browser of the cast hub. It opens the site named by the TYPE_WEB extra (or its start
 * page), keeps every page it loads in the history, and collects the videos, audio and images that
 * pages load (ads left out) into static_variables; the photo, video and audio buttons list them in
 * available_files_dialog, which casts the one picked.
 */
class WebCastActivity : BaseActivity() {
    companion object {
        const val TYPE_WEB = "TYPE_WEB"
        /**
         * The keys serve both as TYPE_WEB extra values and as targets of the shortcut buttons.
         * getValue throws for a missing key, so a renamed key must be renamed at every use.
         */
        val SITES = mapOf(
            "GOOGLE" to "https://www.google.com",
            "FACEBOOK" to "https://m.facebook.com",
            "TWITCH" to "https://m.twitch.tv",
            "FOX" to "https://www.fox.com",
            "INSTAGRAM" to "https://www.instagram.com",
            "YOUTUBE" to "https://m.youtube.com",
            "VIMEO" to "https://vimeo.com",
            "BUZZVIDEO" to "https://www.buzzvideo.com"
        )
        private val VIDEO = listOf(".mp4", ".m3u8", ".webm", ".mkv", ".mov", ".3gp")
        private val AUDIO = listOf(".mp3", ".m4a", ".aac", ".wav", ".ogg", ".flac")
        private val IMAGE = listOf(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp")

        /** The kind of media a resource address points at, from its file extension, or null. */
        fun typeOf(url: String): file_type? {
            // Only the path is checked, and it is lower-cased first, so a query string does not
            // hide the extension. For example, /v/CLIP.MP4?t=3 has the path /v/CLIP.MP4, which
            // matches .mp4 and gives VIDEO. An address with no matching extension gives null.
            val path = (Uri.parse(url).path ?: return null).lowercase(Locale.US)
            return when {
                VIDEO.any { path.endsWith(it) } -> file_type.VIDEO
                AUDIO.any { path.endsWith(it) } -> file_type.AUDIO
                IMAGE.any { path.endsWith(it) } -> file_type.IMAGE
                else -> null
            }
        }
    }

    lateinit var binding: ActivityWebCastBinding
    lateinit var historyViewModel: HistoryViewModel

    /**
     * The launcher is registered as a field so it exists before the activity starts, as
     * registerForActivityResult requires. A back press on the history screen returns
     * RESULT_CANCELED with no data, so nothing is loaded.
     */
    private val historyLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val url = result.data?.getStringExtra(HistoryBrowserActivity.URL)
        if (result.resultCode == Activity.RESULT_OK && url != null) openUrl(url)
    }

    override fun getIdLayout(): Int = -1

    override fun initBinding() {
        binding = ActivityWebCastBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun bindView() {
        // This must be set before any page finishes loading, because onPageFinished writes history
        // through it.
        historyViewModel = ViewModelProvider(this)[HistoryViewModel::class.java]
        val page = binding.simpleWebView
        page.settings.javaScriptEnabled = true
        page.settings.domStorageEnabled = true
        page.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.linearProgress.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
                binding.linearProgress.progress = newProgress
            }
        }
        page.webViewClient = object : WebViewClient() {
            // WebView calls this off the main thread for every request. An ad address gets an
            // empty text/plain answer, so nothing is fetched; every other request proceeds
            // normally.
            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                if (URLAddFilter.IsContainsAdURL(this@WebCastActivity, url)) {
                    return WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0)))
                }
                return super.shouldInterceptRequest(view, url)
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The lock is needed because resources is shared and is read under the same lock.
                // Clearing it at each page start makes the counts describe only the current page.
                synchronized(static_variables.resources) { static_variables.resources.clear() }
                binding.etSearchBar.setText(url)
                updateCounts()
            }

            override fun onLoadResource(view: WebView, url: String) {
                super.onLoadResource(view, url)
                // view.url, not url, is the page that the resource belongs to. If the page has no
                // address, the resource is skipped.
                addResource(view.url ?: return, url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                addHistory(view.title ?: url, url)
            }
        }

        // IME actions arrive with a null event, and the hardware Enter key arrives with a
        // KeyEvent. Either one loads the text and consumes the action.
        binding.etSearchBar.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                openUrl(v.text.toString())
                true
            } else false
        }
        binding.imvDelete.setOnClickListener { binding.etSearchBar.setText("") }
        // Cancel puts back the address of the current page, or empties the bar if nothing has been
        // loaded yet.
        binding.btnSearchCancel.setOnClickListener { binding.etSearchBar.setText(page.url ?: "") }
        binding.imvToHistory.setOnClickListener { historyLauncher.launch(android.content.Intent(this, HistoryBrowserActivity::class.java)) }
        binding.imvYoutubeBack.setOnClickListener { onFinish() }
        binding.imvYoutubeBrowserBack.setOnClickListener { if (page.canGoBack()) page.goBack() }
        binding.imvYoutubeBrowserForward.setOnClickListener { if (page.canGoForward()) page.goForward() }
        binding.imvYoutubeBrowserReload.setOnClickListener { page.reload() }
        binding.imvYoutubeBrowserHome.setOnClickListener { showStartPage() }
        binding.imvYoutubeBrowserList.setOnClickListener { showFiles(file_type.VIDEO) }
        binding.imvYoutubeBrowserConnect.setOnClickListener {
            // Opens ConnectActivity only when no TV is connected; otherwise the tap does nothing.
            if (!TVConnectController.getInstance().isConnected) gotoActivity(ConnectActivity::class.java)
        }
        binding.rlPhoto.setOnClickListener { showFiles(file_type.IMAGE) }
        binding.rlVideo.setOnClickListener { showFiles(file_type.VIDEO) }
        binding.rlAudio.setOnClickListener { showFiles(file_type.AUDIO) }
        binding.llGoogle.setOnClickListener { openUrl(SITES.getValue("GOOGLE")) }
        binding.llFacebook.setOnClickListener { openUrl(SITES.getValue("FACEBOOK")) }
        binding.llTwitch.setOnClickListener { openUrl(SITES.getValue("TWITCH")) }
        binding.llFox.setOnClickListener { openUrl(SITES.getValue("FOX")) }
        binding.llInstagram.setOnClickListener { openUrl(SITES.getValue("INSTAGRAM")) }
        binding.llYoutube.setOnClickListener { openUrl(SITES.getValue("YOUTUBE")) }
        binding.llVimeo.setOnClickListener { openUrl(SITES.getValue("VIMEO")) }
        binding.llBuzzVideo.setOnClickListener { openUrl(SITES.getValue("BUZZVIDEO")) }
    }

    override fun initData() {
        // A missing or unknown extra looks up null in SITES, so the start page is shown.
        val site = SITES[intent.getStringExtra(TYPE_WEB)]
        if (site != null) openUrl(site) else showStartPage()
    }

    /** An address is loaded as it is (https:// added when it has no scheme); other text is searched for. */
    fun openUrl(text: String) {
        val input = text.trim()
        if (input.isEmpty()) return
        val url = when {
            input.startsWith("http://") || input.startsWith("https://") -> input
            input.contains('.') && !input.contains(' ') -> "https://$input"
            else -> SITES.getValue("GOOGLE") + "/search?q=" + Uri.encode(input)
        }
        binding.llContent.visibility = View.GONE
        binding.simpleWebView.visibility = View.VISIBLE
        binding.simpleWebView.loadUrl(url)
    }

    fun showStartPage() {
        binding.simpleWebView.visibility = View.GONE
        binding.llContent.visibility = View.VISIBLE
    }

    /** Media of restricted sites and ad servers is not collected; each address is kept once. */
    fun addResource(pageUrl: String, url: String) {
        // Non-media addresses stop here, before either filter check runs.
        val type = typeOf(url) ?: return
        if (URLAddFilter.DoNotCheckIf(this, pageUrl) || URLAddFilter.IsContainsAdURL(this, url)) return
        synchronized(static_variables.resources) {
            // Duplicates are judged by the exact address string, so the same file with a different
            // query is kept twice. Returning here also skips the count refresh.
            if (static_variables.resources.any { it.URL == url }) return
            // For example, an address ending in /media/clip.mp4?x=1 gets the title clip.mp4.
            val title = Uri.parse(url).lastPathSegment ?: url
            static_variables.resources.add(downloadable_resource_model(title, url, type, null))
        }
        // The labels are set on the main thread, whatever thread called addResource.
        runOnUiThread { updateCounts() }
    }

    fun updateCounts() {
        // Each call copies the matching items under the lock, so every refresh makes three copies.
        binding.tvSizePhoto.text = static_variables.get_downloadable_resource_model_By_Type(file_type.IMAGE).size.toString()
        binding.tvSizeVideo.text = static_variables.get_downloadable_resource_model_By_Type(file_type.VIDEO).size.toString()
        binding.tvSizeAudio.text = static_variables.get_downloadable_resource_model_By_Type(file_type.AUDIO).size.toString()
    }

    fun showFiles(type: file_type) {
        val empty = static_variables.get_downloadable_resource_model_By_Type(type).isEmpty()
        available_files_dialog(this, type, empty).show()
    }

    fun addHistory(title: String, url: String) {
        val now = System.currentTimeMillis()
        // The US locale keeps the digits ASCII. The time is kept to the minute, in the device's
        // time zone.
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(now))
        // The id is the epoch time in seconds cut down to Int, so two pages that finish within the
        // same second get the same id.
        historyViewModel.addHistory(HistoryBrowser((now / 1000).toInt(), title, url, 0, date))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back steps through the WebView's history first. On the start page, or at the first
        // history entry, it leaves the activity.
        if (binding.simpleWebView.visibility == View.VISIBLE && binding.simpleWebView.canGoBack()) {
            binding.simpleWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
