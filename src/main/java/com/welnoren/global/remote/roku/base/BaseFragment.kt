/*
 * Provides a base fragment that inflates the layout a subclass supplies, then calls initView and
 * initData once the view exists. It holds one interstitial and one rewarded ad object, each
 * created on first use against the fragment lifecycle and destroyed in onDestroyView. A reward
 * request goes through showRewardFailAd: if a rewarded ad is ready, a dialog lets the user watch
 * it or go premium; otherwise it preloads a rewarded ad and shows an interstitial instead, with a
 * loading dialog around it. gotoPremium picks one of several premium screens from stored purchase
 * state.
 */
package com.welnoren.global.remote.roku.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.ui.screen.dialog.DialogLoadingAdsCustom
import com.welnoren.global.remote.roku.ui.screen.dialog.RewardAdsDialog
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.welnoren.global.remote.roku.utils.listener.RewardListener
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.format.rewarded.IKRewardAd
import com.dortalor.android.sdk.listener.pub.IKLoadAdListener
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumExpiredActivity
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumOnePackageActivity
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumTrialExpiredActivity
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumVideoActivity
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumVideoTier3Activity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.rokuremote.R
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlinx.coroutines.launch

/**
 * Subclasses must supply getIdLayout; initView and initData are optional hooks, called in that
 * order from onViewCreated.
 */
abstract class BaseFragment : Fragment() {
    open fun initView() {}
    open fun initData() {}
    /**
     * Created on the first showInterAd call and set back to null in onDestroyView, so a recreated
     * view gets a fresh instance.
     */
    var interAdCr: IKInterstitialAd? = null
    var rewardAdCr: IKRewardAd? = null
    /**
     * Stops reward dialogs from stacking: it becomes false when a dialog opens and returns to true
     * only when the user cancels it, so watching or choosing premium leaves it false.
     */
    var isReward = true

    /**
     * Built on first access and shared by showLoadingDialog and closeLoadingDialog; if
     * construction throws it stays null and both calls do nothing.
     */
    private val dialogLoading: DialogLoadingAdsCustom? by lazy {
        try {
            DialogLoadingAdsCustom.newInstance()
        } catch (e: Exception) {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getIdLayout(), container, false)
    }

    /**
     * Does nothing unless both views are non-null and isAction is true. For a non-paying user the
     * first view loops its animation and the second view shakes, waits 3000 ms, and shakes again;
     * for a paying user the first view is hidden.
     */
    fun loadAnimationPre(
        imgAnimation1: View?,
        imgAnimation2: View?,
        context: Activity,
        isAction: Boolean
    ) {
        if (imgAnimation1 != null && imgAnimation2 != null) {
            context.runOnUiThread {
                if (isAction) {
                    var animation = AnimationUtils.loadAnimation(context, R.anim.anin_pre)
                    var animationShake = AnimationUtils.loadAnimation(context, R.anim.shake)
                    if (!IapUtils.isPayment()) {
                        imgAnimation1.startAnimation(animation)
                        imgAnimation2.startAnimation(animationShake)
                        animation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(anim: Animation) {

                            }

                            override fun onAnimationEnd(anim: Animation) {
                                // Restarting the same Animation from its own end callback is what
                                // makes it loop.
                                imgAnimation1.startAnimation(animation)
                            }

                            override fun onAnimationRepeat(anim: Animation) {
                            }
                        })
                        animationShake.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(anim: Animation) {

                            }

                            override fun onAnimationEnd(anim: Animation) {
                                // repeat the shake after a pause
                                Handler().postDelayed(Runnable {
                                    imgAnimation2.startAnimation(animationShake)
                                }, 3000)
                            }

                            override fun onAnimationRepeat(anim: Animation) {

                            }

                        })
                    } else {
                        animation.cancel()
                        imgAnimation1.visibility = View.GONE
                    }
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    open fun gotoActivity(c: Class<*>) {
        startActivity(Intent(activity, c))
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * The intent must be non-null, or the !! throws before any activity starts.
     */
    fun gotoActivity(intent: Intent?) {
        startActivity(intent!!)
        activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * nameScreen must be non-null, since it is forced with !! before being passed on.
     */
    fun showRewardAds(nameScreen: String?, rewardListener: RewardListener) {
        if (activity == null) {
            rewardListener.actionAdsDone()
        }

        showRewardFailAd(nameScreen!!, rewardListener)
    }

    /**
     * The dialog is shown with a fixed tag, and any exception from showing it is printed rather
     * than thrown.
     */
    fun showLoadingDialog() {
        try {
            activity?.supportFragmentManager?.let {
                dialogLoading?.show(it, "dialog loading")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun closeLoadingDialog() {
        dialogLoading?.closeDialog()
    }

    /**
     * The loading listener is built with 2000; it opens the loading dialog in onShow and closes it
     * in onClose, while the ad outcome goes to callback.
     */
    fun showInterAd(screenName: String, callback: IKShowAdListener) {
        if (interAdCr == null) {
            interAdCr= IKInterstitialAd(lifecycle)
        }

        interAdCr?.showAd(
            requireActivity(),
            screenName,
            callback,
            object : IKLoadingsAdListener(2000) {
                override fun onShow() {
                    showLoadingDialog()
                }

                override fun onClose() {
                    closeLoadingDialog()
                }
            })
    }

    /**
     * Both load results are ignored, so readiness is only checked later, through the controller in
     * showRewardFailAd.
     */
    fun loadRewardAd(screenName: String) {
        if (rewardAdCr == null) {
            rewardAdCr= IKRewardAd(lifecycle)
        }

        rewardAdCr?.loadAd(screenName, object : IKLoadAdListener {
            override fun onAdLoaded() {
                // nothing
            }

            override fun onAdLoadFail(error: IKAdError) {
                // nothing
            }
        })
    }

    fun showRewardFailAd(
        nameScreen: String,
        listener: RewardListener
    ) {
        if (rewardAdCr == null) {
            rewardAdCr= IKRewardAd(lifecycle)
        }
        // Launched in lifecycleScope, so the work is cancelled once the fragment lifecycle is
        // destroyed.
        lifecycleScope.launch {
            // All three conditions must hold for the dialog path. For example, with an ad ready
            // but isReward already false from an earlier dialog, the else branch runs and an
            // interstitial is shown instead.
            if (IKSdkController.isRewardAdReadyAsync() && context != null && isReward) {
                isReward = false
                val rewardDialog = RewardAdsDialog(requireActivity())
                rewardDialog.setListener(object : RewardAdsDialog.IIClickRewardAds {
                    override fun openWatch() {
                        rewardAdCr?.showAd(
                            requireActivity(),
                            nameScreen,
                            object : IKShowRewardAdListener {
                                override fun onAdsShowFail(error: IKAdError) {
                                    listener.actionAdsFail()
                                }

                                // The listener is told first, then another rewarded ad is
                                // requested with no listener so one may be ready next time.
                                override fun onAdsDismiss() {
                                    listener.actionAdsDone()
                                    rewardAdCr?.loadAd(nameScreen, null)
                                }

                                override fun onAdsRewarded() {
                                    listener.onAdsRewarded()
                                }
                            })
                    }

                    override fun openPremium() {
                        listener.actionPremium()
                    }

                    override fun onCancel() {
                        isReward = true
                    }
                })
                rewardDialog.show()
            } else {
                // Fallback path: a rewarded ad is preloaded for later and an interstitial is shown
                // under the screen name reward_fail; a show failure and a dismissal each end the
                // listener's flow.
                loadRewardAd(nameScreen)
                showInterAd("reward_fail", object : IKShowAdListener {
                    override fun onAdsShowFail(error: IKAdError) {
                        listener.actionAdsFail()
                    }

                    override fun onAdsDismiss() {
                        listener.actionAdsDone()
                    }
                })
            }
        }
    }

    /**
     * Does nothing without an attached activity. The checks run in order and the first match wins:
     * a user who is not paying but was subscribed, whose stored productId is in the stored list
     * and whose current time falls in the window; then any such unpaid, subscribed user; then the
     * tier3 flag; then the one-package flag; otherwise the default video screen. Each branch
     * records the feature and the screen it chose.
     */
    fun gotoPremium(typeFeature: String?) {
        if (activity != null) {
            var intent: Intent? = null
            val productId = SharedPrefsUtil.getInstance().productId
            val listProductId = SharedPrefsUtil.getInstance().listProductId
            val timePurchaseSuccess = SharedPrefsUtil.getInstance().timePurchaseSuccess
            // timePurchaseSuccess must be non-null here; productId and listProductId are forced
            // only when the first two checks pass. For example, with timePurchaseSuccess 1000,
            // endTrial is 7777000 and endNormal is 18145000, so the first branch needs a current
            // time above 7777000 and at most 18145000.
            val endTrial = timePurchaseSuccess!! + 7776000
            val endNormal = timePurchaseSuccess + 18144000
            val time = System.currentTimeMillis()

            if (!IapUtils.isPayment() && IapUtils.getPurchasedSubscribed() && listProductId!!.contains(
                    productId!!
                ) && (time > endTrial && time <= endNormal)
            ) {
                FirebaseTracking.trackPurchaseFrom(
                    typeFeature,
                    "premium_trial_expired_activity"
                )
                intent = Intent(activity, PremiumTrialExpiredActivity::class.java)
            } else if (!IapUtils.isPayment() && IapUtils.getPurchasedSubscribed()) {
                FirebaseTracking.trackPurchaseFrom(typeFeature, "premium_expired_activity")
                intent = Intent(activity, PremiumExpiredActivity::class.java)
            } else if (SharedPrefsUtil.getInstance().checkTier3) {
                intent = Intent(activity, PremiumVideoTier3Activity::class.java)
                FirebaseTracking.trackPurchaseFrom(typeFeature, "premium_video_tier3")
            } else if (SharedPrefsUtil.getInstance()
                    .getDataBoolean(Const.KEY_PREMIUM_ONE_PACKAGE_ICON)
            ) {
                intent = Intent(activity, PremiumOnePackageActivity::class.java)
                FirebaseTracking.trackPurchaseFrom(typeFeature, "premium_one_package")
            } else {

                intent = Intent(activity, PremiumVideoActivity::class.java)

                FirebaseTracking.trackPurchaseFrom(typeFeature, "premium_test_video_second")
            }
            // The feature name is passed under KEY_TO_IAP whichever screen was chosen.
            intent.putExtra("KEY_TO_IAP", typeFeature)

            startActivity(intent)
            activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }

    }

    /**
     * Layout resource inflated by onCreateView.
     */
    abstract fun getIdLayout(): Int

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroying and clearing both ad objects makes the next show or load after a view
        // recreation build new ones bound to the lifecycle.
        interAdCr?.destroy()
        interAdCr=null

        rewardAdCr?.destroy()
        rewardAdCr=null
    }
}
