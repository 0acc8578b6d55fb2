/*
 * Holds one banner's listener, ad unit, last loaded ad fields and refresh timer, which the load
 * callback and the countdown handler both read and replace.
 */
package com.dortalor.sdk.ads

import android.content.Context
import com.dortalor.android.sdk.ads.listener.pub.DortaLorAdListener

class BannerAdState(context: Context) {
    var listener: DortaLorAdListener? = null
    var adUnit: String? = null
    var price: Double? = null
    var network: String? = null
    var content: String? = null
    var timer: BannerRefreshTimer? = null

    /**
     * Visible resumes a paused timer and hidden pauses a running one, so repeated calls with the
     * same value do nothing.
     */
    fun updateTimer(isVisible: Boolean) {
        if (isVisible) {
            val current = timer
            if (current != null) {
                val paused = synchronized(current) { current.paused }
                if (paused) timer?.restart()
            }
        } else {
            val current = timer
            if (current != null && !current.isPaused()) timer?.pause()
        }
    }
}
