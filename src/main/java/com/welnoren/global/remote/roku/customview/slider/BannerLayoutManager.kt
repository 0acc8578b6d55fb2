/*
 * A LinearLayoutManager whose smoothScrollToPosition runs a LinearSmoothScroller at a pace set by
 * MILLISECONDS_PER_INCH, a companion value shared by every instance.
 */
package com.welnoren.global.remote.roku.customview.slider

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class BannerLayoutManager : LinearLayoutManager {
    private var mContext: Context?

    constructor(context: Context, orientation: Int, reverseLayout: Boolean, millisecondsPerInch: Float) : super(
        context,
        orientation,
        reverseLayout
    ) {
        // This writes the shared companion value, so it changes the scroll speed of every
        // instance, not just this one.
        MILLISECONDS_PER_INCH = millisecondsPerInch
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        mContext = context
    }

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {
        val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(mContext!!) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // The scroller's speed is milliseconds per pixel. For example, 100 / 480 dpi gives
                // about 0.21 ms per pixel, and a larger MILLISECONDS_PER_INCH scrolls slower.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    companion object {
        /**
         * This stays 100 until the constructor that takes millisecondsPerInch overwrites it.
         */
        var MILLISECONDS_PER_INCH = 100f
    }
}
