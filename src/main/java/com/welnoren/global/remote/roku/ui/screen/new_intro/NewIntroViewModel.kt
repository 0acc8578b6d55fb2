/*
 * Keeps the intro screen's data as an immutable NewIntroState exposed through a StateFlow. Each
 * method copies the current state with one or two fields replaced. addDevice appends a device and
 * resets the selection to the first converted device. removeDevice and clearDevice change only the
 * list. showListDevice is a plain field outside the flow.
 */
package com.welnoren.global.remote.roku.ui.screen.new_intro

import androidx.lifecycle.ViewModel

import com.welnoren.global.remote.roku.ui.screen.connect.TVObject
import com.welnoren.global.remote.roku.ui.screen.new_intro.NewIntroState

import com.welnoren.global.remote.roku.utils.convertToListTVObject
import com.connectsdk.device.ConnectableDevice

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class NewIntroViewModel : ViewModel() {
    private val _state = MutableStateFlow(NewIntroState())
    val state: StateFlow<NewIntroState> = _state
    var showListDevice = true

    fun addDevice(device: ConnectableDevice) {
        // The list is copied before it is changed, so the new state holds a new list object rather
        // than a mutated shared one.
        val currentDevices = _state.value.listDevice.toMutableList()
        currentDevices.add(device)
        // Every add replaces selectedDevice with the first device of the whole list, which
        // overrides any earlier selectDevice choice.
        _state.update {
            it.copy(
                listDevice = currentDevices,
                selectedDevice = currentDevices.convertToListTVObject().firstOrNull()
            )
        }
    }

    fun removeDevice(device: ConnectableDevice) {
        val currentDevice = _state.value.listDevice.toMutableList()
        currentDevice.apply {
            // Drops only the first equal entry. If nothing matches, the list stays unchanged.
            remove(device)
        }
        _state.update {
            it.copy(
                listDevice = currentDevice
            )
        }
    }

    /**
     * selectedDevice and doneProgress keep their values.
     */
    fun clearDevice() {
        _state.update {
            it.copy(
                listDevice = emptyList()
            )
        }
    }

    fun doneProgress() {
        _state.update {
            it.copy(
                doneProgress = true
            )
        }
    }

    fun selectDevice(tvObject: TVObject) {
        _state.update {
            it.copy(
                selectedDevice = tvObject
            )
        }
    }
}
