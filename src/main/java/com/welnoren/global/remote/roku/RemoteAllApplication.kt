/*
 * Starts the app process: it launches TV discovery, the device connection service, a shared Volley
 * queue, Koin and the ad SDK, then copies remote config values into SharedPrefsUtil for the rest
 * of the app to read. Remote config goes from the SDK callback registered in onCreate into
 * getRemoteData on a background dispatcher. When that map is empty, fetchRemoteConfigFail asks the
 * SDK for a new fetch and writes a similar set of keys from its own callback. Attribution updates
 * feed tracking helpers and a stored network type. A process lifecycle observer keeps the shared
 * isRunning flag and moves the audio remote service in and out of the foreground.
 */
package com.welnoren.global.remote.roku

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.di.getBaseKoinModule
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLRemoter
import com.dortalor.android.sdk.IKSdkController
import com.meltato.sdk.common.sdk_ads.MyAdsApp
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.keep.OnUserAttributionChangedListener
import com.dortalor.android.sdk.listener.keep.SDKIAPProductIDProvider
import com.dortalor.android.sdk.listener.pub.IKRemoteConfigCallback

import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.RemoteActivity
import com.welnoren.global.remote.roku.ui.screen.action.MediaActionActivity
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.CastMediaActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.DetailPhotoActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.ImageOnlineActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.PhotoListActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.VideoListActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.QrScannerActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.ScreenMirroringActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.AddChannelActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.channel_roku.InstallChannelRokuActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv.GuideFireTVActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.remoteaudio.RemoteAudio
import com.welnoren.global.remote.roku.ui.screen.fragment.youtube_browser.YoutubeBrowserActivity
import com.welnoren.global.remote.roku.ui.screen.howty.HowToYouActivity
import com.welnoren.global.remote.roku.ui.screen.intro.IntroActivity
import com.welnoren.global.remote.roku.ui.screen.language.LanguageFirstActivity
import com.welnoren.global.remote.roku.screen.them.MenuThemeActivity
import com.welnoren.global.remote.roku.ui.screen.webcast.WebCastActivity
import com.welnoren.global.remote.roku.ui.screen.webcast.history.HistoryBrowserActivity
import com.welnoren.global.remote.roku.utils.AdsConstant
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.TrackingAdjust
import com.welnoren.global.remote.roku.utils.TrackingUtils
import com.connectsdk.DeviceConnectService
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.dortalor.android.sdk.data.dto.pub.IKAdjustAttribution
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue

import dagger.hilt.android.HiltAndroidApp

import java.io.IOException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

/**
 * Hilt supplies Hilt_RemoteAllApplication, which extends the BaseApplication class named in the
 * annotation, so configIAPData and enableRewardAd override members of that superclass chain rather
 * than of the two listener interfaces.
 */
@HiltAndroidApp(BaseApplication::class)
class RemoteAllApplication : Hilt_RemoteAllApplication(), LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    /**
     * Builds a fresh provider object on each call; the lists it hands out come from AdsConstant,
     * so changing which products count as subscriptions, one-time purchases or ad removal means
     * editing those constants, not this method.
     */
    override fun configIAPData(): SDKIAPProductIDProvider {
        return object : SDKIAPProductIDProvider {
            override fun listProductIDsSubscription(): ArrayList<String> {
                return AdsConstant.LIST_CONFIG_SUB
            }

            override fun listProductIDsPurchase(): ArrayList<String> {
                return AdsConstant.LIST_CONFIG_PUR
            }

            override fun listProductIDsRemoveAd(): ArrayList<String> {
                return AdsConstant.listPackageRemoveAds
            }

            /**
             * A new empty list is returned on every call, so no product ID is treated as
             * purchasable more than once.
             */
            override fun listProductIDsCanPurchaseMultiTime(): ArrayList<String> {
                return ArrayList()
            }

            override fun getEnableIAPFunction(): Boolean {
                return true
            }
        }
    }

    override fun enableRewardAd(): Boolean {
        return true
    }

    override fun onCreate() {
        // super.onCreate must run first, because the Hilt base class performs field injection
        // there and later steps may rely on injected members.
        super.onCreate()
        // Assigned before any other setup so that code reached from the calls below can already
        // read the companion instance; reading it before onCreate throws
        // UninitializedPropertyAccessException, since it is lateinit.
        instance = this

        // init has to precede getInstance, which reads the manager that init creates from the
        // application context.
        DiscoveryManager.init(applicationContext)
        DiscoveryManager.getInstance().start()
        // The work is queued with an empty Intent, so the service gets no extras or action from
        // this call.
        DeviceConnectService.enqueueWork(this, Intent())
        // One request queue is shared by the whole process through the companion, so callers
        // should reuse it rather than build their own.
        requestQueue = Volley.newRequestQueue(applicationContext)

        registerActivityLifecycleCallbacks(this)
        MyAdsApp.start(this)
        // ProcessLifecycleOwner reports the app as a whole: ON_START when the first activity
        // starts and ON_STOP shortly after the last one stops, which is what drives isRunning and
        // the audio foreground switch below.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        with(IKSdkController) {
            // Only activities in this list may show the resume ad that setEnableShowResumeAds
            // turns on; a new screen that should show it must be added here.
            addActivityEnableShowResumeAd(
                ConnectActivity::class.java,
                AddChannelActivity::class.java,
                MenuThemeActivity::class.java,
                InstallChannelRokuActivity::class.java,
                GuideFireTVActivity::class.java,
                CastMediaActivity::class.java,
                HowToYouActivity::class.java,
                VideoListActivity::class.java,
                YoutubeBrowserActivity::class.java,
                DetailPhotoActivity::class.java,
                ScreenMirroringActivity::class.java,
                PhotoListActivity::class.java,
                ImageOnlineActivity::class.java,
                MainActivity::class.java,
                WebCastActivity::class.java,
                ConnectActivity::class.java,
                MediaActionActivity::class.java,
                HistoryBrowserActivity::class.java,
                QrScannerActivity::class.java,
                LanguageFirstActivity::class.java,
                IntroActivity::class.java,
                RemoteActivity::class.java,
            )
            setEnableShowResumeAds(true)
            // startKoin is called only here, once per process; a second call in the same process
            // throws KoinAppAlreadyStartedException. It sits inside the with block only by
            // placement and does not depend on IKSdkController.
            startKoin {
                // Logs Koin messages at ERROR level only, so module resolution details stay silent
                // unless something fails.
                androidLogger(Level.ERROR)
                androidContext(this@RemoteAllApplication)
                modules(getBaseKoinModule())
            }
            // Registered before the remote config listener; each attribution update is sent to
            // tracking and the network is stored under type_network.
            setOnAttributionChangedListener(object : OnUserAttributionChangedListener {
                override fun onChanged(attribution: IKAdjustAttribution?) {
                    val context = this@RemoteAllApplication
                    // runCatching swallows any exception from the tracking helpers, so one failing
                    // call stops the rest of that update without crashing the app; a null
                    // attribution skips everything.
                    kotlin.runCatching {
                        attribution?.let {
                            TrackingAdjust.trackingAdjustCamp(it)
                            TrackingUtils.trackingPropertyNetwork(
                                context.applicationContext,
                                it.network
                            )
                            // The campaign is sorted in a fixed order: iap first, then hybrid,
                            // else ads. A campaign containing both Const.iap and Const.hybrid is
                            // recorded as Const.campaign_iap. A null campaign falls through to
                            // Const.campaign_ads, because null?.contains yields null and null ==
                            // true is false.
                            val isCampIap: Boolean = it.campaign?.contains(Const.iap) == true
                            if (isCampIap) {
                                TrackingUtils.trackingPropertyCampaign(
                                    context.applicationContext,
                                    Const.campaign_iap
                                )
                            } else {
                                val isCampHybrid: Boolean =
                                    it.campaign?.contains(Const.hybrid) == true
                                if (isCampHybrid) {
                                    TrackingUtils.trackingPropertyCampaign(
                                        context.applicationContext,
                                        Const.campaign_hybrid
                                    )
                                } else {
                                    TrackingUtils.trackingPropertyCampaign(
                                        context.applicationContext,
                                        Const.campaign_ads
                                    )
                                }
                            }
                            // Stored in lowercase so later comparisons against it do not depend on
                            // case; a null network stores null.
                            SharedPrefsUtil.getInstance().put("type_network",it.network?.lowercase())
                            TrackingUtils.trackingNetWorkAds(it.network)
                            TrackingUtils.trackingCampADs(it.campaign)

                        }
                    }
                }
            })

            // This interstitial instance is captured by the callback below and loaded with the
            // start placement only after a successful config fetch.
            val ad =IKInterstitialAd()
            // The scope lives for the whole process; the launched work moves to
            // Dispatchers.Default before parsing, so the many preference writes do not block the
            // main thread.
            val scope = CoroutineScope(Dispatchers.Main)
            setOnRemoteConfigDataListener(object : IKRemoteConfigCallback {
                override fun onSuccess(data: HashMap<String, IKRemoteConfigValue>) {
                    // Reads the SDK's current config through getRemoteConfigData instead of the
                    // data argument; if that map is empty, getRemoteData falls back to
                    // fetchRemoteConfigFail.
                    scope.launch{
                        withContext(Dispatchers.Default){
                            getRemoteData(IKSdkController.getRemoteConfigData())
                        }
                    }
                    // Runs right away on the callback thread, without waiting for the coroutine
                    // above, so the native ad preload does not depend on the config values having
                    // been stored.
                    preloadNativeAd("native_language", null)
                    ad.loadAd("start", null)
                }

                // Even when the SDK reports failure, the stored config is still read and applied,
                // and an empty map triggers a new fetch; only the start interstitial is left
                // unloaded on this path.
                override fun onFail() {
                    scope.launch{
                        withContext(Dispatchers.Default){
                            getRemoteData(IKSdkController.getRemoteConfigData())
                        }
                    }
                    preloadNativeAd("native_language", null)
                }

            })
        }

    }

    // Stores the remote config values; an empty map triggers a fresh fetch instead.
    fun getRemoteData(data: HashMap<String, IKRemoteConfigValue>) {
        // An empty map means no config is available yet, so nothing is written and a new fetch is
        // started instead.
        if (data.isEmpty()) {
            fetchRemoteConfigFail()
            return
        } else {
            // runCatching wraps all the writes: an exception on one key stops every key after it,
            // while writes already made stay in place.
            kotlin.runCatching {

                // apply on the nullable lookup gives this as null when the key is absent, so the
                // value is null and put receives null for this key; the same holds for every
                // unguarded block down to disable_select_device.
                data["use_sub_week"].apply {
                    val isUseSubWeek = this?.getBoolean()
                    SharedPrefsUtil.getInstance().put(Const.IS_USE_SUB_WEEK, isUseSubWeek)
                }



                data["remove_icon_sale"].apply {
                    val removeIconSale = this?.getBoolean()
                    SharedPrefsUtil.getInstance().put("IS_REMOVE_SALE", removeIconSale)
                }


                data["remove_intro"].apply {
                    val isRemoveIntro = this?.getBoolean()
                    SharedPrefsUtil.getInstance().put("KEY_REMOVE_INTRO", isRemoveIntro)
                }




                // Numeric values are read with getLong and stored as Long, so readers of these
                // keys must fetch a Long, not an Int.
                data["number_ads_tab"].apply {
                    val numberAdsTab = this?.getLong()
                    SharedPrefsUtil.getInstance().put(Const.KEY_NUMBER_ADS_TAB, numberAdsTab)
                }

                data["number_ads_remote"].apply {
                    val numberAdsRemote = this?.getLong()
                    SharedPrefsUtil.getInstance().put(Const.KEY_NUMBER_ADS_REMOTE, numberAdsRemote)
                }

                data["number_first_rewarded"].apply {
                    val numberFirstRewarded = this?.getLong()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_NUMBER_FIRST_REWARDED, numberFirstRewarded
                    )
                }
                data["number_show_ads_unusual"].apply {
                    val numberShowAdsUnusual = this?.getLong()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_NUMBER_SHOW_ADS_UNUSUAL, numberShowAdsUnusual
                    )
                }

                data["key_number_show_premium"].apply {
                    val numberShowPremium = this?.getLong()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_NUMBER_SHOW_PREMIUM, numberShowPremium
                    )
                }

                data["number_show_ads_usual"].apply {
                    val numberShowAdsUsual = this?.getLong()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_NUMBER_SHOW_ADS_USUAL, numberShowAdsUsual
                    )
                }


                // Written only when the key is present, and narrowed to Int before storing; a
                // value above Int range wraps, for example 2147483648 becomes -2147483648.
                data["number_check_show_feedback"].apply {
                    this?.getLong()?.let {
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_NUMBER_CHECK_SHOW_FEEDBACK, it.toInt()
                        )
                    }
                }


                data["is_halloween"].apply {
                    val isHalloween = this?.getBoolean()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_IS_HALLOWEEN, isHalloween
                    )
                }

                data["one_package_premium_icon"].apply {
                    val onePackagePremiumIcon = this?.getBoolean()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_PREMIUM_ONE_PACKAGE_ICON, onePackagePremiumIcon
                    )
                }

                data["one_package_premium_splash"].apply {
                    val onePackagePremiumSplash = this?.getBoolean()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_PREMIUM_ONE_PACKAGE_SPLASH, onePackagePremiumSplash
                    )
                }



                data["number_show_iap_ads"].apply {
                    val numberShowIapAds = this?.getLong()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_NUMBER_CHECK_SHOW_IAP_ADS, numberShowIapAds
                    )
                }



                data["test_iap_video"].apply {
                    val testIapVideo = this?.getString()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_TEST_VIDEO_IAP, testIapVideo
                    )
                }



                data["list_id_test_sub"].apply {
                    val listIdTestSub = this?.getString()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_LIST_ID_TEST_SUB, listIdTestSub
                    )
                }



                data["is_use_private_listener"].apply {
                    val isUsePrivateListener = this?.getBoolean()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_USE_PRIVATE_LISTENER, isUsePrivateListener
                    )
                }

                // Unlike its neighbours, isVN is written only when a value exists, so a missing
                // key keeps the previously stored flag.
                data["isVN"].apply {
                    this?.getBoolean()?.let {
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_IS_VN, it
                        )
                    }
                }


                data["check_private_listener"].apply {
                    val isCheckPrivateListener = this?.getBoolean()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_CHECK_PRIVATE_LISTENER, isCheckPrivateListener
                    )
                }




                data["check_tier"].apply {
                    val checkTier = this?.getBoolean()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_TIER, checkTier
                    )
                }

                data["is_show_ads_back"].apply {
                    val isShowAdsBack =  this?.getBoolean()
                    SharedPrefsUtil.getInstance().put(
                        Const.IS_SHOW_BACK_ADS, isShowAdsBack
                    )
                }
                data["is_show_reward"].apply {
                    val isShowAdsReward =  this?.getBoolean()
                    SharedPrefsUtil.getInstance().put(
                        Const.IS_SHOW_REWARD, isShowAdsReward
                    )
                }
                data["is_middle_ads_photo"].apply {
                    val isMiddlePhotoTab =  this?.getBoolean()
                    SharedPrefsUtil.getInstance().put(
                        Const.IS_MIDDLE_ADS_PHOTO, isMiddlePhotoTab
                    )
                }
                data["use_splash_biddy"].apply {
                    val isUseSplashBiddy = this?.getBoolean()
                    SharedPrefsUtil.getInstance().put(
                        Const.IS_USE_PLASH_BIDDY, isUseSplashBiddy
                    )
                }
                data["language_first"].apply {
                    val isLanguageFirst = this?.getBoolean()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_LANGUAGE_FIRST, isLanguageFirst
                    )
                }

                // The config key key_event is stored under KEY_EVENT_NAME; fetchRemoteConfigFail
                // reads event_name for the same preference.
                data["key_event"].apply {
                    val keyEvent = this?.getString()
                    SharedPrefsUtil.getInstance().put(
                        "KEY_EVENT_NAME", keyEvent
                    )
                }

                // The param_id_iap string is stored under KEY_TEST_IAP, a different name from its
                // config key.
                data["param_id_iap"].apply {
                    val paramIdIap = this?.getString()
                    SharedPrefsUtil.getInstance().put(
                        "KEY_TEST_IAP", paramIdIap
                    )
                }

                data["number_cast_photo"].apply {
                    val numberCastPhoto = this?.getLong()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_NUMBER_CAST_PHOTO, numberCastPhoto
                    )
                }

                data["number_cast_video"].apply {
                    val numberCastVideo = this?.getLong()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_NUMBER_CAST_VIDEO, numberCastVideo
                    )
                }


                data["list_id_test_sale"].apply {
                    val listIdTestSale = this?.getString()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_LIST_ID_TEST_SALE, listIdTestSale
                    )
                }

                data["number_ads_remote_unusual"].apply {
                    val numberAdsRemoteUnusual = this?.getLong()
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_NUMBER_ADS_REMOTE_UNUSUAL, numberAdsRemoteUnusual
                    )
                }


                // Assigned through the disableSelectDevice property instead of put; a missing key
                // assigns null.
                data["disable_select_device"].apply {
                    val disableSelectDevice = this?.getBoolean()
                    SharedPrefsUtil.getInstance().disableSelectDevice = disableSelectDevice
                }

                // From here down to case_iap_sale, each value is written only when non-null, so a
                // missing key leaves the earlier stored value untouched.
                data["config_enable_intro"].apply {
                    val isConfigEnableIntro = this?.getBoolean()
                    if (isConfigEnableIntro != null) {
                        SharedPrefsUtil.getInstance().enableIntroConfig = isConfigEnableIntro
                    }
                }

                // The loop_intro, loop_language and loop_language_intro flags, like
                // config_enable_intro, are applied only on this path and not in
                // fetchRemoteConfigFail.
                data["loop_intro"].apply {
                    val loopIntro = this?.getBoolean()
                    if (loopIntro != null) {
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_LOOP_INTRO, loopIntro
                        )
                    }
                }

                data["loop_language"].apply {
                    val loopLanguage = this?.getBoolean()
                    if (loopLanguage != null) {
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_LOOP_LANGUAGE, loopLanguage
                        )
                    }
                }

                data["loop_language_intro"].apply {
                    val isLoopLanguageIntro = this?.getBoolean()
                    if (isLoopLanguageIntro != null) {
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_LOOP_LANGUAGE_INTRO, isLoopLanguageIntro
                        )
                    }
                }

                data["hide_bottom_navigation_bar"].apply {
                    val checkHideNavigationBottom = this?.getBoolean()
                    if (checkHideNavigationBottom != null) {
                        SharedPrefsUtil.getInstance().put(
                            "hide_bottom_navigation_bar", checkHideNavigationBottom
                        )
                    }
                }

                // orEmpty turns a missing value into an empty string, and the isBlank check then
                // skips the write, so an absent or whitespace-only list keeps the previous
                // list_type_network value.
                data["list_type_network_ad"].apply {
                    val listNetworkAds = this?.getString().orEmpty()
                    if (!listNetworkAds.isBlank()) {
                        SharedPrefsUtil.getInstance().put("list_type_network", listNetworkAds)
                    }
                }

                // Stored through the dialogUpdateConfig property only when a string is present.
                data["dialog_update_config"].apply {
                    val dialogUpdateConfig = this?.getString()
                    if (dialogUpdateConfig != null) {
                        SharedPrefsUtil.getInstance().dialogUpdateConfig = dialogUpdateConfig
                    }
                }

                data["native_medium_onboard"].apply {
                    val nativeMediumOnboard = this?.getBoolean()
                    if (nativeMediumOnboard != null) {
                        SharedPrefsUtil.getInstance().put(
                            "native_medium_onboard", nativeMediumOnboard
                        )
                    }
                }

                // Const.turn_on_campaign is used both as the config key and as the preference key,
                // so renaming the constant changes both at once.
                data[Const.turn_on_campaign].apply {
                    val turnOnCampaign = this?.getBoolean()
                    if (turnOnCampaign != null) {
                        SharedPrefsUtil.getInstance().put(
                            Const.turn_on_campaign, turnOnCampaign
                        )
                    }
                }



                // The tier and trial flags go through dedicated SharedPrefsUtil setters rather
                // than put; readers must use the matching getters.
                data[Const.is_tier4].apply {
                    val isTier4 = this?.getBoolean()
                    if (isTier4 != null) {
                        SharedPrefsUtil.getInstance().setIsTier4(
                            isTier4
                        )
                    }
                }

                data[Const.net_work_tier_4].apply {
                    val networkTier4 = this?.getBoolean()
                    if (networkTier4 != null) {
                        SharedPrefsUtil.getInstance().setNetworkTier4(
                            networkTier4
                        )
                    }
                }

                data[Const.premium_trial_expired_one_package].apply {
                    val isTrialExpiredOnePackage = this?.getBoolean()
                    if (isTrialExpiredOnePackage != null) {
                        SharedPrefsUtil.getInstance().setPremiumTrialExpiredOnePackage(
                            isTrialExpiredOnePackage
                        )
                    }
                }


                // The raw product ID string is stored as received; any splitting into IDs is left
                // to whoever reads it.
                data[Const.list_product_id].apply {
                    val listProductId = this?.getString()
                    if (listProductId != null) {
                        SharedPrefsUtil.getInstance()
                            .setListProductId(
                                listProductId
                            )
                    }
                }

                // case_iap_sale is read as a Long and passed to setCaseIapSale only when present.
                data[Const.case_iap_sale].apply {
                    val caseIapSale = this?.getLong()
                    if (caseIapSale != null ) {
                        SharedPrefsUtil.getInstance()
                            .setCaseIapSale(
                                caseIapSale
                            )
                    }
                }

            }
            return
        }
    }


    /**
     * Asks the SDK to fetch config again and writes the values from that response itself, without
     * going back through getRemoteData. It covers most but not all of the same keys:
     * config_enable_intro and the loop keys are not read here, event_name replaces key_event, and
     * Const.KEY_DISABLE_SELECT_DEVICE replaces disable_select_device. The response map is not
     * checked for emptiness, and null checks are dropped for several keys that getRemoteData
     * guards.
     */
    fun fetchRemoteConfigFail() {
        IKSdkController.fetchNewRemoteConfigData(object : IKRemoteConfigCallback {
            // A failed refetch writes nothing, so the preferences keep whatever values they held
            // before.
            override fun onFail() {
            }

            override fun onSuccess(data: HashMap<String, IKRemoteConfigValue>) {
                // As in getRemoteData, the first exception stops all later writes but keeps the
                // earlier ones.
                kotlin.runCatching {

                    // A missing key passes null to put here too, so with an empty response every
                    // unguarded key below is written with null.
                    data["use_sub_week"].apply {
                        val isUseSubWeek = this?.getBoolean()
                        SharedPrefsUtil.getInstance().put(Const.IS_USE_SUB_WEEK, isUseSubWeek)
                    }



                    data["remove_icon_sale"].apply {
                        val removeIconSale = this?.getBoolean()
                        SharedPrefsUtil.getInstance().put("IS_REMOVE_SALE", removeIconSale)
                    }


                    data["remove_intro"].apply {
                        val isRemoveIntro = this?.getBoolean()
                        SharedPrefsUtil.getInstance().put("KEY_REMOVE_INTRO", isRemoveIntro)
                    }




                    data["number_ads_tab"].apply {
                        val numberAdsTab = this?.getLong()
                        SharedPrefsUtil.getInstance().put(Const.KEY_NUMBER_ADS_TAB, numberAdsTab)
                    }

                    data["number_ads_remote"].apply {
                        val numberAdsRemote = this?.getLong()
                        SharedPrefsUtil.getInstance().put(Const.KEY_NUMBER_ADS_REMOTE, numberAdsRemote)
                    }

                    data["number_first_rewarded"].apply {
                        val numberFirstRewarded = this?.getLong()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_NUMBER_FIRST_REWARDED, numberFirstRewarded
                        )
                    }
                    data["number_show_ads_unusual"].apply {
                        val numberShowAdsUnusual = this?.getLong()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_NUMBER_SHOW_ADS_UNUSUAL, numberShowAdsUnusual
                        )
                    }

                    data["key_number_show_premium"].apply {
                        val numberShowPremium = this?.getLong()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_NUMBER_SHOW_PREMIUM, numberShowPremium
                        )
                    }

                    data["number_show_ads_usual"].apply {
                        val numberShowAdsUsual = this?.getLong()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_NUMBER_SHOW_ADS_USUAL, numberShowAdsUsual
                        )
                    }


                    // Same Long-to-Int narrowing as in getRemoteData, written only when a value is
                    // present.
                    data["number_check_show_feedback"].apply {
                        this?.getLong()?.let {
                            SharedPrefsUtil.getInstance().put(
                                Const.KEY_NUMBER_CHECK_SHOW_FEEDBACK,
                                it.toInt()
                            )
                        }
                    }


                    data["is_halloween"].apply {
                        val isHalloween = this?.getBoolean()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_IS_HALLOWEEN,
                            isHalloween
                        )
                    }



                    data["number_show_iap_ads"].apply {
                        val numberShowIapAds = this?.getLong()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_NUMBER_CHECK_SHOW_IAP_ADS,
                            numberShowIapAds
                        )
                    }



                    data["test_iap_video"].apply {
                        val testIapVideo = this?.getString()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_TEST_VIDEO_IAP,
                            testIapVideo
                        )
                    }



                    data["list_id_test_sub"].apply {
                        val listIdTestSub = this?.getString()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_LIST_ID_TEST_SUB,
                            listIdTestSub
                        )
                    }



                    data["is_use_private_listener"].apply {
                        val isUsePrivateListener = this?.getBoolean()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_USE_PRIVATE_LISTENER,
                            isUsePrivateListener
                        )
                    }

                    // isVN keeps its null guard on this path as well, so a missing key leaves the
                    // old flag.
                    data["isVN"].apply {
                        this?.getBoolean()?.let {
                            SharedPrefsUtil.getInstance().put(
                                Const.KEY_IS_VN,
                                it
                            )

                        }
                    }


                    data["check_private_listener"].apply {
                        val isCheckPrivateListener = this?.getBoolean()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_CHECK_PRIVATE_LISTENER,
                            isCheckPrivateListener
                        )
                    }




                    data["check_tier"].apply {
                        val checkTier = this?.getBoolean()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_TIER, checkTier
                        )
                    }

                    data["is_show_ads_back"].apply {
                        val isShowAdsBack =  this?.getBoolean()
                        SharedPrefsUtil.getInstance().put(
                            Const.IS_SHOW_BACK_ADS,isShowAdsBack
                        )
                    }
                    data["is_show_reward"].apply {
                        val isShowAdsReward =  this?.getBoolean()
                        SharedPrefsUtil.getInstance().put(
                            Const.IS_SHOW_REWARD,isShowAdsReward
                        )
                    }
                    data["is_middle_ads_photo"].apply {
                        val isMiddleAdsPhoto =  this?.getBoolean()
                        SharedPrefsUtil.getInstance().put(
                            Const.IS_MIDDLE_ADS_PHOTO,isMiddleAdsPhoto
                        )
                    }
                    data["use_splash_biddy"].apply {
                        val isUseSplashBiddy = this?.getBoolean()
                        SharedPrefsUtil.getInstance().put(
                            Const.IS_USE_PLASH_BIDDY,isUseSplashBiddy
                        )
                    }
                    // Reads event_name, while getRemoteData reads key_event; both end up in
                    // KEY_EVENT_NAME.
                    data["event_name"].apply {
                        val keyEvent = this?.getString()
                        SharedPrefsUtil.getInstance().put(
                            "KEY_EVENT_NAME",
                            keyEvent
                        )
                    }

                    data["param_id_iap"].apply {
                        val paramIdIap = this?.getString()
                        SharedPrefsUtil.getInstance().put(
                            "KEY_TEST_IAP",
                            paramIdIap
                        )
                    }
                    data["one_package_premium_icon"].apply {
                        val onePackagePremiumIcon = this?.getBoolean()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_PREMIUM_ONE_PACKAGE_ICON,
                            onePackagePremiumIcon
                        )
                    }

                    data["one_package_premium_splash"].apply {
                        val onePackagePremiumSplash = this?.getBoolean()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_PREMIUM_ONE_PACKAGE_SPLASH,
                            onePackagePremiumSplash
                        )
                    }

                    data["number_cast_photo"].apply {
                        val numberCastPhoto = this?.getLong()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_NUMBER_CAST_PHOTO, numberCastPhoto
                        )
                    }

                    data["number_cast_video"].apply {
                        val numberCastVideo = this?.getLong()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_NUMBER_CAST_VIDEO, numberCastVideo
                        )
                    }


                    data["list_id_test_sale"].apply {
                        val listIdTestSale = this?.getString()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_LIST_ID_TEST_SALE, listIdTestSale
                        )
                    }

                    data["number_ads_remote_unusual"].apply {
                        val numberAdsRemoteUnusual = this?.getLong()
                        SharedPrefsUtil.getInstance().put(
                            Const.KEY_NUMBER_ADS_REMOTE_UNUSUAL, numberAdsRemoteUnusual
                        )
                    }

                    // Unlike getRemoteData, this put has no null check, so a missing
                    // hide_bottom_navigation_bar key passes null.
                    data["hide_bottom_navigation_bar"].apply {
                        val checkHideNavigationBottom = this?.getBoolean()
                        SharedPrefsUtil.getInstance().put(
                            "hide_bottom_navigation_bar", checkHideNavigationBottom
                        )
                    }


                    // Same orEmpty plus isBlank rule as in getRemoteData: an absent or blank list
                    // is not written.
                    data["list_type_network_ad"].apply {
                        val listNetworkAds = this?.getString().orEmpty()
                        if (!listNetworkAds.isBlank()) {
                            SharedPrefsUtil.getInstance().put("list_type_network", listNetworkAds)
                        }
                    }

                    // native_medium_onboard, dialog_update_config, turn_on_campaign and the tier
                    // and trial setters below receive null when their key is missing, since no
                    // null check guards them here.
                    data["native_medium_onboard"].apply {
                        val nativeMediumOnboard = this?.getBoolean()

                        SharedPrefsUtil.getInstance().put(
                            "native_medium_onboard", nativeMediumOnboard
                        )

                    }

                    data["dialog_update_config"].apply {
                        val dialogUpdateConfig = this?.getString()

                        SharedPrefsUtil.getInstance().dialogUpdateConfig = dialogUpdateConfig

                    }

                    data[Const.turn_on_campaign].apply {
                        val turnOnCampaign = this?.getBoolean()
                        SharedPrefsUtil.getInstance().put(
                            Const.turn_on_campaign, turnOnCampaign
                        )
                    }

                    data[Const.is_tier4].apply {
                        val isTier4 = this?.getBoolean()
                        SharedPrefsUtil.getInstance().setIsTier4(
                           isTier4
                        )
                    }

                    data[Const.net_work_tier_4].apply {
                        val networkTier4 = this?.getBoolean()
                        SharedPrefsUtil.getInstance().setNetworkTier4(
                            networkTier4
                        )
                    }


                    // Here the config key is Const.KEY_DISABLE_SELECT_DEVICE and the value goes
                    // through setDisableSelectDevice, rather than the disable_select_device key
                    // and property used in getRemoteData.
                    data[Const.KEY_DISABLE_SELECT_DEVICE].apply {
                        val disableSelectDevice = this?.getBoolean()
                        SharedPrefsUtil.getInstance().setDisableSelectDevice(
                            disableSelectDevice
                        )
                    }

                    data[Const.premium_trial_expired_one_package].apply {
                        val isTrialExpiredOnePackage = this?.getBoolean()
                        SharedPrefsUtil.getInstance().setPremiumTrialExpiredOnePackage(
                            isTrialExpiredOnePackage
                        )
                    }


                    // orEmpty means a missing product list is stored as an empty string rather
                    // than skipped.
                    data[Const.list_product_id].apply {
                        val listProductId = this?.getString().orEmpty()
                        SharedPrefsUtil.getInstance()
                            .setListProductId(
                                listProductId
                            )
                    }

                    // The Long goes straight to setCaseIapSale, null included when the key is
                    // absent.
                    data[Const.case_iap_sale].apply {
                        val caseIapSale = this?.getLong()
                        SharedPrefsUtil.getInstance()
                            .setCaseIapSale(
                                caseIapSale
                            )
                    }

                }
            }

        })
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun created() {

    }

    /**
     * isRunning becomes true once any activity of the app has started.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun started() {
        isRunning = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumed() {
        // Back in the foreground while sound mode is on, the audio service leaves the foreground
        // state that paused put it in.
        if (TVConnectController.getInstance().isSound) {
            RemoteAudio.remoteAudioService.stopForeground()
        }

        isRunning = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun paused() {
        // When the app loses focus during sound mode, the audio service is promoted to the
        // foreground so playback to the TV keeps running in the background.
        if (TVConnectController.getInstance().isSound) {
            RemoteAudio.remoteAudioService.startForeground()
        }

        // isRunning turns false already on pause, before ON_STOP, so readers see the app as not
        // running as soon as it loses focus.
        isRunning = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopped() {
        isRunning = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Throws(IOException::class)
    fun destroyed() {
        // The safe call skips the close when no TCLRemoter instance exists; an IOException from
        // close propagates, as the Throws annotation declares.
        TCLRemoter.instance?.close()
    }

    companion object {
        /**
         * Set only in onCreate and read-only outside this class; it gives global access to the
         * application.
         */
        lateinit var instance: RemoteAllApplication
            private set
        /**
         * lateinit and assigned in onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var requestQueue: RequestQueue
        /**
         * Process-wide foreground flag kept by the lifecycle methods above; it stays false until
         * the first ON_START.
         */
        var isRunning: Boolean = false
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
