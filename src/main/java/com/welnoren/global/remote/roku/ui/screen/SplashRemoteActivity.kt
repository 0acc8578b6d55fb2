/*
 * Runs the launch screen: counts app opens, subscribes to messaging topics, shows a splash ad
 * unless the user already has an in-app purchase, then sends the user on to a premium, onboarding
 * or main screen. Control runs from onCreate into initView, which stores a one-shot
 * mOpenMainAction and calls checkLoadAds. A purchase, a dismissed ad or a failed ad each lead to
 * moveToMain, which fires that action once so startMainAtc is posted 500 ms later. startMainAtc
 * picks the destination from intent extras and stored preferences and finishes this screen, while
 * onDestroy cancels the ad job and pending posts so no navigation runs after teardown.
 */
package com.welnoren.global.remote.roku.ui.screen

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.welnoren.global.remote.roku.base.ContextUtilsLanguage
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

import com.welnoren.global.remote.roku.ui.screen.iap.PremiumExpiredActivity
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumOnePackageActivity
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumSaleActivity
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumVideoActivity
import com.welnoren.global.remote.roku.ui.screen.intro.IntroActivity
import com.welnoren.global.remote.roku.ui.screen.language.LanguageFirstActivity
import com.welnoren.global.remote.roku.ui.screen.select_tv.SelectTVActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.FileUtils
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.hideSystemUI
import com.welnoren.rokuremote.R
import com.google.firebase.messaging.FirebaseMessaging
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.utils.IKUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SplashRemoteActivity : AppCompatActivity() {

    /**
     * Bound to the main looper so the delayed navigation runs on the UI thread; onDestroy clears
     * every callback on it.
     */
    var mHandler = Handler(Looper.getMainLooper())
    /**
     * Set once in initView and nulled after its first call, so repeated ad callbacks can post
     * startMainAtc at most once.
     */
    var mOpenMainAction: (() -> Unit)? = null
    /**
     * Guard against a second routing pass; only the non-notification branch of startMainAtc sets
     * it.
     */
    var isGotoMain = false

    /**
     * Job returned by the splash-ad load, kept so onDestroy can cancel the wait.
     */
    var timerWaitAds: Job? = null
    /**
     * Filled from the "ikn_f_from" extra; a missing extra becomes the text "null" through the
     * string template, which never matches "ikn_sdk".
     */
    var idNotifyNew = ""
    /**
     * True when launched with the "name_from_full_noti" extra, which changes both ad tracking and
     * the routing in startMainAtc.
     */
    var isNotiKeepScreen = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the stored open count and writes it back plus one, e.g. 4 becomes 5 on this
        // launch.
        SharedPrefsUtil.getInstance().put(
            "KEY_NUMBER_OPEN_APP", SharedPrefsUtil.getInstance().getInt("KEY_NUMBER_OPEN_APP") + 1
        )
        isNotiKeepScreen = intent.getBooleanExtra("name_from_full_noti", false)

        setContentView(R.layout.activity_splash_all)

        // Must run before the rest of onCreate because it starts the ad flow that ends in
        // navigation.
        initView()
        setStatusBar()
        if (SharedPrefsUtil.getInstance().getDataBoolean("hide_bottom_navigation_bar") == true) {
            hideSystemUI(this)
        }
        actionBar?.hide()

        try {
            val count = SharedPrefsUtil.getInstance().countUseApp + 1
            SharedPrefsUtil.getInstance().put(Const.KEY_USE_APP, count)

            val timeStart = SharedPrefsUtil.getInstance().timeStart
            // The start date is written only on the first launch that finds none stored, so later
            // launches keep the original value.
            if (timeStart.isNullOrEmpty()) {
                val dfDate = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
                val currentDate = dfDate.format(Date())
                SharedPrefsUtil.getInstance().put(Const.KEY_SAVE_DATE_START, currentDate)
            }
        } catch (_: Throwable) {
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Focus can return with the navigation bar visible again, so it is hidden once more when
        // the stored flag is true.
        if (hasFocus && SharedPrefsUtil.getInstance().getDataBoolean("hide_bottom_navigation_bar") == true) {
            hideSystemUI(this)
        }
    }

    fun setStatusBar() {
        // From API 23 the theme-aware getColor overload is used; older versions fall back to the
        // deprecated one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = resources.getColor(R.color.color_title_intro, theme)
        } else {
            @Suppress("DEPRECATION") window.statusBarColor =
                resources.getColor(R.color.color_title_intro)
        }
    }

    /**
     * Left empty so the back key cannot leave the splash before routing finishes.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        timerWaitAds?.cancel()
        // Passing null removes every pending post, including a queued startMainAtc.
        mHandler.removeCallbacksAndMessages(null)
        mOpenMainAction = null
        super.onDestroy()
    }

    public override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        newBase?.let { context ->
            val language = SharedPrefsUtil.getInstance().getKeyLanguage()
            // The stored language is force-unwrapped, so a null value throws here during context
            // attachment.
            ContextUtilsLanguage.updateLocale(context, language!!)
        }
    }

    fun subToTopic(country: String) {
        // Topic names take the form "country_code_<value>", e.g. "us" gives "country_code_us" and
        // "all" gives "country_code_all".
        val topic = "country_code_$country"
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener { task ->
            var msg = "Subscribed_$country"
            if (!task.isSuccessful) {
                msg = "Subscribe failed_$country"
            }
        }
    }

    fun initView() {
        // Wraps the navigation in a 500 ms delay; moveToMain is the only caller.
        mOpenMainAction = {
            mHandler.postDelayed(
                {
                    startMainAtc()
                },
                500
            )
        }

        FirebaseTracking.trackOnCreate("screen_splash")
        try {
            val countryCode: String?
            val tm = getSystemService(TELEPHONY_SERVICE) as TelephonyManager
            countryCode = tm.networkCountryIso
            // Subscribed before the country lookup, so the "all" topic is still joined if the
            // country code is null and the next line throws.
            subToTopic("all")
            subToTopic(countryCode!!)
        } catch (e: Exception) {
        }
        try {
            // Read inside try so a bad extra leaves idNotifyNew at its empty default.
            idNotifyNew = "${intent.getStringExtra("ikn_f_from")}"
        } catch (_: Throwable) {
        }

        SharedPrefsUtil.getInstance().put(Const.KEY_SUBMIT_FEEDBACK, true)
        IKSdkController.preloadNativeAd("native_language", null)
        // Called last, after the one-shot action exists, since a purchase leads straight into
        // moveToMain.
        checkLoadAds()
    }

    fun checkLoadAds() {
        // Users with a purchase skip the splash ad and go straight to routing.
        if (IKUtils.isUserIAPAvailable()) {
            moveToMain()
        } else {
            lifecycleScope.launch {
                // The ad SDK drives the screen from here; both the dismiss and show-fail callbacks
                // end in moveToMain, so routing proceeds whether or not an ad appears.
                timerWaitAds = IKSdkController.loadAndShowSplashScreenAd(
                    this@SplashRemoteActivity,
                    object : IKShowAdListener {
                        override fun onAdsDismiss() {
                            try {
                                // Tracking records whether the notification launch saw the ad
                                // (true) or not (false); failures are swallowed so navigation
                                // still happens.
                                if (isNotiKeepScreen) {
                                    FirebaseTracking.trackingNotiKeepScreen(true)
                                }
                            } catch (e: Throwable) {
                            }
                            moveToMain()
                        }

                        override fun onAdsShowFail(error: IKAdError) {
                            try {
                                if (isNotiKeepScreen) {
                                    FirebaseTracking.trackingNotiKeepScreen(false)
                                }
                            } catch (e: Throwable) {
                            }
                            moveToMain()
                        }

                        override fun onAdsShowed() {

                        }
                    },
                )
            }
        }
    }

    fun moveToMain() {
        // Starts loading the "start" interstitial ahead of the next screen.
        IKInterstitialAd().loadAd("start", null)
        mOpenMainAction?.invoke()
        // Cleared after invoking so a later ad callback does nothing.
        mOpenMainAction = null
    }

    fun startMainAtc() {
        if (isGotoMain) {
            return
        }
        // Launches carrying the "ikn_sdk" source go straight to MainActivity, skipping every
        // premium and onboarding check.
        if (idNotifyNew == "ikn_sdk") {
            startActivity(Intent(this, MainActivity::class.java))
            FileUtils.nextScreen(this)
            finish()
            return
        }
        if (isNotiKeepScreen) {
            // For notification launches, a user is treated as covered if tier 3 is stored or a
            // payment is recorded; otherwise the sale screen opens.
            val isSale =
                SharedPrefsUtil.getInstance().getCheckTier3() || IapUtils.isPayment()
            if (!isSale) {
                val intent = Intent(this, PremiumSaleActivity::class.java)
                startActivity(intent)
                FileUtils.nextScreen(this)
                finish()
            } else {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                FileUtils.nextScreen(this)
                finish()
            }
        } else {
            // Paying users go to MainActivity with the menu flag and never see premium screens.
            if (IapUtils.isPayment()) {
                val intent = Intent(this@SplashRemoteActivity, MainActivity::class.java)
                intent.putExtra(Const.KEY_MENU, true)
                startActivity(intent)
                FileUtils.nextScreen(this@SplashRemoteActivity)
                finish()
            } else {
                val isFirstOpen = SharedPrefsUtil.getInstance().getFirstOpen()
                val type = SharedPrefsUtil.getInstance().getCheckTier3()
                val isTier4 = SharedPrefsUtil.getInstance().getIsTier4()
                val showLang = SharedPrefsUtil.getInstance().getShowLanguage()

                val intent: Intent = when {
                    // isTier4 is force-unwrapped; with neither tier stored the user is sent to a
                    // premium screen, otherwise to onboarding.
                    !type && !isTier4!! -> {
                        if (isFirstOpen) {
                            if (IapUtils.getPurchasedSubscribed()) {
                                // Any exception while tracking or building the
                                // expired-subscription intent falls back to the sale screen.
                                try {
                                    FirebaseTracking.trackPurchaseFrom("screen_splash", "premium_expired_activity")
                                    Intent(this, PremiumExpiredActivity::class.java)
                                } catch (e: Exception) {
                                    FirebaseTracking.trackPurchaseFrom("screen_splash", "premium_sale")
                                    Intent(this, PremiumSaleActivity::class.java)
                                }
                            } else {
                                FirebaseTracking.trackPurchaseFrom("screen_splash", "premium_sale")
                                Intent(this, PremiumSaleActivity::class.java)
                            }
                        } else {
                            if (IapUtils.getPurchasedSubscribed()) {
                                FirebaseTracking.trackPurchaseFrom("screen_splash", "premium_expired_activity")
                                Intent(this, PremiumExpiredActivity::class.java)
                            } else {
                                // Example: not first open, no earlier subscription and the
                                // one-package flag true gives PremiumOnePackageActivity; with the
                                // flag false it gives PremiumVideoActivity.
                                FirebaseTracking.trackPurchaseFrom("screen_splash", "premium_test_video")
                                if (SharedPrefsUtil.getInstance().getDataOnePackageSplash()) {
                                    Intent(this, PremiumOnePackageActivity::class.java)
                                } else {
                                    Intent(this, PremiumVideoActivity::class.java)
                                }
                            }
                        }
                    }

                    else -> {
                        val nextIntent = if (isFirstOpen) {
                            // On first open, either language loop flag sends the user to
                            // LanguageFirstActivity; with both off, the intro flag chooses
                            // IntroActivity or MainActivity.
                            if (!SharedPrefsUtil.getInstance().getLoopLanguage() &&
                                !SharedPrefsUtil.getInstance().getLoopIntroLanguage()
                            ) {
                                if (SharedPrefsUtil.getInstance().getLoopIntro()) {
                                    Intent(this, IntroActivity::class.java)
                                } else {
                                    Intent(this, MainActivity::class.java)
                                }
                            } else Intent(
                                this, LanguageFirstActivity::class.java
                            )
                        } else {
                            if (showLang) {
                                Intent(this, LanguageFirstActivity::class.java)
                            } else {
                                // Example: a returning user with showLang false and the disable
                                // flag false lands on SelectTVActivity.
                                val disable = SharedPrefsUtil.getInstance().getDisableSelectDevice()
                                if (disable) {
                                    Intent(this, MainActivity::class.java)
                                } else {
                                    Intent(this, SelectTVActivity::class.java)
                                }
                            }
                        }
                        // Only the non-premium destinations open with the menu flag
                        nextIntent.putExtra(Const.KEY_MENU, true)
                        nextIntent
                    }
                }
                // Every destination in this branch learns it came from the splash screen through
                // these two extras.
                intent.putExtra("KEY_TO_IAP", "screen_splash")
                intent.putExtra(Const.KEY_SPLASH, true)
                startActivity(intent)
                FileUtils.nextScreen(this)
                // Clears the whole task so back from the destination does not return to the
                // splash.
                finishAffinity()
                mOpenMainAction = null
            }
            // Set after either branch, so a later call to startMainAtc returns early.
            isGotoMain = true
        }
    }

}
