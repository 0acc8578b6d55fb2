/*
 * Hosts a network's media view inside a native ad layout. setupMediaView clears the slot, builds a
 * Google Mobile Ads MediaView for AdMob or Ad Manager, and fills the slot with it at full size.
 */
package com.dortalor.android.sdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.google.android.gms.ads.nativead.MediaView

/**
 * Slot of a native ad layout where the network's media view goes.
 */
class IkmWidgetMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var mediaAdjustViewBounds: Boolean? = null
    var mediaScaleType: ImageView.ScaleType? = null

    /**
     * Puts a fresh media view of the given network into this slot and returns it; null for a
     * network that brings no media view of its own.
     */
    fun setupMediaView(network: AdNetwork): View? {
        // Clearing first means each call leaves at most one media view, and a network without one
        // leaves the slot empty.
        removeAllViews()
        val media: View = when (network) {
            AdNetwork.AD_MOB, AdNetwork.AD_MANAGER -> MediaView(context)
            else -> return null
        }
        addView(media, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return media
    }
}
