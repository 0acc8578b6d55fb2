/*
 * Renders loaded native ads into the SDK's widget layouts and requests new native ads through the
 * Google Mobile Ads AdLoader, reporting each outcome to the SDK's listener interfaces. Showing
 * goes through displayAd (which hands off to displayAdInLayout) or displayAdWithTag. Each attaches
 * a paid-event listener and a tracker, clears the widget's previous ad, wraps the caller's layout
 * in a NativeAdView, then swaps that view into the widget's adViewLayout and reports shown or
 * failed. For IkmWALF layouts the wrapper is picked from the media aspect ratio; other layouts use
 * buildNativeAdView. Loading goes through loadCoreAd or requestAd: each checks the unit id, skips
 * the request when isReady reports a ready ad, and builds an AdLoader whose callbacks share one
 * Ref holder for the result callback. Paid events are converted from micros and sent both to
 * AdEvents and to Adjust.
 */
package com.google.ik_sdk.adload

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.children
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.loader.AdLoadController
import com.google.ik_sdk.admob.VideoMuteCallback
import com.google.ik_sdk.ads3.JobAwareAdListener
import com.google.ik_sdk.ads3.NativeAdController
import com.google.ik_sdk.ads3.ShowListenerWrapper
import com.google.ik_sdk.ads3.SingleAdLoadListener
import com.google.ik_sdk.session.AdEventListener2
import com.google.ik_sdk.session.AdLoadCallback2
import com.google.ik_sdk.session.AdLoadListener
import com.google.ik_sdk.session.AdShowListener
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.IKSdkViewSize
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.widgets.IKWidgetAdViewCore
import com.dortalor.android.sdk.widgets.IkmWALF
import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView

import java.lang.ref.WeakReference

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Native-ad controller bound to AdNetwork.AD_MANAGER; networkKey(), log and isReady come from
 * NativeAdController.
 */
internal class CoreAdLoader : NativeAdController(AdNetwork.AD_MANAGER) {

    /**
     * Entry point for showing an already loaded ad object. A missing ad fails at once on the
     * caller's thread; otherwise rendering runs inside a coroutine on the given scope.
     */
    override fun displayAd(
        coroutineScope: CoroutineScope,
        screen: String,
        ikmWidgetAdView: IKWidgetAdViewCore,
        adContainer: IkmWidgetAdLayout,
        adObject: IkmDisplayWidgetAdView,
        adsListener: AdEventListener2,
        showAdListener: ShowListenerWrapper,
    ) {
        // Both listeners get the same NOT_VALID_ADS_TO_SHOW error, with an empty script name, so
        // the caller's show flow and the SDK's event flow stay in step.
        if (adObject.adObject == null) {
            val err = IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW
            adsListener.onAdShowFail(networkKey(), screen, "", IKAdError(err))
            showAdListener.onAdShowFail(IKAdError(err))
            return
        }


        // If adObject is not an IKSdkBaseLoadedAd, the safe cast yields null and the coroutine
        // ends without calling either listener.
        coroutineScope.launch {
            (adObject.adObject as? IKSdkBaseLoadedAd)?.let {
                displayAdInLayout(it, adsListener, screen, adContainer, ikmWidgetAdView, showAdListener)
            }
        }

    }

    /**
     * Wraps the loaded NativeAd in a NativeAdView built around adContainer and installs it in
     * ikmWidgetAdView.adViewLayout. A null view reports VIEW_AD_NULL to both listeners. A
     * successful swap reports onAdShowed to both, with an empty script name.
     */
    override fun displayAdInLayout(
        adReady: IKSdkBaseLoadedAd,
        adsListener: AdEventListener2,
        screen: String,
        adContainer: IkmWidgetAdLayout,
        ikmWidgetAdView: IKWidgetAdViewCore,
        showAdListener: AdShowListener
    ) {

        (adReady.loadedAd as NativeAd?)?.setOnPaidEventListener((adReady.loadedAd as NativeAd?)?.let {
            // The listener captures this ad and its unit id; a null unit id is reported as
            // "unknown" in the revenue log.
            createPaidEventListener(it, adReady.adUnitId ?: "unknown")
        })

        log("showAdWithAdObject start show")

        // The tracker is set on the loaded ad before any view work, so it is in place however
        // rendering ends.
        adReady.listener =
            AdEventTrackerNoScreen(
                adsListener,
                this@CoreAdLoader,
                screen,
                adReady
            )
        log("showAdWithAdObject start show $screen")
        // A layout can sit inside a NativeAdView from an earlier show; it is detached here because
        // addView later requires it to have no parent. Failures are swallowed.
        runCatching { (adContainer.parent as? NativeAdView)?.removeView(adContainer) }
        // Destroys the ad of an enclosing widget, if there is one, before the new ad is installed.
        runCatching { (ikmWidgetAdView.parent as? IKWidgetAdViewCore)?.destroyAd() }

        // Releases the ad that this widget showed before.
        ikmWidgetAdView.destroyOldAd()
        // Only IkmWALF layouts get the three-way layout choice; any other IkmWidgetAdLayout goes
        // straight to buildNativeAdView. Every branch yields null when the ad is missing or has
        // neither headline nor body.
        val nativeView: NativeAdView? = if (adContainer is IkmWALF) {
            val ikmWalf = adContainer
            val context = adContainer.context
            val nativeAd = (adReady.loadedAd as NativeAd?)
            if (nativeAd != null && (nativeAd.headline != null || nativeAd.body != null)) {
                // A missing mediaContent counts as ratio 0f. It therefore falls into the portrait
                // branch below, just as a tall ratio such as 0.5625 does.
                val mediaAspectRatio = nativeAd.mediaContent?.aspectRatio ?: 0f
                // Square media uses the square container, wider media the normal one, taller media the portrait one
                when {
                    // Only an exact 1f ratio matches here. A ratio such as 0.999f goes to the
                    // portrait branch, and 1.91f goes to the normal branch.
                    mediaAspectRatio == 1f -> {
                        ikmWalf.setAdAspectRatio(4)
                        ikmWalf.displayContainerSquare()
                        if (nativeAd.headline != null || nativeAd.body != null) {
                            // The NativeAdView is created with the application context. The Square
                            // set of views from ikmWalf is registered as its assets.
                            WeakReference(context.applicationContext).get()?.let { appContext ->
                                NativeAdView(appContext).apply {
                                    mediaView =
                                        ikmWalf.mediaViewSquare?.setupMediaView(AdNetwork.AD_MOB) as? MediaView
                                    headlineView = ikmWalf.titleViewSquare
                                    bodyView = ikmWalf.bodyViewSquare
                                    callToActionView = ikmWalf.callToActionViewSquare
                                    iconView = ikmWalf.iconViewSquare

                                    (headlineView as? TextView)?.text = nativeAd.headline
                                    // Each optional asset is hidden with GONE when the ad lacks
                                    // it. When present, it is made visible again, because a reused
                                    // layout may still hold GONE from an earlier ad.
                                    if (nativeAd.body == null) bodyView?.visibility =
                                        View.GONE else {
                                        bodyView?.visibility = View.VISIBLE; (bodyView as? TextView)?.text =
                                        nativeAd.body
                                    }
                                    if (nativeAd.callToAction == null) callToActionView?.visibility =
                                        View.GONE else {
                                        callToActionView?.visibility = View.VISIBLE; (callToActionView as? TextView)?.text =
                                        nativeAd.callToAction
                                    }
                                    if (nativeAd.icon == null) iconView?.visibility = View.GONE else {
                                        // A positive roundIcon is used as the RoundedCorners
                                        // radius for the Glide load. If the Glide call throws, the
                                        // icon drawable is set directly instead; with 0 or less,
                                        // it is set directly without rounding.
                                        if (ikmWalf.roundIcon > 0) {
                                            runCatching {
                                                (iconView as? ImageView)?.let {
                                                    Glide.with(
                                                        it
                                                    ).load(nativeAd.icon?.drawable)
                                                        .transform(
                                                            RoundedCorners(
                                                                ikmWalf.roundIcon
                                                            )
                                                        ).downsample(
                                                            DownsampleStrategy.AT_MOST
                                                        )
                                                        .into(it)
                                                }
                                            }.onFailure { (iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable) }
                                        } else (iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
                                        // The icon view is made visible whichever way the drawable
                                        // was set.
                                        iconView?.visibility = View.VISIBLE
                                    }
                                    starRatingView = ikmWalf.starRatingViewSquare
                                    priceView = ikmWalf.priceViewSquare
                                    storeView = ikmWalf.storeViewSquare
                                    advertiserView = ikmWalf.advertiserViewSquare
                                    if (nativeAd.price == null) priceView?.visibility =
                                        View.GONE else {
                                        priceView?.visibility = View.VISIBLE; (priceView as? TextView)?.text =
                                        nativeAd.price
                                    }
                                    if (nativeAd.store == null) storeView?.visibility =
                                        View.GONE else {
                                        storeView?.visibility = View.VISIBLE; (storeView as? TextView)?.text =
                                        nativeAd.store
                                    }
                                    // Star rating, price and store are filled in before
                                    // setNativeAd, so all asset views are assigned and populated
                                    // when the ad is registered with the view.
                                    applyStarRating(this, nativeAd)
                                    setNativeAd(nativeAd)
                                    if (callToActionView != null) setClickConfirmingView(
                                        callToActionView
                                    )
                                    // Video ads are muted or unmuted according to the layout's
                                    // isMute. A failing mute call is ignored.
                                    nativeAd.mediaContent?.videoController?.let { vc ->
                                        if (vc.hasVideoContent()) runCatching {
                                            vc.mute(ikmWalf.isMute)
                                        }
                                    }
                                    applyMediaViewSettings(this, ikmWalf)
                                    // A View can have only one parent, so ikmWalf is detached from
                                    // its current parent before being added as the NativeAdView's
                                    // only content.
                                    runCatching {
                                        ikmWalf.parent?.let {
                                            it as? ViewGroup
                                        }?.removeView(ikmWalf)
                                    }
                                    addView(ikmWalf)
                                }
                            }
                        } else null
                    }

                    // Written as a negation, this branch covers every ratio of 1f or more, and
                    // also NaN, since a NaN comparison with 1f is false. For example, 1.91f lands
                    // here.
                    !(mediaAspectRatio < 1f) -> {
                        ikmWalf.setAdAspectRatio(2)
                        ikmWalf.displayContainerNor()
                        buildNativeAdView(context, nativeAd, ikmWalf)
                    }

                    else -> {
                        // Reached only for ratios below 1f, which includes the 0f default when
                        // there is no media content.
                        ikmWalf.setAdAspectRatio(3)
                        ikmWalf.displayContainerPor()
                        if (nativeAd.headline != null || nativeAd.body != null) {
                            WeakReference(context.applicationContext).get()?.let { appContext ->
                                NativeAdView(appContext).apply {
                                    mediaView =
                                        ikmWalf.mediaViewPor?.setupMediaView(AdNetwork.AD_MOB) as? MediaView
                                    // Whether the ad has video decides which portrait view set is
                                    // used: the Por views with video, the Por2 views without.
                                    val hasVideo =
                                        nativeAd.mediaContent?.videoController?.hasVideoContent() == true
                                    if (hasVideo) {
                                        headlineView = ikmWalf.titleViewPor
                                        bodyView = ikmWalf.bodyViewPor
                                        callToActionView = ikmWalf.callToActionViewPor
                                        iconView = ikmWalf.iconViewPor
                                        starRatingView = ikmWalf.starRatingViewPor
                                        storeView = ikmWalf.storeViewPor
                                    } else {
                                        headlineView = ikmWalf.titleViewPor2
                                        bodyView = ikmWalf.bodyViewPor2
                                        callToActionView = ikmWalf.callToActionViewPor2
                                        iconView = ikmWalf.iconViewPor2
                                        starRatingView = ikmWalf.starRatingViewPor2
                                        storeView = ikmWalf.storeViewPor2
                                    }

                                    (headlineView as? TextView)?.text = nativeAd.headline
                                    if (nativeAd.body == null) bodyView?.visibility =
                                        View.GONE else {
                                        bodyView?.visibility = View.VISIBLE; (bodyView as? TextView)?.text =
                                        nativeAd.body
                                    }
                                    if (nativeAd.callToAction == null) callToActionView?.visibility =
                                        View.GONE else {
                                        callToActionView?.visibility = View.VISIBLE; (callToActionView as? TextView)?.text =
                                        nativeAd.callToAction
                                    }
                                    if (nativeAd.icon == null) iconView?.visibility = View.GONE else {
                                        if (ikmWalf.roundIcon > 0) {
                                            runCatching {
                                                (iconView as? ImageView)?.let {
                                                    Glide.with(
                                                        it
                                                    ).load(nativeAd.icon?.drawable).transform(
                                                        RoundedCorners(ikmWalf.roundIcon)
                                                    ).downsample(DownsampleStrategy.AT_MOST)
                                                        .into(it)
                                                }
                                            }.onFailure { (iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable) }
                                        } else (iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
                                        iconView?.visibility = View.VISIBLE
                                    }
                                    // Price and advertiser always come from the Por set, whichever
                                    // view set was picked above.
                                    priceView = ikmWalf.priceViewPor
                                    advertiserView = ikmWalf.advertiserViewPor

                                    if (nativeAd.price == null) priceView?.visibility =
                                        View.GONE else {
                                        priceView?.visibility = View.VISIBLE; (priceView as? TextView)?.text =
                                        nativeAd.price
                                    }
                                    if (nativeAd.store == null) storeView?.visibility =
                                        View.GONE else {
                                        storeView?.visibility = View.VISIBLE; (storeView as? TextView)?.text =
                                        nativeAd.store
                                    }
                                    applyStarRating(this, nativeAd)
                                    setNativeAd(nativeAd)
                                    if (callToActionView != null) setClickConfirmingView(
                                        callToActionView
                                    )
                                    // With video, the ad is muted per isMute, and a
                                    // VideoMuteCallback is attached only when the layout has a
                                    // customAnimateView. Without video, customAnimateView2 is
                                    // shown instead.
                                    if (hasVideo) {
                                        nativeAd.mediaContent?.videoController?.let { vc ->
                                            runCatching { vc.mute(ikmWalf.isMute) }
                                            if (ikmWalf.customAnimateView != null) {
                                                vc.videoLifecycleCallbacks =
                                                    VideoMuteCallback(ikmWalf)
                                            }
                                        }
                                    } else {
                                        ikmWalf.customAnimateView2?.visibility = View.VISIBLE
                                    }
                                    applyMediaViewSettings(this, ikmWalf)
                                    runCatching {
                                        ikmWalf.parent?.let {
                                            it as? ViewGroup
                                        }?.removeView(ikmWalf)
                                    }
                                    addView(ikmWalf)
                                }
                            }
                        } else null
                    }
                }
            } else null
        } else {
            buildNativeAdView(adContainer.context, adReady.loadedAd as NativeAd?, adContainer)
        }

        // The same failure path serves all branches: an ad with no headline and no body, a null
        // loaded ad, or a null application context.
        if (nativeView == null) {
            val err = IKSdkErrorCode.VIEW_AD_NULL
            adsListener.onAdShowFail(
                networkKey(),
                screen,
                "",
                IKAdError(err)
            )
            showAdListener.onAdShowFail(IKAdError(err))
            return
        }
        // Old content is cleared before the new view is added. Any exception in the swap or in
        // onAdShowed is reported as SHOWING_FAIL to adsListener only, carrying the exception
        // message or an empty string.
        runCatching {
            ikmWidgetAdView.adViewLayout?.removeAllViews()
            ikmWidgetAdView.adViewLayout?.addView(nativeView)
            showAdListener.onAdShowed(adReady)
            adsListener.onAdShowed(networkKey(), screen, "", adReady.showPriority, adReady.uuid)
        }.onFailure {
            adsListener.onAdShowFail(
                networkKey(), screen, "",
                IKAdError(IKSdkErrorCode.SHOWING_FAIL.code, it.message ?: "")
            )
        }

    }

    /**
     * Runs a NativeAdShowTask on the main dispatcher with an empty script name; this controller
     * serves as its network controller.
     */
    override fun renderAdLayout(
        coroutineScope: CoroutineScope,
        screen: String,
        ikmWidgetAdView: IKWidgetAdViewCore,
        adContainer: IkmWidgetAdLayout,
        adsListener: AdEventListener2,
        showAdListener: JobAwareAdListener,
    ) {
        coroutineScope.launch(Dispatchers.Main) {
            NativeAdShowTask(
                ikmWidgetAdView, showAdListener, this@CoreAdLoader,
                adsListener, "", screen, adContainer
            ).run()
        }
    }

    /**
     * Same sequence as displayAdInLayout, with two differences: it always uses buildNativeAdView,
     * with no IkmWALF layout choice, and it carries scriptName into the tracker and into every
     * listener call.
     */
    override fun displayAdWithTag(
        adReady: IKSdkBaseLoadedAd,
        adsListener: AdEventListener2,
        scriptName: String,
        screen: String,
        adContainer: IkmWidgetAdLayout,
        ikmWidgetAdView: IKWidgetAdViewCore,
        showAdListener: AdShowListener
    ) {
        (adReady.loadedAd as NativeAd?)?.setOnPaidEventListener(
            (adReady.loadedAd as NativeAd?)?.let {
                createPaidEventListener(
                    it,
                    adReady.adUnitId ?: "unknown"
                )
            }
        )
        log("showAdWithAdObject start show")

        // Unlike AdEventTrackerNoScreen, this tracker also receives the script name.
        adReady.listener =
            AdEventTracker(
                adsListener,
                this@CoreAdLoader,
                screen,
                scriptName,
                adReady
            )
        log("showAdWithAdObject start show $screen")
        runCatching { (adContainer.parent as? NativeAdView)?.removeView(adContainer as View) }
        runCatching { (ikmWidgetAdView.parent as? IKWidgetAdViewCore)?.destroyAd() }
        ikmWidgetAdView.destroyOldAd()
        // The layout is wrapped as it is, whatever its subclass.
        val nativeView = buildNativeAdView(
            adContainer.context,
            adReady.loadedAd as NativeAd?,
            adContainer
        )
        // Both listeners receive VIEW_AD_NULL, tagged with this call's script name.
        if (nativeView == null) {
            val err = IKSdkErrorCode.VIEW_AD_NULL
            adsListener.onAdShowFail(
                networkKey(),
                screen,
                scriptName,
                IKAdError(err)
            )
            showAdListener.onAdShowFail(IKAdError(err))
            return
        }
        // Failures here reach only adsListener, as SHOWING_FAIL with the exception message.
        runCatching {
            ikmWidgetAdView.adViewLayout?.removeAllViews()
            ikmWidgetAdView.adViewLayout?.addView(nativeView)
            showAdListener.onAdShowed(adReady)
            adsListener.onAdShowed(
                networkKey(), screen, scriptName, adReady.showPriority, adReady.uuid
            )
        }.onFailure {
            adsListener.onAdShowFail(
                networkKey(), screen, scriptName,
                IKAdError(IKSdkErrorCode.SHOWING_FAIL.code, it.message ?: "")
            )
        }
    }

    /**
     * Returns null when there is no ad or it has neither headline nor body; otherwise returns a
     * NativeAdView whose only child is ikmWidgetAdLayout. The layout's default views are bound as
     * the ad's assets, and content is filled in before setNativeAd. The layout is moved under the
     * new view, so it leaves any previous parent.
     */
    fun buildNativeAdView(
        context: Context,
        nativeAd: NativeAd?,
        ikmWidgetAdLayout: IkmWidgetAdLayout
    ): NativeAdView? {
        // For example, an ad with only a headline passes, because a body is not required.
        if (nativeAd == null || (nativeAd.headline == null && nativeAd.body == null)) return null
        return (WeakReference(context.applicationContext).get()?.let { appContext ->
            NativeAdView(appContext).apply {
                mediaView =
                    ikmWidgetAdLayout.mediaView?.setupMediaView(AdNetwork.AD_MOB) as? MediaView
                headlineView = ikmWidgetAdLayout.titleView
                bodyView = ikmWidgetAdLayout.bodyView
                callToActionView = ikmWidgetAdLayout.callToActionView
                iconView = ikmWidgetAdLayout.iconView

                (headlineView as? TextView)?.text = nativeAd.headline
                if (nativeAd.body == null) bodyView?.visibility = View.GONE else {
                    bodyView?.visibility = View.VISIBLE
                    (bodyView as? TextView)?.text = nativeAd.body
                }
                if (nativeAd.callToAction == null) callToActionView?.visibility =
                    View.GONE else {
                    callToActionView?.visibility = View.VISIBLE
                    (callToActionView as? TextView)?.text =
                        nativeAd.callToAction
                }
                // Unlike the other assets, a missing icon uses INVISIBLE here, so the icon keeps
                // its layout space. The IkmWALF branches use GONE.
                if (nativeAd.icon == null) iconView?.visibility = View.INVISIBLE else {
                    if (ikmWidgetAdLayout.roundIcon > 0) {
                        runCatching {
                            (iconView as? ImageView)?.let {
                                Glide.with(it).load(nativeAd.icon?.drawable).transform(
                                    RoundedCorners(ikmWidgetAdLayout.roundIcon)
                                ).downsample(DownsampleStrategy.AT_MOST).into(it)
                            }
                        }.onFailure { (iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable) }
                    } else (iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
                    iconView?.visibility = View.VISIBLE
                }
                starRatingView = ikmWidgetAdLayout.starRatingView
                priceView = ikmWidgetAdLayout.priceView
                storeView = ikmWidgetAdLayout.storeView
                advertiserView = ikmWidgetAdLayout.advertiserView

                if (nativeAd.price == null) priceView?.visibility = View.GONE else {
                    priceView?.visibility = View.VISIBLE
                    (priceView as? TextView)?.text = nativeAd.price
                }
                if (nativeAd.store == null) storeView?.visibility = View.GONE else {
                    storeView?.visibility = View.VISIBLE
                    (storeView as? TextView)?.text = nativeAd.store
                }

                // Hides the star view unless there is a positive rating.
                applyStarRating(this, nativeAd)

                // Registers the ad with this view after all asset views are assigned and filled.
                setNativeAd(nativeAd)
                if (callToActionView != null) setClickConfirmingView(callToActionView)

                // Mute is applied only when the media has video content; a failing mute call is
                // ignored.
                nativeAd.mediaContent?.videoController?.let { vc ->
                    if (vc.hasVideoContent()) runCatching { vc.mute(ikmWidgetAdLayout.isMute) }
                }

                applyMediaViewSettings(this, ikmWidgetAdLayout)
                // Detaching first avoids the exception addView throws for a child that already has
                // a parent.
                runCatching {
                    ikmWidgetAdLayout.parent?.let {
                        it as? ViewGroup
                    }?.removeView(ikmWidgetAdLayout)
                }
                addView(ikmWidgetAdLayout)
            }
        })
    }

    /**
     * Shows a positive rating as text in the star view, for example 4.5 becomes "4.5". A missing
     * rating, or one of 0 or less, hides the view with GONE. A star view that is not a TextView is
     * made visible but gets no text.
     */
    private fun applyStarRating(nativeAdView: NativeAdView, nativeAd: NativeAd) {
        if (nativeAd.starRating == null) {
            nativeAdView.starRatingView?.visibility = View.GONE
        } else {
            // The Double rating is narrowed to Float before it is compared and shown.
            val starRating = nativeAd.starRating?.toFloat() ?: 0.0f
            if (starRating > 0.0f) {
                (nativeAdView.starRatingView as? TextView)?.text = starRating.toString()
                nativeAdView.starRatingView?.visibility = View.VISIBLE
            } else {
                nativeAdView.starRatingView?.visibility = View.GONE
            }
        }
    }

    /**
     * Copies the layout's media settings onto the ImageView children that the MediaView holds at
     * the moment of the call. Children added later are not touched. Each setting is applied only
     * when non-null, and any exception is swallowed.
     */
    fun applyMediaViewSettings(nativeAdView: NativeAdView, ikmWidgetAdLayout: IkmWidgetAdLayout) {
        runCatching {
            nativeAdView.mediaView?.children?.forEach { child ->
                if (child is ImageView) {
                    ikmWidgetAdLayout.mediaView?.mediaAdjustViewBounds?.let {
                        child.adjustViewBounds = it
                    }
                    ikmWidgetAdLayout.mediaView?.mediaScaleType?.let { child.scaleType = it }
                }
            }
        }
    }

    /**
     * Requests go through loadCoreAdInternal, the portrait-media variant, rather than loadCoreAd.
     */
    override suspend fun requestAd(
        coroutineScope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        screen: String,
        listener: SingleAdLoadListener
    ) {
        loadCoreAdInternal(coroutineScope, context, adUnit, screen, listener)
    }

    private companion object {
        // Bodies of the loader's native-ad and paid-event callbacks
        fun notifyLoadCallback(
            loadCoreCallback: Ref.ObjectRef<AdLoadCallback2?>,
            callback: AdLoadListener,
            loader: CoreAdLoader,
            nativeAd: NativeAd
        ) {
            // The result callback is notified and then cleared, so a later onAdLoaded from the
            // same loader reaches only the listener. The shared holder is also seen cleared by
            // CoreAdListener2.
            loadCoreCallback.element?.onAdLoaded(nativeAd)
            loadCoreCallback.element = null
            callback.onAdLoaded(nativeAd, loader.networkKey())
        }

        /**
         * Converts micros into currency units: 2_500_000 micros becomes 2.5. That amount is logged
         * through AdEvents with the mediation adapter class name, or "unknown", and the same
         * revenue goes to Adjust under the "admob_sdk" source.
         */
        fun reportPaidEvent(
            loader: CoreAdLoader,
            adUnitId: String,
            loadedNativeAd: NativeAd?,
            adValue: AdValue
        ) {
            val adRevenue = AdjustAdRevenue("admob_sdk").apply {
                setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
            }
            AdEvents.logPaidAdImpression(
                loader.networkKey(),
                adValue.valueMicros / 1_000_000.0,
                adValue.currencyCode,
                adUnitId,
                loadedNativeAd?.responseInfo?.mediationAdapterClassName ?: "unknown",
                "native"
            )
            Adjust.trackAdRevenue(adRevenue)
        }

        /**
         * Native-ad callback for loadCoreAd; it notifies and clears the shared callback holder in
         * the same order as notifyLoadCallback.
         */
        fun dispatchNativeAdLoaded(
            loadCoreCallback: Ref.ObjectRef<AdLoadCallback2?>,
            callback: AdLoadListener,
            loader: CoreAdLoader,
            nativeAd: NativeAd
        ) {
            loadCoreCallback.element?.onAdLoaded(nativeAd)
            loadCoreCallback.element = null
            callback.onAdLoaded(nativeAd, loader.networkKey())
        }
    }

    /**
     * Starts one native ad request for adUnit with video set to start muted; viewSize is ignored.
     * Early exits report through listener.onAdFailedToLoad. The loaded ad reaches both the shared
     * result callback and listener through dispatchNativeAdLoaded.
     */
    override suspend fun loadCoreAd(
        coroutineScope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        screen: String,
        scriptName: String?,
        @Suppress("UNUSED_PARAMETER") viewSize: IKSdkViewSize?,
        listener: AdLoadListener,
    ) {
        log("loadCoreAd pre start")
        // The id is trimmed before use, so an id of only spaces counts as blank.
        val currentAdUnit = adUnit.adUnitId?.trim()
        if (currentAdUnit.isNullOrBlank()) {
            listener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            log("loadCoreAd unit empty")
            return
        }

        // Missing priority and cache size default to 0. If isReady reports a ready ad, the request
        // is skipped and reported as READY_CURRENT_AD.
        val isReady =
            isAdReady(adUnit.adPriority ?: 0, adUnit.cacheSize ?: 0, 8)
        if (isReady) {
            listener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            log("loadCoreAd an ad ready")
            return
        }

        log("loadCoreAd start")
        // Ref holders let the AdLoader callbacks and CoreAdListener2 share and clear one mutable
        // reference.
        val loadController = Ref.ObjectRef<AdLoadController?>()
        loadController.element = AdLoadController(networkKey(), adUnit, listener)

        val loadCoreCallback = Ref.ObjectRef<AdLoadCallback2?>()
        loadCoreCallback.element = NativeAdResultCallback(loadController, this, coroutineScope, screen)

        val builder = AdLoader.Builder(context, currentAdUnit)
        // The builder captures the holder, not its current value, so the callback sees whatever it
        // holds when the ad arrives.
        builder.forNativeAd { nativeAd ->
            dispatchNativeAdLoaded(loadCoreCallback, listener, this@CoreAdLoader, nativeAd)
        }
        // Video in the loaded ad starts muted; display later applies the layout's isMute.
        builder.withNativeAdOptions(
            NativeAdOptions.Builder()
                .setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())
                .build()
        )
        val adLoader = builder.withAdListener(CoreAdListener2(this, loadCoreCallback, listener))
            .build()
        // Only the request is started here; the ad arrives later through forNativeAd or the ad
        // listener.
        adLoader.loadAd(AdManagerAdRequest.Builder().build())
        // Runs right after the request starts, on the calling coroutine, not when the ad arrives.
        loadController.element?.notifyOnMain(this@CoreAdLoader, screen)
    }


    /**
     * Same validation, ready check and callback wiring as loadCoreAd, with a SingleAdLoadListener.
     * Here the loaded ad is passed on through notifyLoadCallback.
     */
    private suspend fun loadCoreAdInternal(
        coroutineScope: CoroutineScope,
        context: Context,
        adUnit: IKAdUnitDto,
        screen: String,
        listener: SingleAdLoadListener
    ) {
        log("loadCoreAd pre start")
        val currentAdUnit = adUnit.adUnitId?.trim()

        if (currentAdUnit.isNullOrBlank()) {
            listener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            log("loadCoreAd unit empty")
            return
        }


        // Same defaults and ready check as loadCoreAd.
        val isReady = isAdReady(adUnit.adPriority ?: 0, adUnit.cacheSize ?: 0, 8)

        if (isReady) {
            listener.onAdFailedToLoad(networkKey(), IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            log("loadCoreAd an ad ready")
            return
        }


        log("loadCoreAd start")
        val loadController = Ref.ObjectRef<AdLoadController?>()
        loadController.element = AdLoadController(networkKey(), adUnit, listener)
        val loadCoreCallback = Ref.ObjectRef<AdLoadCallback2?>()
        // This path requests portrait media, unlike loadCoreAd.
        loadCoreCallback.element =
            NativeAdResultCallback(loadController, this, coroutineScope, screen)
        val builder =
            AdLoader.Builder(
                context,
                currentAdUnit
            )
        // Notification and clearing happen in the same order as in dispatchNativeAdLoaded.
        builder.forNativeAd { nativeAd ->
            notifyLoadCallback(loadCoreCallback, listener, this@CoreAdLoader, nativeAd)
        }
        builder.withNativeAdOptions(
            NativeAdOptions.Builder()
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT)
                .build()
        )

        val adLoader = builder.withAdListener(CoreAdListener2(this, loadCoreCallback, listener))
            .build()

        adLoader.loadAd(AdManagerAdRequest.Builder().build())
        loadController.element?.notifyOnMain(this@CoreAdLoader, screen)
    }

    /**
     * Forwards to the inherited isReady check.
     */
    private suspend fun isAdReady(adPriority: Int, cacheSize: Int, cacheFlag: Int): Boolean =
        isReady(adPriority, cacheSize, cacheFlag)

    /**
     * Builds a listener bound to one ad and unit id; each paid event is sent to reportPaidEvent
     * with this controller.
     */
    fun createPaidEventListener(nativeAd: NativeAd, adUnitId: String): OnPaidEventListener =
        OnPaidEventListener { adValue: AdValue ->
            reportPaidEvent(this, adUnitId, nativeAd, adValue)
        }

}
