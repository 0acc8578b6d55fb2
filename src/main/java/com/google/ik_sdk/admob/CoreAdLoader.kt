/*
 * Loads Google Mobile Ads native ads for the AD_MOB network and renders them into the SDK's widget
 * layouts. Two load paths, loadCoreAd and requestAd, hand off to companion functions. These
 * functions check the unit id and isReady, build an AdLoader whose callbacks share mutable
 * Ref.ObjectRef holders, start the request and then call notifyOnMain on the load controller. Two
 * show paths, displayAd and renderAdLayout, end in displayAdInLayout or displayAdWithTag. Each of
 * these attaches a revenue listener and an event listener, detaches old views and builds a
 * NativeAdView bound to the ad's assets. It then swaps that view into the widget and reports the
 * result to both listeners. Paid events are converted from micros and sent to AdEvents and Adjust.
 */
package com.google.ik_sdk.admob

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
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.ik_sdk.config2.TraceLog
import com.google.ik_sdk.events.AdEvents
import com.google.ik_sdk.ads3.NativeAdController
import com.google.ik_sdk.ads3.JobAwareAdListener
import com.google.ik_sdk.ads3.ShowListenerWrapper
import com.google.ik_sdk.ads3.SingleAdLoadListener
import com.google.ik_sdk.loader.AdLoadController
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

/**
 * Controller bound to AdNetwork.AD_MOB; its overrides are the entry points called through
 * NativeAdController, while the request-building logic lives in the companion object.
 */
internal class CoreAdLoader : NativeAdController(AdNetwork.AD_MOB) {

    /**
     * Forwards to the companion loadCoreAd with itself as loader; adType and size are not used on
     * this path.
     */
    override suspend fun loadCoreAd(scope: CoroutineScope, context: Context, adsUnit: IKAdUnitDto, adKey: String, adType: String?, size: IKSdkViewSize?, callback: AdLoadListener) {
        loadCoreAd(this, scope, context, adsUnit, adKey, callback)
    }

    /**
     * Forwards to loadCoreAdWithParams, which requests portrait media, reports under networkKey()
     * and uses the Alt callback classes, unlike loadCoreAd.
     */
    override suspend fun requestAd(scope: CoroutineScope, context: Context, adsUnit: IKAdUnitDto, adKey: String, callback: SingleAdLoadListener) {
        loadCoreAdWithParams(this, scope, context, adsUnit, adKey, callback)
    }

    override fun displayAd(coroutineScope: CoroutineScope, screen: String, adView: IKWidgetAdViewCore, adLayout: IkmWidgetAdLayout, adObject: IkmDisplayWidgetAdView, adsListener: AdEventListener2, showAdListener: ShowListenerWrapper) {

        // A widget with no loaded object fails at once with NOT_VALID_ADS_TO_SHOW, reported to
        // both listeners so neither waits for a show result; the third event argument is an empty
        // string.
        if (adObject.adObject == null) {
            val code = IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW
            adsListener.onAdShowFail(networkKey(), screen, "", IKAdError(code))
            showAdListener.onAdShowFail(IKAdError(code))
            return
        }

        // Runs on the caller's scope with its own dispatcher, unlike renderAdLayout, which forces
        // Main. If adObject is not an IKSdkBaseLoadedAd, the safe cast yields null and nothing is
        // shown and no listener is called.
        coroutineScope.launch {
            (adObject.adObject as? IKSdkBaseLoadedAd)?.let {
                displayAdInLayout(
                    it,
                    adsListener,
                    screen,
                    adLayout,
                    adView,
                    showAdListener,
                )
            }
        }
    }

    override fun renderAdLayout(coroutineScope: CoroutineScope, screen: String, adView: IKWidgetAdViewCore,
        adLayout: IkmWidgetAdLayout, adsListener: AdEventListener2, showAdListener: JobAwareAdListener) {
        // Switched to Dispatchers.Main because building and attaching views touches the UI. Only
        // the first ad returned by getLoadedAds(8, false) is used; an empty list shows nothing and
        // notifies no listener.
        coroutineScope.launch(Dispatchers.Main) {
            getLoadedAds(8, false).firstOrNull()?.let {
                // An empty string is passed as the script name, so events from this path carry ""
                // in that position.
                displayAdWithTag(it, adsListener, "", screen, adLayout, adView, showAdListener)
            }
        }
    }

    /**
     * For IkmWALF layouts, chooses a square, normal or portrait container from the media aspect
     * ratio; other layouts use the standard bindings. A null result is reported as VIEW_AD_NULL;
     * otherwise the view replaces the widget's content and success is reported.
     */
    override fun displayAdInLayout(adReady: IKSdkBaseLoadedAd, adsListener: AdEventListener2, screen: String,
        adLayout: IkmWidgetAdLayout, adView: IKWidgetAdViewCore, showAdListener: AdShowListener) {
        
        // Registers the revenue listener before the view is built, tagging paid events with the
        // unit id or "unknown" when adUnitId is null.
        val nativeAd = adReady.loadedAd as NativeAd?
        nativeAd?.setOnPaidEventListener(
            (adReady.loadedAd as NativeAd?)?.let { createPaidEventListener(it, adReady.adUnitId ?: "unknown") }
        )

        log("showAdWithAdObject start show")

        // Replaces the ad's listener so later events raised through adReady.listener reach
        // adsListener tagged with this screen.
        adReady.listener = DefaultAdEventListener(adsListener, this, screen, adReady)
        
        log("showAdWithAdObject start show $screen")

        // A view can have only one parent, so adLayout is detached from a NativeAdView that hosted
        // it in an earlier show; otherwise addView below would throw IllegalStateException.
        runCatching { (adLayout.parent as? NativeAdView)?.removeView(adLayout) }
        
        // Tears down any ad held by a parent widget and then this widget's previous ad, before a
        // new one is placed.
        runCatching { (adView.parent as? IKWidgetAdViewCore)?.destroyAd() }
        adView.destroyOldAd()
        
        // Only IkmWALF layouts get aspect-ratio-dependent containers; any other layout goes
        // straight to buildNativeAdView.
        val adView2 = if (adLayout is IkmWALF) {
            val context = adLayout.context
            val nativeAd = adReady.loadedAd as NativeAd?
            if (nativeAd != null && (nativeAd.headline != null || nativeAd.body != null)) {
                
                // Missing media content counts as ratio 0. Examples: 1.0 gives square, 1.78 gives
                // normal and 0.56 or missing media gives portrait.
                val aspectRatio = nativeAd.mediaContent?.aspectRatio ?: 0f
                
                // Square media uses the square container, wide media the normal one, tall media the portrait one
                when {
                    // Exact float equality: a ratio of 1.01 is not square and lands in the normal
                    // branch.
                    aspectRatio == 1f -> {
                        // The codes 4, 2 and 3 passed to setAdAspectRatio pair with the square,
                        // normal and portrait containers in the three branches.
                        adLayout.setAdAspectRatio(4)
                        adLayout.displayContainerSquare()

                        if (nativeAd.headline != null || nativeAd.body != null) {
                            // The NativeAdView is built from the application context; if that
                            // yields null, adView2 stays null and is reported as VIEW_AD_NULL
                            // below.
                            WeakReference(context.applicationContext).get()?.let {

                                NativeAdView(it).apply {
                                    // setupMediaView's result is cast to MediaView; any other type
                                    // leaves mediaView null and the ad is bound without a media
                                    // view.
                                    mediaView = adLayout.mediaViewSquare?.setupMediaView(AdNetwork.AD_MOB) as? MediaView
                                    headlineView = adLayout.titleViewSquare
                                    bodyView = adLayout.bodyViewSquare
                                    callToActionView = adLayout.callToActionViewSquare
                                    iconView = adLayout.iconViewSquare

                                    (headlineView as? TextView)?.text = nativeAd.headline

                                    // Each optional asset is set to GONE when absent so the layout
                                    // collapses around it. It is set VISIBLE when present, because
                                    // the same layout views may still be hidden from an earlier ad
                                    // that lacked the asset.
                                    if (nativeAd.body == null) {
                                        bodyView?.visibility = View.GONE
                                    } else {
                                        bodyView?.visibility = View.VISIBLE
                                        (bodyView as? TextView)?.text = nativeAd.body
                                    }

                                    if (nativeAd.callToAction == null) {
                                        callToActionView?.visibility = View.GONE
                                    } else {
                                        callToActionView?.visibility = View.VISIBLE
                                        (callToActionView as? TextView)?.text = nativeAd.callToAction
                                    }

                                    if (nativeAd.icon == null) {
                                        iconView?.visibility = View.GONE
                                    } else {
                                        // With roundIcon > 0, Glide loads the icon drawable with
                                        // corners rounded by roundIcon pixels and downsampled
                                        // AT_MOST. If setting up the request throws, the raw
                                        // drawable is used; failures inside Glide's asynchronous
                                        // load are not caught here.
                                        if (adLayout.roundIcon > 0) {
                                            runCatching {
                                                (iconView as? ImageView)?.let { icon ->
                                                    Glide.with(icon)
                                                        .load(nativeAd.icon?.drawable)
                                                        .transform(RoundedCorners(adLayout.roundIcon))
                                                        .downsample(DownsampleStrategy.AT_MOST)
                                                        .into(icon)
                                                }
                                            }.onFailure {
                                                (iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
                                            }
                                        } else {
                                            (iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
                                        }
                                        iconView?.visibility = View.VISIBLE
                                    }

                                    // These views are registered after the icon is handled; their
                                    // text and visibility are set in the blocks that follow.
                                    starRatingView = adLayout.starRatingViewSquare
                                    priceView = adLayout.priceViewSquare
                                    storeView = adLayout.storeViewSquare
                                    advertiserView = adLayout.advertiserViewSquare

                                    if (nativeAd.price == null) {
                                        priceView?.visibility = View.GONE
                                    } else {
                                        priceView?.visibility = View.VISIBLE
                                        (priceView as? TextView)?.text = nativeAd.price
                                    }

                                    if (nativeAd.store == null) {
                                        storeView?.visibility = View.GONE
                                    } else {
                                        storeView?.visibility = View.VISIBLE
                                        (storeView as? TextView)?.text = nativeAd.store
                                    }

                                    if (nativeAd.starRating == null) {
                                        starRatingView?.visibility = View.GONE
                                    } else {
                                        // A null rating hides the view, and so does a non-positive
                                        // one: 4.5 shows "4.5", while 0.0 is set GONE.
                                        val rating = nativeAd.starRating?.toFloat() ?: 0f
                                        if (rating > 0f) {
                                            (starRatingView as? TextView)?.text = rating.toString()
                                            starRatingView?.visibility = View.VISIBLE
                                        } else {
                                            starRatingView?.visibility = View.GONE
                                        }
                                    }

                                    // Binds the ad after every asset view has been registered and
                                    // filled, so the ad is attached to the final set of views.
                                    setNativeAd(nativeAd)

                                    if (callToActionView != null) {
                                        // The call-to-action view, when present, is also passed to
                                        // setClickConfirmingView.
                                        setClickConfirmingView(callToActionView)
                                    }

                                    // Mutes or unmutes video according to the layout's isMute;
                                    // loadCoreAd requested video that starts muted.
                                    val vc = nativeAd.mediaContent?.videoController
                                    if (vc != null && vc.hasVideoContent()) {
                                        runCatching { vc.mute(adLayout.isMute) }
                                    }

                                    // Copies the layout's scale-type and adjust-bounds settings
                                    // onto image children of the bound media view.
                                    applyMediaViewOptions(this, adLayout)

                                    // Detaches adLayout from any previous parent before making it
                                    // the NativeAdView's child, so that addView does not throw.
                                    runCatching { adLayout.parent?.let { (it as? ViewGroup)?.removeView(adLayout) } }
                                    addView(adLayout)
                                }
                            }
                        } else {
                            null
                        }
                    }
                    // Exactly 1f was handled above, so this branch takes ratios above 1 and also
                    // NaN, because NaN < 1f is false.
                    !(aspectRatio < 1f) -> {
                        adLayout.setAdAspectRatio(2)
                        adLayout.displayContainerNor()
                        // The normal container uses the standard view bindings shared with
                        // displayAdWithTag.
                        buildNativeAdView(context, nativeAd, adLayout)
                    }
                    else -> {
                        // Ratios below 1, including the 0 used for missing media, reach the
                        // portrait container.
                        adLayout.setAdAspectRatio(3)
                        adLayout.displayContainerPor()

                        if (nativeAd.headline != null || nativeAd.body != null) {
                            WeakReference(context.applicationContext).get()?.let {

                                NativeAdView(it).apply {
                                    mediaView = adLayout.mediaViewPor?.setupMediaView(AdNetwork.AD_MOB) as? MediaView

                                    // Video ads bind the Por view set and non-video ads the Por2
                                    // set; the same vc check below decides mute handling and which
                                    // animate view is used.
                                    val vc = nativeAd.mediaContent?.videoController
                                    if (vc != null && vc.hasVideoContent()) {
                                        headlineView = adLayout.titleViewPor
                                        bodyView = adLayout.bodyViewPor
                                        callToActionView = adLayout.callToActionViewPor
                                        iconView = adLayout.iconViewPor
                                        starRatingView = adLayout.starRatingViewPor
                                        storeView = adLayout.storeViewPor
                                    } else {
                                        headlineView = adLayout.titleViewPor2
                                        bodyView = adLayout.bodyViewPor2
                                        callToActionView = adLayout.callToActionViewPor2
                                        iconView = adLayout.iconViewPor2
                                        starRatingView = adLayout.starRatingViewPor2
                                        storeView = adLayout.storeViewPor2
                                    }
                                    
                                    (headlineView as? TextView)?.text = nativeAd.headline

                                    if (nativeAd.body == null) {
                                        bodyView?.visibility = View.GONE
                                    } else {
                                        bodyView?.visibility = View.VISIBLE
                                        (bodyView as? TextView)?.text = nativeAd.body
                                    }

                                    if (nativeAd.callToAction == null) {
                                        callToActionView?.visibility = View.GONE
                                    } else {
                                        callToActionView?.visibility = View.VISIBLE
                                        (callToActionView as? TextView)?.text = nativeAd.callToAction
                                    }

                                    if (nativeAd.icon == null) {
                                        iconView?.visibility = View.GONE
                                    } else {
                                        if (adLayout.roundIcon > 0) {
                                            runCatching {
                                                (iconView as? ImageView)?.let { icon ->
                                                    Glide.with(icon)
                                                        .load(nativeAd.icon?.drawable)
                                                        .transform(RoundedCorners(adLayout.roundIcon))
                                                        .downsample(DownsampleStrategy.AT_MOST)
                                                        .into(icon)
                                                }
                                            }.onFailure {
                                                (iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
                                            }
                                        } else {
                                            (iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
                                        }
                                        iconView?.visibility = View.VISIBLE
                                    }

                                    // Price and advertiser views come from a single portrait set,
                                    // whichever of the two text sets was chosen.
                                    priceView = adLayout.priceViewPor
                                    advertiserView = adLayout.advertiserViewPor

                                    if (nativeAd.price == null) {
                                        priceView?.visibility = View.GONE
                                    } else {
                                        priceView?.visibility = View.VISIBLE
                                        (priceView as? TextView)?.text = nativeAd.price
                                    }

                                    if (nativeAd.store == null) {
                                        storeView?.visibility = View.GONE
                                    } else {
                                        storeView?.visibility = View.VISIBLE
                                        (storeView as? TextView)?.text = nativeAd.store
                                    }

                                    if (nativeAd.starRating == null) {
                                        starRatingView?.visibility = View.GONE
                                    } else {
                                        val rating = nativeAd.starRating?.toFloat() ?: 0f
                                        if (rating > 0f) {
                                            (starRatingView as? TextView)?.text = rating.toString()
                                            starRatingView?.visibility = View.VISIBLE
                                        } else {
                                            starRatingView?.visibility = View.GONE
                                        }
                                    }

                                    setNativeAd(nativeAd)

                                    if (callToActionView != null) {
                                        setClickConfirmingView(callToActionView)
                                    }

                                    // For video, mute follows isMute, and VideoMuteCallback is
                                    // installed as the lifecycle callbacks only when
                                    // customAnimateView exists. Without video, customAnimateView2
                                    // is shown instead.
                                    if (vc != null && vc.hasVideoContent()) {
                                        runCatching { vc.mute(adLayout.isMute) }

                                        if (adLayout.customAnimateView != null) {
                                            vc.videoLifecycleCallbacks = VideoMuteCallback(adLayout)
                                        }
                                    } else {
                                        adLayout.customAnimateView2?.visibility = View.VISIBLE
                                    }

                                    applyMediaViewOptions(this, adLayout)

                                    runCatching { adLayout.parent?.let { (it as? ViewGroup)?.removeView(adLayout) } }
                                    addView(adLayout)
                                }
                            }
                        } else {
                            null
                        }
                    }
                }
                
            } else {
                // An IkmWALF layout with a null ad, or an ad with neither headline nor body,
                // yields null and ends as VIEW_AD_NULL.
                null
            }
            
        } else {
            // Non-IkmWALF layouts use the standard bindings, whatever the media aspect ratio.
            buildNativeAdView(adLayout.context, adReady.loadedAd as NativeAd?, adLayout)
        }
        
        // Failures here use getAdKey(), while displayAd's early failure uses networkKey().
        if (adView2 == null) {
            val code = IKSdkErrorCode.VIEW_AD_NULL
            adsListener.onAdShowFail(getAdKey(), screen, "", IKAdError(code))
            showAdListener.onAdShowFail(IKAdError(code))
            return
        }
        
        // Exceptions from swapping views or from either success callback are reported as
        // SHOWING_FAIL with the exception message. This goes to adsListener only; showAdListener
        // receives no failure on this path.
        runCatching {

            adView.adViewLayout?.removeAllViews()
            adView.adViewLayout?.addView(adView2)
            // showAdListener is notified before adsListener, and both calls run only after the new
            // view is attached.
            showAdListener.onAdShowed(adReady)
            adsListener.onAdShowed(
                getAdKey(),
                screen,
                "",
                adReady.showPriority,
                adReady.uuid
            )
        }.onFailure {
            adsListener.onAdShowFail(
                getAdKey(),
                screen,
                "",
                IKAdError(IKSdkErrorCode.SHOWING_FAIL.code, it.message.orEmpty())
            )
        }
    }

    /**
     * Follows the same steps as displayAdInLayout, but forwards scriptName into every event. It
     * also builds with the standard bindings whatever the layout type, so aspect-ratio containers
     * are not used.
     */
    override fun displayAdWithTag(adReady: IKSdkBaseLoadedAd, adsListener: AdEventListener2,
        scriptName: String, screen: String, adLayout: IkmWidgetAdLayout, adView: IKWidgetAdViewCore, showAdListener: AdShowListener) {
        
        val nativeAd = adReady.loadedAd as NativeAd?
        nativeAd?.setOnPaidEventListener(
            (adReady.loadedAd as NativeAd?)?.let { createPaidEventListener(it, adReady.adUnitId ?: "unknown") }
        )

        log("showAdWithAdObject start show")

        // AdEventListener is given scriptName as well as screen, unlike the DefaultAdEventListener
        // used in displayAdInLayout.
        adReady.listener = AdEventListener(adsListener, this, screen, scriptName, adReady)

        log("showAdWithAdObject start show $screen")

        runCatching { (adLayout.parent as? NativeAdView)?.removeView(adLayout) }
        
        runCatching { (adView.parent as? IKWidgetAdViewCore)?.destroyAd() }
        adView.destroyOldAd()
        
        // Returns null when the ad is null or has neither headline nor body, which ends the show
        // with VIEW_AD_NULL.
        val adView2 = buildNativeAdView(adLayout.context, adReady.loadedAd as NativeAd?, adLayout)
        if (adView2 == null) {
            val code = IKSdkErrorCode.VIEW_AD_NULL
            adsListener.onAdShowFail(getAdKey(), screen, scriptName, IKAdError(code))
            showAdListener.onAdShowFail(IKAdError(code))
            return
        }
        
        // As in displayAdInLayout, any failure while attaching or notifying becomes SHOWING_FAIL
        // on adsListener alone.
        runCatching {
            adView.adViewLayout?.removeAllViews()
            adView.adViewLayout?.addView(adView2)
            showAdListener.onAdShowed(adReady)
            adsListener.onAdShowed(
                getAdKey(),
                screen,
                scriptName,
                adReady.showPriority,
                adReady.uuid
            )
        }.onFailure {
            adsListener.onAdShowFail(
                getAdKey(),
                screen,
                scriptName,
                IKAdError(IKSdkErrorCode.SHOWING_FAIL.code, it.message.orEmpty())
            )
        }
    }

    /**
     * Builds a NativeAdView on the application context, registers the layout's standard views,
     * fills their text and visibility, binds the ad and adopts the layout as its child; the caller
     * attaches the result. An ad with only a body still builds, and the headline text is set to
     * null.
     */
    fun buildNativeAdView(context: Context, ad: NativeAd?, layout: IkmWidgetAdLayout): NativeAdView? {
        if (ad == null || (ad.headline == null && ad.body == null)) {
            return null
        }

        return WeakReference(context.applicationContext).get()?.let {
            
            NativeAdView(it).apply {
                mediaView = layout.mediaView?.setupMediaView(AdNetwork.AD_MOB) as? MediaView
                headlineView = layout.titleView
                bodyView = layout.bodyView
                callToActionView = layout.callToActionView
                iconView = layout.iconView

                (headlineView as? TextView)?.text = ad.headline
                if (ad.body == null) {
                    bodyView?.visibility = View.GONE
                } else {
                    bodyView?.visibility = View.VISIBLE
                    (bodyView as? TextView)?.text = ad.body
                }

                if (ad.callToAction == null) {
                    callToActionView?.visibility = View.GONE
                } else {
                    callToActionView?.visibility = View.VISIBLE
                    (callToActionView as? TextView)?.text = ad.callToAction
                }

                if (ad.icon == null) {
                    // A missing icon is INVISIBLE here, keeping its space, while the square and
                    // portrait branches use GONE.
                    iconView?.visibility = View.INVISIBLE
                } else {
                    if (layout.roundIcon > 0) {
                        runCatching {
                            (iconView as? ImageView)?.let { icon ->
                                Glide.with(icon)
                                    .load(ad.icon?.drawable)
                                    .transform(RoundedCorners(layout.roundIcon))
                                    .downsample(DownsampleStrategy.AT_MOST)
                                    .into(icon)
                            }
                        }.onFailure {
                            (iconView as? ImageView)?.setImageDrawable(ad.icon?.drawable)
                        }
                    } else {
                        (iconView as? ImageView)?.setImageDrawable(ad.icon?.drawable)
                    }
                    iconView?.visibility = View.VISIBLE
                }

                starRatingView = layout.starRatingView
                priceView = layout.priceView
                storeView = layout.storeView
                advertiserView = layout.advertiserView

                if (ad.price == null) {
                    priceView?.visibility = View.GONE
                } else {
                    priceView?.visibility = View.VISIBLE
                    (priceView as? TextView)?.text = ad.price
                }

                if (ad.store == null) {
                    storeView?.visibility = View.GONE
                } else {
                    storeView?.visibility = View.VISIBLE
                    (storeView as? TextView)?.text = ad.store
                }

                if (ad.starRating == null) {
                    starRatingView?.visibility = View.GONE
                } else {
                    val rating = ad.starRating?.toFloat() ?: 0f
                    if (rating > 0f) {
                        (starRatingView as? TextView)?.text = rating.toString()
                        starRatingView?.visibility = View.VISIBLE
                    } else {
                        starRatingView?.visibility = View.GONE
                    }
                }

                setNativeAd(ad)
                // The click-confirming view is registered after setNativeAd here, as in the
                // container branches.
                if (callToActionView != null) setClickConfirmingView(callToActionView)

                val vc = ad.mediaContent?.videoController
                if (vc != null && vc.hasVideoContent()) {
                    // Mute failures are swallowed so that a video-controller error does not stop
                    // the view from being returned.
                    runCatching { vc.mute(layout.isMute) }
                }

                applyMediaViewOptions(this, layout)

                // Removes the layout from any earlier parent before adding it, since a view can
                // have one parent.
                runCatching { layout.parent?.let { (it as? ViewGroup)?.removeView(layout) } }
                addView(layout)
            }
        }
    }

    // Copies the layout's adjust-bounds and scale-type settings onto the image children of the ad's media view
    fun applyMediaViewOptions(view: NativeAdView, layout: IkmWidgetAdLayout) {
        // Any exception while iterating is swallowed. If the bound media view or the layout's
        // media view is null, nothing changes, and null option values leave the child's current
        // setting.
        runCatching {
            view.mediaView?.children?.forEach { child ->
                if (child is ImageView) {
                    layout.mediaView?.mediaAdjustViewBounds?.let { child.adjustViewBounds = it }
                    layout.mediaView?.mediaScaleType?.let { child.scaleType = it }
                }
            }
        }
    }

    /**
     * The listener captures the ad and unit id, so each paid event calls trackPaidEvent with the
     * same identifiers.
     */
    fun createPaidEventListener(ad: NativeAd?, adUnitId: String): OnPaidEventListener {
        return OnPaidEventListener { adValue -> trackPaidEvent(adUnitId, ad, adValue) }
    }

    /**
     * Converts micros to currency units (1,500,000 micros gives 1.5 in currencyCode) and logs it
     * through AdEvents with the adapter class name, or "unknown", and format "native". It then
     * reports the same amount to Adjust with source "admob_sdk".
     */
    private fun trackPaidEvent(adUnitId: String, ad: NativeAd?, value: AdValue) {
        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        adjustAdRevenue.setRevenue(value.valueMicros.toDouble() / 1000000, value.currencyCode)

        AdEvents.logPaidAdImpression(
            networkKey(),
            value.valueMicros.toDouble() / 1000000,
            value.currencyCode,
            adUnitId,
            ad?.responseInfo?.mediationAdapterClassName ?: "unknown",
            "native"
        )

        Adjust.trackAdRevenue(adjustAdRevenue)
    }

    companion object {
        /**
         * Passes the ad to the per-load callback and clears the Ref, so a repeat delivery skips
         * that callback; callback.onAdLoaded is still called on every delivery.
         */
        private fun onNativeAdLoadedCallback(
            loadCoreCallback: Ref.ObjectRef<AdLoadCallback2?>,
            callback: AdLoadListener,
            loader: CoreAdLoader,
            unifiedNativeAd: NativeAd,
        ) {
            loadCoreCallback.element?.onAdLoaded(unifiedNativeAd)
            loadCoreCallback.element = null
            callback.onAdLoaded(unifiedNativeAd, loader.networkKey())
        }

        /**
         * Used by loadCoreAdWithParams, with the same clear-after-first-use handling of the shared
         * Ref as onNativeAdLoadedCallback.
         */
        private fun onNativeAdLoaded(
            loadCoreCallback: Ref.ObjectRef<AdLoadCallback2?>,
            callback: AdLoadListener,
            loader: CoreAdLoader,
            unifiedNativeAd: NativeAd,
        ) {
            loadCoreCallback.element?.onAdLoaded(unifiedNativeAd)
            loadCoreCallback.element = null
            callback.onAdLoaded(unifiedNativeAd, loader.networkKey())
        }

        /**
         * Suspend function that validates the unit and cache state, then starts an asynchronous
         * native-ad request. Results arrive later through the native-ad lambda and
         * LoadCoreAdListener rather than through the return value.
         */
        private suspend fun loadCoreAd(
            loader: CoreAdLoader,
            scope: CoroutineScope,
            context: Context,
            adsUnit: IKAdUnitDto,
            adKey: String,
            callback: AdLoadListener,
        ) {
            loader.log("loadCoreAd pre start")
            
            // Trimmed before the check, so a unit id of only spaces counts as blank and fails with
            // NO_DATA_TO_LOAD_AD.
            val adUnitId = adsUnit.adUnitId?.trim()
            if (adUnitId.isNullOrBlank()) {
                callback.onAdFailedToLoad(loader.getAdKey(), IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
                loader.log("loadCoreAd unit empty")
                return
            }
            
            // A null priority or cache size becomes 0 before being passed to isReady.
            val adPriority = adsUnit.adPriority ?: 0
            val cacheSize = adsUnit.cacheSize ?: 0

            // When isReady reports a usable ad, the load is reported as a READY_CURRENT_AD
            // failure rather than requested.
            if (loader.isReady(adPriority, cacheSize, 8)) {
                // Logs how many loaded ads are held when a request is skipped.
                TraceLog.d("cnnnnad_show", "size=${loader.loadedAds.size}")
                callback.onAdFailedToLoad(loader.getAdKey(), IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
                loader.log("loadCoreAd an ad ready")
                return
            }

            loader.log("loadCoreAd start")
            val loadStart = System.currentTimeMillis()
            // Ref.ObjectRef gives the callbacks shared mutable slots, so when one holder clears a
            // Ref, every other holder of the same Ref sees it cleared.
            val callbackWrapper = Ref.ObjectRef<AdLoadController?>()
            // The controller is keyed by getAdKey() and wraps the caller's listener with the unit.
            callbackWrapper.element = AdLoadController(loader.getAdKey(), adsUnit, callback)

            val loadCoreCallback = Ref.ObjectRef<AdLoadCallback2?>()
            // The per-load callback receives the controller holder, the loader, the scope and
            // adKey.
            loadCoreCallback.element = NativeAdLoadCallback(callbackWrapper, loader, scope, adKey)

            // The builder registers the native-ad handler, requests video that starts muted and
            // attaches the ad listener that shares the same callback holder.
            val adLoader = AdLoader.Builder(context, adUnitId)
                .forNativeAd { unifiedNativeAd ->
                    onNativeAdLoadedCallback(loadCoreCallback, callback, loader, unifiedNativeAd)
                }
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setVideoOptions(
                            VideoOptions.Builder().setStartMuted(true).build(),
                        )
                        .build()
                )
                .withAdListener(
                    LoadCoreAdListener(loader, loadCoreCallback, callback),
                )
                .build()

            val adRequest = AdRequest.Builder().build()

            // loadAd is asynchronous, so the code after it runs before any load result arrives.
            adLoader.loadAd(adRequest)

            // Called after the request starts and passes the loader and adKey; the safe call skips
            // it if the holder was cleared.
            callbackWrapper.element?.notifyOnMain(loader, adKey)
        }

        /**
         * Same structure as loadCoreAd, but keys the controller and failures by networkKey() and
         * uses the Alt callback and listener classes. It also asks for portrait media and sets no
         * video options.
         */
        private suspend fun loadCoreAdWithParams(
            loader: CoreAdLoader,
            scope: CoroutineScope,
            context: Context,
            adsUnit: IKAdUnitDto,
            adKey: String,
            callback: SingleAdLoadListener,
        ) {
            loader.log("loadCoreAd pre start")

            val adUnitId = adsUnit.adUnitId?.trim()
            if (adUnitId.isNullOrBlank()) {
                // This path reports failures under networkKey(), where loadCoreAd uses getAdKey.
                callback.onAdFailedToLoad(loader.networkKey(), IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
                loader.log("loadCoreAd unit empty")
                return
            }

            val adPriority = adsUnit.adPriority ?: 0
            val cacheSize = adsUnit.cacheSize ?: 0

            // Skips the request when isReady reports a usable ad, reporting READY_CURRENT_AD under
            // networkKey().
            if (loader.isReady(adPriority, cacheSize, 8)) {
                callback.onAdFailedToLoad(loader.networkKey(), IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
                loader.log("loadCoreAd an ad ready")
                return
            }

            loader.log("loadCoreAd start")
            val callbackWrapper = Ref.ObjectRef<AdLoadController?>()
            // Keyed by networkKey(), matching this path's failure reports.
            callbackWrapper.element = AdLoadController(loader.networkKey(), adsUnit, callback)

            val loadCoreCallback = Ref.ObjectRef<AdLoadCallback2?>()
            // NativeAdLoadCallbackAlt fills the shared holder, which onNativeAdLoaded clears after
            // the first delivered ad.
            loadCoreCallback.element = NativeAdLoadCallbackAlt(callbackWrapper, loader, scope, adKey)

            val adLoader = AdLoader.Builder(context, adUnitId)
                .forNativeAd { unifiedNativeAd ->
                    onNativeAdLoaded(loadCoreCallback, callback, loader, unifiedNativeAd)
                }
                .withNativeAdOptions(
                    NativeAdOptions.Builder()
                        .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT)
                        .build()
                )
                .withAdListener(LoadCoreAdListenerAlt(loader, loadCoreCallback, callback))
                .build()

            val adRequest = AdRequest.Builder().build()
            // Starts an asynchronous load, and notifyOnMain below runs before the result arrives.
            adLoader.loadAd(adRequest)
            
            callbackWrapper.element?.notifyOnMain(loader, adKey)
        }
    }

}
