/*
 * Sends back presses on the ad screen to DortaLorAdActivity.handleBackPress; the callback is
 * registered enabled.
 */
package com.dortalor.sdk.ads

import androidx.activity.OnBackPressedCallback
import com.dortalor.android.sdk.ads.view.DortaLorAdActivity

internal class BackPressedCallback(private val activity: DortaLorAdActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        DortaLorAdActivity.handleBackPress(activity)
    }
}
