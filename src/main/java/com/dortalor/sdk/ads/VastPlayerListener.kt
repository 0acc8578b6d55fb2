/*
 * Drives a full-screen VAST video fragment from player callbacks. A playback error sends error and
 * action trackers and shows the close controls. READY loads the ad, fires impressions only once,
 * and restarts the progress timer. ENDED stops the timer, fills the progress bar, and sends the
 * complete event unless an error was seen. The fragment's hasError, isCompleted and progressTimer
 * are the state shared between these paths.
 */
package com.dortalor.sdk.ads

import android.os.Build
import android.view.View

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

import com.dortalor.android.sdk.ads.model.DortaLorAdType

import java.util.Timer

internal class VastPlayerListener(private val adView: AdFullScreenFragment) : Player.Listener {
    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // hasError is set first so that a later ENDED state skips the complete event.
        adView.hasError = true

        VastTracker.sendVastError(
            adView.context,
            VastErrorType.ERROR_VIDEO_ERROR.value,
            "show",
            adView.adData?.getUnitId()
        )

        VastTracker.sendVastAction(
            adView.context,
            "video_error",
            adView.adData?.getUnitId(),
            "show"
        )
        Logger2.logWarn("VAST_TAG entered onError -- $error")
        adView.hideProgress()
        // The error event is processed before the close controls are shown, and the progress task
        // is cancelled last.
        adView.processErrorEvent()
        adView.showCloseControls()
        adView.progressTask.cancel()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        // Only READY and ENDED are handled, and all other playback states are ignored.
        when (playbackState) {
            Player.STATE_READY -> {
                adView.isClosable = true
                VastTracker.sendVastAction(
                    adView.context,
                    "video_loaded",
                    adView.adData?.adId,
                    "show"
                )

                adView.hideProgress()
                // For OPEN ads, the countdown text and its container are shown while the close
                // button stays hidden until CloseCountDownTimer runs.
                if (adView.adData?.adType == DortaLorAdType.OPEN.value){
                    adView. binding.interIKAdCloseContainer.visibility = View.VISIBLE
                    adView.binding.interIKAdTimeAdText.visibility = View.VISIBLE
                    adView.binding.interIKAdClose.visibility = View.GONE

                    CloseCountDownTimer(adView).start()
                }

                // READY can fire again, for instance after buffering, so isCompleted makes only
                // the first READY send the impression callback, the tracker and the impression
                // URLs.
                if (!adView.isCompleted) {
                    Logger2.logInfo("VAST_TAG entered processImpressions")
                    adView.adData?.callback?.onAdImpression()
                    adView.isCompleted = true

                    val impressions =
                        adView.vastAd?.let { ad -> Logger2.logInfo("getImpressions");
                            // The XPath collects every Impression element. The result is null when
                            // there is no vastAd.
                            ad.evaluateXPath("//Impression")
                        }

                    VastTracker.sendVastAction(
                        adView.context,
                        "impression",
                        adView.adData?.adId,
                        "show"
                    )
                    AdFullScreenFragment.fireUrls(impressions)
                }

                // setup volume button
                adView.setupVolumeButton()
                Logger2.logInfo("VAST_TAG entered startQuartileTimer")
                // Any earlier timer is cancelled so that a repeated READY leaves only one progress
                // task running.
                adView.progressTimer?.cancel()
                adView.progressTimer = null

                val duration =
                    AdNameHelper.orZero(adView.binding.playerView.player?.duration).toInt()
                val timer = Timer()
                adView.progressTimer = timer
                // The task runs at once and then every 250 ms, which is four ticks per second.
                timer.scheduleAtFixedRate(VideoProgressTask(adView, duration), 0L, 250L)
            }

            Player.STATE_ENDED -> {
                adView.isSkippable = true
                adView.progressTimer?.cancel()
                adView.progressTimer = null
                adView.binding.imvVolume.visibility = View.GONE
                // The animated setProgress overload exists only from API 24, so older devices set
                // the value directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    adView.binding.progressBar.setProgress(100, true)
                } else {
                    adView.binding.progressBar.progress = 100
                }

                adView.showCloseControls()

                // A player error earlier in playback suppresses the complete event.
                if (!adView.hasError) {
                    adView.processEvent(AdEvent.complete)
                }
            }
        }
    }
}
