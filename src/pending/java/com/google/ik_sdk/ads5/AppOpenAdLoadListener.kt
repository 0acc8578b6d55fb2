/*
 * Listens to one MaxAppOpenAd load and forwards its first load result through a shared reference
 * to an AdLoadListener, along with the owner and the constructor's ad unit id. After either result
 * the reference is cleared and the ad is left with no listener. The display and click callbacks
 * are left empty.
 */
package com.google.ik_sdk.ads5

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.google.ik_sdk.loader.AdLoadListener
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class AppOpenAdLoadListener(
    val owner: MaxAdLoader,
    val elementRef: Ref.ObjectRef<kotlin.Any?>,
    val scope: CoroutineScope,
    val appOpenAd: MaxAppOpenAd,
    val adUnitId: String,
): MaxAdListener {
    override fun onAdLoadFailed(adUnitId: kotlin.String, error: MaxError) {
        MaxAdLoader.logError(owner, "loadCoreAd onAdFailedToLoad, $adUnitId")
        elementRef.element?.let {
            (it as AdLoadListener).onFailed(owner, IKAdError(error), this.adUnitId)
        }
        elementRef.element = null
        appOpenAd.setListener(null)
    }

    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdLoaded(ad: MaxAd) {
        owner.log("loadCoreAd onAdLoaded")
        elementRef.element?.let {
            (it as AdLoadListener).onLoaded(owner, scope, appOpenAd, adUnitId)
        }
        elementRef.element = null
        appOpenAd.setListener(null)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

}
