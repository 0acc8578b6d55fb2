/*
 * Shows a premium offer screen that loops a bundled tutorial video, shows prices for a yearly
 * plan, a weekly plan and a one-time purchase, and starts billing when one of three cards is
 * tapped. onCreate inflates the binding, then initView registers a billing listener, requests
 * prices and builds link spans, and initAction wires the card clicks and animations. The per-call
 * purchase listeners in startPay are empty; success is handled in the activity-wide listener's
 * onProductPurchased, which sets the success flag, posts "payment" on EventBus and tries to leave.
 * Leaving depends on isSplash (read in initData) and on isBack, which turns true three seconds
 * after initView runs.
 */
package com.welnoren.global.remote.roku.ui.screen.iap

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.welnoren.global.remote.roku.base.BasePremiumActivity
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener

import com.welnoren.global.remote.roku.databinding.ActivityPremiumVideoTier3Binding
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.select_tv.SelectTVActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.core.Util
import com.dortalor.android.sdk.data.dto.pub.IKBillingError

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class PremiumVideoTier3Activity : BasePremiumActivity() {

    var mBinding: ActivityPremiumVideoTier3Binding?=null
    /**
     * Set to true only in onProductPurchased. checkBilling reads it to stop a second subscription
     * flow in the same session.
     */
    var mIsBillingSuccess = false
    lateinit var mListener: IKBillingHandlerListener
    /**
     * Becomes false when the billing service reports unavailable. checkService and checkBilling
     * then return true, and startPay returns without opening billing.
     */
    var mIsBillingIabServiceAvailable = true
    /**
     * Whole days since first install, truncated: an install 50 hours ago gives 2. Keeps the
     * default 1 if the package lookup throws.
     */
    var mDayUseApp = 1L
    /**
     * Written by each card's click handler just before startPay, which matches it against the
     * three product ids. An empty value matches no branch.
     */
    var mSelectProductId = ""
    var isSplash = false
    var nameScreenFrom: String? = ""
    var isUseWeek = false
    var isToSale = false
    /**
     * Stays false for the first three seconds. While it is false and isSplash is false,
     * onExitPremium does nothing, so back and exit taps are ignored.
     */
    var isBack = false

    /**
     * These ids are compared by equality in startPay and onProductPurchased and are also used for
     * price lookups, so all three places follow any change here.
     */
    var idWeek = "sub_week_tier3"
    var idYear = "sub_year_tier3"
    var idOnTime = "lifetime_tier3"

    companion object {
        /**
         * KEY_TO_IAP carries the name of the calling screen, which is forwarded to purchase
         * tracking. KEY_TO_SALE is read into isToSale.
         */
        private const val KEY_TO_IAP = "KEY_TO_IAP"
        private const val KEY_TO_SALE = "KEY_TO_SALE"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.clear()
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_premium_video_tier3)
        // initView runs before initAction, so the billing listener and price requests are set up
        // before any card can be tapped.
        Util.runOnUI {  initView()
            initAction() }

    }

    fun initView() {
        // Null when the extra is absent. It is passed on unchanged to the tracking calls.
        nameScreenFrom = intent.getStringExtra(KEY_TO_IAP)
        FirebaseTracking.trackOnCreate("screen_premium_test_video")
        // The exit button only appears, and closing is only allowed, after 3 seconds
        lifecycleScope.launch {
            delay(3000)
            withContext(Dispatchers.Main) {
                mBinding?.imvPremiumV2ActExit?.visibility = View.VISIBLE
                isBack = true
            }

        }
        if (!IKBillingController.isIabServiceAvailable(this)) {
            mIsBillingIabServiceAvailable = false
        }
        isToSale = intent.getBooleanExtra(KEY_TO_SALE, false)
        // A failure here is swallowed, leaving mDayUseApp at its previous value.
        kotlin.runCatching {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val firstInstallTime = packageInfo.firstInstallTime
            mDayUseApp = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - firstInstallTime)
        }
        // getAmountSubscribe is called both right after initBilling and again when billing reports
        // that it has initialized.
        mListener = object : IKBillingHandlerListener {
            override fun onBillingInitialized() {
                getAmountSubscribe()
            }

            // Receives successful purchases of all three products. It marks the user as
            // subscribed, notifies EventBus subscribers with the string "payment", records
            // tracking and then tries to exit.
            override fun onProductPurchased(productId: String, transactionDetails: String?) {
                mIsBillingSuccess = true
                EventBus.getDefault().post("payment")
                IapUtils.setPurchasedSubscribed()
                FirebaseTracking.trackAllSuccess(productId)
                // The yearly id is passed to trackAllSuccess a second time here. Ids outside the
                // three produce no extra event.
                when(productId){
                    idOnTime->FirebaseTracking.trackEventPurchaseSuccess(productId)
                    idYear->FirebaseTracking.trackAllSuccess(productId)
                    idWeek-> FirebaseTracking.trackEventSubSuccess(productId)
                    }
                mIsBillingSuccess = true
                // If the screen was not opened from splash and the purchase finishes within three
                // seconds, this call does nothing and the screen stays open.
                onExitPremium()
                // Tracking failures are swallowed, so they cannot throw out of the purchase
                // callback.
                kotlin.runCatching {
                    FirebaseTracking.trackPurchaseNew(
                        this@PremiumVideoTier3Activity,
                        "success",
                        productId,
                        nameScreenFrom,
                        "screen_premium_tier3",
                        transactionDetails
                    )
                }
            }

            override fun onPurchaseHistoryRestored() {

            }

            override fun onBillingError(error: IKBillingError) {

            }
        }

        // The listener is registered before initBilling so that the initialization callback has a
        // receiver.
        IKBillingController.setBillingListener(mListener)
        IKBillingController.initBilling(applicationContext)
        getAmountSubscribe()
        val contentPrivacy: String = getString(R.string.privacy_policy)
        val contentTerm: String = getString(R.string.txt_terms)
        val privacy = SpannableString(contentPrivacy)
        val term = SpannableString(contentTerm)
        // Each span covers its whole string. A tap opens the link with ACTION_VIEW, and the catch
        // handles devices with no app for that intent.
        privacy.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.link_privacy))
                    )
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }, 0, privacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacy.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            0,
            privacy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        term.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.link_term))
                    )
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }, 0, term.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        term.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            0,
            term.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        loadInterAd("no_pay")
    }
    /**
     * Builds an android.resource URI for the raw video. The completion listener restarts playback
     * so the video loops. Because onResume calls this, each resume sets the URI again and plays
     * from the beginning. Any error is swallowed, and the video then does not play.
     */
    fun playVideo() {
        try {
            val path =
                "android.resource://" + packageName + "/" + R.raw.video_tuto_premium
            val uri: Uri = Uri.parse(path)
            mBinding?.videoView?.setVideoURI(uri)
            mBinding?. videoView?.setOnCompletionListener {
                mBinding?.videoView?.start()
            }
            mBinding?.videoView?.start()
        } catch (_: Throwable) {
        }
    }



    /**
     * Pausing only while playing avoids acting on a view that has not started.
     */
    override fun onPause() {
        super.onPause()
        mBinding?.videoView?.let { if (it.isPlaying) it.pause() }
    }

    override fun onResume() {
        super.onResume()
        playVideo()
    }



    /**
     * Both the back press and the exit icon come here, so both follow the gating in onExitPremium.
     */
    fun showAdsFull() {
        onExitPremium()
    }

    /**
     * Sends three independent asynchronous price queries: two subscriptions and one one-time
     * product. Each callback writes the formatted price into its own label, and salePrice is
     * ignored.
     */
    fun getAmountSubscribe() {
        IKBillingController.getPriceSubscribe(idYear, 0, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                mBinding?.tvPremiumActYearCost?.text =
                    String.format(getString(R.string.cost_yealy_new), price)
            }

        })
        IKBillingController.getPriceSubscribe(idWeek, 0, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                mBinding?.tvPremiumActWeekCost?.text =
                    String.format(getString(R.string.cost_weekly_new), price)
            }

        })
        IKBillingController.getPricePurchase(idOnTime, 0, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                mBinding?.tvPremiumActYOnetimeCost?.text =
                    String.format(getString(R.string.txt_cost_lifetime_v2), price)
            }

        })
    }

    /**
     * Returns true, which blocks a subscription, when a purchase already succeeded here or the
     * billing service is unavailable. Otherwise it returns false.
     */
    fun checkBilling(): Boolean {
        if (mIsBillingSuccess)
            return true
        return !mIsBillingIabServiceAvailable

    }

    /**
     * From splash it goes to MainActivity on first open or when device selection is disabled,
     * otherwise to SelectTVActivity, then finishes. Otherwise it leaves only once isBack is true
     * and counts the close in the controller's numberClosePremium.
     */
    fun onExitPremium() {
        if (isSplash) {
            if (SharedPrefsUtil.getInstance().getFirstOpen() || SharedPrefsUtil.getInstance()
                    .getDisableSelectDevice()
            ) {
                gotoActivity(MainActivity::class.java)
            } else {
                gotoActivity(SelectTVActivity::class.java)
            }
            finish()

        } else if (isBack) {
            TVConnectController.getInstance().numberClosePremium++
            onFinish()

        }
    }

    /**
     * super is not called, so the system back action never closes the screen directly.
     */
    override fun onBackPressed() {
        showAdsFull()
    }

    override fun bindView() {

    }

    override fun initData() {
        // Defaults to false when the extra is missing, which makes exiting depend on isBack.
        isSplash= intent.getBooleanExtra(Const.KEY_SPLASH,false)
    }

    override fun getIdLayout(): Int {
        return R.layout.activity_premium_video
    }

    /**
     * Checks availability only. Unlike checkBilling, it does not look at mIsBillingSuccess, so the
     * one-time purchase is not blocked after an earlier success.
     */
    fun checkService(): Boolean {
        return !(mIsBillingIabServiceAvailable)
    }

    fun initAction() {
        isUseWeek = SharedPrefsUtil.getInstance().getCheckWeek()
        // LinkMovementMethod is what makes ClickableSpans in these TextViews respond to taps.
        mBinding?.tvPremiumV2ActTerms?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.tvPremiumV2ActPrivacy?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.ctPremiumV2ActYear?.setOnClickListener {
                mSelectProductId = idYear
                startPay()

        }
        mBinding?.ctPremiumV2ActWeekly?.setOnClickListener {
            mSelectProductId = idWeek
            startPay()
        }
        mBinding?.ctPremiumV2ActOnetime?.setOnClickListener {

                mSelectProductId = idOnTime
                startPay()

        }
        mBinding?.imvPremiumV2ActExit?.setOnClickListener {
            showAdsFull()
        }

        shineAnimation()
    }

    /**
     * The shine animation restarts as soon as it ends, so it runs without pause. The shake
     * animation restarts three seconds after each run, posted on the main looper.
     */
    fun shineAnimation() {
        val animShine = AnimationUtils.loadAnimation(this, R.anim.left_right)
        val animShake = AnimationUtils.loadAnimation(this, R.anim.shake)
        mBinding?.shine?.startAnimation(animShine)
        mBinding?.cardView2?.startAnimation(animShake)
        animShine.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                mBinding?.shine?.startAnimation(animShine)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        animShake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                Handler(Looper.getMainLooper()).postDelayed({
                    mBinding?.cardView2?.startAnimation(animShake)
                }, 3000)
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
    }

    /**
     * Tracking happens before the availability checks, so a tap is recorded even when no billing
     * flow opens. The one-time product uses purchase with the checkService guard, and the
     * subscriptions use subscribe with the checkBilling guard.
     */
    fun startPay() {
        FirebaseTracking.trackActionPurchase(mSelectProductId, nameScreenFrom, "premium_test_video")
        when (mSelectProductId) {
            idOnTime -> {
                if (checkService()) return
                IKBillingController.purchase(
                    this,
                    idOnTime,
                    object : IKBillingPurchaseListener {
                        override fun onBillingSuccess(productId: String) {
                        }

                        override fun onBillingFail(productId: String, error: IKBillingError) {

                        }

                        override fun onProductAlreadyPurchased(productId: String) {

                        }

                    })
            }

            idYear -> {
                if (checkBilling()) return
                IKBillingController.subscribe(this, idYear, object : IKBillingPurchaseListener {
                    override fun onBillingSuccess(productId: String) {                    }

                    override fun onBillingFail(productId: String, error: IKBillingError) {                    }

                    override fun onProductAlreadyPurchased(productId: String) {                    }

                })
            }
            idWeek -> {
                if (checkBilling()) return
                IKBillingController.subscribe(this, idWeek, object : IKBillingPurchaseListener {
                    override fun onBillingSuccess(productId: String) {}

                    override fun onBillingFail(productId: String, error: IKBillingError) {}

                    override fun onProductAlreadyPurchased(productId: String) {}
                })
            }
        }
    }
    /**
     * The billing handler listener is removed before super.onDestroy, so purchase callbacks no
     * longer reach this destroyed activity.
     */
    override fun onDestroy() {
        IKBillingController.removeHandlerListener()
        mBinding?.videoView?.let { if (it.isPlaying) it.pause() }
        super.onDestroy()
    }

}
