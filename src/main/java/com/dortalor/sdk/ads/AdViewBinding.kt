/*
 * Hand-written view binding for the video ad layout. inflate builds the root without a parent, and
 * every field looks up its view once, at construction.
 */
package com.dortalor.sdk.ads

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import com.dortalor.android.sdk.ads.R

/**
 * Views of the video ad screen (layout ad_view).
 */
internal class AdViewBinding private constructor(val root: RelativeLayout) {
    /**
     * Each lookup is forced with !!, so a layout that lacks any of these ids throws at
     * construction rather than later, on first use.
     */
    val playerView = root.findViewById<PlayerView>(R.id.playerView)!!
    val progressCircular = root.findViewById<ProgressBar>(R.id.progressCircular)!!
    val progressBar = root.findViewById<ProgressBar>(R.id.progressBar)!!
    val imvVolume = root.findViewById<ImageView>(R.id.imvVolume)!!
    val interIKAdCloseContainer = root.findViewById<ConstraintLayout>(R.id.interIKAd_closeContainer)!!
    val interIKAdClose = root.findViewById<ImageView>(R.id.interIKAd_Close)!!
    val interIKAdTimeAdText = root.findViewById<TextView>(R.id.interIKAd_timeAdText)!!

    companion object {
        /**
         * The root is inflated with no parent, so the caller must attach it.
         */
        fun inflate(inflater: LayoutInflater) =
            AdViewBinding(inflater.inflate(R.layout.ad_view, null, false) as RelativeLayout)
    }
}
