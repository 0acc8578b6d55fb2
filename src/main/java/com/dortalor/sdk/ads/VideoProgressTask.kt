/*
 * A timer task that, on each run, hops to the fragment's UI thread to turn the player position
 * into a percent of the given duration. It then updates the progress bar and countdown and fires
 * quartile tracking events through processEvent. The fragment's currentProgress counter keeps
 * quartile order, and this code raises it by one per check passed.
 */
package com.dortalor.sdk.ads

import android.os.Build
import java.util.TimerTask

class VideoProgressTask(private val adView: AdFullScreenFragment, private val duration: Int) :
    TimerTask() {

    override fun run() {
        adView.activity?.runOnUiThread { updateProgress(adView, duration, this) }
    }

    companion object {
        private fun updateProgress(
            adView: AdFullScreenFragment,
            duration: Int,
            videoProgressTask: VideoProgressTask
        ) {
            val percent = try {
                val currentPosition =
                    AdNameHelper.orZero(adView.binding.playerView.player?.currentPosition).toInt()
                if (currentPosition == 0) {
                    // A zero position returns early, so nothing updates before playback starts.
                    return
                }
                // Integer math: 7500 ms of 30000 ms gives 25; a duration of 0 throws and is caught
                // below.
                currentPosition * 100 / duration
            } catch (e: Exception) {
                Logger2.logVerbose("VAST_TAG mediaPlayer.getCurrentPosition exception: " + e.message)
                // Any failure stops all further ticks of this task.
                videoProgressTask.cancel()
                return
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and above the bar animates to the new value.
                adView.binding.progressBar.setProgress(percent, true)
            } else {
                adView.binding.progressBar.progress = percent
            }
            adView.updateCountdown()
            // Fire the next quartile event once playback passes its 25% step
            if (percent >= adView.currentProgress * 25) {
                when (adView.currentProgress) {
                    0 -> adView.processEvent(AdEvent.start)
                    1 -> adView.processEvent(AdEvent.firstQuartile)
                    2 -> adView.processEvent(AdEvent.midpoint)
                    3 -> adView.processEvent(AdEvent.thirdQuartile)
                }
                adView.currentProgress++
            }
        }
    }
}
