package com.google.ik_sdk.loader

import com.google.ik_sdk.ad.OpenAdController
import com.google.ik_sdk.ads2.BannerCollapseLoader
import com.google.ik_sdk.ads2.InlineBannerLoader
import com.google.ik_sdk.ads2.RewardedAdManager
import com.google.ik_sdk.ads3.AdLoadManager
import com.google.ik_sdk.ads4.RewardAdLoader
import com.google.ik_sdk.interstitial.InterstitialLoader
import com.google.ik_sdk.mrec.MrecAdManager

/**
 * Robolectric clears the main looper's queue between tests, so a preloader coroutine of an earlier
 * test, cut off on its way back to the main thread, never releases the lock it held. No test holds
 * one when it begins: the SDK tests call this first.
 */
internal fun releaseStaleAdLocks() {
    listOf(InterstitialLoader, RewardAdLoader, RewardedAdManager, InlineBannerLoader, BannerCollapseLoader, AdLoadManager, MrecAdManager, OpenAdController)
        .map { it.mutex }.plus(OpenAdController.showMutex)
        .forEach { if (it.isLocked) it.unlock() }
}
