/*
 * Both touch entry points wrap ViewPager's own handling. When that handling throws
 * IllegalArgumentException, the event counts as neither consumed nor intercepted, so the child
 * keeps the gesture and later events are handled as usual.
 */
package com.welnoren.global.remote.roku.ui.screen.webcast

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager for zoomable images: a pinch can hand ViewPager a pointer index it no longer
 * tracks, and ViewPager then throws; such an event is dropped instead.
 */
class MultiTouchViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    override fun onTouchEvent(ev: MotionEvent): Boolean = try {
        super.onTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }
}
