package com.meltato.sdk.common.sdk_ads.utils

/**
 * Callers can log from any point: d and e return at once with no side effect.
 */
object LoggerAds {

    private var className = ""
    private var methodName = ""

    /**
     * Debug level log; currently does nothing
     *
     * @param message Message ghi log
     */
    fun d(message: String) {
    }

    /**
     * Error level log; currently does nothing
     *
     * @param message Message ghi log
     */
    @JvmStatic
    fun e(message: String) {
    }
}
