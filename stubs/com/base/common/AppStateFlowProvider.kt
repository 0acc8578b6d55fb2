// Small replacement for the unserved com.base streaming library, written from the app's calls.
package com.base.common

import com.base.common.utils.AppError
import kotlinx.coroutines.flow.MutableStateFlow
import java.net.InetAddress

/**
 * Where the streaming module publishes its state for the app. The app provides it through Koin
 * (the module's definitions get it from the root scope).
 */
interface AppStateFlowProvider {
    val mutableAppStateFlow: MutableStateFlow<AppState>
}

/** The module's state: the addresses it serves on, and what it is doing. */
data class AppState(
    val isStreaming: Boolean = false,
    val waitingForCastPermission: Boolean = false,
    val netInterfaces: List<NetInterface> = emptyList(),
    val appError: AppError? = null
)

/** An address of this device that the HTTP server can be reached on. */
data class NetInterface(val name: String, val address: InetAddress)
