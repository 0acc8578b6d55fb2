package com.google.ik_sdk.admob

import android.content.Context
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.google.ik_sdk.session.AdLoadListener
import kotlinx.coroutines.CoroutineScope

/** loadCoreAd of the AdMob rewarded loader for [placement], resumed where it suspends. */
internal suspend fun AdLoadContinuation(
    loader: AdMobAdNetwork,
    scope: CoroutineScope,
    context: Context,
    adUnit: IKAdUnitDto,
    placement: String,
    adKey: String?,
    loadCallback: AdLoadListener,
) = loader.loadCoreAd(scope, context, adUnit, placement, adKey, null, loadCallback)
