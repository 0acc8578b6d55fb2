/*
 * Calls invalidate on a view at each animator update, holding the view only weakly so this
 * listener does not keep it reachable.
 */
package com.welnoren.global.remote.roku.ui.customview.loadingtext

import android.animation.ValueAnimator
import android.view.View

import java.lang.ref.WeakReference

class InvalidateViewOnUpdate(view: View) : ValueAnimator.AnimatorUpdateListener {
    @JvmField
    val viewRef: WeakReference<View> = WeakReference(view)

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Once the view has been collected, updates are ignored.
        val view: View = viewRef.get() ?: return
        view.invalidate()
    }
}
