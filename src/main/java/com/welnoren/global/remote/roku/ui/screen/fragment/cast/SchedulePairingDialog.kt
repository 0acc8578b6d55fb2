/*
 * Waits one second, then switches to the main thread to start pairing and build the dialogs, since
 * showPairingDialog creates UI objects.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import com.connectsdk.device.ConnectableDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun HomeFragment.schedulePairingDialog(device: ConnectableDevice) {
    delay(1000)
    withContext(Dispatchers.Main) {
        showPairingDialog(device)
    }
}
