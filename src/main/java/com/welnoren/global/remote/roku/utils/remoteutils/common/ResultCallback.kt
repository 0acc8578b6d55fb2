/*
 * Two callbacks: success with no data, and failure with an Error cause.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.common

/**
 * Outcome of a command or connection sent to a TV.
 */
interface ResultCallback {
    fun onSuccess()

    fun onFail(error: Error)
}
