package com.welnoren.global.remote.roku.ui.screen.howty

import androidx.annotation.DrawableRes

/**
 * One step of a how-to guide: its text and its picture.
 */
data class HtyModel(val title: String, @DrawableRes val image: Int)
