package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.moloco.sdk.internal.publisher.nativead.ui.Privacy
import com.moloco.sdk.internal.publisher.nativead.ui.SponsorLabel
import com.moloco.sdk.internal.publisher.nativead.ui.withOptionalClick

private val backgroundColor = Color.White

/**
 * Creates a native ad container.
 *
 * @param modifier The modifier to be applied to the container.
 * @param showSponsorLabel If the container should show a sponsor label.
 * @param onPrivacyClick The action to be performed when the privacy section is clicked.
 * @param onClick The action to be performed when the container is clicked.
 * @param content The content of the container.
 */
@Composable
fun NativeContainer(
    modifier: Modifier = Modifier,
    showSponsorLabel: Boolean,
    onPrivacyClick: (() -> Unit)?,
    onClick: (() -> Unit)?,
    content: @Composable ColumnScope.(Boolean) -> Unit,
) {
    // The header row exists only when it has something to show. With no sponsor label and no
    // privacy handler, the content starts at the top.
    val showRow = showSponsorLabel || onPrivacyClick != null
    // Max intrinsic width sizes the column to its widest child, so the header row spans the same
    // width as the content.
    Column(
        modifier = modifier
            .background(backgroundColor)
            .withOptionalClick(onClick)
            .width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        if (showRow) {
            Row(
                modifier = Modifier.height(20.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                if (showSponsorLabel) {
                    SponsorLabel(modifier = Modifier.padding(start = 1.dp, top = 1.dp))
                }
                if (onPrivacyClick != null) {
                    // The weighted spacer pushes the privacy control to the row's end, even when
                    // no sponsor label sits at the start.
                    Spacer(modifier = Modifier.weight(1f))
                    Privacy(onClick = onPrivacyClick)
                }
            }
        }
        // Content is told whether the 20dp header row was drawn so it can adjust its own spacing.
        content(showRow)
    }
}
