/*
 * Uses CountDownTimer as a repeating one-second ticker; with Long.MAX_VALUE as its length, it runs
 * until cancel is called.
 */
package com.dortalor.sdk.ads

import android.os.CountDownTimer

/**
 * Updates the video ad's skip countdown once a second until cancelled.
 */
internal class ProgressTimerTask(private val adView: AdFullScreenFragment) : CountDownTimer(Long.MAX_VALUE, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        adView.updateCountdown()
    }

    override fun onFinish() {}
}
