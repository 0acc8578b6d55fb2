package com.meltato.sdk.common.sdk_ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.model.db.CommonAdsDataRepository
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.BackUpAdsDto
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.model.intertial.InterstitialAds
import com.meltato.sdk.common.sdk_ads.model.open_ads.AppOpenManager
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.ironsource.mediationsdk.IronSource
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ConfigAds {

    internal var mRepository: CommonAdsDataRepository? = null
    private var mInterstitialAds: InterstitialAds? = null
    private var mBackUpInterstitialAds: InterstitialAds? = null

    private var adsExitAdsAction: CommonAdsAction? = null
    private var mEnableAutoReloadFullAds: Boolean = false
    private var mOpenAdsManager: AppOpenManager? = null
    private var mIsReadyShowFirstAds = false
    internal lateinit var mOtherOpenAds: BackUpAdsDto
    internal lateinit var mOpenAdsId: String
    private var mNeedToReloadAds = false

    // Shows the first full-screen ad that is already loaded, primary ads before backup ads.
    fun showExistFullAds(
        activity: Activity,
        onDismiss: (() -> Unit)?,
        onFailed: (() -> Unit)?,
    ) {
        this.mNeedToReloadAds = false
        val activityRef = WeakReference(activity).get() ?: return onFailed?.invoke() ?: Unit

        try {
            // A failed show is reported through onDismiss, so the caller continues as if the ad
            // had been closed.
            adsExitAdsAction =
                CommonAdsAction(
                    object : CommonAdsActionFullBase() {
                        override fun onLoadFailed() {
                            onDismiss?.invoke()
                        }
                    }
                )
            // Branch order is the priority. IronSource comes first, then the primary networks,
            // then the backup networks in the same order. At most one ad is shown per call.
            when {
                IronSource.isInterstitialReady() -> {
                    // The showing flag is set before each show call, so it is already on when that
                    // call starts.
                    setMIsFullAdsShowingAds(true)
                    mInterstitialAds?.showIronAds()
                }

                mInterstitialAds?.objectLoadAdmob != null -> {
                    setMIsFullAdsShowingAds(true)
                    mInterstitialAds?.showAdmobAds(activityRef)
                    // The consumed ad object is cleared, so the next call cannot show it again and
                    // falls through to the next ready source.
                    mInterstitialAds?.objectLoadAdmob = null
                }

                mInterstitialAds?.objectLoadFb?.isAdLoaded == true -> {
                    setMIsFullAdsShowingAds(true)
                    mInterstitialAds?.showFanAds()
                    mInterstitialAds?.objectLoadFb = null
                }

                mInterstitialAds?.maxInterstitialAd?.isReady == true -> {
                    setMIsFullAdsShowingAds(true)
                    mInterstitialAds?.showMaxAds()
                    mInterstitialAds?.maxInterstitialAd = null
                }

                mInterstitialAds?.mAdManagerInterstitialAd != null -> {
                    setMIsFullAdsShowingAds(true)
                    mInterstitialAds?.showAdManagerAds(activityRef)
                    mInterstitialAds?.mAdManagerInterstitialAd = null
                }

                mBackUpInterstitialAds?.objectLoadAdmob != null -> {
                    setMIsFullAdsShowingAds(true)
                    mBackUpInterstitialAds?.showAdmobAds(activityRef)
                    mBackUpInterstitialAds?.objectLoadAdmob = null
                }

                mBackUpInterstitialAds?.objectLoadFb?.isAdLoaded == true -> {
                    setMIsFullAdsShowingAds(true)
                    mBackUpInterstitialAds?.showFanAds()
                    mBackUpInterstitialAds?.objectLoadFb = null
                }

                mBackUpInterstitialAds?.maxInterstitialAd?.isReady == true -> {
                    setMIsFullAdsShowingAds(true)
                    mBackUpInterstitialAds?.showMaxAds()
                    mBackUpInterstitialAds?.maxInterstitialAd = null
                }

                mBackUpInterstitialAds?.mAdManagerInterstitialAd != null -> {
                    setMIsFullAdsShowingAds(true)
                    mBackUpInterstitialAds?.showAdManagerAds(activityRef)
                    mBackUpInterstitialAds?.mAdManagerInterstitialAd = null
                }

                else -> {
                    // Nothing was ready. The action is dropped and only onFailed runs. onDismiss
                    // is never called on this path.
                    adsExitAdsAction = null
                    onFailed?.invoke()
                }
            }
        } catch (e: Exception) {
            // A thrown exception is only logged, and neither onDismiss nor onFailed runs.
            LoggerAds.e("ConfigAds_ showExitFullAds, ${e.stackTraceToString()}")
        }
    }

    fun handleShowBannerAdsType(
        activity: Activity,
        viewGroup: ViewGroup?,
        screen: String,
        trackingScreen: String,
        layoutType: AdsLayoutType,
        callbackFail: (() -> Unit)?,
        callbackDone: (() -> Unit)?,
    ) {
        // This runs on the main dispatcher because it changes view visibility.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val bannerDto = mRepository?.getBannerDto(screen)
                // If ads may not be loaded or the screen has no banner config, the whole container
                // is hidden and only callbackFail runs.
                if (!UtilsAds.checkHasLoadAds(activity) || bannerDto == null) return@launch run {
                    viewGroup?.visibility = View.GONE
                    callbackFail?.invoke()
                }
                val containerNative =
                    viewGroup?.findViewById<ViewGroup>(R.id.customBanner_nativeBanner)
                val containerBanner =
                    viewGroup?.findViewById<ViewGroup>(R.id.customBanner_banner)
                val containerNativeAds =
                    viewGroup?.findViewById<ViewGroup>(R.id.customBanner_nativeAds)

                // Exactly one of the three child containers is made visible. Any type other than
                // the two native values falls back to a plain banner, which does not take
                // layoutType.
                when (bannerDto.bannerAdsType) {
                    AdsType.NATIVE_BANNER_AD.value -> {
                        containerNative?.visibility = View.VISIBLE
                        containerBanner?.visibility = View.GONE
                        containerNativeAds?.visibility = View.GONE
                        loadNativeBannerAds(
                            activity,
                            containerNative,
                            screen,
                            trackingScreen,
                            layoutType,
                            callbackFail,
                            callbackDone,
                        )
                    }

                    AdsType.NATIVE_AD.value -> {
                        containerNativeAds?.visibility = View.VISIBLE
                        containerNative?.visibility = View.GONE
                        containerBanner?.visibility = View.GONE
                        loadNativeAds(
                            activity,
                            containerNativeAds,
                            screen,
                            trackingScreen,
                            layoutType,
                            callbackFail,
                            callbackDone,
                        )
                    }

                    else -> {
                        containerBanner?.visibility = View.VISIBLE
                        containerNative?.visibility = View.GONE
                        containerNativeAds?.visibility = View.GONE
                        loadBannerAds(
                            activity,
                            containerBanner,
                            screen,
                            trackingScreen,
                            callbackFail,
                            callbackDone,
                        )
                    }
                }
            } catch (e: Exception) {
                LoggerAds.d(e.message.toString())
                // Any failure hides the whole container and reports through callbackFail.
                viewGroup?.visibility = View.GONE
                callbackFail?.invoke()
            }
        }
    }

    private fun loadOpenAds(trackingScreen: String) {
        LoggerAds.d("AppOpenManager loadOpenAds")
        // Both flags are reset synchronously, before the ID lookup and load run asynchronously.
        mIsReadyShowFirstAds = false
        mEnableAutoReloadFullAds = false
        GlobalScope.launch(Dispatchers.Main) {
            // The START screen config's ID is used when present. Otherwise, including when there
            // is no repository, mOpenAdsId is used. That fallback throws if mOpenAdsId was never
            // initialised.
            val idOpenAds =
                mRepository?.getOpenAdsItemDto(ScreenAds.START.value)?.idAds
                    ?: mRepository.let {
                        mOpenAdsId
                    }

            // A blank ID, such as "" or "  ", is replaced by mOtherOpenAds.idAds. An ID like "abc"
            // is kept as is.
            val openAdsFinal =
                idOpenAds.let {
                    it.ifBlank {
                        mOtherOpenAds.idAds
                    }
                }

            // The manager's ID is set before loadFirstAds, so it matches the ID being loaded.
            mOpenAdsManager?.mAdsId = openAdsFinal
            LoggerAds.d("ConfigAds_ loadOpenAds, id=$openAdsFinal")
            mOpenAdsManager?.loadFirstAds(
                openAdsFinal,
                trackingScreen = trackingScreen
            )
        }
    }
}
