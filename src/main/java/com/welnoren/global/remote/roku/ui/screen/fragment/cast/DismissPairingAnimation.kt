/*
 * Waits one second, shows the PIN code dialog on the main thread, then dismisses the pairing
 * animation dialog if one exists.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.dismissPairingAnimation() {
    delay(1000)
    withContext(Dispatchers.Main) {
        showPinCodeDialog()
    }
    dialogAnim?.dismiss()
}
