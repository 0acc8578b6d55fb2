/*
 * Sends a command to a TV through the repository and retries on failure after probing the device
 * with checkNRC. The two functions call each other, and each call launches a new coroutine in
 * viewModelScope. A times budget passed along the chain limits how often they retry.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic.PanasonicCommand
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic.PanasonicRepository
import com.connectsdk.TVConnectController
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class PanasonicViewModel @Inject constructor(private val panasonicRepository: PanasonicRepository) : ViewModel() {

    companion object {
        const val TIMES = 3L
    }

    /**
     * ip defaults to the address of the currently connected device, and times is the retry budget.
     */
    fun sendCommand(
        command: PanasonicCommand,
        ip: String = TVConnectController.getInstance()?.connectableDevice?.ipAddress ?: "",
        times: Long = TIMES
    ) {
        viewModelScope.launch {
            val sendCommand = panasonicRepository.sendCommand(command, ip)
            // Success ends the chain. A failure with budget left hands on to the probe with times
            // unchanged.
            sendCommand.takeUnless { it.isSuccess }?.run {
                if (times > 0)
                    checkNRC(command, ip, times)
            }
        }
    }

    /**
     * With times 3, a failed send calls checkNRC(3). A good probe resends with 2, and a failed
     * probe probes again with 2, so the chain stops once the budget reaches 0.
     */
    private fun checkNRC(command: PanasonicCommand, ip: String, times: Long) {
        viewModelScope.launch {
            val checkNRC = panasonicRepository.checkNRC(ip)
            // Both checks read the same result, so exactly one branch runs.
            checkNRC.takeIf { it.isSuccess }?.run {
                sendCommand(command, ip, times - 1)
            }
            checkNRC.takeUnless { it.isSuccess }?.run {
                if (times > 0)
                    checkNRC(command, ip, times - 1)
            }
        }
    }
}
