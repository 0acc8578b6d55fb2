/*
 * Describes one queued custom-event unit. isLoading sits outside the constructor, so equals,
 * hashCode and copy ignore it, and a copy starts with false.
 */
package com.dortalor.android.sdk.data.dto.sdk

/**
 * One unit of a custom-event network queued for loading: its priority, unit id and how long its
 * load may take.
 */
data class IKCustomEventData(
    val priority: Int,
    val unit: String,
    val time: Long
) {
    var isLoading: Boolean = false
}
