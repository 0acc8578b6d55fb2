/*
 * Fields start null and are set by the app; enableClickOutside ties clicks on the layout itself to
 * the call-to-action view.
 */
package com.dortalor.android.sdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The app's own layout for a native ad: the app points these at its views, and the SDK binds the
 * ad's headline, body, button, icon and media to them.
 */
open class IkmWidgetAdLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var titleView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var mediaView: IkmWidgetMediaView? = null
    var starRatingView: View? = null
    var priceView: View? = null
    var storeView: View? = null
    var advertiserView: View? = null

    /** Corner radius in px of the ad's icon; 0 keeps it square. */
    var roundIcon: Int = 0

    /** Whether video ads in this layout start muted. */
    var isMute: Boolean = true

    /** A click anywhere on the layout, outside the ad's views, acts as a click on its button. */
    fun enableClickOutside() {
        // callToActionView is read at click time, so setting it later still works, and with none
        // set the click does nothing. This replaces any earlier click listener on the layout, and
        // children that handle their own clicks don't pass them here.
        setOnClickListener { callToActionView?.performClick() }
    }
}
