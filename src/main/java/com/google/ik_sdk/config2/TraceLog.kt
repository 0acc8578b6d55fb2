/*
 * Builds log text prefixed with the caller's file, method and line number, taken from a stack
 * trace captured at each call. The three private fields hold the location of the latest call and
 * are overwritten by every i, e or d call before the text is assembled. e and d return at once
 * until AdConfigStore reports the config as ready; i has no such check.
 */
package com.google.ik_sdk.config2

import com.google.ik_sdk.config.AdConfigStore

object TraceLog {

    private var fileName = ""
    private var methodName = ""
    private var lineNumber = ""

    private fun setDebugLog(stackTrace : Array<StackTraceElement>) {
        try {
            // Index 0 is the i, e or d frame that created the Throwable, so index 1 is its caller;
            // a shorter trace gives null.
            setDebugLog(stackTrace.getOrNull(1))
        } catch (ignored: Throwable) {
        }
    }

    fun i(tag : String,  message : String) {
        val ste = Throwable().stackTrace
        setDebugLog(ste)
        var log = StringBuilder()
        log.append("[")
        log.append(methodName)
        log.append(":")
        log.append(lineNumber)
        log.append("]")
        log.append(message)
        var s = log.toString()
        log = StringBuilder(tag)
        log.append(": ")
        log.append(fileName)
        log.append(s)
    }

    fun e(tag : String,  message : String) {
        if (AdConfigStore.isConfigReady == false) return
        val ste = Throwable().stackTrace
        setDebugLog(ste)
        var log = StringBuilder()
        log.append("[")
        log.append(methodName)
        log.append(":")
        log.append(lineNumber)
        log.append("]")
        log.append(message)
        var s = log.toString()
        log = StringBuilder(tag)
        log.append(": ")
        log.append(fileName)
        log.append(s)
    }

    fun d(tag : String,  message : String) {
        if (AdConfigStore.isConfigReady == false) return
        val ste = Throwable().stackTrace
        setDebugLog(ste)
        var log = StringBuilder()
        log.append("[")
        log.append(methodName)
        log.append(":")
        log.append(lineNumber)
        log.append("]")
        log.append(message)
        var s = log.toString()
        log = StringBuilder(tag)
        log.append(": ")
        log.append(fileName)
        log.append(s)
    }

    private fun setDebugLog(stackTrace : StackTraceElement?) {
        try {
            // A null element or file name becomes the text "null", and a null element gives line
            // "0".
            fileName = stackTrace?.fileName.toString()
            methodName = stackTrace?.methodName.toString()
            lineNumber = (stackTrace?.lineNumber ?: 0).toString()
        } catch (ignored : Throwable) {
        }
    }
}
