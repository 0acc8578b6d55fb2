/*
 * Makes the layout's animated view visible when the ad's video plays to its end.
 */
package com.google.ik_sdk.admob

import android.view.View
import com.dortalor.android.sdk.widgets.IkmWALF
import com.google.android.gms.ads.VideoController

/** A video ad's end reveals the layout's animated call-to-action, as a still ad shows its own at once. */
class VideoMuteCallback(private val layout: IkmWALF) : VideoController.VideoLifecycleCallbacks() {
    /**
     * With no animated view in the layout, nothing happens.
     */
    override fun onVideoEnd() {
        layout.customAnimateView?.visibility = View.VISIBLE
    }
}
