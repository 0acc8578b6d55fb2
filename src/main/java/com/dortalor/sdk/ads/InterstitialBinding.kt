package com.dortalor.sdk.ads

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dortalor.android.sdk.ads.view.DortaLorWebView

/**
 * Views of the full-screen ad screen (layout activity_dortalor_interstitial).
 */
class InterstitialBinding(
    val root: ConstraintLayout,
    val interIKAdClose: ImageView,
    val interIKAdCloseContainer: ConstraintLayout,
    val interIKAdTimeAdText: TextView,
    val webView: DortaLorWebView
)
