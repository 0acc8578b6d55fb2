/*
 * Counts the video ad's five-second close delay, then shows the close controls.
 */
package com.dortalor.sdk.ads

import android.os.CountDownTimer

/**
 * An open video ad counts five seconds down in place of its close button, then shows it.
 */
internal class CloseCountDownTimer(private val adView: AdFullScreenFragment) : CountDownTimer(5000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Rounds up: 4,001 ms gives 5, and 1 ms gives 1.
        adView.binding.interIKAdTimeAdText.text = ((millisUntilFinished + 999) / 1000).toString()
    }

    override fun onFinish() {
        adView.showCloseControls()
    }
}
