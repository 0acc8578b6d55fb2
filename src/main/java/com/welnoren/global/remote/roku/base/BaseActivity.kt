/*
 * Serves as the base for the app's screens. onCreate always runs layout setup, then bindView, then
 * initData, then colors the status bar and hides the system bars when a stored flag asks for it.
 * It also offers slide-transition navigation, a rate prompt, routing to one of several purchase
 * screens based on stored purchase state, and ad helpers. One interstitial object and one reward
 * object are created on first use and reused by the load and show calls, and the loading dialog is
 * opened and closed around interstitials. The isReward flag allows only one reward offer dialog
 * until the user cancels it.
 */
package com.welnoren.global.remote.roku.base

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.ui.screen.dialog.DialogLoadingAdsCustom
import com.welnoren.global.remote.roku.ui.screen.dialog.RewardAdsDialog
import com.welnoren.global.remote.roku.ui.screen.dialog.rate.RateDialog
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.welnoren.global.remote.roku.utils.listener.RewardListener
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumExpiredActivity
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumOnePackageActivity
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumSaleActivity
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumTrialExpiredActivity
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumVideoActivity
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumVideoTier3Activity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.hideSystemUI
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlinx.coroutines.launch
import com.welnoren.rokuremote.R

/**
 * Subclasses supply the layout id, view binding and data loading that onCreate calls in a fixed
 * order.
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Return -1 to skip setContentView and let initBinding inflate the content instead.
     */
    abstract fun getIdLayout(): Int

    abstract fun bindView()

    abstract fun initData()

    /**
     * Created by the first showInterAd or loadInterAd call, shared by both, and destroyed and
     * cleared in onDestroy.
     */
    private var mInterAd: IKInterstitialAd? = null
    /**
     * Readable from outside but assigned only here. It is created lazily by loadRewardAd or
     * showRewardFailAd and reloaded after each dismissal.
     */
    var rewardAdCr: IKRewardAd? = null
        private set
    /**
     * Cleared when a reward dialog is shown and set back only by that dialog's onCancel. While it
     * is false, showRewardFailAd takes the interstitial branch even if a reward ad is ready.
     */
    var isReward = true

    /**
     * If construction throws, this becomes null, and every use goes through a safe call, so
     * showing or closing the loading dialog then does nothing.
     */
    val dialogLoading by lazy {
        try {
            DialogLoadingAdsCustom.newInstance()
        } catch (e: Exception) {
            null
        }
    }

    open fun initBinding() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A value of -1 means the subclass builds its content in initBinding, for example with
        // view binding.
        if (getIdLayout() != -1) {
            setContentView(getIdLayout())
        } else {
            initBinding()
        }
        // bindView runs before initData so that views exist when data is applied to them.
        bindView()
        initData()
        setStatusBar(R.color.black)
        val hideSystem =
            SharedPrefsUtil.getInstance().getDataBoolean("hide_bottom_navigation_bar")
        if (hideSystem) {
            hideSystemUI(this)
        }
    }

    open fun setStatusBar(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = resources.getColor(color, theme)

        } else {
            window.statusBarColor = resources.getColor(color)
        }
    }


    /**
     * Runs on every focus gain, so the bars are hidden again each time the window returns to the
     * foreground while the stored flag is set.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val hideSystem = SharedPrefsUtil.getInstance().getDataBoolean("hide_bottom_navigation_bar")
            if (hideSystem) {
                hideSystemUI(this)
            }
        }
    }

    /**
     * Does nothing if either view is null or isAnim is false. For unpaid users, txtPre loops
     * because its end listener restarts the same animation, and txtTryFree shakes again 3000 ms
     * after each shake ends. For paid users, txtPre is hidden instead.
     */
    fun loadAnimationPre(txtPre: View?, txtTryFree: View?, isAnim: Boolean) {
        if (txtPre == null || txtTryFree == null) return
        runOnUiThread {
            if (isAnim) {
                val anim = AnimationUtils.loadAnimation(this, com.welnoren.rokuremote.R.anim.anin_pre)
                val animShake = AnimationUtils.loadAnimation(this, com.welnoren.rokuremote.R.anim.shake)
                if (!IapUtils.isPayment()) {
                    txtPre.startAnimation(anim)
                    txtTryFree.startAnimation(animShake)
                    anim.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {

                        }

                        override fun onAnimationEnd(animation: Animation) {
                            txtPre.startAnimation(anim)
                        }

                        override fun onAnimationRepeat(animation: Animation) {

                        }

                    })
                    animShake.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {

                        }

                        override fun onAnimationEnd(animation: Animation) {
                            val handler = Handler(Looper.getMainLooper())
                            // A fresh main-thread handler is made per shake end, so the pause
                            // between shakes is always three seconds regardless of the shake's own
                            // length.
                            handler.postDelayed({ txtTryFree.startAnimation(animShake) }, 3000)
                        }

                        override fun onAnimationRepeat(animation: Animation) {

                        }

                    })
                } else {
                    anim.cancel()
                    txtPre.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Forward navigation slides the new screen in from the right. onFinish uses the mirrored pair
     * for going back.
     */
    fun gotoActivity(c: Class<*>?) {
        val intent = Intent(this, c)
        startActivity(intent)
        overridePendingTransition(
            com.welnoren.rokuremote.R.anim.slide_in_right,
            com.welnoren.rokuremote.R.anim.slide_out_left
        )
    }

    fun gotoActivity(intent: Intent?) {
        startActivity(intent)
        overridePendingTransition(
            com.welnoren.rokuremote.R.anim.slide_in_right,
            com.welnoren.rokuremote.R.anim.slide_out_left
        )
    }

    fun onFinish() {
        finish()
        overridePendingTransition(
            com.welnoren.rokuremote.R.anim.slide_in_left,
            com.welnoren.rokuremote.R.anim.slide_out_right
        )
    }

    /**
     * The caller's screen name is both tracked and passed as the KEY_TO_IAP extra, matching what
     * gotoPremium sends.
     */
    fun gotoSalePremium(nameScreenFire: String?) {
        val intent = Intent(this, PremiumSaleActivity::class.java)
        FirebaseTracking.trackPurchaseFrom(nameScreenFire, "premium_sale")
        intent.putExtra("KEY_TO_IAP", nameScreenFire)
        startActivity(intent)
        overridePendingTransition(
            com.welnoren.rokuremote.R.anim.slide_in_right,
            com.welnoren.rokuremote.R.anim.slide_out_left
        )
    }


    fun showRate() {
        // The dialog appears only while KEY_RATED is stored as false. Both button callbacks are
        // empty, so any effect of a button press comes from RateDialog itself.
        if (!(SharedPrefsUtil.getInstance()[Const.KEY_RATED, Boolean::class.javaObjectType] as Boolean)) {
            runOnUiThread {
                val rateDialog = RateDialog(this@BaseActivity)
                rateDialog.setClickButton(object : RateDialog.ButtonClick {
                    override fun clickButtonRate() {

                    }

                    override fun clickButtonDismiss() {

                    }
                })
                rateDialog.show()
            }
        }
    }

    fun showLoadingDialog() {
        // Exceptions from showing the fragment dialog are caught and printed rather than crashing
        // the caller.
        try {
            val fragmentManager = supportFragmentManager
            dialogLoading?.show(fragmentManager, "dialog loading")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closeLoadingDialog() {
        dialogLoading?.closeDialog()
    }

    fun showInterAd(screen: String, callback: IKShowAdListener) {
        if (mInterAd == null) {
            mInterAd = IKInterstitialAd(lifecycle)
        }
        // The loading listener's onShow and onClose open and close the shared loading dialog
        // around the ad display.
        mInterAd?.showAd(this, screen, callback, object : IKLoadingsAdListener(2000L) {
            override fun onShow() {
                showLoadingDialog()
            }

            override fun onClose() {
                closeLoadingDialog()
            }
        })
    }

    fun loadInterAd(screen: String) {
        if (mInterAd == null) {
            mInterAd = IKInterstitialAd(lifecycle)
        }
        mInterAd?.loadAd(screen, null)
    }

    /**
     * Asks the SDK to preload a native ad for the screen, with no listener for the result.
     */
    fun preloadNative(nameScreen: String) {
        IKSdkController.preloadNativeAd(nameScreen, null)
    }



    fun loadRewardAd(screen: String) {
        if (rewardAdCr == null) {
            rewardAdCr = IKRewardAd(lifecycle)
        }
        rewardAdCr?.loadAd(screen, null)
    }

    fun showRewardFailAd(nameScreen: String, listener: RewardListener) {
        if (rewardAdCr == null) {
            rewardAdCr = IKRewardAd(lifecycle)
        }
        // Runs in lifecycleScope, so the suspended readiness check and everything after it are
        // cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            val isRewardLoaded = IKSdkController.isRewardAdReadyAsync()
            // Example: on the first call with a ready ad, the dialog shows and isReward becomes
            // false. A second call before Cancel then goes to the interstitial branch even though
            // the ad is ready.
            if (isRewardLoaded && isReward) {
                isReward = false
                val rewardAdsDialog = RewardAdsDialog(this@BaseActivity)
                rewardAdsDialog.setListener(object : RewardAdsDialog.IIClickRewardAds {

                    override fun openWatch() {
                        rewardAdCr?.showAd(this@BaseActivity, nameScreen, object : IKShowRewardAdListener {
                                override fun onAdsRewarded() {
                                    listener.onAdsRewarded()
                                }

                                override fun onAdsShowFail(error: IKAdError) {
                                    listener.actionAdsFail()
                                }

                                override fun onAdsDismiss() {
                                    listener.actionAdsDone()
                                    // Reloading on dismiss keeps a reward ad available for the
                                    // next offer.
                                    rewardAdCr?.loadAd(nameScreen, null)
                                }
                            })
                    }

                    // Only onCancel restores isReward, so after watching or choosing premium the
                    // flag stays false for this activity instance.
                    override fun openPremium() {
                        listener.actionPremium()
                    }

                    override fun onCancel() {
                        isReward = true
                    }

                })
                rewardAdsDialog.show()
            } else {
                // Starts loading a reward ad for the next attempt, and meanwhile shows an
                // interstitial under the "reward_fail" screen name. Dismiss or failure is reported
                // through the same listener methods as the reward path.
                loadRewardAd(nameScreen)
                showInterAd("reward_fail", object : IKShowAdListener {
                    override fun onAdsDismiss() {
                        listener.actionAdsDone()
                    }

                    override fun onAdsShowFail(error: IKAdError) {
                        listener.actionAdsFail()
                    }
                })

            }
        }
    }

    /**
     * Picks the purchase screen, records the choice with the source screen name, and opens it with
     * the forward slide.
     */
    fun gotoPremium(nameScreenFire: String?) {
        var intent: Intent
        val productId = SharedPrefsUtil.getInstance().productId
        val listProductId = SharedPrefsUtil.getInstance().listProductId
        val timePurchase = SharedPrefsUtil.getInstance().timePurchaseSuccess
        // 90 and 210 days, counted in seconds
        val timePurchaseFreeTrial =
            timePurchase + 90 * 24 * 60 * 60
        val timePurchaseOneMonth =
            timePurchase + 210 * 24 * 60 * 60
        val currentTime = System.currentTimeMillis()
        // This branch is for users who are not paying now but have a recorded past subscription.
        if (!IapUtils.isPayment() && IapUtils.getPurchasedSubscribed()) {
            // The trial-expired screen is chosen only when the stored product id is in the stored
            // list and the current time falls after the first threshold and no later than the
            // second. Otherwise the general expired screen is used. Both !! operators throw if the
            // stored values are null.
            if (listProductId!!.contains(productId!!) && currentTime > timePurchaseFreeTrial && currentTime <= timePurchaseOneMonth) {
                FirebaseTracking.trackPurchaseFrom(
                    nameScreenFire,
                    "premium_trial_expired_activity"
                )
                intent = Intent(this, PremiumTrialExpiredActivity::class.java)
            } else {
                FirebaseTracking.trackPurchaseFrom(nameScreenFire, "premium_expired_activity")
                intent = Intent(this, PremiumExpiredActivity::class.java)
            }
        } else {
            // For everyone else, the tier3 flag wins first, then the one-package flag, and
            // otherwise the video screen is used.
            if (SharedPrefsUtil.getInstance().checkTier3) {
                FirebaseTracking.trackPurchaseFrom(nameScreenFire, "premium_video_tier3")
                intent = Intent(this, PremiumVideoTier3Activity::class.java)
            } else if (SharedPrefsUtil.getInstance().getDataBoolean(Const.KEY_PREMIUM_ONE_PACKAGE_ICON)) {
                FirebaseTracking.trackPurchaseFrom(nameScreenFire, "premium_one_package")
                intent = Intent(this, PremiumOnePackageActivity::class.java)
            } else {
                FirebaseTracking.trackPurchaseFrom(nameScreenFire, "premium_test_video_second")
                intent = Intent(this, PremiumVideoActivity::class.java)
            }
        }
        // Every branch shares the same extra and transition, which is why intent is assigned in
        // each branch rather than used directly.
        intent.putExtra("KEY_TO_IAP", nameScreenFire)
        startActivity(intent)
        overridePendingTransition(
            com.welnoren.rokuremote.R.anim.slide_in_right,
            com.welnoren.rokuremote.R.anim.slide_out_left
        )
    }

    /**
     * Only the interstitial is released here. Its reference is cleared so that a later call would
     * build a new instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        mInterAd?.destroy()
        mInterAd = null
    }
}
