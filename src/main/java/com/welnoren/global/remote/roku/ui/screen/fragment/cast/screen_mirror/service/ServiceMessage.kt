/*
 * ServiceState carries four fields copied from AppState by ForegroundService.sendState;
 * FinishActivity is a single object emitted when the service handles Exit.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.service

import com.base.common.NetInterface
import com.base.common.utils.AppError

/** What the mirroring service tells the screen: its streaming state, or that the screen should close. */
sealed class ServiceMessage {
    data class ServiceState(
        val isStreaming: Boolean,
        val waitingForCastPermission: Boolean,
        val netInterfaces: List<NetInterface>,
        val appError: AppError?
    ) : ServiceMessage()

    object FinishActivity : ServiceMessage()
}
