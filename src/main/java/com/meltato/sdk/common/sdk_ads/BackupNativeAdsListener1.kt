/*
 * Hands ad-load results to two optional lambdas after the base AdsEventListener has processed
 * them. A successful load runs callbackDone, and a failed load runs callback.
 */
package com.meltato.sdk.common.sdk_ads

import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.listener.AdsEventListener
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.google.android.gms.ads.LoadAdError

internal class BackupNativeAdsListener1(
    adsParam: String,
    private val callback: (() -> Unit)?,
    private val callbackDone: (() -> Unit)?,
    name: ActionAdsName,
    adsFullType: String
) : AdsEventListener(adsParam, name, adsFullType) {

    override fun onAdLoaded(
        param: String, typeAds: String, group: ViewGroup?
    ) {
        super.onAdLoaded(param, typeAds, group)
        // A null lambda is skipped, so a success then gets only the base handling.
        callbackDone?.invoke()
    }

    override fun onAdFailedToLoad(
        param: String, typeAds: String, group: ViewGroup?, error: LoadAdError?
    ) {
        super.onAdFailedToLoad(param, typeAds, group, error)
        callback?.invoke()
    }
}
