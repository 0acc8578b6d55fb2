/*
 * Listens to a MaxAdView's events during one load and forwards the first load result through a
 * shared reference to an AdLoadCallback2. Clicks and display failures go to an AdLoadListener
 * under the owner's network key. The reference is cleared after a load result, so repeated load
 * events reach nobody.
 */
package com.google.ik_sdk.ads5

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.google.ik_sdk.loader.AdLoader2
import com.google.ik_sdk.session.AdLoadCallback2
import com.google.ik_sdk.session.AdLoadListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref

class BannerAdViewListener(
    val owner: AdLoader2,
    val elementRef: Ref.ObjectRef<kotlin.Any?>,
    val adView: MaxAdView,
    val adListener: AdLoadListener,
) : MaxAdViewAdListener {

    override fun onAdLoadFailed(adUnitId: kotlin.String, error: MaxError) {
        owner.logError("loadCoreAd onAdFailedToLoad, $error")
        elementRef.element?.let {
            (it as AdLoadCallback2).onAdLoadFailed(IKAdError(error))
        }
        elementRef.element = null
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        // A display failure is reported through onAdFailedToLoad, and then the view is destroyed;
        // runCatching swallows any exception from destroy.
        adListener.onAdFailedToLoad(owner.networkKey(), IKAdError(error))
        runCatching {
            adView.destroy()
        }
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
        owner.log("loadCoreAd onAdClicked")
        adListener.onAdClicked(owner.networkKey())
    }

    override fun onAdHidden(ad: MaxAd) {
        owner.log("loadCoreAd onAdHidden")
        // Hiding the ad also destroys the view, so it is released once hidden; errors from destroy
        // are ignored.
        runCatching {
            adView.destroy()
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        owner.log("loadCoreAd onAdLoaded")
        elementRef.element?.let {
            (it as AdLoadCallback2).onAdLoaded(adView)
        }
        elementRef.element = null
    }

}
