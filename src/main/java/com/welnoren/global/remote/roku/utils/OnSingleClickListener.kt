/*
 * Forwards a click to onSingleClick only if more than one second has passed since the previous
 * click.
 */
package com.welnoren.global.remote.roku.utils

import android.os.SystemClock
import android.view.View

abstract class OnSingleClickListener : View.OnClickListener {

    private var mLastClickTime: Long = 0

    override fun onClick(v: View?) {
        val currentClickTime = SystemClock.uptimeMillis()
        val timeElapsed = currentClickTime - mLastClickTime
        // Rejected clicks also update the timestamp. For clicks at 5000, 5800 and 6900 ms, the
        // 5800 click is dropped (800 ms elapsed) and the 6900 click fires (1100 ms elapsed).
        mLastClickTime = currentClickTime
        if (timeElapsed <= MIN_CLICK_INTERVAL) return
        onSingleClick(v)
    }

    abstract fun onSingleClick(v: View?)

    companion object {
        private const val MIN_CLICK_INTERVAL: Long = 1000
    }

}
