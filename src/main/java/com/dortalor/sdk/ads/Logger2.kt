/*
 * Composes log lines that prefix each message with the calling method and line number. Every level
 * method works the same way: it returns early unless the level is DEBUG, captures its caller from
 * a fresh stack trace, and then formats the message. formatLogMessage reads the caller fields that
 * the capture has just written, so the capture must come first.
 */
package com.dortalor.sdk.ads

internal object Logger2 {
    /**
     * The level is fixed at DEBUG, so every early-return check passes.
     */
    private val logLevel = LogLevel.DEBUG
    private var callerFile: String = ""
    private var callerMethod: String = ""
    private var callerLine: String = ""

    @JvmStatic
    internal fun logInfo(message: String) {
        if (logLevel != LogLevel.DEBUG) {
            return
        }
        // The Throwable is created inside the level method, so frame 0 is that method and frame 1
        // is its caller.
        captureCallerInfo(Throwable().stackTrace)
        "$callerFile${formatLogMessage(message)}".also { }
    }

    @JvmStatic
    internal fun logWarn(message: String) {
        if (logLevel != LogLevel.DEBUG) {
            return
        }
        captureCallerInfo(Throwable().stackTrace)
        "$callerFile${formatLogMessage(message)}".also { }
    }

    @JvmStatic
    internal fun logDebug(message: String) {
        if (logLevel != LogLevel.DEBUG) {
            return
        }
        captureCallerInfo(Throwable().stackTrace)
        "$callerFile${formatLogMessage(message)}".also { }
    }

    @JvmStatic
    internal fun logError(message: String) {
        if (logLevel != LogLevel.DEBUG) {
            return
        }
        captureCallerInfo(Throwable().stackTrace)
        "$callerFile${formatLogMessage(message)}".also { }
    }

    @JvmStatic
    internal fun logVerbose(message: String) {
        if (logLevel != LogLevel.DEBUG) {
            return
        }
        captureCallerInfo(Throwable().stackTrace)
        "$callerFile${formatLogMessage(message)}".also { }
    }




    /**
     * runCatching absorbs any failure while reading the frame, leaving the earlier values in
     * place.
     */
    private fun captureCallerInfo(elements: Array<StackTraceElement>) = runCatching {
        // A missing frame or file name is stored as the text "null" because toString is called on
        // the nullable value.
        callerFile = elements.getOrNull(1)?.fileName.toString()
        callerMethod = elements.getOrNull(1)?.methodName.toString()
        callerLine = elements.getOrNull(1)?.lineNumber?.toString() ?: "0"
    }

    private fun formatLogMessage(message: String): String {
        return StringBuffer().append("[").append(callerMethod).append(":").append(callerLine)
            .append("]").append(message).toString()
    }
}
