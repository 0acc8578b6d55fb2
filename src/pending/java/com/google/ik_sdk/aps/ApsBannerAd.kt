/*
 * Holds the state of one AdMob banner backed by APS: its configuration and load callback, the view
 * container, and the callback and controller set during loading. It also stores the expected pixel
 * width and height, which the APS SDK reads and writes through the size-provider getters and
 * setters.
 */
package com.google.ik_sdk.aps

import android.view.View
import android.view.ViewGroup
import com.amazon.aps.ads.ApsAdController
import com.amazon.device.ads.DTBExpectedSizeProvider
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationBannerAd
import com.google.android.gms.ads.mediation.MediationBannerAdCallback
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration

/**
 * AdMob mediation banner backed by an Amazon APS ad; also reports the
 * expected banner size to the APS SDK.
 */
public class ApsBannerAd(
    mediationAdConfiguration: MediationBannerAdConfiguration,
    mediationAdLoadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback>,
) : MediationBannerAd, DTBExpectedSizeProvider {

    public val mediationAdConfiguration: MediationBannerAdConfiguration =
        mediationAdConfiguration

    public val mediationAdLoadCallback: MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> =
        mediationAdLoadCallback

    var container: ViewGroup? = null

    private var _expectedWidth: Int = 0

    override fun getExpectedWidth(): Int = _expectedWidth

    override fun setExpectedWidth(width: Int) {
        _expectedWidth = width
    }

    private var _expectedHeight: Int = 0

    override fun getExpectedHeight(): Int = _expectedHeight

    override fun setExpectedHeight(height: Int) {
        _expectedHeight = height
    }

    var adCallback: MediationBannerAdCallback? = null

    var apsAdController: ApsAdController? = null

    /**
     * Until a container is assigned, this returns a new empty View on the configuration's context,
     * so AdMob never receives null.
     */
    override fun getView(): View = container ?: View(mediationAdConfiguration.context)

    companion object {
        // Shared by every banner in the process. The loader adds each new request id and marks a
        // repeated id as a refresh.
        @JvmField
        val autoRefreshRequestIds: MutableSet<String> = LinkedHashSet()
    }
}
