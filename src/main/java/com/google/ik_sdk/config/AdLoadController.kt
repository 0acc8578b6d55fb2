/*
 * The base for the SDK controller. It holds the shared coroutine scopes, the repository accessors,
 * per-screen show times and the first-ad checks. loadAds first starts the "start" backup loads of
 * interstitial and open, then launches stored-adapter tasks for interstitial, open and rewarded on
 * the Default scope. addContainAdActivity registers the SDK's ad activity names with
 * ConnectionManager2. checkAvailableFirstAds uses firstAdsType to decide which of open and
 * interstitial is the main format and which is the backup.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.activity.IkmInterAdActivity
import com.dortalor.android.sdk.activity.IkmInterBackUpAdActivity
import com.dortalor.android.sdk.activity.IkmOpenAdActivity
import com.dortalor.android.sdk.activity.IkmOpenBackUpAdActivity
import com.dortalor.android.sdk.ads.view.DortaLorAdActivity
import com.google.ik_sdk.ad.OpenAdController
import com.google.ik_sdk.ads2.RewardedAdManager
import com.google.ik_sdk.config2.ConnectionManager2
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.interstitial.InterstitialLoader
import com.google.ik_sdk.loader.LoadAdsTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The SDK's core controller, which IKSdkController is: the scopes its jobs run in, the ad data
 * repository, the last show time per screen, and the checks that come before a full-screen ad.
 */
abstract class AdLoadController {
    /**
     * Runs on Main with a SupervisorJob, so one failing child does not cancel its siblings.
     */
    val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * A Default-dispatcher scope, also with a SupervisorJob, which loadAds uses to launch its
     * preload tasks.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /** Time of the last interstitial shown on each screen. */
    val showTimes = HashMap<String, Long>()

    var mEnableRewarded: Boolean = false

    /** Format of the first ad at start ("open" or "inter"), from the first-ad config. */
    var firstAdsType: String = IKAdFormat.OPEN.value

    fun getAdDataRepository(): AdDataRepository? = AdDataRepository.getInstance()

    /**
     * This accessor and the two around it all return the same repository singleton, which may be
     * null.
     */
    fun getRepository(): AdDataRepository? = getAdDataRepository()

    fun adDataRepository(): AdDataRepository? = getAdDataRepository()

    /**
     * Starts the preloads: the full-screen formats' backup adapter, and the stored adapters of
     * those formats and of the banner; their results are not reported.
     */
    fun loadAds() {
        // Each load gets its own AdLoadCallback wrapping this controller.
        InterstitialLoader.loadAd("start", AdLoadCallback(this))
        OpenAdController.instance.loadAd("start", AdLoadCallback(this))
        listOf(InterstitialLoader, OpenAdController.instance, RewardedAdManager).forEach {
            // Each task is launched from the Default scope but runs in its loader's own scope.
            coroutineScope.launch { LoadAdsTask(AdLoadCallback(this@AdLoadController), it).run(it.scope) }
        }
    }

    /** Names the SDK's own full-screen ad activities, over which no other ad may start. */
    fun addContainAdActivity() {
        // Only the simple class names are added, so matching is by name.
        ConnectionManager2.items.addAll(
            listOf(IkmInterAdActivity::class.java.simpleName, IkmOpenAdActivity::class.java.simpleName,
                IkmInterBackUpAdActivity::class.java.simpleName, IkmOpenBackUpAdActivity::class.java.simpleName,
                DortaLorAdActivity::class.java.simpleName)
        )
    }

    /**
     * Delegates to a new OtherAdsShowingChecker, invoked as a function.
     */
    suspend fun isAnOtherAdsShowing(): Boolean = OtherAdsShowingChecker()()

    /**
     * Whether the first ad can show: the first-ad format when it is loaded; with [checkBackup],
     * only the other full-screen format. While [isWaitOpen] the backup format does not count yet.
     */
    suspend fun checkAvailableFirstAds(
        isWaitOpen: Boolean = false,
        hasToRunCb: Boolean = false,
        isLoading: Boolean = false,
        isValidate: Boolean = false,
        checkBackup: Boolean = false
    ): Boolean {
        val openFirst = firstAdsType == IKAdFormat.OPEN.value
        // isLoading counts an open ad that is still loading as ready. When the interstitial is
        // first, this also makes the backup true.
        val openReady = isLoading || OpenAdController.instance.isAdAvailable(false)
        val interReady = InterstitialLoader.hasLoadedAd(false)
        val main = if (openFirst) openReady else interReady
        val backup = if (openFirst) interReady else openReady
        // With checkBackup, the main format is never consulted.
        if (checkBackup) return backup
        if (main) return true
        // While waiting for open, a missing main ad gives false without looking at the backup.
        if (isWaitOpen) return false
        // isValidate skips the repository's backupAdEnable flag. For example, with open first, no
        // open ad, a loaded interstitial, isWaitOpen false and backupAdEnable true, main is false
        // and backup is true, so the result is true.
        return (isValidate || getAdDataRepository()?.getFirstAdDto()?.backupAdEnable == true) && backup
    }
}
