/*
 * A plain holder in which only isSelected can change. icon defaults to 0 when omitted, and
 * @JvmOverloads gives Java a two-argument constructor.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog.language

import androidx.annotation.DrawableRes

/**
 * One language the app offers: its name as shown, its locale key and its flag.
 */
class ObjectLanguage @JvmOverloads constructor(
    val name: String,
    val key: String,
    @DrawableRes val icon: Int = 0
) {
    var isSelected = false
}
