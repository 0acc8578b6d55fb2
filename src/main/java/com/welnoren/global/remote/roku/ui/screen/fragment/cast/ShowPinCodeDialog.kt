/*
 * Shows the fragment's PIN dialog if it exists, logging and swallowing any exception thrown by
 * show().
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

internal fun HomeFragment.showPinCodeDialog() {
    try {
        pinCodeDialog?.show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
