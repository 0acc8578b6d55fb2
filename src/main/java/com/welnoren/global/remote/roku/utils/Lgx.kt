/*
 * Gives Java callers a static d(message) that does nothing with its argument.
 */
package com.welnoren.global.remote.roku.utils

object Lgx {
    @JvmStatic
    fun d(message: String) {
    }
}
