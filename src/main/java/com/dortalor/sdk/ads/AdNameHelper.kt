/*
 * Turns nullable strings and longs into empty or zero defaults.
 */
package com.dortalor.sdk.ads

/**
 * Null-safe text and number helpers for values that arrive from the network or the player.
 */
object AdNameHelper {
    /** A missing value becomes "", a present one loses surrounding white space (VAST CDATA). */
    fun format(value: String?): String = value?.trim() ?: ""

    /**
     * A missing number counts as 0.
     */
    fun orZero(value: Long?): Long = value ?: 0L
}
