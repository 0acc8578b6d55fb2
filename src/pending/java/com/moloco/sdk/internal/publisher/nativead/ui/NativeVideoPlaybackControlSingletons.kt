/*
 * Provides one shared play/pause control for native video, written as a BoxScope composable lambda
 * so it can align itself inside the caller's Box. It sits at the bottom centre with 4 dp padding
 * and crossfades between two white icons whenever the playing flag changes.
 */
package com.moloco.sdk.internal.publisher.nativead.ui

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.moloco.sdk.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.NoOpAdListener

/**
 * Keeping the lambda in an object gives callers one shared instance across recompositions.
 */
internal object NativeVideoPlaybackControlSingletons {
    /**
     * The Crossfade content parameter shadows the outer isPlaying, so each faded frame picks its
     * icon from the state it animates: true shows pause, false shows the play arrow. Both states
     * forward the same onClick.
     */
    val playbackControlLambda:
        @Composable BoxScope.(isPlaying: Boolean, onClick: () -> Unit) -> Unit =
            { isPlaying, onClick ->
                Crossfade(
                    targetState = isPlaying,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(4.dp)
                ) { isPlaying ->
                    NoOpAdListener.ControlButton(
                        painter = painterResource(
                            if (isPlaying) R.drawable.moloco_twotone_pause_24 else R.drawable.moloco_twotone_play_arrow_24
                        ),
                        onClick = onClick,
                        contentDescription = "play/pause",
                        color = Color.White
                    )
                }
            }
}
