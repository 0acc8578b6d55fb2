/*
 * Suspends for delayMillis, then shows "(X)" and clears isCloseLocked. If the coroutine is
 * cancelled during delay, the lock stays set.
 */
package com.google.ik_sdk.ui

import android.widget.TextView
import com.dortalor.android.sdk.activity.IkmInterAdActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class CloseDelayJob(
    private val delayMillis: Ref.LongRef,
    private val countdownView: TextView?,
    private val activity: IkmInterAdActivity
) {
    suspend fun run() {
        delay(delayMillis.element)
        countdownView?.text = "(X)"
        activity.isCloseLocked = false
    }
}
