/*
 * Loads AppLovin MAX native ads and renders them into the SDK's widget layouts, reporting revenue
 * to Adjust and AdEvents. Loading runs load, then the inherited waterfall, then loadCoreAd.
 * loadCoreAd rejects blank units and units that isReady already covers, then starts a
 * MaxNativeAdLoader. Showing goes through displayAdInLayout or displayAdWithTag. Each one detaches
 * the layout from any earlier host, builds a MaxNativeAdView with one of the companion builders,
 * and puts it into the widget's adViewLayout. Each builder binds the layout's views by id and, if
 * the layout has no Button CTA, adds a hidden one.
 */
package com.google.ik_sdk.ads5

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.google.ik_sdk.ads3.JobAwareAdListener
import com.google.ik_sdk.ads3.NativeAdController
import com.google.ik_sdk.ads3.ShowListenerWrapper
import com.google.ik_sdk.ads3.SingleAdLoadListener
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.loader.AdLoadController
import kotlin.jvm.internal.Ref
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadListener
import com.google.ik_sdk.session.AdLoadListener2
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AdManager : NativeAdController(AdNetwork.AD_MAX) {

    /**
     * The getter builds a new listener on every read, so each display call attaches a fresh
     * instance. Each paid event is sent to Adjust in USD under the "applovin_max_sdk" source and
     * then logged twice through AdEvents. Only the paid-impression log replaces a null network
     * name, using "unknown".
     */
    val revenueListener: MaxAdRevenueListener
        get() = MaxAdRevenueListener { ad ->
            val adjustAdRevenue = AdjustAdRevenue("applovin_max_sdk")
            adjustAdRevenue.setRevenue(ad.revenue, "USD")
            adjustAdRevenue.setAdRevenueNetwork(ad.networkName)
            adjustAdRevenue.setAdRevenueUnit(ad.adUnitId)
            adjustAdRevenue.setAdRevenuePlacement(ad.placement)
            Adjust.trackAdRevenue(adjustAdRevenue)
            AdEvents.logAdImpression("applovin", ad.adUnitId, ad.format.label, ad.networkName, ad.revenue)
            AdEvents.logPaidAdImpression(
                networkKey(),
                ad.revenue,
                "USD",
                ad.adUnitId,
                ad.networkName ?: "unknown",
                "native"
            )
        }

    override fun displayAd(
        coroutineScope: CoroutineScope,
        screen: String,
        adView: IKWidgetAdViewCore,
        adLayout: IkmWidgetAdLayout,
        adObject: IkmDisplayWidgetAdView,
        adsListener: AdEventListener2,
        showAdListener: ShowListenerWrapper,
    ) {
        // With no ad object, both listeners get NOT_VALID_ADS_TO_SHOW and no coroutine is
        // launched.
        if (adObject.adObject == null) {
            adsListener.onAdShowFail(
                networkKey(),
                screen,
                "",
                IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            showAdListener.onAdShowFail(
                IKAdError(
                IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW
            ))
            return
        }
        // The widget is shown inside the caller's scope. The ad unit is always passed as an empty
        // string.
        coroutineScope.launch {
            showWidgetAd(this@AdManager,
                adObject,
                adsListener,
                placement = screen,
                adUnit = "",
                showAdListener,
                adLayout,
                adView)
        }
    }

    override fun renderAdLayout(
        coroutineScope: CoroutineScope,
        screen: String,
        adView: IKWidgetAdViewCore,
        adLayout: IkmWidgetAdLayout,
        adsListener: AdEventListener2,
        showAdListener: JobAwareAdListener
    ) {
        // This is view work, so it is forced onto the Main dispatcher whatever the scope's default
        // dispatcher is.
        coroutineScope.launch(Dispatchers.Main) {
            waitAndShowWidget(adView, showAdListener, this@AdManager, adsListener, "", screen, adLayout)
        }
    }

    /**
     * Attaches revenue tracking and a per-screen callback to the loaded ad. It then clears any
     * earlier hosting and builds the view. For IkmWALF layouts the variant is chosen from the
     * media aspect ratio; other layouts always get the normal native view. The result goes into
     * adView.adViewLayout, then showAdListener and adsListener are notified. A null view fails
     * with VIEW_GROUP_NULL on both listeners.
     */
    override fun displayAdInLayout(
        adReady: IKSdkBaseLoadedAd,
        adsListener: AdEventListener2,
        screen: String,
        adLayout: IkmWidgetAdLayout,
        adView: IKWidgetAdViewCore,
        showAdListener: AdShowListener,
    ) {
        (adReady.loadedAd as NativeMaxAdHolder?)?.loader?.setRevenueListener(revenueListener)
        log( "showAdWithAdObject start show")
        // Replaces the loaded ad's listener, so events for this ad are reported against this
        // screen.
        adReady.listener = NoPlacementNetworkCallback(adsListener, this, screen, adReady)
        log( "showAdWithAdObject start show $screen")
        // The layout may still be a child of the MaxNativeAdView from an earlier render. It must
        // leave it first, because a view with a parent cannot be added to another one.
        runCatching {
            (adLayout.parent as? MaxNativeAdView)?.removeView(adLayout)
        }
        runCatching {
            (adView.parent as? IKWidgetAdViewCore)?.destroyAd()
        }
        adView.destroyOldAd()
        val adViewShow: MaxNativeAdView? = when (adLayout) {
            is IkmWALF -> {
                val context = adLayout.context
                val ikAd = adReady.loadedAd as NativeMaxAdHolder?
                ikAd?.let {
                    // Pick the layout variant from the media aspect ratio: square, portrait or normal
                    when (it.adData.nativeAd?.mediaContentAspectRatio) {
                        // Only an exact ratio of 1 picks the square layout (adAspectRatio 4). A
                        // ratio of 0.5625 is below 1 and picks portrait (3). A ratio of 1.78 picks
                        // normal (2). A null ratio falls to else and counts as 0f, so it gives
                        // portrait. A null holder gives a null view.
                        1f -> {
                            adLayout.adAspectRatio = 4
                            adLayout.displayContainerSquare()
                            createSquareView(context, ikAd, adLayout)
                        }
                        else -> {
                            if ((it.adData.nativeAd?.mediaContentAspectRatio ?: 0f) < 1f) {
                                adLayout.adAspectRatio = 3
                                adLayout.displayContainerPor()
                                createPortraitView(context, ikAd, adLayout)
                            } else {
                                adLayout.adAspectRatio = 2
                                adLayout.displayContainerNor()
                                createNativeView(context, ikAd, adLayout)
                            }
                        }
                    }
                }
            }
            else -> {
                val context = adLayout.context
                val ikAd = adReady.loadedAd as NativeMaxAdHolder?
                createNativeView(context, ikAd, adLayout)
            }
        }

        // Adding the view and all three listener calls share one runCatching. Any throw is
        // reported as SHOWING_FAIL with the exception message, to adsListener only.
        if (adViewShow != null) {
            runCatching {
                adView.adViewLayout?.removeAllViews()
                adView.adViewLayout?.addView(adViewShow)
                showAdListener.onAdShowed(adReady)
                adsListener.onAdDismissed(networkKey(),
                    screen,
                    "",
                    adReady.uuid,
                )
                adsListener.onAdShowed(networkKey(),
                    screen,
                    "",
                    adReady.showPriority,
                    adReady.uuid)
            }.onFailure {
                adsListener.onAdShowFail(networkKey(),
                    screen,
                    "",
                    IKAdError(IKSdkErrorCode.SHOWING_FAIL.code, it.message  ?: ""))
            }

        } else {
            adsListener.onAdShowFail(networkKey(),
                screen,
                "",
                IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL))

            showAdListener.onAdShowFail(
                IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL)
            )
        }

    }

    /**
     * Works like displayAdInLayout, but always builds the normal native view whatever the layout
     * type. It also passes scriptName through to every adsListener callback and uses a tracking
     * callback that carries it.
     */
    override fun displayAdWithTag(
        adReady: IKSdkBaseLoadedAd,
        adsListener: AdEventListener2,
        scriptName: String,
        screen: String,
        adLayout: IkmWidgetAdLayout,
        adView: IKWidgetAdViewCore,
        showAdListener: AdShowListener
    ) {
        (adReady.loadedAd as NativeMaxAdHolder?)?.loader?.setRevenueListener(revenueListener)
        log( "showAdWithAdObject start show")
        adReady.listener = TrackingNetworkCallback(adsListener, this, screen, scriptName, adReady)
        log( "showAdWithAdObject start show $screen")
        runCatching {
            (adLayout.parent as? MaxNativeAdView)?.removeView(adLayout)
        }
        runCatching {
            (adView.parent as? IKWidgetAdViewCore)?.destroyAd()
        }
        adView.destroyOldAd()
        val context = adLayout.context
        val ikAd = adReady.loadedAd as NativeMaxAdHolder?
        val adViewShow = createNativeView(context, ikAd, adLayout)

        if (adViewShow != null) {
            runCatching {
                adView.adViewLayout?.removeAllViews()
                adView.adViewLayout?.addView(adViewShow)
                showAdListener.onAdShowed(adReady)
                adsListener.onAdShowed(networkKey(),
                    screen,
                    scriptName,
                    adReady.showPriority,
                    adReady.uuid)
            }.onFailure {
                adsListener.onAdShowFail(networkKey(),
                    screen,
                    scriptName,
                    IKAdError(IKSdkErrorCode.SHOWING_FAIL.code, it.message  ?: ""))
            }

        } else {
            adsListener.onAdShowFail(networkKey(),
                screen,
                scriptName,
                IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL))

            showAdListener.onAdShowFail(
                IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL)
            )
        }

    }

    /**
     * A plain request has no position or size, so both go to loadCoreAd as null.
     */
    override suspend fun requestAd(coroutine: CoroutineScope, context: Context, adUnitData: IKAdUnitDto, adNetwork: String, listener: SingleAdLoadListener) {
        loadCoreAd(coroutine, context, adUnitData, adNetwork, null, null, listener)
    }

    override suspend fun loadCoreAd(
        coroutine: CoroutineScope,
        context: Context,
        adUnitData: IKAdUnitDto,
        adKey: String,
        adPos: String?,
        adSize: IKSdkViewSize?,
        listener: AdLoadListener,
    ) {
        log( "loadCoreAd pre start")
        // The id is trimmed first, so a null, empty or whitespace-only unit fails with
        // NO_DATA_TO_LOAD_AD before any loader is made.
        val adUnitId = adUnitData.adUnitId?.trim()
        val isAdEmpty = adUnitId.isNullOrBlank()
        if (isAdEmpty) {
            listener.onAdFailedToLoad(
                networkKey(),
                IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD)
            )
            log( "loadCoreAd unit empty")
            return
        }

        // A missing priority or cache size counts as 0. If isReady reports true, the load is
        // refused with READY_CURRENT_AD rather than requesting another ad.
        val isAdReady = isReady(
            adUnitData.adPriority ?: 0,
            adUnitData.cacheSize ?: 0,
            8
        )
        if (isAdReady) {
            listener.onAdFailedToLoad(
                networkKey(),
                IKAdError(IKSdkErrorCode.READY_CURRENT_AD)
            )
            log( "loadCoreAd an ad ready")
            return
        }
        log( "loadCoreAd start")
        val data = AdLoadController(networkKey(), adUnitData, listener)

        // The controller is wrapped in a Ref.ObjectRef so the callback holds a mutable reference
        // to it, not the controller itself.
        val callback = LoadResultCallback(Ref.ObjectRef<AdLoadController?>().apply { element = data }, this, coroutine, adKey)
        val nativeAdLoader = MaxNativeAdLoader(adUnitId, context)
        // The listener is set before loadAd() so that no load result can arrive unhandled. The
        // callback hears the load result once; clicks go to the listener.
        nativeAdLoader.setNativeAdListener(NativeAdListenerBridge(callback, nativeAdLoader, this, listener))
        nativeAdLoader.loadAd()
        // Called after loadAd has been started.
        data.notifyOnMain(this@AdManager, adKey)
    }

    override suspend fun load(coroutineScope: CoroutineScope, adUnitData: IKAdapterDto?, listener: AdLoadListener2) {
        // MAX setup is attempted whenever an application context is available. If AdCapability is
        // not yet initialized, the load is handed to DelayedAdLoadAction in a new coroutine and
        // this call returns without loading.
        IKBaseApplication.context()?.let { AdCapability.initialize(it) }
        if (AdCapability.initialized) {
            super.load(coroutineScope, adUnitData, listener)
        } else {
            coroutineScope.launch {
                DelayedAdLoadAction(loader = this@AdManager, scope = coroutineScope, adapterDto = adUnitData, listener = listener).invoke()
            }
        }
    }

    /** The waterfall of [AdLoader2.load], once MAX has had time to start. */
    suspend fun invokeSuperLoad(scope: CoroutineScope, dto: IKAdapterDto?, listener: AdLoadListener2) {
        // A super call can only be written inside this class, so this wrapper gives
        // DelayedAdLoadAction access to the parent's load.
        super.load(scope, dto, listener)
    }

    /**
     * The view builders live here, so they run on the given layout and holder alone, with no
     * AdManager instance state.
     */
    companion object {
        /**
         * Clicks on the layout's own CTA are forwarded to the hidden button by calling its click
         * listener. That is the button MAX was bound to. The same holds for the two relays below.
         */
        private fun relayClickSquare(button: Button, view: View) {
            button.callOnClick()
        }

        private fun relayClickPortrait2(button: Button, view: View) {
            button.callOnClick()
        }

        private fun relayClick(button: Button, view: View) {
            button.callOnClick()
        }

        /**
         * Builds the square variant from the layout's square-specific views. It returns null only
         * when the context has no application context.
         */
        fun createSquareView(
            context: Context,
            ikAd: NativeMaxAdHolder,
            walf: IkmWALF,
        ): MaxNativeAdView? {
            WeakReference(context.applicationContext).get() ?: return null
            // A Button CTA is bound directly. Any other CTA gets a new hidden 1x1 button, and its
            // own click listener is replaced. Each call that takes this path adds one more button
            // to walf.
            val btnCall = when (val call = walf.callToActionViewSquare) {
                is Button -> call
                else -> {
                    // Hidden 1x1 button for MAX to bind; clicks on the layout's own CTA are relayed to it
                    Button(context).apply {
                        id = R.id.applovinBtnCallAction
                        walf.callToActionViewSquare?.setOnClickListener {
                            relayClickSquare(this@apply, it)
                        }
                        // Text changes on the hidden button are passed to a watcher that holds
                        // walf, since the button itself is invisible.
                        addTextChangedListener(SquareCtaWatcher(walf))
                        visibility = View.INVISIBLE
                        walf.addView(
                            this@apply,
                            ViewGroup.LayoutParams(1, 1)
                        )
                    }
                }
            }
            // The layout is detached from its current parent before it becomes the binder's root
            // view for the new MaxNativeAdView.
            runCatching { (walf.parent as? ViewGroup)?.removeView(walf) }
            // Any missing view is bound with id 0.
            val nativeAdViewBinder = MaxNativeAdViewBinder.Builder(walf)
                .setTitleTextViewId(walf.titleViewSquare?.id ?: 0)
                .setBodyTextViewId(walf.bodyViewSquare?.id ?: 0)
                .setIconImageViewId(walf.iconViewSquare?.id ?: 0)
                .setMediaContentViewGroupId(walf.mediaViewSquare?.id ?: 0)
                .setCallToActionButtonId(btnCall.id)
                .build()
            val nativeAdView = MaxNativeAdView(nativeAdViewBinder, context)
            // Fills the bound views from the loaded ad's data through the loader that fetched it.
            ikAd.loader.render(nativeAdView, ikAd.adData)
            return nativeAdView
        }

        fun createNativeView(
            context: Context,
            ikAd: NativeMaxAdHolder?,
            layoutView: IkmWidgetAdLayout,
        ): MaxNativeAdView? {
            // A null holder returns null, which the display methods report as VIEW_GROUP_NULL.
            if (ikAd == null) return null
            WeakReference(context.applicationContext).get() ?: return null
            // Same binding steps as the square builder, but using the generic callToActionView,
            // titleView, bodyView, iconView and mediaView.
            val binderView: MaxNativeAdView? = ikAd.let {
                val btnCall = when (val call = layoutView.callToActionView) {
                    is Button -> call
                    else -> {
                        // Hidden 1x1 button for MAX to bind; clicks on the layout's own CTA are relayed to it
                        Button(context).apply {
                            id = R.id.applovinBtnCallAction
                            layoutView.callToActionView?.setOnClickListener {
                                relayClick(this@apply, it)
                            }
                            addTextChangedListener(NativeCtaWatcher(layoutView))
                            visibility = View.INVISIBLE
                            layoutView.addView(
                                this@apply,
                                ViewGroup.LayoutParams(1, 1)
                            )
                        }
                    }
                }
                runCatching { (layoutView.parent as? ViewGroup)?.removeView(layoutView) }
                val nativeAdViewBinder =
                    MaxNativeAdViewBinder.Builder(layoutView)
                        .setTitleTextViewId(layoutView.titleView?.id ?: 0)
                        .setBodyTextViewId(layoutView.bodyView?.id ?: 0)
                        .setIconImageViewId(layoutView.iconView?.id ?: 0)
                        .setMediaContentViewGroupId(layoutView.mediaView?.id ?: 0)
                        .setCallToActionButtonId(btnCall.id)
                        .build()
                val nativeAdView = MaxNativeAdView(nativeAdViewBinder, context)
                ikAd.loader.render(nativeAdView, ikAd.adData)
                nativeAdView
            }
            return binderView
        }

        /**
         * Builds the portrait variant. It binds the Por2 text, icon and CTA views, but takes its
         * media container from mediaViewPor.
         */
        fun createPortraitView(
            context: Context,
            ikAd: NativeMaxAdHolder,
            walf: IkmWALF,
        ): MaxNativeAdView? {
            WeakReference(context.applicationContext).get() ?: return null
            val btnCall = when (val call = walf.callToActionViewPor2) {
                is Button -> call
                else -> {
                    // Hidden 1x1 button for MAX to bind; clicks on the layout's own CTA are relayed to it
                    Button(context).apply {
                        id = R.id.applovinBtnCallAction
                        walf.callToActionViewPor2?.setOnClickListener {
                            relayClickPortrait2(this@apply, it)
                        }
                        addTextChangedListener(PortraitCtaWatcher(walf))
                        visibility = View.INVISIBLE
                        walf.addView(
                            this@apply,
                            ViewGroup.LayoutParams(1, 1)
                        )
                    }
                }
            }
            runCatching { (walf.parent as? ViewGroup)?.removeView(walf) }
            // customAnimateView2 is made visible only on this portrait path.
            walf.customAnimateView2?.visibility = View.VISIBLE
            val nativeAdViewBinder = MaxNativeAdViewBinder.Builder(walf)
                .setTitleTextViewId(walf.titleViewPor2?.id ?: 0)
                .setBodyTextViewId(walf.bodyViewPor2?.id ?: 0)
                .setIconImageViewId(walf.iconViewPor2?.id ?: 0)
                .setMediaContentViewGroupId(walf.mediaViewPor?.id ?: 0)
                .setCallToActionButtonId(btnCall.id)
                .build()
            val nativeAdView = MaxNativeAdView(nativeAdViewBinder, context)
            ikAd.loader.render(nativeAdView, ikAd.adData)
            return nativeAdView
        }
    }
}
