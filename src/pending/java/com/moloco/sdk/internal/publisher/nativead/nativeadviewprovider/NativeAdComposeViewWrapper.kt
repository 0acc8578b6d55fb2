/*
 * Wraps Compose content in a ComposeView under MaterialTheme and hands the content a fillMaxSize
 * modifier, so the caller's root fills the view; VideoContainer and the medium-image provider
 * build their views this way.
 */
package com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal fun createComposeView(
    context: Context,
    content: @Composable (Modifier) -> Unit
): ComposeView {
    return ComposeView(context).apply {
        setContent {
            MaterialTheme {
                content(Modifier.fillMaxSize())
            }
        }
    }
}
