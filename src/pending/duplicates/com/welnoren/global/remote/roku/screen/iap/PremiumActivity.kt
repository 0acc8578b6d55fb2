/*
 * Shows the paid-upgrade screen and runs its purchase flow. Product ids for the weekly, monthly,
 * yearly and one-time plans come from stored preferences, and price labels are filled from the
 * shared BillingHelper. Tapping a plan card starts a purchase or subscription. The billing handler
 * registered in initView logs each completed purchase, marks success and leaves the screen;
 * onDestroy unregisters it. Back and the exit icon both go through showAdsFull, which may show a
 * full-screen ad first. onExitPremium then opens MainActivity when the launching intent carried
 * the splash flag, or otherwise finishes once the delayed isBack flag is set.
 */
package com.welnoren.global.remote.roku.screen.iap

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.welnoren.global.remote.roku.screen.BaseActivity
import com.welnoren.global.remote.roku.databinding.ActivityPremiumV2Binding
import com.welnoren.global.remote.roku.screen.MainActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.FileUtils
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.TrackingUtils
import com.welnoren.rokuremote.R
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.billing.BillingHelper
import com.meltato.sdk.common.sdk_ads.billing.BillingProcessor
import com.meltato.sdk.common.sdk_ads.billing.PurchaseInfo
import com.meltato.sdk.common.sdk_ads.model.dto.CommonAdsAction
import com.meltato.sdk.common.sdk_ads.model.dto.ScreenAds
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import com.connectsdk.core.Util
import java.util.concurrent.TimeUnit

class PremiumActivity : BaseActivity(),
    ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Null until onCreate inflates the layout, so every view access uses safe calls.
     */
    private var mBinding: ActivityPremiumV2Binding? = null
    /**
     * Set by the purchase callback; checkBilling reads it so the yearly and weekly subscriptions
     * are not launched again after a success.
     */
    private var mIsBillingSuccess: Boolean = false
    private var mListener: BillingProcessor.IBillingHandler? = null
    /**
     * Cleared in initView when the in-app billing service check fails; checkService and
     * checkBilling then stop startPay from launching anything.
     */
    private var mIsBillingIabServiceAvailable = true
    /**
     * Whole days since first install, truncated: an install 36 hours ago gives 1. Stays 1 if the
     * package lookup throws.
     */
    private var mDayUseApp: Long = 1L
    /**
     * Id of the most recently tapped plan; it is passed to selection tracking in startPay and to
     * subscription tracking in the purchase callback.
     */
    private var mSelectProductId: String = ""


    /**
     * Read from Const.KEY_SPLASH in initData; it decides whether leaving opens MainActivity or
     * just finishes.
     */
    private var isSplash: Boolean = false
    /**
     * Turns true 3000 ms after initView. Until then onExitPremium ignores exits from the
     * non-splash path.
     */
    private var isBack: Boolean = false
    private var isUseWeek: Boolean = false
    /**
     * These ids are defaults that getAmountSubscribe may replace. They are also restored whenever
     * a stored id comes back empty.
     */
    private var idWeek: String = "weekly_base"
    private var idMonth: String = "monthly_base"
    private var idYear: String = "yearly_base"
    private var idOnTime: String = "onetime_base"
    private var iapType: IapEnum = IapEnum.YEAR

    companion object {
        /**
         * Lives in the companion, so all instances share it. It is true from onCreate until
         * onDestroy.
         */
        private var isActiveRunning = false
    }

    override fun bindView() {
    }

    override fun getIdLayout(): Int {
        return R.layout.activity_premium_v2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Cleared only after super.onCreate has already received the bundle.
        savedInstanceState?.clear()
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_premium_v2)
        // initView runs before initAction in the same block, so the billing handler and price
        // lookups are set up before the click listeners exist.
        Util.runOnUI {
            initView()
            initAction()
        }
        isActiveRunning = true
    }

    private fun initView() {
        TrackingUtils.logEvent(this@PremiumActivity, "activity_purchase")
        // The exit button only becomes available after a short delay
        Handler().postDelayed({
            mBinding?.imvPremiumV2ActExit?.visibility = View.VISIBLE
            // Set in the same delayed callback that shows the exit icon, so the button and the
            // non-splash exit path unlock together.
            isBack = true
        }, 3000)

        if (!BillingProcessor.isIabServiceAvailable(this)) {
            mIsBillingIabServiceAvailable = false
        }
        try {
            val pm: PackageManager = this.packageManager
            val packageInfo: PackageInfo = pm.getPackageInfo(this.packageName, 0)
            val firstInstallTime = packageInfo.firstInstallTime
            // Subtracts the first-install time from now and converts to days.
            mDayUseApp = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - firstInstallTime)
        } catch (_: Exception) {
        }
        val billingHelper = BillingHelper.getInstance()
        // Kept in a field so onDestroy can pass the same instance to removeHandlerListener.
        mListener = object : BillingProcessor.IBillingHandler {
            override fun onProductPurchased(productId: String, purchaseInfo: PurchaseInfo?) {
                // Tracks mSelectProductId, the last tapped plan, not the productId reported by
                // billing.
                TrackingUtils.subscriptionAction(this@PremiumActivity, mSelectProductId)
                // A productId matching none of the four ids logs nothing here, but still sets
                // success and exits below.
                if (productId == idOnTime) {
                    TrackingManager.trackEventPurchaseSuccess()
                    TrackingUtils.logEvent(
                        this@PremiumActivity,
                        "activity_purchase_onetime_success"
                    )
                } else if (productId == idYear) {
                    // Yearly and weekly both report the trial-success event; monthly reports the
                    // subscription event.
                    TrackingManager.trackEventTrialSuccess()
                    TrackingUtils.logEvent(
                        this@PremiumActivity,
                        "activity_purchase_yearly_success"
                    )
                } else if (productId == idMonth) {
                    TrackingManager.trackEventSubSuccess()
                    TrackingUtils.logEvent(
                        this@PremiumActivity,
                        "activity_purchase_monthly_success"
                    )
                } else if (productId == idWeek) {
                    TrackingManager.trackEventTrialSuccess()
                    TrackingUtils.logEvent(
                        this@PremiumActivity,
                        "activity_purchase_weekly_success"
                    )
                }
                mIsBillingSuccess = true
                // On the non-splash path the screen closes only if the 3-second isBack delay has
                // passed.
                onExitPremium()
            }


            override fun onBillingError(errorCode: Int, error: Throwable?) {}


            override fun onBillingInitialized() {}
            override fun onPurchaseHistoryRestored() {}
        }
        mListener?.let { billingHelper.addHandlerListener(it) }
        // Both callbacks given to initBilling re-run getAmountSubscribe, and it also runs once
        // right away, so the price labels are refreshed whichever callback fires.
        BillingHelper.getInstance().initBilling(application, { getAmountSubscribe() }, {
            getAmountSubscribe()
        })
        getAmountSubscribe()
        UtilsAds.isConnectionAvailable(this)


        val privacyPolicy = getString(R.string.privacy_policy)
        val termsOfPolicy = getString(R.string.txt_terms)
        val privacyClickableSpan = SpannableString(privacyPolicy)
        val termsClickableSpan = SpannableString(termsOfPolicy)

        // Opens the privacy link with ACTION_VIEW. If no app can handle it, the
        // ActivityNotFoundException is caught and only printed.
        val clickPrivacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_privacy))
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }


        // The click span and the bold-italic style both cover the whole string, from 0 to length.
        privacyClickableSpan.setSpan(
            clickPrivacySpan,
            0,
            privacyClickableSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyClickableSpan.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            0,
            privacyClickableSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Same handling as the privacy span, using the terms link.
        val clickTermsSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_term))
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }


        termsClickableSpan.setSpan(
            clickTermsSpan,
            0,
            termsClickableSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        termsClickableSpan.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            0,
            termsClickableSpan.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Requests the full-screen ad for the "premium" placement that showAdsFull later shows.
        ConfigAds.getInstance()
            .loadFullAds(this, "premium", ScreenAds.IN_APP, "premium", true)
    }

    private fun showAdsFull() {
        // Only when the checkTier3 preference is set does leaving wait for the ad. In that case
        // exit happens in the dismiss callback; otherwise it happens at once.
        if (SharedPrefsUtil.getInstance().checkTier3) {
            ConfigAds.getInstance()
                .setOnFullAdsDismiss(CommonAdsAction {
                    onExitPremium()
                })
            ConfigAds.getInstance().showFullAds(this, "premium", "premium", 0L)
        } else {
            onExitPremium()
        }
    }

    private fun getAmountSubscribe() {
        try {
            // Each stored entry maps a param key to a real product id. For example, param
            // "test_month" with orderId "m1" makes idMonth "m1". Unknown params are skipped, and
            // for repeated params the later entry wins. Any exception leaves the ids assigned so
            // far.
            val listProduct = SharedPrefsUtil.getInstance().listID
            if (listProduct != null && listProduct.size > 0) {
                for (i in listProduct.indices) {
                    val item = listProduct[i].param
                    if (item != null) {
                        when (item) {
                            "test_week" -> {
                                idWeek = listProduct[i].orderId
                            }

                            "test_month" -> {
                                idMonth = listProduct[i].orderId
                            }

                            "test_year" -> {
                                idYear = listProduct[i].orderId
                            }

                            "test_ontime" -> {
                                idOnTime = listProduct[i].orderId
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
        // An empty stored orderId would otherwise replace a usable id, so each empty id falls back
        // to its default.
        if (idWeek.isEmpty()) {
            idWeek = "weekly_base"
        }
        if (idYear.isEmpty()) {
            idYear = "yearly_base"
        }
        if (idMonth.isEmpty()) {
            idMonth = "monthly_base"
        }
        if (idOnTime.isEmpty()) {
            idOnTime = "onetime_base"
        }
        val billingHelper = BillingHelper.getInstance()
        // Each callback formats the first element of the returned value into its label. The
        // one-time product uses getValuePurchase, while the other three use getValueSubscribe.
        billingHelper.getValueSubscribe(idYear) {
            mBinding?.tvPremiumActYearCost?.text =
                String.format(getString(R.string.txt_cost_year_v2), it?.first)
        }
        billingHelper.getValueSubscribe(idMonth) {
            mBinding?.tvPremiumActYMonthCost?.text =
                String.format(getString(R.string.txt_cost_month_v2), it?.first)
        }
        billingHelper.getValueSubscribe(idWeek) {
            mBinding?.tvPremiumActWeekCost?.text =
                String.format(getString(R.string.txt_cost_week_v2), it?.first)
        }
        billingHelper.getValuePurchase(idOnTime) {
            mBinding?.tvPremiumActYOnetimeCost?.text =
                String.format(getString(R.string.txt_cost_lifetime_v2), it?.first)
        }
    }

    private fun checkBilling(): Boolean {
        // A true result makes startPay skip the subscription: either a purchase already succeeded
        // or the billing service is unavailable.
        if (mIsBillingSuccess) {
            return true
        }
        return !mIsBillingIabServiceAvailable
    }

    private fun onExitPremium() {
        // Coming from the splash flow, the user is sent on to MainActivity with the theme-load
        // extra, and this screen closes.
        if (isSplash) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra(Const.KEY_THEME_LOAD, true)
            startActivity(intent)
            FileUtils.nextScreen(this)
            finish()
        } else {
            if (isBack) {
                onFinish()
            }
        }
    }


    /**
     * super is not called, so the system back action never finishes the activity directly; every
     * back press goes through showAdsFull.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        showAdsFull()
    }

    override fun initData() {
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
    }

    private fun checkService(): Boolean {
        // Unlike checkBilling, this ignores earlier success, so the one-time and monthly flows can
        // launch again after a purchase.
        return !mIsBillingIabServiceAvailable
    }

    override fun onResume() {
        super.onResume()
        // Auto-scroll runs only while the screen is resumed and stops in onPause.
        mBinding?.viewPager?.startAutoScroll()
    }

    override fun onPause() {
        super.onPause()
        mBinding?.viewPager?.stopAutoScroll()
    }

    private fun initAction() {
        val billingHelper = BillingHelper.getInstance()
        // Seven slides. Only the first passes both a title and a description; the rest pass an
        // empty first argument and their text as the second.
        val data = ArrayList<SliderData>()
        data.add(
            SliderData(
                getString(R.string.title_slider1),
                getString(R.string.des_slider1),
                R.drawable.imv_iap_slide1
            )
        )
        data.add(
            SliderData(
                "",
                getString(R.string.title_slider2),
                R.drawable.imv_iap_slide2
            )
        )
        data.add(
            SliderData(
                "",
                getString(R.string.title_slider3),
                R.drawable.imv_iap_slide3
            )
        )
        data.add(
            SliderData(
                "",
                getString(R.string.title_slider4),
                R.drawable.imv_iap_slide4
            )
        )
        data.add(
            SliderData(
                "",
                getString(R.string.title_slider5),
                R.drawable.imv_iap_slide5
            )
        )
        data.add(
            SliderData(
                "",
                getString(R.string.title_slider6),
                R.drawable.imv_iap_slide6
            )
        )
        data.add(
            SliderData(
                "",
                getString(R.string.title_slider7),
                R.drawable.imv_iap_slide7
            )
        )
        Util.runOnUI {
            val imagePagerAdapter = PagerImage(this, data)
            mBinding?.viewPager?.adapter = imagePagerAdapter
            // Cycling is turned on and the dot indicator is tied to the same pager.
            mBinding?.viewPager?.setCycle(true)
            mBinding?.tabDot?.setupWithViewPager(mBinding?.viewPager)
        }
        isUseWeek = SharedPrefsUtil.getInstance().checkWeek
        // Only one of the week and year cards is shown. The year card is INVISIBLE rather than
        // GONE, so it still keeps its space in the layout.
        if (isUseWeek) {
            mBinding?.ctPremiumV2ActWeek?.visibility = View.VISIBLE
            mBinding?.ctPremiumV2ActYear?.visibility = View.INVISIBLE
        } else {
            mBinding?.ctPremiumV2ActWeek?.visibility = View.GONE
            mBinding?.ctPremiumV2ActYear?.visibility = View.VISIBLE
        }
        // Clickable spans receive taps only when the TextView uses LinkMovementMethod.
        mBinding?.tvPremiumV2ActTerms?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.tvPremiumV2ActPrivacy?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.ctPremiumV2ActMonth?.setOnClickListener {
            TrackingUtils.logEvent(this@PremiumActivity, "activity_purchase_click_monthly")
            mSelectProductId = idMonth
            startPay(billingHelper)
        }

        mBinding?.ctPremiumV2ActYear?.setOnClickListener {
            TrackingUtils.logEvent(this@PremiumActivity, "activity_purchase_click_yearly")
            mSelectProductId = idYear
            startPay(billingHelper)
        }

        mBinding?.ctPremiumV2ActWeek?.setOnClickListener {
            TrackingUtils.logEvent(this@PremiumActivity, "activity_purchase_click_weekly")
            mSelectProductId = idWeek
            startPay(billingHelper)
        }

        mBinding?.ctPremiumV2ActOnetime?.setOnClickListener {
            TrackingUtils.logEvent(this@PremiumActivity, "activity_purchase_click_onetime")
            mSelectProductId = idOnTime
            startPay(billingHelper)
        }

        // The continue button always chooses the monthly plan.
        mBinding?.ctPremiumV2ActContinue?.setOnClickListener {
            mSelectProductId = idMonth
            startPay(billingHelper)
        }

        mBinding?.imvPremiumV2ActExit?.setOnClickListener {
            showAdsFull()
        }

        shineAnimation()
    }

    private fun shineAnimation() {
        val startShine: Animation =
            AnimationUtils.loadAnimation(this, R.anim.left_right)
        val animShake = AnimationUtils.loadAnimation(this, R.anim.shake)

        mBinding?.shine?.startAnimation(startShine)
        mBinding?.cardView2?.startAnimation(animShake)

        // The shine restarts as soon as it ends, so it loops for as long as the animation keeps
        // running.
        startShine.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {

                mBinding?.shine?.startAnimation(startShine)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        animShake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // The shake restarts 3000 ms after each run ends, giving a pause between shakes.
            override fun onAnimationEnd(animation: Animation?) {

                val handler = Handler()
                handler.postDelayed(java.lang.Runnable {
                    mBinding?.cardView2?.startAnimation(animShake)
                }, 3000)
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

    /**
     * Branches are tested in the order one-time, year, week, month. If two stored ids are equal,
     * say idYear and idWeek are both "p1", a weekly tap takes the yearly branch.
     */
    private fun startPay(billingHelper: BillingHelper) {
        TrackingUtils.packageSelectionAction(this, mSelectProductId)
        if (mSelectProductId == idOnTime) {
            // The one-time purchase launches only when the billing service is available.
            if (checkService()) {
            } else {
                billingHelper.purchase(this@PremiumActivity, idOnTime, {

                }, {
                }, {
                })
            }
        } else if (mSelectProductId == idYear) {
            // The yearly and weekly subscriptions also require that no purchase has succeeded yet
            // on this screen.
            if (checkBilling()) {
            } else {
                billingHelper.subscribe(this@PremiumActivity, idYear, {

                }, {
                }, {

                })
            }

        } else if (mSelectProductId == idWeek) {
            if (checkBilling()) {
            } else {
                billingHelper.subscribe(this@PremiumActivity, idWeek, {

                }, {
                }, {

                })
            }

        } else if (mSelectProductId == idMonth) {
            // The monthly subscription uses only the service check.
            if (checkService()) {
            } else {
                billingHelper.subscribe(this@PremiumActivity, idMonth, {

                }, {
                }, {

                })
            }
        }
    }

    override fun onDestroy() {
        // BillingHelper is a shared instance, so without this the handler would stay registered
        // after the screen is gone.
        BillingHelper.getInstance().removeHandlerListener(mListener)
        isActiveRunning = false
        super.onDestroy()
    }
}
