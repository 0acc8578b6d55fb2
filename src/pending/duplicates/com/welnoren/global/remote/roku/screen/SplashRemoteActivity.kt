/*
 * Runs the launch screen: it applies the saved language, goes fullscreen, counts launches and
 * starts the ad configuration. Once remote settings arrive, they are copied into SharedPrefsUtil,
 * and checkLoadAds then either waits for a full-screen or open ad or goes straight on. Ad, timer
 * and dismiss callbacks all leave through moveToMain, which fires the one-shot mOpenMainAction.
 * The no-ads route calls startMainAtc directly. startMainAtc opens MainActivity or
 * PremiumActivity, and the isGotoMain flag limits navigation to a single run.
 */
package com.welnoren.global.remote.roku.screen

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.welnoren.global.remote.roku.RemoteAllApplication
import com.welnoren.global.remote.roku.screen.iap.IapUtils
import com.welnoren.global.remote.roku.screen.iap.PremiumActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.FileUtils
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.TrackingUtils
import com.welnoren.rokuremote.R
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import java.util.Locale

class SplashRemoteActivity : AppCompatActivity() {
    /**
     * This main-looper handler carries the 500 ms delay posted by mOpenMainAction, and onDestroy
     * removes its pending posts.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * The timer is created only on the ads path of checkLoadAds and stays null otherwise, so every
     * use checks for null first.
     */
    var timerWaitAds: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RemoteAllApplication.getInstance().intAdsSDK()
        // The locale is applied before setContentView so that the layout inflates with the chosen
        // language.
        language()
        TrackingUtils.logEvent(this, "activity_splash")

        // Any exception here, including from actionBar!! when there is no framework action bar, is
        // only printed, so the layout still loads.
        try {
            if (Build.VERSION.SDK_INT < 16) {
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            } else {
                val decorView = window.decorView
                val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                decorView.systemUiVisibility = uiOptions
                actionBar!!.hide()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        setContentView(R.layout.activity_splash)
        initView()
        setStatusBar()
        // The values 1 and 2 each log their own event. The default 0, or any other value, logs
        // nothing.
        val typeId = intent.getIntExtra(Const.KEY_CLICK_NOTIFY, 0)
        when (typeId) {
            1 -> TrackingUtils.logEvent(this, "open_notify_above")
            2 -> TrackingUtils.logEvent(this, "open_notify_below")
        }
        var typeName = ""
        typeName = ": $typeId"
        try {
            // The counter grows on every onCreate. For example, a stored 2 becomes 3, and an
            // unpaid user logs "activity_splash_use_app_no_payment_number_3". Any failure is
            // ignored so the splash continues.
            val countUseApp = SharedPrefsUtil.getInstance().countUseApp + 1
            SharedPrefsUtil.getInstance().put(Const.KEY_USE_APP, countUseApp)
            if (IapUtils.isPayment()) {
                TrackingUtils.logEvent(this, "activity_splash_use_app_payment_number_$countUseApp")
            } else {
                TrackingUtils.logEvent(
                    this,
                    "activity_splash_use_app_no_payment_number_$countUseApp"
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * From M on, the theme-aware getColor is used. Lollipop uses the single-argument form, and
     * below Lollipop the status bar is left unchanged.
     */
    private fun setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = getResources().getColor(R.color.color_button, getTheme())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = getResources().getColor(R.color.color_button)
        }
    }

    /**
     * A null or empty stored language both become an empty string before building the Locale. The
     * activity's resource configuration is then updated in place, and failures are only printed.
     */
    fun language() {
        try {
            //set language
            var lang = SharedPrefsUtil.getInstance().keyLanguage
            if (lang == null || lang.isEmpty()) {
                lang = ""
            }
            val locale = Locale(lang)
            val resources = resources
            val metrics = resources.displayMetrics
            val configuration = resources.configuration
            configuration.locale = locale
            resources.updateConfiguration(configuration, metrics)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        // The action posts startMainAtc 500 ms later instead of calling it. moveToMain runs the
        // action once and then clears it.
        mOpenMainAction = {
            mHandler.postDelayed({ startMainAtc() }, 500)
        }
        // When the splash ad closes, the wait timer is cancelled so onTick and onFinish cannot ask
        // to navigate again. runOnUiThread keeps navigation on the main thread whatever thread
        // calls this back.
        ConfigAds.getInstance().setOnSplashAdsDismiss(CommonAdsAction {
            if (timerWaitAds != null) {
                timerWaitAds!!.cancel()
            }
            runOnUiThread { moveToMain() }
        })
        ConfigAds.getInstance().initAdsConfig(this)
        // After the data fetch, each remote key is copied into prefs that checkLoadAds and
        // startMainAtc later read. If mRemoteConfig is null, this listener does nothing and
        // checkLoadAds is not reached from here.
        ConfigAds.getInstance().setOnDataGetSuccessListener(CommonAdsAction {
            val mFirebaseRemoteConfig = ConfigAds.getInstance().mRemoteConfig
            if (mFirebaseRemoteConfig != null) {
                try {
                    val is_use_sub_week = mFirebaseRemoteConfig.getBoolean("use_sub_week")
                    SharedPrefsUtil.getInstance().put(Const.IS_USE_SUB_WEEK, is_use_sub_week)

                    val number_ads_tab = mFirebaseRemoteConfig.getLong("number_ads_tab")
                    SharedPrefsUtil.getInstance().put(Const.KEY_NUMBER_ADS_TAB, number_ads_tab)
                    val number_ads_remote = mFirebaseRemoteConfig.getLong("number_ads_remote")
                    SharedPrefsUtil.getInstance()
                        .put(Const.KEY_NUMBER_ADS_REMOTE, number_ads_remote)

                    val number_check_show_feedback =
                        mFirebaseRemoteConfig.getLong("number_check_show_feedback")
                    // Only this value is narrowed to Int before storing; the other numeric keys
                    // are stored as Long.
                    SharedPrefsUtil.getInstance().put(
                        Const.KEY_NUMBER_CHECK_SHOW_FEEDBACK,
                        number_check_show_feedback.toInt()
                    )

                    val number_show_iap_ads = mFirebaseRemoteConfig.getLong("number_show_iap_ads")
                    SharedPrefsUtil.getInstance()
                        .put(Const.KEY_NUMBER_CHECK_SHOW_IAP_ADS, number_show_iap_ads)

                    val list_id_test_sub = mFirebaseRemoteConfig.getString("list_id_test_sub")
                    SharedPrefsUtil.getInstance().put(Const.KEY_LIST_ID_TEST_SUB, list_id_test_sub)

                    val is_use_private_listener =
                        mFirebaseRemoteConfig.getBoolean("is_use_private_listener")
                    SharedPrefsUtil.getInstance()
                        .put(Const.KEY_USE_PRIVATE_LISTENER, is_use_private_listener)

                    val check_private_listener =
                        mFirebaseRemoteConfig.getBoolean("check_private_listener")
                    SharedPrefsUtil.getInstance()
                        .put(Const.KEY_CHECK_PRIVATE_LISTENER, check_private_listener)

                    //tier 3
                    val isTier3 = mFirebaseRemoteConfig.getBoolean("check_tier")
                    // startMainAtc reads KEY_TIER directly to choose between MainActivity and
                    // PremiumActivity.
                    SharedPrefsUtil.getInstance().put(Const.KEY_TIER, isTier3)

                    //reward
                    val is_show_reward = mFirebaseRemoteConfig.getBoolean("is_show_reward")
                    SharedPrefsUtil.getInstance().put(Const.IS_SHOW_REWARD, is_show_reward)

                    //splash biddy
                    val use_splash_biddy = mFirebaseRemoteConfig.getBoolean("use_splash_biddy")
                    SharedPrefsUtil.getInstance().put(Const.IS_USE_PLASH_BIDDY, use_splash_biddy)

                    checkLoadAds()
                } catch (e: java.lang.Exception) {
                    // If any read or write throws, the keys already stored keep their values and
                    // checkLoadAds still runs, so the splash goes on with partial settings.
                    e.printStackTrace()
                    checkLoadAds()
                }
            }
        })
    }


    /**
     * The method returns at once if navigation has already happened, and a purchased user skips
     * ads and goes straight to moveToMain.
     */
    private fun checkLoadAds() {
        if (isGotoMain) return
        var isShowAds = false
        if (UtilsAds.checkIsPurchase()) {
            moveToMain()
            return
        }
        var numberShowFeedback = SharedPrefsUtil.getInstance().numberShowFeedback
        // A stored threshold of 0 is treated as 5. For example, with 0 stored and a use count of
        // 6, the check 6 > 5 takes the ads path.
        if (numberShowFeedback == 0) {
            numberShowFeedback = 5
        }
        val useApp = SharedPrefsUtil.getInstance().countUseApp

        val isTier3 = SharedPrefsUtil.getInstance().checkTier3

        // Any one of the three conditions starts the ad wait. Otherwise the splash moves on after
        // a fixed 1000 ms.
        if (isTier3 || useApp > numberShowFeedback || !UtilsAds.isDisableShowFirstAds()) {
            TrackingUtils.logEvent(this, "splash_start_load_ads_sdk")
            TrackingUtils.logEvent(this, isTier3.toString())
            TrackingUtils.logEvent(this, numberShowFeedback.toString())
            TrackingUtils.logEvent(this, UtilsAds.isDisableShowFirstAds().toString())
            // The timer runs for 15000 ms and ticks every 700 ms. It is not started here; the
            // second lambda of each checkExitsFullOrOpenAds call below starts it.
            timerWaitAds = object : CountDownTimer(15000, 700) {
                // Each tick polls. If first ads became disabled, it cancels the timer and moves
                // on. If an ad is ready, it sets isShowAds, cancels the timer and shows the ad,
                // and navigation happens when the ad closes.
                override fun onTick(millisUntilFinished: Long) {
                    if (UtilsAds.isDisableShowFirstAds()) {
                        if (timerWaitAds != null) {
                            timerWaitAds!!.cancel()
                        }
                        moveToMain()
                        return
                    }
                    if (ConfigAds.getInstance()
                            .checkExitsFullOrOpenAds(true) || ConfigAds.getInstance().mIsReadyShowFirstAds
                    ) {
                        isShowAds = true
                        if (timerWaitAds != null) {
                            timerWaitAds!!.cancel()
                        }
                        LoggerAds.d("cuongnv,SplashTime start show ads")
                        ConfigAds.getInstance().checkShowFullAds(this@SplashRemoteActivity,
                            null
                        ) { moveToMain() }
                    }
                }

                // When time runs out, an ad is shown only if one exists and no tick has already
                // shown one. Otherwise the splash moves on.
                override fun onFinish() {
                    if (ConfigAds.getInstance()
                            .checkExitsFullOrOpenAds(false) && !isShowAds
                    ) {
                        LoggerAds.d("cuongnv,SplashTime start show ads")
                        ConfigAds.getInstance().checkShowFullAds(this@SplashRemoteActivity,
                            null
                        ) { moveToMain() }
                    } else {
                        moveToMain()
                    }
                }
            }

            // Two requests are made, with false and then true, and both share timerWaitAds. The
            // first lambda shows the ad unless navigation has already happened, and cancels the
            // timer when the ad closes. The second lambda starts the timer.
            ConfigAds.getInstance().checkExitsFullOrOpenAds(false,
                {
                    LoggerAds.d("cuongnv,SplashTime start show ads")
                    if (isGotoMain) return@checkExitsFullOrOpenAds
                    ConfigAds.getInstance()
                        .checkShowFullAds(this@SplashRemoteActivity, null) {
                            if (timerWaitAds != null) {
                                timerWaitAds!!.cancel()
                            }
                            moveToMain()
                        }
                },
                { _: Boolean ->
                    if (timerWaitAds != null) {
                        timerWaitAds!!.start()
                    }
                })
            ConfigAds.getInstance().checkExitsFullOrOpenAds(true,
                {
                    LoggerAds.d("cuongnv,SplashTime start show ads")
                    if (isGotoMain) return@checkExitsFullOrOpenAds
                    ConfigAds.getInstance()
                        .checkShowFullAds(this@SplashRemoteActivity, null) {
                            if (timerWaitAds != null) {
                                timerWaitAds!!.cancel()
                            }
                            moveToMain()
                        }
                },
                { _: Boolean ->
                    if (timerWaitAds != null) {
                        timerWaitAds!!.start()
                    }
                })
        } else {
            // This path calls startMainAtc directly through a new Handler, bypassing
            // mOpenMainAction. onDestroy does not remove this post, so the isGotoMain check in
            // startMainAtc is what stops it after the activity is destroyed.
            Handler().postDelayed({ startMainAtc() }, 1000)
        }
    }

    /**
     * This is a one-shot call: the action is invoked and then cleared, so a second call does
     * nothing. For example, an ad dismiss and the timer's onFinish both calling it produce only
     * one 500 ms post.
     */
    fun moveToMain() {
        LoggerAds.d("hoanglv,moveToMain start")
        mOpenMainAction?.invoke()
        mOpenMainAction = null
    }

    /**
     * A paid user goes to MainActivity with KEY_MENU. Otherwise a true KEY_TIER also leads to
     * MainActivity, while a false or missing value leads to PremiumActivity with KEY_SPLASH.
     */
    private fun startMainAtc() {
        LoggerAds.d("hoanglv,startMainAtc start")
        if (isGotoMain) {
            return
        }
        val intent: Intent
        if (IapUtils.isPayment()) {
            intent = Intent(this@SplashRemoteActivity, MainActivity::class.java)
            intent.putExtra(Const.KEY_MENU, true)
            startActivity(intent)
            FileUtils.nextScreen(this)
            finish()
        } else {
            val isTier3 = SharedPrefsUtil.getInstance().get(Const.KEY_TIER, Boolean::class.java)
            if (isTier3 != null && isTier3) {
                intent = Intent(this@SplashRemoteActivity, MainActivity::class.java)
                intent.putExtra(Const.KEY_MENU, true)
            } else {
                intent = Intent(this@SplashRemoteActivity, PremiumActivity::class.java)
                intent.putExtra(Const.KEY_SPLASH, true)
            }
            startActivity(intent)
            FileUtils.nextScreen(this)
            finish()
            mOpenMainAction = null
        }
        // The flag is set after launching so that later posts and ad callbacks return early.
        isGotoMain = true
    }

    /**
     * This cancels the timer, drops pending mHandler posts and clears the action. It also sets
     * isGotoMain so that any late SDK callback or delayed post exits without navigating.
     */
    override fun onDestroy() {
        timerWaitAds?.cancel()
        timerWaitAds = null
        mHandler.removeCallbacksAndMessages(null)
        mOpenMainAction = null
        isGotoMain = true
        super.onDestroy()
    }

    /**
     * This is set in initView and cleared after its first use by moveToMain, or by startMainAtc on
     * the unpaid route.
     */
    private var mOpenMainAction: (() -> Unit)? = null
    /**
     * checkLoadAds, the ad callbacks and startMainAtc all share this guard so that navigation
     * happens at most once.
     */
    private var isGotoMain = false
}
