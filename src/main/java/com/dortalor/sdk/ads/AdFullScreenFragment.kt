/*
 * Plays a full-screen VAST video ad inside the hosting activity and reports what happens to it.
 * onViewCreated reads the ad from the activity intent's binder extra, turns the VAST duration into
 * a countdown length in milliseconds, starts ExoPlayer through a disk cache, and then starts the
 * progress task and back handling. updateCountdown shows the seconds left and, once that length
 * has passed, reveals the close control. Close, skip, mute, pause and resume go through
 * processEvent to a VastTracker action and the matching event URLs. Each close path releases the
 * player, finishes the activity and calls the callback's onAdDismissed.
 */
package com.dortalor.sdk.ads

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import com.dortalor.android.sdk.ads.R
import com.dortalor.android.sdk.ads.model.DortaLorAdType
import java.util.HashMap
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean

class AdFullScreenFragment : Fragment() {
    internal val binding: AdViewBinding by lazy { AdViewBinding.inflate(layoutInflater) }

    internal var adData: FullScreenAd? = null
    internal var vastAd: VastAd? = null
    /**
     * Starts at INITIAL_STATE (0).
     */
    internal var currentProgress = INITIAL_STATE
    /**
     * Maps each AdEvent to its tracking URLs, taken from the VAST ad; processEvent looks an event
     * up here, and a missing key yields null, which fireUrls ignores.
     */
    private var eventUrls: HashMap<AdEvent, List<String>>? = null
    /**
     * Countdown length in milliseconds, derived from the VAST duration; stays null when the
     * duration is missing or malformed, and then no countdown or timed close button appears.
     */
    private var skipOffset: Int? = null

    internal var hasError = false
    /**
     * Stays true until showCloseControlsUi runs, and closeAd (back press) does nothing while it is
     * true.
     */
    private var isCountingDown = true

    /**
     * Atomic flag so each volume tap flips between muted and unmuted exactly once.
     */
    private val isMuted: AtomicBoolean = AtomicBoolean(false)
    internal val progressTask = ProgressTimerTask(this)
    private var cache: SimpleCache? = null
    /**
     * Volume captured by setupVolumeButton and restored on unmute.
     */
    private var previousVolume: Float = 0f
    private val playerListener = VastPlayerListener(this)

    companion object {
        const val INITIAL_STATE = 0

        // Passes each URL to VideoCacheHelper.prefetch in order; a null list is logged and
        // skipped, and an empty list does nothing.
        fun fireUrls(urls: List<String>?) {
            Logger2.logInfo("VAST_TAG entered fireUrls")
            if (urls == null) {
                Logger2.logInfo("VAST_TAG \turl list is null")
                return
            }

            for (url in urls) {
                Logger2.logDebug("VAST_TAG \tfiring url:$url")
                VideoCacheHelper.prefetch(url)
            }
        }

    }

    private fun showCloseControlsUi() {
        isCountingDown = false
        binding.interIKAdCloseContainer.visibility = View.VISIBLE
        binding.interIKAdTimeAdText.visibility = View.GONE
        binding.interIKAdClose.visibility = View.VISIBLE
        binding.interIKAdCloseContainer.setOnClickListener { onCloseClicked(it) }
    }

    private fun handleBackPress() {
        closeAd()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any failure while setting layout params is discarded, so playback setup still continues.
        runCatching {
            // Landscape fits the player to full height with free width; portrait fits it to full
            // width with free height.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.playerView.layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            } else {
                binding.playerView.layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        // Any failure, such as no activity, no binder, or a binder of another type, becomes null
        // rather than an exception.
        adData = runCatching {
            (activity?.intent?.extras?.getBinder("full_screen_ads") as? DataBinder)?.data
        }.getOrNull()

        // Without ad data there is nothing to play, so only a close button is shown; it goes
        // through onFinishClicked, and no player or back handler is set up.
        if (adData == null) {
            Logger2.logInfo("VAST_TAG dortalorAd: null")
            binding.interIKAdCloseContainer.visibility = View.VISIBLE
            binding.interIKAdTimeAdText.visibility = View.GONE
            binding.interIKAdClose.visibility = View.VISIBLE
            binding.interIKAdCloseContainer.setOnClickListener {
                onFinishClicked(it)
            }
            return
        }

        vastAd = adData?.vastAd
        eventUrls = vastAd?.eventUrls()
        val duration = vastAd?.duration()
        // Duration is "hh:mm:ss", converted to milliseconds
        val skipOffset = duration?.split(":")
            ?.takeIf { it.size == 3 }
            ?.let { (hours, minutes, seconds) ->
                val h = hours.toIntOrNull() ?: return@let null
                val m = minutes.toIntOrNull() ?: return@let null
                val s = seconds.toIntOrNull() ?: return@let null
                (h * 3600 + m * 60 + s) * 1000
            }
        this.skipOffset = skipOffset
        // Playback must be set up before the progress task starts, because the countdown reads the
        // player's current position.
        playVideo()
        startProgressAndBackHandling()
    }

    private val isTimeoutHandled = AtomicBoolean(false)
    internal var isCompleted = false
    internal fun updateCountdown(){
        // OPEN-type ads get no countdown; for them onCloseClicked always sends close.
        if (adData?.adType != DortaLorAdType.OPEN.value){
            skipOffset?.let { skipOffset ->
                val progress = AdNameHelper.orZero(binding.playerView.player?.currentPosition).toInt()
                binding.interIKAdCloseContainer.visibility = View.VISIBLE
                if (progress < skipOffset) {
                    binding.interIKAdTimeAdText.visibility = View.VISIBLE
                    binding.interIKAdClose.visibility = View.GONE
                    // Integer division rounds down: with skipOffset 30000 and position 12500 this
                    // shows 17500/1000 = 17.
                    binding.interIKAdTimeAdText.text = ((skipOffset - progress) / 1000).toString()
                } else if(isTimeoutHandled.compareAndSet(false, true)){
                    showCloseControls()
                }
            }
        }
    }

    internal fun hideProgress() {
        binding.progressCircular.visibility = View.GONE
    }


    private fun playVideo() {
        Logger2.logInfo("VAST_TAG playVideo -- ")
        try {
            // The "show" action is sent before playback starts, so it is recorded even if setup
            // then fails.
            VastTracker.sendVastAction(context,"show",adData?.adUnitId(),"show")
            binding.progressCircular.visibility = View.VISIBLE
            val mediaFileUrl = AdNameHelper.format(vastAd?.mediaUrl())
            Logger2.logInfo("VAST_TAG URL for media file:$mediaFileUrl")
            val exoPlayer = with(binding.playerView) {
                cache = VideoCacheHelper.getSimpleCache()

                // Reads go through the SimpleCache, and data fetched from the network is written
                // into the same cache; FLAG_IGNORE_CACHE_ON_ERROR makes a failed cache read fall
                // back to the upstream source.
                val dataSourceFactory =
                    CacheDataSource.Factory().setCache(cache!!).setUpstreamDataSourceFactory(
                        DefaultDataSource.Factory(requireContext())
                    ).setCacheWriteDataSinkFactory(
                        CacheDataSink.Factory().setCache(cache!!)
                    ).setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

                val exoPlayer = ExoPlayer.Builder(requireContext())
                    .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory)).build()
                player = exoPlayer
                player?.addListener(playerListener)
                useController = false
                player?.playWhenReady = true
                requestFocus()
                // A tap on the video opens the click-through.
                setOnClickListener { onVideoClicked(it) }
                exoPlayer
            }
            exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(mediaFileUrl)))
            exoPlayer.prepare()
        } catch (e: Exception) {
            e.message
            hasError = true
            VastTracker.sendVastAction(context,"video_error",adData?.adUnitId(),"show")
            showCloseControls()
        }
    }

    /**
     * Remembers the player's current volume so unmute can restore it; 0f is used when there is no
     * player.
     */
    internal fun setupVolumeButton() {
        binding.imvVolume.visibility = View.VISIBLE
        previousVolume = binding.playerView.player?.volume ?: 0f
        binding.imvVolume.setOnClickListener { onVolumeClicked(it) }
    }

    internal fun processEvent(event: AdEvent) {
        Logger2.logDebug("VAST_TAG entered Processing Event: " + event)
        // Each event is both sent as a VastTracker action named after the event and passed to
        // fireUrls with its own URLs.
        VastTracker.sendVastAction(context, event.name, adData?.adUnitId(), "show")
        fireUrls(eventUrls?.get(event))
    }

    /**
     * Exit used when no ad data was found; vastAd is then null, so processErrorEvent fires no
     * URLs.
     */
    private fun onFinishClicked(view: View) {
        cleanUpMediaPlayer()
        processErrorEvent()
        activity?.finish()
        adData?.callback?.onAdDismissed()
    }

    /**
     * Reached from several exit paths and onDestroy, so it can run more than once for the same
     * fragment.
     */
    private fun cleanUpMediaPlayer() {
        Logger2.logInfo("VAST_TAG entered cleanUpMediaPlayer ")
        binding.playerView.player?.apply {
            if (isPlaying) stop()
            release()
            removeListener(playerListener)
        }
        // Cancels and clears the Timer, so later calls see null and skip it.
        progressTimer?.cancel()
        progressTimer = null
        Logger2.logInfo("VAST_TAG entered stopVideoProgressTimer")
    }

    private fun startProgressAndBackHandling() {
        progressTask.start()

        // API 33 and above use the platform back-invoked dispatcher; older versions use the
        // activity's OnBackPressedDispatcher, with the activity as lifecycle owner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.onBackInvokedDispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) { handleBackPress() }
        } else {
            activity?.let {
                it.onBackPressedDispatcher.addCallback(
                    it,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() = handleBackPress()

                    }
                )
            }
        }
    }

    private fun closeAd() {
        if (isCountingDown) return

        cleanUpMediaPlayer()

        // A normal close sends close when isSkippable is true and skip otherwise; an errored ad
        // sends its error URLs instead.
        if (!hasError) {
            if (isSkippable) {
                processEvent(AdEvent.close)
            } else {
                processEvent(AdEvent.skip)
            }
        } else {
            processErrorEvent()
        }
        activity?.finish()
        adData?.callback?.onAdDismissed()
    }


    private fun onVolumeClicked(view: View) {
        if (isMuted.compareAndSet(false, true)) {
            binding.imvVolume.setImageResource(R.drawable.ic_volume_off)
            binding.playerView.player?.volume = 0f // Mute volume.
            processEvent(AdEvent.mute)
        } else if (isMuted.compareAndSet(true, false)) {
            binding.imvVolume.setImageResource(R.drawable.ic_volume_high)
            binding.playerView.player?.volume =
                previousVolume // Restore volume to previous state.
            processEvent(AdEvent.unmute)
        }
    }


    /**
     * Unlike closeAd, this does not check isCountingDown, and an errored ad sends no event here.
     */
    private fun onCloseClicked(view: View) {
        Logger2.logInfo("VAST_TAG entered closeClicked()")
        cleanUpMediaPlayer()
        if (!hasError) {
            if (adData?.adType == DortaLorAdType.OPEN.value) {
                processEvent(AdEvent.close)
            } else {
                if (isSkippable) {
                    processEvent(AdEvent.close)
                } else {
                    processEvent(AdEvent.skip)
                }
            }
        }
        activity?.finish()
        adData?.callback?.onAdDismissed()
    }

    private fun processClickThrough() {
        // The click is reported to the callback and its trackers are fired before the URL is
        // opened, so both happen even if opening the URL fails.
        adData?.callback?.onAdClicked()
        Logger2.logInfo("VAST_TAG entered processClickThroughEvent:")
        val clickThroughUrl = AdNameHelper.format(vastAd?.clickThrough()?.url())
        Logger2.logInfo("VAST_TAG clickThrough url: $clickThroughUrl")
        val trackers: List<String> = vastAd?.clickThrough()?.trackers() ?: emptyList()
        fireUrls(trackers)
        // Any exception from parsing or launching the URL is dropped, leaving the ad screen open.
        try {
            val uri = Uri.parse(clickThroughUrl)
            val scheme = uri.scheme
            // Kiểm tra xem scheme có phải là http hoặc https không.
            if (scheme == "http" || scheme == "https") {
                // Nếu là http hoặc https, sử dụng CustomTabsIntent.
                val intentBuilder = CustomTabsIntent.Builder()
                val customTabsIntent = intentBuilder.build()
                context?.let { customTabsIntent.launchUrl(it, uri) }
            } else {
                // Nếu không phải http hoặc https, sử dụng Intent.ACTION_VIEW để xử lý các scheme khác.
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Xử lý trường hợp không có ứng dụng nào có thể xử lý scheme đó.
                    Log.e("TAG", "Failed to load URL with scheme: $scheme")
                }
            }
        } catch (e: Throwable) {
        }
    }


    internal fun processErrorEvent() {
        // The error flag is cleared before the error URLs are fired.
        hasError = false
        Logger2.logInfo("VAST_TAG entered processErrorEvent")
        val trackers: List<String>?
        trackers = if (vastAd == null) {
            null
        } else {
            Logger2.logInfo("getErrorUrl")
            // A null list, or a null vastAd, is handled by fireUrls, which then does nothing.
            vastAd?.errorUrls("//Error")
        }
        fireUrls(trackers)
    }

    /**
     * Shows the close button on the UI thread.
     */
    internal fun showCloseControls() {
        // Nothing happens when the fragment has no activity.
        activity?.runOnUiThread { showCloseControlsUi() }
    }


    private fun onVideoClicked(view: View) {
        processClickThrough()
    }

    /**
     * Pause and resume events are sent on every lifecycle change, including the first onResume
     * after the view is created.
     */
    override fun onPause() {
        super.onPause()
        binding.playerView.player?.pause()
        processEvent(AdEvent.pause)

    }

    override fun onResume() {
        super.onResume()
        binding.playerView.player?.play()
        processEvent(AdEvent.resume)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and timer even if no close path ran, and then stops the progress
        // task.
        cleanUpMediaPlayer()
        progressTask.cancel()
    }


    /**
     * Chooses between sending close and skip in closeAd and onCloseClicked.
     */
    internal var isSkippable = false
    private var isSkipType = false
    /**
     * Cleared by cleanUpMediaPlayer after it is cancelled.
     */
    internal var progressTimer: Timer? = null
    internal var isClosable = false
}
