/*
 * Shows a sale paywall with month, year and lifetime plans, fills their prices from the shared
 * BillingHelper, and starts a purchase or subscription for the chosen plan when continue is
 * pressed. onCreate runs initView, which registers a purchase handler and starts billing setup,
 * and then initAction, which selects the yearly plan and attaches the click listeners. The fields
 * mSelectProductId, isShowSale, isBack and mIsBillingSuccess tie the flow together: selectIAP and
 * the sale dialog set the product id, startPay reads it, and the purchase callback and back
 * handling read the flags to choose between offering the super-sale dialog and leaving. Leaving
 * goes to ConnectActivity when the screen was opened from the splash, and otherwise through
 * onFinish once the close delay has passed.
 */
package com.welnoren.global.remote.roku.screen.iap

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import com.welnoren.global.remote.roku.screen.BaseActivity
import com.welnoren.global.remote.roku.databinding.ActivityPremiumSaleBinding
import com.welnoren.global.remote.roku.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.screen.dialog.SubSaleDialog
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.FileUtils
import com.welnoren.global.remote.roku.utils.TrackingUtils
import com.welnoren.rokuremote.R
import com.meltato.sdk.common.sdk_ads.billing.BillingHelper
import com.meltato.sdk.common.sdk_ads.billing.BillingProcessor
import com.meltato.sdk.common.sdk_ads.billing.PurchaseInfo
import com.meltato.sdk.common.sdk_ads.tracking.TrackingManager
import com.meltato.sdk.common.sdk_ads.utils.UtilsAds
import java.util.concurrent.TimeUnit

class PremiumSaleActivity : BaseActivity(), ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Null until setContentView in onCreate; every view access except the strike-through block
     * uses safe calls, so those accesses do nothing while it is null.
     */
    private var mBinding: ActivityPremiumSaleBinding? = null

    /**
     * Kept as a field so that onDestroy can remove the same object it registered with the shared
     * BillingHelper in initView.
     */
    private var mListener: BillingProcessor.IBillingHandler? = null
    /**
     * Cleared in initView when BillingProcessor reports no in-app billing service; checkService
     * and checkBilling then make startPay return without launching a flow.
     */
    private var mIsBillingIabServiceAvailable = true
    private var mDayUseApp: Long = 1
    /**
     * Product that startPay acts on; selectIAP sets one of three plan ids and the sale dialog sets
     * "id_super_sale". An id matching no branch in startPay, such as this empty default, only gets
     * logged.
     */
    private var mSelectProductId = ""
    /**
     * True until a purchase completes or the sale dialog has been shown once; while it is true,
     * closing or pressing back opens SubSaleDialog instead of leaving.
     */
    private var isShowSale = true
    /**
     * When true, back always goes to ConnectActivity, whatever the sale state.
     */
    private var isSplash = false
    /**
     * Filled asynchronously by getAmountSubscribe and passed to SubSaleDialog, so a dialog opened
     * before the price callbacks run receives the empty initial strings.
     */
    private var textPriceSale = ""
    private var textPriceHighSale = ""
    /**
     * The default matches the selectIAP(IapEnum.YEAR) call in initAction.
     */
    private var iapType: IapEnum = IapEnum.YEAR
    
    /**
     * Set together with the close button's visibility after the delay; onBackPressed only reaches
     * onFinish once this is true, so an earlier back press with isShowSale false is ignored.
     */
    private var isBack = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.clear()
        // initView and initAction must run after this line because both read mBinding.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_premium_sale)
        initView()
        initAction()
        isActiveRunning = true
    }

    private fun initView() {
        TrackingUtils.logEvent(this@PremiumSaleActivity, "activity_purchase_sale")
        // The close button only appears after a short delay
        Handler().postDelayed({
            mBinding?.imvPremiumV2ActExit?.visibility = View.VISIBLE
            isBack = true
        }, 3000)
        if (!BillingProcessor.isIabServiceAvailable(this)) {
            mIsBillingIabServiceAvailable = false
        }
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val installTime = packageInfo.firstInstallTime
            // Whole days since first install, truncated: 216,000,000 ms (2.5 days) gives 2. If the
            // lookup throws, the default of 1 stays.
            mDayUseApp = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - installTime)
        } catch (e: Exception) { }
        val billingHelper = BillingHelper.getInstance()


        mListener = object : BillingProcessor.IBillingHandler {
            // The when only logs events for the four listed ids; any other id skips the logging
            // but still reaches the state updates below.
            override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
                TrackingUtils.subscriptionAction(
                    this@PremiumSaleActivity, productId
                )

                when (productId) {
                    "id_super_sale" -> {
                        TrackingManager.trackEventPurchaseSuccess()
                        TrackingUtils.logEvent(
                            this@PremiumSaleActivity,
                            "activity_purchase_sale_supper_success"
                        )
                    }
                    "onetime_base" -> {
                        TrackingManager.trackEventPurchaseSuccess()
                        TrackingUtils.logEvent(
                            this@PremiumSaleActivity,
                            "activity_purchase_sale_onetime_success"
                        )
                    }
                    "monthly_base" -> {
                        TrackingManager.trackEventSubSuccess()
                        TrackingUtils.logEvent(
                            this@PremiumSaleActivity,
                            "activity_purchase_sale_monthly_success"
                        )
                    }
                    "yearly_base" -> {
                        TrackingManager.trackEventTrialSuccess()
                        TrackingUtils.logEvent(
                            this@PremiumSaleActivity,
                            "activity_purchase_sale_yearly_success"
                        )
                    }
                }
                // Clearing isShowSale and recording the payment stops onBackPressed from reopening
                // the sale dialog. onBackPressed then goes to ConnectActivity from the splash, or
                // calls onFinish only if isBack is already true.
                mIsBillingSuccess = true
                isShowSale = false
                IapUtils.setPayment(true)
                onBackPressed()
            }

            override fun onBillingError(errorCode: Int, error: Throwable?) {}

            override fun onBillingInitialized() {}

            override fun onPurchaseHistoryRestored() {

            }
        }
        if (mListener != null) {
            billingHelper.addHandlerListener(mListener!!)
        }
        val instance = BillingHelper.getInstance()
        val result = application
        // Both initBilling callbacks reload prices, and the direct call below requests them
        // straight away as well; repeated results just overwrite the same views and fields.
        instance.initBilling(result,
            { getAmountSubscribe() },
            { getAmountSubscribe() })
        getAmountSubscribe()
        UtilsAds.isConnectionAvailable(this)

        val policy = getString(R.string.privacy_policy)
        val terms = getString(R.string.txt_terms)

        val policy_span = SpannableString(policy)
        val terms_span = SpannableString(terms)

        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.link_privacy))
                    )
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    ex.printStackTrace()
                }
            }
        }

        policy_span.setSpan(clickableSpan1, 0, policy_span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        policy_span.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            0,
            policy_span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.link_term))
                    )
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    ex.printStackTrace()
                }
            }
        }

        terms_span.setSpan(clickableSpan2, 0, terms_span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        terms_span.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            0,
            terms_span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

    }





    /**
     * One-time products use getValuePurchase and recurring ones use getValueSubscribe. Each
     * callback writes the first value of its result, so a null result leaves the view with null
     * text. The two super-sale prices go into fields rather than views because they are only shown
     * later, inside SubSaleDialog.
     */
    private fun getAmountSubscribe() {
        val billingHelper = BillingHelper.getInstance()
        billingHelper.getValuePurchase("id_sale_lifetime"
        ) { result -> mBinding?.tvPriceLifetime?.text = result?.first }
        billingHelper.getValuePurchase("id_sale_high_lifetime"
        ) { result -> mBinding?.tvPriceHighLifetime?.text = result?.first }
        billingHelper.getValueSubscribe("id_sale_years"
        ) { result -> mBinding?.tvPriceYear?.text = result?.first }
        billingHelper.getValueSubscribe("id_sale_high_years"
        ) { result -> mBinding?.tvPriceHighYear?.text = result?.first }
        billingHelper.getValueSubscribe("id_sale_month"
        ) { result -> mBinding?.tvPriceMonth?.text = result?.first }
        billingHelper.getValueSubscribe("id_sale_high_month"
        ) { result -> mBinding?.tvPriceHighMonth?.text = result?.first }

        billingHelper.getValueSubscribe("id_super_sale"
        ) { result -> textPriceSale = result?.first.toString()}
        billingHelper.getValueSubscribe("id_super_high_sale"
        ) { result -> textPriceHighSale = result?.first.toString()}
    }

    /**
     * True when a purchase has already succeeded or the billing service is missing. For example,
     * with no purchase yet and the service available it returns false, so the yearly subscribe in
     * startPay goes ahead.
     */
    private fun checkBilling(): Boolean {
        return if (mIsBillingSuccess) {
            true
        } else !mIsBillingIabServiceAvailable
    }

    /**
     * Every card is first reset to the unselected colours and background, and then only the chosen
     * one is highlighted, so moving from YEAR to MONTH leaves no earlier highlight behind. The
     * else branch leaves all cards unselected and keeps the previous mSelectProductId.
     */
    private fun selectIAP(iap: IapEnum) {
        iapType = iap
        mBinding?.tvTitleMonth?.setTextColor(resources.getColor(R.color.white))
        mBinding?.tvTitleYear?.setTextColor(resources.getColor(R.color.white))
        mBinding?.tvTitleLifetime?.setTextColor(resources.getColor(R.color.white))

        mBinding?.tvPriceHighMonth?.setTextColor(resources.getColor(R.color.white))
        mBinding?.tvPriceHighYear?.setTextColor(resources.getColor(R.color.white))
        mBinding?.tvPriceHighLifetime?.setTextColor(resources.getColor(R.color.white))

        mBinding?.tvPriceDayMonth?.setTextColor(resources.getColor(R.color.color_setting))
        mBinding?.tvPriceDayYear?.setTextColor(resources.getColor(R.color.color_setting))
        mBinding?.tvPriceLifeDaytime?.setTextColor(resources.getColor(R.color.color_setting))

        mBinding?.tvPriceMonth?.setTextColor(resources.getColor(R.color.color_sale_on))
        mBinding?.tvPriceYear?.setTextColor(resources.getColor(R.color.color_sale_on))
        mBinding?.tvPriceLifetime?.setTextColor(resources.getColor(R.color.color_sale_on))

        mBinding?.ctPremiumV2ActMonth?.setBackgroundResource(R.drawable.bg_sale_off)
        mBinding?.ctPremiumV2ActYear?.setBackgroundResource(R.drawable.bg_sale_off)
        mBinding?.ctPremiumV2ActOnetime?.setBackgroundResource(R.drawable.bg_sale_off)
        when (iapType) {
            IapEnum.MONTH -> {
                mSelectProductId = "id_sale_month"
                mBinding?.tvTitleMonth?.setTextColor(resources.getColor(R.color.title_sale_on))

                mBinding?.tvPriceMonth?.setTextColor(resources.getColor(R.color.title_sale_on))
                mBinding?.tvPriceHighMonth?.setTextColor(resources.getColor(R.color.color_price_on))
                mBinding?.tvPriceDayMonth?.setTextColor(resources.getColor(R.color.color_day_on))

                mBinding?.ctPremiumV2ActMonth?.setBackgroundResource(R.drawable.bg_sale_on)
            }
            IapEnum.YEAR -> {
                mSelectProductId = "id_sale_years"

                mBinding?.tvTitleYear?.setTextColor(resources.getColor(R.color.title_sale_on))
                mBinding?.tvPriceYear?.setTextColor(resources.getColor(R.color.title_sale_on))

                mBinding?.tvPriceHighYear?.setTextColor(resources.getColor(R.color.color_price_on))
                mBinding?.tvPriceDayYear?.setTextColor(resources.getColor(R.color.color_day_on))

                mBinding?.ctPremiumV2ActYear?.setBackgroundResource(R.drawable.bg_sale_on)
            }
            IapEnum.ONETIME -> {
                mSelectProductId = "id_sale_lifetime"
                mBinding?.tvTitleLifetime?.setTextColor(resources.getColor(R.color.title_sale_on))
                mBinding?.tvPriceLifetime?.setTextColor(resources.getColor(R.color.title_sale_on))

                mBinding?.tvPriceHighLifetime?.setTextColor(resources.getColor(R.color.color_price_on))
                mBinding?.tvPriceLifeDaytime?.setTextColor(resources.getColor(R.color.color_day_on))

                mBinding?.ctPremiumV2ActOnetime?.setBackgroundResource(R.drawable.bg_sale_on)
            }
            else -> {}
        }
    }

    override fun initData() {
        // The flag defaults to false when the launching intent has no such extra.
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
    }

    private fun checkService(): Boolean {
        // True means billing is unavailable; startPay uses it to return before launching a flow.
        return !mIsBillingIabServiceAvailable
    }

    /**
     * Set only in onProductPurchased; checkBilling reads it for the yearly plan.
     */
    private var mIsBillingSuccess = false

    private fun initAction() {
        val billingHelper = BillingHelper.getInstance()
        // Selecting the yearly plan here gives mSelectProductId a value before the continue
        // listener is attached.
        selectIAP(IapEnum.YEAR)
        try {
            // The strike-through flag is ORed into the existing flags, so the other paint flags
            // stay. The !! throws if the binding is null, and the catch below swallows that.
            mBinding!!.tvPriceHighLifetime.paintFlags =
                mBinding!!.tvPriceHighLifetime.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            mBinding!!.tvPriceHighYear.paintFlags =
                mBinding!!.tvPriceHighYear.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            mBinding!!.tvPriceHighMonth.paintFlags =
                mBinding!!.tvPriceHighMonth.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } catch (e: Exception) {
        }
        mBinding?.tvPremiumV2ActTerms?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.tvPremiumV2ActPrivacy?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.ctPremiumV2ActMonth?.setOnClickListener {
            TrackingUtils.logEvent(
                this@PremiumSaleActivity,
                "activity_purchase_sale_click_monthly"
            )
            selectIAP(IapEnum.MONTH)
        }
        mBinding?.ctPremiumV2ActYear?.setOnClickListener {
            TrackingUtils.logEvent(this@PremiumSaleActivity, "activity_purchase_sale_click_yearly")
            selectIAP(IapEnum.YEAR)
        }
        mBinding?.ctPremiumV2ActOnetime?.setOnClickListener {
            TrackingUtils.logEvent(
                this@PremiumSaleActivity,
                "activity_purchase_sale_click_onetime"
            )
            selectIAP(IapEnum.ONETIME)
        }
        mBinding?.ctPremiumV2ActContinue?.setOnClickListener {
            // Buys whatever mSelectProductId holds at the moment of the click.
            startPay(billingHelper)

        }

        mBinding?.imvPremiumV2ActExit?.setOnClickListener {
            // Sent through checkShowSale so that the first close offers the super sale instead of
            // leaving.
            checkShowSale()
        }
        shineAnimation()
    }

    /**
     * The dialog appears at most once: isShowSale is cleared before showing it, so any later close
     * goes straight to onBackPressed. Continue in the dialog buys "id_super_sale". Closing the
     * dialog calls onBackPressed, which, now that isShowSale is false, finishes only if isBack is
     * true.
     */
    private fun checkShowSale(){
        if(isShowSale){
            isShowSale = false
            val dialog = SubSaleDialog(this, textPriceHighSale, textPriceSale,object : SubSaleDialog.SubSaleListener {
                override fun onContinue() {
                    mSelectProductId = "id_super_sale"
                    TrackingUtils.logEvent(this@PremiumSaleActivity, "activity_purchase_sale_click_supper_sale")
                    val billingHelper = BillingHelper.getInstance()
                    startPay(billingHelper)
                }

                override fun closeDialog() {
                    onBackPressed()
                }
            })
            dialog.show()
        }
        else{
            onBackPressed()
        }
    }

    /**
     * The shine animation restarts as soon as it ends, so it loops with no pause, while the shake
     * animation waits 3000 ms between runs. The listeners are set after startAnimation, but the
     * end events come later, so they still apply.
     */
    private fun shineAnimation() {
        val animation = AnimationUtils.loadAnimation(this, R.anim.left_right)
        val animation2 = AnimationUtils.loadAnimation(this, R.anim.shake)
        mBinding?.shine?.startAnimation(animation)
        mBinding?.cardView2?.startAnimation(animation2)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                mBinding?.shine?.startAnimation(animation)
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })

        animation2.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation2: Animation) {
                Handler().postDelayed(
                    { mBinding?.cardView2?.startAnimation(animation2) },
                    3000
                )
            }

            override fun onAnimationRepeat(animation2: Animation) {}
            override fun onAnimationStart(animation2: Animation) {}
        })
    }

    private fun startPay(billingHelper: BillingHelper) {
        // The selection is logged before dispatching, even for an id that matches no branch below.
        TrackingUtils.packageSelectionAction(
            this@PremiumSaleActivity,
            mSelectProductId
        )
        when (mSelectProductId) {
            "id_super_sale" -> {
                // Each branch returns early when its check is true, so no billing flow starts.
                if (checkService()) {
                    return
                }
                billingHelper.subscribe(
                    this@PremiumSaleActivity, "id_super_sale",
                    {},
                    {},
                    {}
                )
            }
            "id_sale_lifetime" -> {
                if (checkService()) {
                    return
                }
                // The lifetime product uses purchase while the other three use subscribe; in every
                // branch the three callbacks are empty, so the result arrives only through
                // mListener.
                billingHelper.purchase(
                    this@PremiumSaleActivity, "id_sale_lifetime",
                    {},
                    {},
                    {}
                )
            }
            "id_sale_month" -> {
                if (checkService()) {
                    return
                }
                billingHelper.subscribe(
                    this@PremiumSaleActivity, "id_sale_month",
                    {},
                    {},
                    {}
                )
            }
            "id_sale_years" -> {
                // The yearly branch uses checkBilling, so it also returns once mIsBillingSuccess
                // is true, not only when the service is missing.
                if (checkBilling()) {
                    return
                }
                billingHelper.subscribe(
                    this@PremiumSaleActivity, "id_sale_years",
                    {},
                    {},
                    {}
                )
            }
        }
    }

    override fun onDestroy() {
        // BillingHelper is a shared instance from getInstance, so the handler is removed here to
        // stop later purchase events from reaching this activity.
        BillingHelper.getInstance().removeHandlerListener(mListener)
        isActiveRunning = false
        super.onDestroy()
    }

    companion object {
        private var isActiveRunning = false
    }

    override fun bindView() {}
    override val idLayout: Int
        get() = R.layout.activity_premium_sale

    override fun onBackPressed() {
        // From the splash, back always opens ConnectActivity with KEY_MENU set and finishes this
        // screen.
        if(isSplash){
            val intent = Intent(this, ConnectActivity::class.java)
            intent.putExtra(Const.KEY_MENU, true)
            startActivity(intent)
            FileUtils.nextScreen(this@PremiumSaleActivity)
            finish()
        }
        else {
            // While isShowSale is true, the dialog is offered only if IapUtils has no payment
            // recorded; if a payment is recorded, the press does nothing. With isShowSale false,
            // the press finishes only after the close delay has set isBack.
            if (isShowSale) {
                if (!IapUtils.isPayment()) {
                    checkShowSale()
                }
            } else if (isBack) {
                onFinish()
            }
        }
    }
}
