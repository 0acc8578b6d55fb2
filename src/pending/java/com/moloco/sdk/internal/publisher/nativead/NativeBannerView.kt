/*
 * A NativeBanner container that hands loading, show-listener handling, loaded state, visibility
 * state and destruction to an inner NativeBannerAdImpl, which fills it. The params supply the view
 * provider and link handler used to build a renderer from each bid's adm. They also supply the
 * request requirements returned to callers.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import android.view.ViewGroup

import androidx.annotation.VisibleForTesting

import com.moloco.sdk.internal.publisher.NativeBannerAdImpl
import com.moloco.sdk.internal.services.AppLifecycleTracker
import com.moloco.sdk.publisher.AdLoad
import com.moloco.sdk.publisher.BannerAdShowListener
import com.moloco.sdk.publisher.NativeAdOrtbRequestRequirements
import com.moloco.sdk.publisher.NativeBanner
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.NativeAdViewProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.createNativeAdRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreService

import kotlinx.coroutines.flow.StateFlow

internal class NativeBannerView(
    context: Context,
    appLifecycleTrackerService: AppLifecycleTracker,
    customUserEventBuilderService: CoreService,
    adUnitId: String,
    isTestMode: Boolean,
    nativeParams: NativeBannerParams
) : NativeBanner(context) {
    /**
     * For each bid, the renderer factory receives the context and service from the inner view. It
     * builds the renderer from bid.adm using the params' view provider and link handler. Show
     * listeners are wrapped by createNativeBannerAdShowListener.
     */
    private val view = NativeBannerAdImpl(
        context = context,
        appLifecycleTrackerService = appLifecycleTrackerService,
        customUserEventBuilderService = customUserEventBuilderService,
        adUnitId = adUnitId,
        isTestMode = isTestMode,
        apiToAdViewAssets = { context, customUsrEvtSrv, bid -> createNativeAdRenderer(context, customUsrEvtSrv, bid.adm, providedViewBinder = nativeParams.nativeAdViewProvider, providedLinkHandler = nativeParams.externalLinkHandler) },
        createAdShowListener = ::createNativeBannerAdShowListener
    )
    /**
     * Visible for tests. getNativeAdOrtbRequestRequirements returns this same object.
     */
    @VisibleForTesting
    internal val requirements = nativeParams.nativeAdOrtbRequestRequirements

    init {
        // The inner view has to be attached to be shown, and it fills this container in both
        // dimensions.
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun getAdShowListener(): BannerAdShowListener? {
        return view.getAdShowListener()
    }

    override fun setAdShowListener(listener: BannerAdShowListener?) {
        view.setAdShowListener(listener)
    }

    override fun destroy() {
        // The inner view is destroyed first and detached afterwards, so its teardown runs while it
        // is still in the view hierarchy.
        view.destroy()
        removeView(view)
    }

    override fun isLoaded(): Boolean {
        return view.isLoaded()
    }

    override fun isViewShown(): StateFlow<Boolean> {
        return view.isViewShown()
    }

    override fun load(bidResponseJson: String, listener: AdLoad.Listener?) {
        view.load(bidResponseJson, listener)
    }

    override fun getNativeAdOrtbRequestRequirements(): NativeAdOrtbRequestRequirements.Requirements {
        return requirements
    }

    class NativeBannerParams(
        val nativeAdViewProvider: NativeAdViewProvider,
        val externalLinkHandler: ExternalLinkHandler,
        val nativeAdOrtbRequestRequirements: NativeAdOrtbRequestRequirements.Requirements
    )
}
