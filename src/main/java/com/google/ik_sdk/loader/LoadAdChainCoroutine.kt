/*
 * Loads one backup ad for the caller: after a premium check it takes the application context,
 * reads the adapter config from the provider, and passes that config's first ad unit to the loader
 * for its ad network, with the listener wrapped in NullSafeAdLoadListener. Each early exit either
 * reports an IKAdError to the listener or returns with no callback.
 */
package com.google.ik_sdk.loader

import android.content.Context

import com.google.ik_sdk.config2.PremiumChecker
import com.google.ik_sdk.session.AdLoadListener2

import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdsScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the provider that supplies the config and network loaders, the optional caller listener,
 * and the scope that each network load runs in.
 */
class LoadAdChainCoroutine(
    private val provider: BaseAdPreloader,
    private val listener: AdLoadListener2?,
    private val scope: CoroutineScope
) {
    suspend fun run() {
        if (!PremiumChecker.isPremium()) {
            listener?.onAdLoadFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            return
        }

        // If the application context is null, the method returns without calling the listener.
        val context = WeakReference(IKBaseApplication.context()).get() as Context?
            ?: return

        // A null result, a result that is not an IKAdapterDto, and a disabled adapter all end in
        // NO_DATA_TO_LOAD_AD.
        val adUnit = provider.fetchAdUnitList() as? IKAdapterDto

        if (adUnit == null || !adUnit.enable) {
            listener?.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }

        val safeListener = NullSafeAdLoadListener(listener)

        // Only the first entry of adData is loaded; a null or empty list returns without any
        // callback.
        val unit = adUnit.adData?.firstOrNull() ?: return

        // The adapter's adNetwork value picks the loader. Each branch builds an IKAdUnitDto from
        // the unit id with 0 as its second argument, and returns without a callback if that loader
        // getter yields null.
        when (adUnit.adNetwork) {
            AdNetwork.AD_MOB.value -> {
                provider.getAdMobLoader()?.loadAdUnit(
                    scope = scope,
                    context = context,
                    dto = IKAdUnitDto(unit.adUnitId, 0),
                    dtoName = AdsScriptName.OPEN_ADMOB_BACKUP.value,
                    callback = safeListener
                ) ?: return
            }

            AdNetwork.AD_MANAGER.value -> {
                provider.getAdManagerLoader()?.loadAdUnit(
                    scope = scope,
                    context = context,
                    dto = IKAdUnitDto(unit.adUnitId, 0),
                    dtoName = AdsScriptName.OPEN_ADMANAGER_BACKUP.value,
                    callback = safeListener
                ) ?: return
            }

            AdNetwork.AD_MAX.value -> {
                provider.getMaxLoader()?.loadAdUnit(
                    scope = scope,
                    context = context,
                    dto = IKAdUnitDto(unit.adUnitId, 0),
                    dtoName = AdsScriptName.OPEN_MAX_BACKUP.value,
                    callback = safeListener
                ) ?: return
            }

            AdNetwork.AD_FAIR_BID.value -> {
                provider.getFairBidLoader()?.loadAdUnit(
                    scope = scope,
                    context = context,
                    dto = IKAdUnitDto(unit.adUnitId, 0),
                    dtoName = AdsScriptName.OPEN_MAX_BACKUP.value,
                    callback = safeListener
                ) ?: return
            }

            AdNetwork.AD_IK.value -> {
                provider.getIkLoader()?.loadAdUnit(
                    scope = scope,
                    context = context,
                    dto = IKAdUnitDto(unit.adUnitId, 0),
                    dtoName = AdsScriptName.OPEN_MAX_BACKUP.value,
                    callback = safeListener
                ) ?: return
            }

            else -> {
                val error = IKAdError(IKSdkErrorCode.USER_PREMIUM)
                listener?.onAdLoadFail(error)
            }
        }
    }
}
