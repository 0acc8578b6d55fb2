/*
 * Base countdown state shared with CountdownHandler, which reads and advances these fields on the
 * main looper; pause and restart change paused under the timer's lock.
 */
package com.dortalor.sdk.ads

import android.os.Looper

/*
 * Countdown timer for ad refresh, handles auto updates while paused/resumed.
 */
abstract class RefreshTimer {

    @JvmField
    var active: Boolean = false

    @JvmField
    var paused: Boolean = false

    @JvmField
    var maxElapsed: Long = 0L

    @JvmField
    var elapsed: Long = 0L

    @JvmField
    var tickMillis: Long = 0L

    @JvmField
    var handler: CountdownHandler? = null

    init {
        initHandler()
    }

    /**
     * The limits are only set while the timer is inactive, so a running countdown keeps them; each
     * call replaces the handler with a new one on the main looper.
     */
    fun initHandler() {
        if (!active) {
            maxElapsed = 30000L
        }
        if (!active) {
            tickMillis = 2000L
        }
        val looper = Looper.getMainLooper()
        handler = CountdownHandler(this, looper)
    }

    @Synchronized
    fun isPaused(): Boolean {
        return paused
    }

    @Synchronized
    fun setPaused(pause: Boolean) {
        paused = pause
    }

    @Synchronized
    fun pause() {
        setPaused(true)
    }

    @Synchronized
    fun restart() {
        setPaused(false)
        handler!!.removeMessages(1)
        handler!!.sendMessage(handler!!.obtainMessage(1))
    }

}
