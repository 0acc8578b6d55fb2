/*
 * Holds the state of one banner request: its mediation configuration and load callback, the ad
 * callback returned once the load succeeds, a loading flag and a container view; getView returns
 * that container, or a fresh empty View built from the configuration's context while none is set.
 */
package com.google.ik_sdk.banner

import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration

class IkBannerAd(
    val mediationAdConfiguration: MediationBannerAdConfiguration,
    val mediationAdLoadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
) : MediationBannerAd {
    var placementId: String = ""
    /**
     * Null until BannerEventForwarder.onLoad stores what onSuccess returns; until then, opened and
     * click events are not reported.
     */
    var adCallback: MediationBannerAdCallback? = null
    var loading = false
    var container: ViewGroup? = null
    override fun getView(): View = container ?: View(mediationAdConfiguration.context)
}
