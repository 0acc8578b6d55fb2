package com.welnoren.global.remote.roku.ui.screen.iap

import androidx.annotation.DrawableRes

/**
 * One page of the paywall's picture slider: a title (shown on the first page only), a text and a
 * picture.
 */
data class SliderData(val title: String, val des: String, @DrawableRes val image: Int)
