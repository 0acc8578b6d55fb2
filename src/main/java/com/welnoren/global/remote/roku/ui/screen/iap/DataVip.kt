/*
 * Holds two drawable resource ids, each paired with a name, for one VIP row.
 */
package com.welnoren.global.remote.roku.ui.screen.iap

import androidx.annotation.DrawableRes

data class DataVip(
    @DrawableRes
    val image1: Int,
    val nameVip1: String,
    @DrawableRes
    val image2: Int,
    val nameVip2: String
)
