/*
 * Hosts a Compose VAST video player inside a FrameLayout so it can sit in a view-based native ad
 * layout. The constructor builds the ComposeView, adds it so that it fills the container, and
 * keeps a reference to it. clear() removes and disposes that view, after which the container is
 * empty and does not rebuild the player.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.graphics.Color
import com.moloco.sdk.internal.publisher.nativead.nativeadviewprovider.createComposeView
import com.moloco.sdk.internal.publisher.nativead.ui.NativeAdVideoDefaults
import com.moloco.sdk.internal.publisher.nativead.ui.NativeAdVideoOverlays
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewInitializer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastPlayerCallbacks
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastPlayerStyles
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastVideoPlayer

internal class VideoContainer(
    context: Context,
    vastAdController: VastAdController,
    onClick: () -> Unit
) : FrameLayout(context) {

    @JvmField
    var composeView: ComposeView? = null

    init {
        ViewInitializer.initialize(this)

        // The start, finish and failure callbacks do not invoke the onClick lambda. The player
        // fills this container.
        val builtComposeView = createComposeView(context) { modifier ->
            VastVideoPlayer(
                controller = vastAdController,
                modifier = modifier,
                backgroundColor = Color.Black,
                null,
                overlayContent = NativeAdVideoOverlays.overlay(),
                null,
                null,
                null,
                callbacks = VastPlayerCallbacks(
                    onVideoStarted = {},
                    onVideoFinished = {},
                    onVideoFailed = {}
                ),
                null,
                styles = VastPlayerStyles.styles(NativeAdVideoDefaults.defaults())
            )
        }

        addView(
            builtComposeView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        composeView = builtComposeView
    }

    fun clear() {
        removeAllViews()
        // The composition is disposed explicitly after detaching rather than left to the view's
        // own detach handling. A second clear() finds null here and only repeats removeAllViews.
        composeView?.disposeComposition()
        composeView = null
    }
}
