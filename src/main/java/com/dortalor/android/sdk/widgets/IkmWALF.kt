/*
 * A native-ad layout with three containers. display shows exactly the container passed to it and
 * hides the others, comparing by identity. Only the square and portrait containers have their own
 * view fields here, plus a second, smaller portrait set.
 */
package com.dortalor.android.sdk.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * A full-screen native ad layout with three containers, one per media shape (square, normal and
 * portrait); the SDK shows the one that fits the ad's media.
 */
class IkmWALF @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IkmWidgetAdLayout(context, attrs, defStyleAttr) {

    /**
     * Any container left null is skipped by display.
     */
    var containerSquare: ViewGroup? = null
    var containerNor: ViewGroup? = null
    var containerPor: ViewGroup? = null

    var titleViewSquare: View? = null
    var bodyViewSquare: View? = null
    var callToActionViewSquare: View? = null
    var iconViewSquare: View? = null
    var mediaViewSquare: IkmWidgetMediaView? = null
    var starRatingViewSquare: View? = null
    var priceViewSquare: View? = null
    var storeViewSquare: View? = null
    var advertiserViewSquare: View? = null

    var titleViewPor: View? = null
    var bodyViewPor: View? = null
    var callToActionViewPor: View? = null
    var iconViewPor: View? = null
    var mediaViewPor: IkmWidgetMediaView? = null
    var starRatingViewPor: View? = null
    var priceViewPor: View? = null
    var storeViewPor: View? = null
    var advertiserViewPor: View? = null

    /**
     * A second portrait set without media, price or advertiser views.
     */
    var titleViewPor2: View? = null
    var bodyViewPor2: View? = null
    var callToActionViewPor2: View? = null
    var iconViewPor2: View? = null
    var starRatingViewPor2: View? = null
    var storeViewPor2: View? = null

    var customAnimateView: View? = null
    var customAnimateView2: View? = null

    /** Shape of the shown ad's media: 4 square, otherwise normal or portrait. */
    @JvmField
    var adAspectRatio: Int = 0

    fun setAdAspectRatio(ratio: Int) {
        adAspectRatio = ratio
    }

    fun displayContainerSquare() = display(containerSquare)

    fun displayContainerNor() = display(containerNor)

    fun displayContainerPor() = display(containerPor)

    private fun display(shown: ViewGroup?) {
        listOf(containerSquare, containerNor, containerPor).forEach {
            // Only the container that is the very object passed becomes VISIBLE, so passing null
            // hides all three; GONE containers take no layout space.
            it?.visibility = if (it === shown) View.VISIBLE else View.GONE
        }
    }
}
