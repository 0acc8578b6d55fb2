/*
 * Shows a paid-upgrade screen with an auto-scrolling image slider, price labels for weekly,
 * monthly, yearly and one-time products, and plan buttons that start a purchase through
 * IKBillingController. Product ids start as built-in defaults and can be replaced by ids saved in
 * SharedPrefsUtil before prices are requested. A handler listener registered in initView receives
 * completed purchases. It tracks them, posts "payment" on EventBus, marks the user subscribed and
 * calls onExitPremium. onExitPremium either routes a splash-launched user onward or closes the
 * screen, and closing waits until a 3-second delay has set isBack.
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
import com.welnoren.global.remote.roku.base.BasePremiumActivity
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.welnoren.global.remote.roku.ui.screen.iap.PagerImage
import com.welnoren.global.remote.roku.ui.screen.iap.SliderData
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.welnoren.global.remote.roku.databinding.ActivityPremiumV2Binding
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.select_tv.SelectTVActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.rokuremote.R
import com.connectsdk.core.Util
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class PremiumActivity : BasePremiumActivity() {
    var mBinding: ActivityPremiumV2Binding? = null
    /**
     * Read from SharedPrefsUtil in initAction. When true, the weekly plan is shown and the yearly
     * plan is made INVISIBLE, so it keeps its space; when false, the weekly plan is GONE.
     */
    var isUseWeek: Boolean = false
    /**
     * Taken from the "KEY_TO_SALE" extra; its only effect is to label a successful purchase
     * "success_connect" instead of "success" in tracking.
     */
    var isToSale: Boolean = false
    /**
     * Set in initData from Const.KEY_SPLASH, defaulting to false; it decides whether onExitPremium
     * navigates to another screen or just finishes.
     */
    var isSplash = false
    /**
     * Once true, checkBilling returns true, so later yearly and weekly taps return before
     * subscribing.
     */
    var mIsBillingSuccess = false
    /**
     * Stays false for the first 3000 ms; until then onExitPremium does nothing on a non-splash
     * launch, so back presses and exit taps are ignored.
     */
    var isBack = false
    var mListener: IKBillingHandlerListener? = null
    /**
     * Cleared in initView when the billing service reports it is unavailable; checkService and
     * checkBilling then block purchases.
     */
    var mIsBillingIabServiceAvailable = true
    /**
     * Whole days since first install, truncated; stays 1 if the package lookup throws.
     */
    var mDayUseApp: Long = 1
    /**
     * Written by each plan's click handler just before startPay, which matches it against the four
     * ids.
     */
    var mSelectProductId: String = ""

    /**
     * Filled from the "KEY_TO_IAP" extra and can be null when the extra is absent; it is passed as
     * the source screen to every purchase tracking call.
     */
    var nameScreenFrom: String? = ""


    /**
     * Built-in product ids; getAmountSubscribe may overwrite them and restores these values for
     * any id left empty.
     */
    var idWeek: String = "sub_weekly"
    var idMonth: String = "monthly_base"
    var idYear: String = "yearly_base"
    var idOnTime: String = "onetime_base"

    override fun getIdLayout() = R.layout.activity_premium_v2


    override fun bindView() {

    }

    /**
     * The binding is created before initView and initAction run inside Util.runOnUI, so the views
     * they configure through mBinding already exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.clear()

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_premium_v2)

        Util.runOnUI {
            initView()
            initAction()
        }
    }


    /**
     * Reads the intent extras, schedules the exit button, checks the billing service and computes
     * the install age. It registers the billing listener before initBilling and requests prices
     * once directly.
     */
    fun initView() {
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")

        FirebaseTracking.trackOnCreate("screen_premium")

        // After 3000 ms the exit icon appears and isBack becomes true, which is what lets
        // onExitPremium finish a non-splash screen.
        Handler(Looper.getMainLooper()).postDelayed({
            mBinding?.imvPremiumV2ActExit?.visibility = View.VISIBLE

            isBack = true
        }, 3000)

        if (!IKBillingController.isIabServiceAvailable(this)) {
            mIsBillingIabServiceAvailable = false
        }

        isToSale = intent.getBooleanExtra("KEY_TO_SALE", false)


        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)

            val installed = packageInfo.firstInstallTime
            val current = System.currentTimeMillis()

            // For example, an install 10 days and 5 hours ago gives 882,000,000 ms, and toDays
            // truncates that to 10.
            mDayUseApp = TimeUnit.MILLISECONDS.toDays(current - installed)
        } catch (th: Throwable) {
            // keep the default day count
        }

        //billing

        mListener = object : IKBillingHandlerListener {

            // Prices are requested again once billing reports it is initialized, in addition to
            // the call made right after initBilling.
            override fun onBillingInitialized() {

                getAmountSubscribe()
            }

            // Runs for each completed purchase, regardless of which per-call listener in startPay
            // started it.
            override fun onProductPurchased(productId: String, s: String?) {
                mIsBillingSuccess = true
                try {
                    // If the first tracking call throws, the catch records the purchase again with
                    // the plain "success" label.
                    if (isToSale) {
                        FirebaseTracking.trackPurchase(
                            "success_connect", productId, nameScreenFrom ,"premium"
                        )

                    } else {
                        FirebaseTracking.trackPurchase(
                            "success", productId, nameScreenFrom ,"premium"
                        )

                    }
                }catch (e : Exception){
                    FirebaseTracking.trackPurchase(
                        "success", productId, nameScreenFrom ,"premium"
                    )

                }

                // Any EventBus subscriber registered for String events receives this "payment"
                // message.
                EventBus.getDefault().post("payment")


                IapUtils.setPurchasedSubscribed()

                FirebaseTracking.trackAllSuccess(productId)

                IapUtils.setPurchasedSubscribed()


                // Matches against the current, possibly overridden ids: one-time goes to the
                // purchase event, monthly and weekly to the subscription event, and yearly to
                // trackAllSuccess. An id that matches none gets only the general tracking above.
                when (productId) {
                    idOnTime -> {
                        FirebaseTracking.trackEventPurchaseSuccess(productId)
                    }
                    idYear -> {
                        FirebaseTracking.trackAllSuccess(productId)
                    }
                    idMonth -> {
                        FirebaseTracking.trackEventSubSuccess(productId)
                    }
                    idWeek -> {
                        FirebaseTracking.trackEventSubSuccess(productId)
                    }
                }

                mIsBillingSuccess = true
                // On a non-splash launch within the first 3 seconds isBack is still false, so the
                // screen stays open after the purchase.
                onExitPremium()
            }

            override fun onPurchaseHistoryRestored() {

            }

            override fun onBillingError(errorCode: IKBillingError) {

            }
        }

        // The listener is set before initBilling so that onBillingInitialized and purchase
        // callbacks reach this activity.
        IKBillingController.setBillingListener(mListener)
        IKBillingController.initBilling(applicationContext)

        getAmountSubscribe()


        // Each span covers its whole string, opens its link with ACTION_VIEW when tapped, and
        // catches ActivityNotFoundException when no app can handle the link.
        val privacyPolicy = getString(R.string.privacy_policy)
        val terms = getString(R.string.txt_terms)
        val privacySpan = SpannableString(privacyPolicy)
        val termsSpan = SpannableString(terms)
        privacySpan.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                try {
                    val i = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.link_privacy))
                    )
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }, 0, privacySpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        privacySpan.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, privacySpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        termsSpan.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                try {
                    val i = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.link_term))
                    )
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }, 0, termsSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        termsSpan.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, termsSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        loadInterAd("no_pay")

    }

    /**
     * Only calls onExitPremium; the back button and the exit icon both use it.
     */
    fun showAdsFull() {

        onExitPremium()
    }


    /**
     * Each saved entry whose param is one of the four keys replaces the matching id with its
     * orderId, and a later entry with the same param wins. Any exception keeps the ids gathered so
     * far.
     */
    fun getAmountSubscribe() {
        try {
            val list = SharedPrefsUtil.getInstance().getListID()

            if (null != list && list.size > 0) {
                val size = list.size
                for (i in 0 until size) {
                    if (list[i].param != null) {
                        when (list[i].param) {
                            "test_ontime" -> idOnTime = list[i].orderId
                            "test_year" -> idYear = list[i].orderId
                            "test_month" -> idMonth = list[i].orderId
                            "test_week" -> idWeek = list[i].orderId

                        }
                    }
                }
            }
        } catch (th: Throwable) {
            // keep the current product ids
        }

        // For example, an entry with param "test_month" and an empty orderId sets idMonth to "",
        // and this check restores "monthly_base".
        if (idWeek.isEmpty()) {
            idWeek = "sub_weekly"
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

        // Each price arrives in a callback; the first string is formatted into the label and the
        // second is ignored.
        IKBillingController.getPriceSubscribe(idYear, 0, object : IKBillingValueListener {
            override fun onResult(s: String, s2: String) {
                mBinding?.tvPremiumActYearCost?.text = String.format(getString(R.string.txt_cost_year_v2), s)
            }
        })

        IKBillingController.getPriceSubscribe(idMonth, 0, object : IKBillingValueListener {
            override fun onResult(s: String, s2: String) {
                mBinding?.tvPremiumActYMonthCost?.text = String.format(getString(R.string.txt_cost_month_v2), s)
            }
        })
        IKBillingController.getPriceSubscribe(idWeek, 0, object : IKBillingValueListener {
            override fun onResult(s: String, s2: String) {
                mBinding?.tvPremiumActWeekCost?.text = String.format(getString(R.string.txt_cost_week_v2), s)

            }
        })
        // The one-time product uses getPricePurchase, which matches startPay using purchase rather
        // than subscribe for it.
        IKBillingController.getPricePurchase(idOnTime, 0, object : IKBillingValueListener {
            override fun onResult(s: String, s2: String) {
                mBinding?.tvPremiumActYOnetimeCost?.text =
                    String.format(getString(R.string.txt_cost_lifetime_v2), s)
            }
        })
    }


    /**
     * Returns true to block a purchase. This happens when a purchase already succeeded or, failing
     * that, when the billing service is unavailable; otherwise it returns false.
     */
    fun checkBilling(): Boolean {
        if (mIsBillingSuccess) {
            return true
        }
        return !mIsBillingIabServiceAvailable
    }

    /**
     * A splash launch goes to MainActivity if the first-open or disable-select-device flag is set,
     * and to SelectTVActivity otherwise. Any other launch finishes only after isBack is true.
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
        } else {
            if (isBack) {
                onFinish()
            }
        }
    }

    /**
     * super is not called, so back never closes the screen directly; it passes through the isBack
     * gate in onExitPremium.
     */
    override fun onBackPressed() {
        showAdsFull()
    }

    override fun initData() {
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
    }

    /**
     * Blocks only on an unavailable service; the one-time and monthly branches use it and ignore
     * mIsBillingSuccess.
     */
    fun checkService(): Boolean {
        return !mIsBillingIabServiceAvailable
    }

    override fun onResume() {
        super.onResume()
        // Auto-scroll starts here and stops in onPause, so it runs only while the screen is in the
        // foreground.
        mBinding?.viewPager?.startAutoScroll()
    }

    override fun onPause() {
        super.onPause()
        mBinding?.viewPager?.stopAutoScroll()
    }

    fun initAction() {

        // Six slides with an empty first field, each pairing a title string with an image.
        val mListData = ArrayList<SliderData>()
        mListData.add(
            SliderData(
                "", getString(R.string.title_slider2),
                R.drawable.imv_iap_slide2
            )
        )
        mListData.add(
            SliderData(
                "", getString(R.string.title_slider3),
                R.drawable.imv_iap_slide3
            )
        )
        mListData.add(
            SliderData(
                "", getString(R.string.title_slider4),
                R.drawable.imv_iap_slide4
            )
        )
        mListData.add(
            SliderData(
                "", getString(R.string.title_slider5),
                R.drawable.imv_iap_slide5
            )
        )
        mListData.add(
            SliderData(
                "", getString(R.string.title_slider6),
                R.drawable.imv_iap_slide6
            )
        )
        mListData.add(
            SliderData(
                "", getString(R.string.title_slider7),
                R.drawable.imv_iap_slide7
            )
        )

        Util.runOnUI {
            val pagerImage = PagerImage(this, mListData)
            mBinding?.viewPager?.adapter = pagerImage
            // setCycle(true) lets the pager wrap around, and the dot indicator follows the pager's
            // position.
            mBinding?.viewPager?.setCycle(true)
            mBinding?.tabDot?.setupWithViewPager(mBinding?.viewPager)
        }

        isUseWeek = SharedPrefsUtil.getInstance().getCheckWeek()
        if (isUseWeek) {
            mBinding?.ctPremiumV2ActWeek?.setVisibility(View.VISIBLE)
            mBinding?.ctPremiumV2ActYear?.setVisibility(View.INVISIBLE)
        } else {
            mBinding?.ctPremiumV2ActWeek?.setVisibility(View.GONE)
            mBinding?.ctPremiumV2ActYear?.setVisibility(View.VISIBLE)
        }

        // LinkMovementMethod is needed for ClickableSpan taps to register in these text views.
        mBinding?.tvPremiumV2ActTerms?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.tvPremiumV2ActPrivacy?.movementMethod = LinkMovementMethod.getInstance()

        mBinding?.ctPremiumV2ActMonth?.setOnClickListener {
            mSelectProductId = idMonth
            startPay()
        }
        mBinding?.ctPremiumV2ActYear?.setOnClickListener {
            mSelectProductId = idYear
            startPay()
        }
        mBinding?.ctPremiumV2ActWeek?.setOnClickListener {
            mSelectProductId = idWeek
            startPay()

        }
        mBinding?.ctPremiumV2ActOnetime?.setOnClickListener {
            mSelectProductId = idOnTime
            startPay()

        }
        // Continue starts the monthly plan, the same as tapping the monthly card.
        mBinding?.ctPremiumV2ActContinue?.setOnClickListener {
            mSelectProductId = idMonth
            startPay()

        }

        mBinding?.imvPremiumV2ActExit?.setOnClickListener {
            showAdsFull()
        }
        shineAnimation()
    }

    /**
     * The shine restarts as soon as it ends, so it loops continuously. The shake restarts 3000 ms
     * after each end, so it plays, pauses 3 seconds and repeats.
     */
    fun shineAnimation() {
        val anim = AnimationUtils.loadAnimation(this, R.anim.left_right)
        val animShake = AnimationUtils.loadAnimation(this, R.anim.shake)
        mBinding?.shine?.startAnimation(anim)
        mBinding?.cardView2?.startAnimation(animShake)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                mBinding?.shine?.startAnimation(anim)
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
     * Tracks the tap before any check, so blocked attempts are tracked too. The branches are tried
     * in order one-time, year, week, month. If two ids were set to the same value, the first
     * matching branch wins, and an id matching none does nothing.
     */
    fun startPay() {
        FirebaseTracking.trackActionPurchase(mSelectProductId, nameScreenFrom, "premium")

        when (mSelectProductId) {
            idOnTime -> {
                if (checkService()) return

                // The per-call listeners are empty; the success handling shown here lives in
                // mListener.onProductPurchased.
                IKBillingController.purchase(this, idOnTime, object : IKBillingPurchaseListener {
                    override fun onBillingSuccess(productId: String) {

                    }

                    override fun onBillingFail(productId: String, errorCode: IKBillingError) {

                    }

                    override fun onProductAlreadyPurchased(productId: String) {

                    }
                })
            }
            idYear -> {
                if (checkBilling()) return

                IKBillingController.subscribe(this, idYear, object : IKBillingPurchaseListener {
                    override fun onBillingSuccess(productId: String) {

                    }

                    override fun onBillingFail(productId: String, errorCode: IKBillingError) {

                    }

                    override fun onProductAlreadyPurchased(productId: String) {

                    }
                })
            }
            idWeek -> {
                if (checkBilling()) return

                IKBillingController.subscribe(this, idWeek, object : IKBillingPurchaseListener {
                    override fun onBillingSuccess(productId: String) {

                    }

                    override fun onBillingFail(productId: String, errorCode: IKBillingError) {

                    }

                    override fun onProductAlreadyPurchased(productId: String) {

                    }
                })
            }
            idMonth -> {
                if (checkService()) return
                IKBillingController.subscribe(this, idMonth, object : IKBillingPurchaseListener {
                    override fun onBillingSuccess(productId: String) {

                    }

                    override fun onBillingFail(productId: String, errorCode: IKBillingError) {

                    }

                    override fun onProductAlreadyPurchased(productId: String) {

                    }
                })
            }
        }
    }

    companion object {
    }

    override fun onDestroy() {
        // Unregisters the handler listener set in initView before the activity is torn down.
        IKBillingController.removeHandlerListener()

        super.onDestroy()
    }
}
