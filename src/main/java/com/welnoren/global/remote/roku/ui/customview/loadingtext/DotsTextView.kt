/*
 * Cycles the text through one to three dots with a Runnable that reposts itself on the view's
 * message queue. It starts when the view is attached and is removed when the view is detached, so
 * nothing keeps running off screen.
 */
package com.welnoren.global.remote.roku.ui.customview.loadingtext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A loading text: shows one, two, then three dots in turn while it is on screen.
 */
class DotsTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var dots = 0

    private val step = object : Runnable {
        override fun run() {
            // The count goes 0→1 on the first run, then 1→2→3→1, because (3 % 3) + 1 = 1.
            dots = dots % 3 + 1
            text = ".".repeat(dots)
            postDelayed(this, 400)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post(step)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(step)
        super.onDetachedFromWindow()
    }
}
