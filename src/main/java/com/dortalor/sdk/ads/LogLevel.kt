/*
 * Logging level whose only value is DEBUG.
 */
package com.dortalor.sdk.ads

internal enum class LogLevel {
    DEBUG
}
