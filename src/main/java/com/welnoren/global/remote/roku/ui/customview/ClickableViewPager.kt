/*
 * Reports a single tap, never a swipe, as a click on the page now showing. Every touch is copied
 * to a GestureDetector before the pager handles it, so paging works as usual while the detector
 * watches for a tap.
 */
package com.welnoren.global.remote.roku.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that reports a tap on a page with that page's position.
 */
class ClickableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private var onItemClickListener: OnItemClickListener? = null

    /**
     * onSingleTapConfirmed fires only once a double tap is ruled out. currentItem is read at that
     * moment, so the listener gets the page on screen rather than the child that was touched.
     */
    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            onItemClickListener?.onItemClick(currentItem)
            return true
        }
    })

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The detector's return value is not used, so every event still reaches the pager and its
        // pages.
        tapDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
