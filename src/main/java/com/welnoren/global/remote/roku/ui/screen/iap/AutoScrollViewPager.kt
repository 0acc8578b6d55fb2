/*
 * The runnable next is the whole timer: startAutoScroll removes any pending copy before posting
 * it, and each run posts itself again, so at most one tick is waiting at a time until
 * stopAutoScroll or detaching removes it.
 */
package com.welnoren.global.remote.roku.ui.screen.iap

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that turns to the next page every few seconds between startAutoScroll and
 * stopAutoScroll; with setCycle(true) it goes from the last page back to the first.
 */
class AutoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    private var cycle = false

    private val next = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            // With 0 or 1 page nothing moves, though the tick keeps posting itself. With 3 pages
            // it shows 0, 1, 2, then jumps to 0 without animation if cycle is set, or stays on 2
            // if it is not.
            if (count > 1) {
                when {
                    currentItem + 1 < count -> currentItem += 1
                    cycle -> setCurrentItem(0, false)
                }
            }
            postDelayed(this, INTERVAL_MS)
        }
    }

    fun setCycle(cycle: Boolean) {
        this.cycle = cycle
    }

    fun startAutoScroll() {
        removeCallbacks(next)
        postDelayed(next, INTERVAL_MS)
    }

    fun stopAutoScroll() {
        removeCallbacks(next)
    }

    override fun onDetachedFromWindow() {
        stopAutoScroll()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val INTERVAL_MS = 3000L
    }
}
