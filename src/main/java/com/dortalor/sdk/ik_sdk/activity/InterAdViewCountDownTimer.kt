/*
 * Ticks once a second for a length the caller gives, showing the seconds rounded up; a null label
 * makes it a no-op.
 */
package com.dortalor.sdk.ik_sdk.activity

import android.os.CountDownTimer
import android.widget.TextView

/**
 * Countdown of the H5 interstitial view: shows the seconds left, then "(X)".
 */
class InterAdViewCountDownTimer(millis: Long, private val timeAdText: TextView?) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        timeAdText?.text = ((millisUntilFinished + 999) / 1000).toString()
    }

    override fun onFinish() {
        timeAdText?.text = "(X)"
    }
}
