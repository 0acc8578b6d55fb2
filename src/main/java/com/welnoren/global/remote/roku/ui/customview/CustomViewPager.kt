/*
 * Gates the pager's own touch handling on one flag. While the flag is false the pager neither
 * takes touches from its children nor reacts to drags, but setCurrentItem still moves pages.
 */
package com.welnoren.global.remote.roku.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be turned off (isPagingEnabled); pages still change by code.
 */
class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    var isPagingEnabled = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = isPagingEnabled && super.onTouchEvent(ev)

    /**
     * Returning false here leaves touches with the child views, so pages stay tappable while
     * swiping is off.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = isPagingEnabled && super.onInterceptTouchEvent(ev)
}
