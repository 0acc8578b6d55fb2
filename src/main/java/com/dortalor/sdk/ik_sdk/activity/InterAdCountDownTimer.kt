/*
 * Drives the H5 interstitial's five-second close lock. startInterAdCountDown replaces the
 * activity's running timer with a new one. The timer shows the seconds left, rounded up, and at
 * the end shows the close image and clears closeLocked, which the back callbacks check.
 */
package com.dortalor.sdk.ik_sdk.activity

import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dortalor.android.sdk.activity.IKInterAdH5Activity

/** Milliseconds an H5 interstitial stays before it can be closed. */
private const val CLOSE_DELAY_MILLIS = 5000L

/**
 * Shows the seconds left; at the end the close image replaces them and closing is unlocked.
 */
class InterAdCountDownTimer(
    private val timeAdText: TextView?,
    private val activity: IKInterAdH5Activity,
    private val timeAdImage: ImageView?
) : CountDownTimer(CLOSE_DELAY_MILLIS, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // Rounds up, so 4,500 ms left reads 5.
        timeAdText?.text = ((millisUntilFinished + 999) / 1000).toString()
    }

    override fun onFinish() {
        timeAdText?.text = "(X)"
        timeAdImage?.visibility = View.VISIBLE
        activity.closeLocked = false
    }
}

/**
 * Starts the screen's close countdown (screenAdKey names the screen that showed the ad).
 */
fun startInterAdCountDown(timeAdText: TextView?, activity: IKInterAdH5Activity, screenAdKey: String, timeAdImage: ImageView?) {
    // Cancelling first stops a repeated start from leaving two timers writing to the same label.
    activity.countDownTimer?.cancel()
    activity.countDownTimer = InterAdCountDownTimer(timeAdText, activity, timeAdImage).also { it.start() }
}
