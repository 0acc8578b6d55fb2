/*
 * Picks which of the two built-in native layouts a widget uses.
 */
package com.dortalor.android.sdk.data.dto.pub

/**
 * Built-in native ad layouts that a widget can be asked to show.
 */
enum class IKNativeTemplate {
    NORMAL_LAYOUT,
    BANNER_LAYOUT
}
