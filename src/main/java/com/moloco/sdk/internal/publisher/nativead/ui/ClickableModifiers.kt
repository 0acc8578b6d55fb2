package com.moloco.sdk.internal.publisher.nativead.ui

import ax.bx.cx.androidx.compose.foundation.clickable
import ax.bx.cx.androidx.compose.ui.Modifier

/**
 * With a null handler the modifier is returned unchanged, so nothing becomes clickable.
 */
internal fun Modifier.withOptionalClick(
    onClick: (() -> Unit)?
): Modifier = if (onClick != null) {
    clickable(onClick = onClick)
} else {
    this
}
