/*
 * Two chained 80 ms animations run the action about 160 ms after the call. If either animation is
 * cancelled, withEndAction skips its step, so the action never runs.
 */
package com.welnoren.global.remote.roku.utils

import android.view.View

class AnimationHelper {
    companion object {
        /**
         * Presses the view down a little and back, then runs the action.
         */
        fun scaleAnimation(view: View, action: () -> Unit) {
            view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(80).withEndAction { action() }.start()
            }.start()
        }
    }
}
