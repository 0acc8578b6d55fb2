/*
 * Counts down from millis.element in one-second ticks, showing the remaining whole seconds. It
 * then shows "(X)" and clears the activity's close lock.
 */
package com.google.ik_sdk.ui

import android.os.CountDownTimer
import android.widget.TextView
import com.dortalor.android.sdk.activity.IkmInterAdActivity
import kotlin.jvm.internal.Ref

class CloseCountdownTimer(
    millis: Ref.LongRef,
    private val countdownView: TextView?,
    private val activity: IkmInterAdActivity
) : CountDownTimer(millis.element, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 4999 ms left shows 4.
        countdownView?.text = (millisUntilFinished / 1000).toString()
    }

    override fun onFinish() {
        countdownView?.text = "(X)"
        activity.isCloseLocked = false
    }
}
