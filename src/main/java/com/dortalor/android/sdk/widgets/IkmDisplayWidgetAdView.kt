package com.dortalor.android.sdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A display ad loaded ahead of time, held in its own view until the app puts it on screen;
 * adObject is the loaded ad it shows.
 */
open class IkmDisplayWidgetAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var adObject: Any? = null
}
