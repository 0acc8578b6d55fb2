/*
 * Hides the activity's connecting panel when the animation it listens to ends. Start, cancel and
 * repeat do nothing.
 */
package com.welnoren.global.remote.roku.ui.screen.connect

import android.animation.Animator
import android.view.View

/** Once the failure animation has played, the connecting panel closes. */
class checkConnectFailListener(private val activity: ConnectActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // The listener removes itself first, so a replayed animation does not hide the panel a
        // second time.
        animation.removeListener(this)
        // The panel is changed on the main thread, since views may only be touched there.
        activity.runOnUiThread { activity.llConnected?.visibility = View.GONE }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
