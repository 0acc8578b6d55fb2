package com.moloco.sdk.internal.publisher.nativead.ui.templates

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.moloco.sdk.internal.publisher.nativead.ui.clickableOrNoOp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastPlayerCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastVideoPlayer

/**
 * Renders the medium native template with a video player as the media content:
 * - Video placed between the header and the CTA
 * - Padding around the video for visual separation
 *
 * @param modifier Modifier to apply to the container
 * @param data NativeMediumVideoData with VideoRenderData for display
 */
@Composable
internal fun NativeMediumVideo(
    modifier: Modifier = Modifier,
    data: NativeMediumVideoData,
) {
    // The content lambda runs in ColumnScope, which is what makes weight(1f) available to the
    // player below.
    NativeMedium(
        modifier = modifier,
        data = data,
        content = {
            // Video content with padding, filling the remaining width
            data.video.run {
                // weight(1f) gives the player the column height left after the header and CTA. All
                // player overlay controls are null, and the video onClick serves only the tap
                // handler, not the start, finish and failure callbacks.
                VastVideoPlayer(
                    viewModel = vastAdViewModel,
                    modifier = Modifier
                        .padding(horizontal = ContentPadding, vertical = 6.dp)
                        .weight(1f)
                        .fillMaxWidth()
                        .clickableOrNoOp(onClick),
                    backgroundColor = Color.Black,
                    closeButton = null,
                    muteButton = null,
                    replayButton = null,
                    ctaButton = null,
                    callbacks = VastPlayerCallbacks({}, {}, {}),
                    progressBar = null,
                )
            }
        }
    )
}
