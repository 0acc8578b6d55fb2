/*
 * Shows a sale paywall offering weekly, yearly and lifetime plans, with a countdown to the end of
 * the current day and prices fetched from the billing library. Product IDs start from fixed
 * defaults and are replaced from a stored list in getAmountSubscribe. Those same fields then serve
 * both the price requests and the choice of which purchase call a tapped card starts. A handler
 * listener registered in initView reacts to a completed purchase by setting the purchased flag,
 * posting on EventBus, tracking, and leaving through onExitPremium. Leaving either routes onward
 * when the screen was opened from splash, or closes once the close button has appeared.
 */
package com.welnoren.global.remote.roku.ui.screen.iap

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View

import androidx.databinding.DataBindingUtil

import com.welnoren.global.remote.roku.base.BasePremiumActivity
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener

import com.welnoren.global.remote.roku.databinding.ActivityPremiumSaleBinding
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.intro.IntroActivity
import com.welnoren.global.remote.roku.ui.screen.language.LanguageFirstActivity
import com.welnoren.global.remote.roku.ui.screen.select_tv.SelectTVActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.invisible
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.connectsdk.core.Util
import com.dortalor.android.sdk.data.dto.pub.IKBillingError

import java.util.Calendar
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * Paywall screen whose flags isBack, isSplash and mIsBillingSuccess together decide what the close
 * button and back key do.
 */
class PremiumSaleActivity : BasePremiumActivity() {

    companion object {
    }

    /**
     * Nullable so every view access goes through safe calls; it stays null until setContentView in
     * onCreate returns the inflated activity_premium_sale binding.
     */
    var mBinding: ActivityPremiumSaleBinding? = null

    override fun bindView() {

    }

    override fun getIdLayout(): Int {
        return R.layout.activity_premium_v2
    }

    /**
     * Becomes true only when the delayed runnable in initView shows the close button; until then
     * onExitPremium does nothing on a non-splash open.
     */
    var isBack = false
    /**
     * Read from the intent in initData; when true, leaving this screen routes to a follow-up
     * screen instead of just closing.
     */
    var isSplash = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.clear()
        // khởi tạo binding ở đây
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_premium_sale)
        // initView must run before initAction, because initAction's click handlers read the
        // product IDs and binding state that initView sets up.
        Util.runOnUI {
            initView()
            initAction()
        }
    }


    // biến check thn toán
    var mIsBillingSuccess = false
    /**
     * Stays true unless the check in initView finds the billing service unavailable; checkService
     * and checkBilling read it to block purchases.
     */
    var mIsBillingIabServiceAvailable = true
    lateinit var mListener: IKBillingHandlerListener
    /**
     * Set by whichever plan card was tapped, just before startPay compares it against idWeek,
     * idYear and idOnTime.
     */
    var mSelectProductId = ""

    /**
     * Source screen name from the KEY_TO_IAP extra, passed to tracking calls; null when the extra
     * is absent.
     */
    var nameScreenFrom: String? = ""

    fun initView() {
        // The extra is read here rather than in initData, so it is only available after initView
        // has run.
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")
        FirebaseTracking.trackOnCreate("screen_premium")

        // nếu có nút back thoát trang thì js thế này
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            mBinding?.imvClose?.visibility = View.VISIBLE
            // Three seconds after start the close button appears and isBack is set, so back or
            // close taps before that do nothing unless the screen came from splash.
            isBack = true
        }, 3000)
        // The countdown starts before billing setup so the timer labels fill independently of any
        // price lookup.
        initCountDown()
        if (!IKBillingController.isIabServiceAvailable(this)) {
            mIsBillingIabServiceAvailable = false
        }

        // The stored sale case picks one of three card layouts; any value other than 1, 2 or 3
        // leaves the layout as inflated.
        when (SharedPrefsUtil.getInstance().caseIapSale) {
            1L -> {
                mBinding?.clYear?.setBackgroundResource(R.drawable.bg_border8_color_main)
                mBinding?.clWeekly?.setBackgroundResource(R.drawable.bg_sale)
                mBinding?.tvSaleWeekly?.gone()
                mBinding?.tvDes?.invisible()
                mBinding?.clLifeTime?.visible()
                mBinding?.tvSaleWeekly?.setTextColor(resources.getColor(R.color.white))
            }

            2L -> {
                mBinding?.clYear?.setBackgroundResource(R.drawable.bg_border8_stroke_sale)
                mBinding?.clWeekly?.setBackgroundResource(R.drawable.bg_border8_color_main)
                mBinding?.clLifeTime?.visible()
                mBinding?.tvDes?.invisible()
                mBinding?.tvSaleWeekly?.setTextColor(resources.getColor(R.color.white))
            }

            3L -> {
                mBinding?.clYear?.setBackgroundResource(R.drawable.bg_border8_color_main)
                mBinding?.clWeekly?.setBackgroundResource(R.drawable.bg_border8_stroke_sale)
                mBinding?.clLifeTime?.gone()
                mBinding?.tvDes?.visible()
                mBinding?.tvSaleWeekly?.visible()
                mBinding?.tvSaleWeekly?.setBackgroundResource(R.drawable.bg_border16_alpha20_sale)
                mBinding?.tvSaleWeekly?.setTextColor(resources.getColor(R.color.color_sale))
            }
        }

// khoi tao iap

        // -------------------start iab-------------------- //

        mListener = object : IKBillingHandlerListener {
            // Prices are requested again once billing reports ready, because the immediate call at
            // the end of setup may run before the library can answer.
            override fun onBillingInitialized() {
                getAmountSubscribe()
            }

            // Runs for any product bought while this listener is registered, whichever card
            // started it; the empty per-call callbacks in startPay leave this as the only code
            // acting on a purchase.
            override fun onProductPurchased(productId: String, details: String?) {
                mIsBillingSuccess = true
                // Posts the plain string "payment" on the default bus, so subscribers must accept
                // a String event to hear about the purchase.
                EventBus.getDefault().post("payment")
                //check gói đã mua và gán cờ cho app
                IapUtils.setPurchasedSubscribed()
                FirebaseTracking.trackAllSuccess(productId)
                // Product-specific tracking compares against the current ID fields, so it depends
                // on getAmountSubscribe having already replaced the defaults.
                if (productId == idOnTime) {
                    //tracking thanh toán thành công life_time
                    FirebaseTracking.trackEventPurchaseSuccess(productId)
                } else if (productId == idYear) {
                    FirebaseTracking.trackAllSuccess(productId)
                    //tracking thanh toán thành công gói năm
                } else if (productId == idWeek) {
                    //tracking thanh toán thành công gói tuần
                    FirebaseTracking.trackEventSubSuccess(productId)
                }
                mIsBillingSuccess = true
                // The screen is left before the detailed tracking below, so an exception there
                // cannot keep the user on the paywall.
                onExitPremium()
                // Any Throwable from this tracking call is swallowed; only this one event is lost.
                try {
                    FirebaseTracking.trackPurchaseNew(
                        this@PremiumSaleActivity, "success", productId, nameScreenFrom,
                        "screen_premium_sale", details
                    )
                } catch (e: Throwable) {
                }

            }

            override fun onPurchaseHistoryRestored() {

            }

            override fun onBillingError(error: IKBillingError) {
            }
        }
        // The listener is registered before initBilling so a ready or purchase callback raised
        // during init is not missed.
        IKBillingController.setBillingListener(mListener)
        // init Billing lib
        IKBillingController.initBilling(this@PremiumSaleActivity.applicationContext)
        // First price request, made right away with whatever IDs the stored list gives.
        getAmountSubscribe()
// -------------------END iab-------------------- //


// ---------------------text ---------------------------

// -----------------
        val privacyPolicy = getString(R.string.privacy_policy)
        val txt_terms = getString(R.string.txt_terms)

        val spannableStringPrivacy = SpannableString(privacyPolicy)
        val spannableStringTerms = SpannableString(txt_terms)
        // Opens the privacy link in any app that handles ACTION_VIEW; with no such app the
        // ActivityNotFoundException is caught and only printed.
        val termsClickableSpan = object : ClickableSpan() {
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
        // Both spans cover the whole string, from 0 to its length, so a tap anywhere on the text
        // opens the link, shown bold italic.
        spannableStringPrivacy.setSpan(
            termsClickableSpan, 0, spannableStringPrivacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringPrivacy.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            0,
            spannableStringPrivacy.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Same pattern as the privacy span, but opens the link_term URL.
        val t = object : ClickableSpan() {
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
        spannableStringTerms.setSpan(
            t, 0, spannableStringTerms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringTerms.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            0,
            spannableStringTerms.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

// --------------------Start code đếm thời gian------------------------------
    fun initCountDown() {
        // Counts down from now to 23:59:59 of today in the device's default time zone.
        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        val startTime = startCalendar.timeInMillis
        endCalendar[Calendar.HOUR_OF_DAY] = 23
        endCalendar[Calendar.MINUTE] = 59
        endCalendar[Calendar.SECOND] = 59
        val endTime = endCalendar.timeInMillis
        // Example: started at 22:30:00, the span is 5,399,000 ms, about 1 h 29 min 59 s; a
        // non-positive span makes CountDownTimer finish at once with no tick.
        val milliseconds: Long = endTime - startTime
        // Ticks every 1000 ms on the thread that started it; no reference is kept, so it runs
        // until it finishes.
        val countDownTimer = object : CountDownTimer(milliseconds, 1000) {
            override fun onTick(l: Long) {
                // Days, hours, minutes and seconds are peeled off in turn by subtracting each
                // larger unit first. Example: l = 5,399,000 gives days 0 and hours 1, leaving
                // 1,799,000. That yields minutes 29, leaving 59,000, so seconds is 59.
                val days = TimeUnit.MILLISECONDS.toDays(l)
                val hours = TimeUnit.MILLISECONDS.toHours(l - TimeUnit.DAYS.toMillis(days))
                val minutes = TimeUnit.MILLISECONDS.toMinutes(
                    l - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(
                        hours
                    )
                )
                val seconds = TimeUnit.MILLISECONDS.toSeconds(
                    l - TimeUnit.DAYS.toMillis(days) -
                            TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes)
                )
                // %02d pads to two digits, so the example reads 01, 29, 59; days are computed but
                // never shown, which is fine since the span is under a day.
                mBinding?.tvHour?.setText(String.format("%02d", hours))
                mBinding?.tvMinute?.setText(String.format("%02d", minutes))
                mBinding?.tvSecond?.setText(String.format("%02d", seconds))
            }

            // Nothing happens at midnight; the labels keep their last values.
            override fun onFinish() {}
        }
        countDownTimer.start()
    }

    // --------------------End code đếm thời gian------------------------------
    //--------start show ads--------------------------

    fun showAdsFull() {

        // Both the close button and the back key end up here, so they share onExitPremium's rules.
        onExitPremium()
    }

    //-------------end show ads----------------------
    /**
     * OBJECT ID
     * ---------------------
     * id_sale_week
     * id_sale_years
     * id_sale_lifetime
     */

    var idWeek = "id_sale_week"
    /**
     * These three fields start as defaults and may be overwritten in getAmountSubscribe; startPay
     * and onProductPurchased read them at call time.
     */
    var idYear = "id_sale_years"
    var idOnTime = "id_sale_lifetime"

    /**
     * Resolves the three product IDs, then requests each price and writes it into its card's
     * labels when the billing library calls back.
     */
    fun getAmountSubscribe() {
        try {
            // Each entry's param is matched against three fixed keys, and its orderId replaces the
            // matching ID; with duplicate params the last entry wins.
            val listIDSale = SharedPrefsUtil.getInstance().listIDSale
            if (listIDSale != null && listIDSale.size > 0) {
                for (i in listIDSale.indices) {
                    when (listIDSale[i].param) {
                        "test_sale_week" -> {
                            // A null orderId throws here; the catch below then stops the loop, so
                            // later entries in the list are not applied.
                            idWeek = listIDSale[i].orderId!!
                        }

                        "test_sale_year" -> {
                            idYear = listIDSale[i].orderId!!
                        }

                        "test_sale_ontime" -> {
                            idOnTime = listIDSale[i].orderId!!
                        }
                    }
                }
            }
        } catch (ex: java.lang.Exception) {

        }

        // An empty ID, for example from an empty orderId, falls back to a fixed product name, so a
        // price request is never made for an empty ID.
        if (idYear.isEmpty()) {
            idYear = "yearly_base"
        }
        if (idWeek.isEmpty()) {
            idWeek = "sub_weekly"
        }
        if (idOnTime.isEmpty()) {
            idOnTime = "onetime_base"
        }


        // Yearly and weekly prices use getPriceSubscribe while lifetime uses getPricePurchase,
        // matching the subscribe and purchase calls in startPay.
        IKBillingController.getPriceSubscribe(idYear, 50, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                mBinding?.tvYearPrice?.text =
                    String.format(getString(R.string.txt_cost_year_v2), price)
            }
        })

        IKBillingController.getPriceSubscribe(idWeek, 40, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                mBinding?.tvWeeklyPriceBig?.text = price
                mBinding?.tvWeeklyPrice?.text = String.format(getString(R.string.s_week), price)
            }
        })


        IKBillingController.getPricePurchase(idOnTime, 35, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                mBinding?.tvLifeTimePriceBig?.text = price
                mBinding?.tvLifeTimePrice?.text = String.format(getString(R.string.s_forever), price)
            }
        })

    }

    /**
     * True when a purchase already succeeded here or the billing service is unavailable; startPay
     * uses it to block the yearly flow.
     */
    fun checkBilling(): Boolean {
        return if (mIsBillingSuccess) {
            true
        } else !mIsBillingIabServiceAvailable
        // Service not available!
    }

    /**
     * Does nothing when neither isSplash nor isBack is set, which is the case for the first three
     * seconds of a non-splash open.
     */
    fun onExitPremium() {
        if (isSplash) {
            // First-open users go to language selection if either loop flag is set, else to intro
            // if loopIntro is set, else to main.
            val mClass = if (SharedPrefsUtil.getInstance().firstOpen) {
                if (SharedPrefsUtil.getInstance().loopLanguage || SharedPrefsUtil.getInstance().loopIntroLanguage) {
                    LanguageFirstActivity::class.java
                } else {
                    if (SharedPrefsUtil.getInstance().loopIntro) {
                        IntroActivity::class.java
                    } else {
                        MainActivity::class.java
                    }
                }
            } else {
                // Returning users go to language selection if showLanguage is set, else to TV
                // selection unless disableSelectDevice is set, else to main.
                if (SharedPrefsUtil.getInstance().showLanguage) {
                    LanguageFirstActivity::class.java
                } else {
                    if (!SharedPrefsUtil.getInstance().disableSelectDevice) {
                        SelectTVActivity::class.java
                    } else {
                        MainActivity::class.java
                    }
                }
            }
            gotoActivity(mClass)
            finish()
        } else if (isBack) {
            // Non-splash opens hand leaving to onFinish once the close button has appeared.
            onFinish()
        }
    }


    // ---------------------//
    override fun onBackPressed() {
        // The default back behaviour is replaced, so the back key never closes the screen
        // directly.
        showAdsFull()
    }

    /**
     * isSplash defaults to false when the KEY_SPLASH extra is missing.
     */
    override fun initData() {
        //get data from intent

        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)

    }

    // kiem tra trang thai
    fun checkService(): Boolean {
        // True only when the initView check found the billing service unavailable; unlike
        // checkBilling it ignores mIsBillingSuccess.
        return !mIsBillingIabServiceAvailable
    }

    fun initAction() {
        // LinkMovementMethod lets these text views pass taps to any ClickableSpan in their text.
        mBinding?.tvPremiumV2ActTerms?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.tvPremiumV2ActPrivacy?.movementMethod = LinkMovementMethod.getInstance()
        //-----------------start-----------
        mBinding?.clWeekly?.setOnSingleAnimClick {
            // Each card stores its current ID at tap time, so changes made later by
            // getAmountSubscribe are picked up.
            mSelectProductId = idWeek
            startPay()
        }

        mBinding?.clYear?.setOnSingleAnimClick {
            mSelectProductId = idYear
            startPay()
        }

        mBinding?.clLifeTime?.setOnSingleAnimClick {
            mSelectProductId = idOnTime
            startPay()
        }
        // end
        mBinding?.imvClose?.setOnClickListener {
            // The close button is hidden until the three-second delay in initView shows it.
            showAdsFull()
        }
    }

    /**
     * Starts the billing flow for mSelectProductId after a guard check; the branches are tested in
     * order lifetime, yearly, weekly, so if two IDs are equal the earlier branch wins.
     */
    fun startPay() {
        // The purchase action is tracked before the guard, so it is recorded even when the guard
        // returns without billing.
        FirebaseTracking.trackActionPurchase(mSelectProductId, nameScreenFrom, "premium")
        // The lifetime plan is a one-time purchase, while the other two go through subscribe.
        if (mSelectProductId == idOnTime) {
            if (checkService()) {
                return
            } else {
                IKBillingController.purchase(
                    this@PremiumSaleActivity,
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
        } else if (mSelectProductId == idYear) {
            // This branch returns when a purchase already succeeded or the service is unavailable.
            if (checkBilling()) {
                return
            } else {
                IKBillingController.subscribe(
                    this@PremiumSaleActivity,
                    idYear,
                    object : IKBillingPurchaseListener {
                        override fun onBillingSuccess(productId: String) {

                        }

                        override fun onBillingFail(productId: String, error: IKBillingError) {

                        }

                        override fun onProductAlreadyPurchased(productId: String) {

                        }
                    })
            }

        } else if (mSelectProductId == idWeek) {
            // This branch returns only when the service is unavailable.
            if (checkService()) {
                return
            } else {
                IKBillingController.subscribe(
                    this@PremiumSaleActivity,
                    idWeek,
                    object : IKBillingPurchaseListener {
                        override fun onBillingSuccess(productId: String) {
                        }

                        override fun onBillingFail(productId: String, error: IKBillingError) {

                        }

                        override fun onProductAlreadyPurchased(productId: String) {

                        }
                    })
            }
        }
    }


    // ------------------End Iap--------------------------
    //--------------ondestroy-------------------
    override fun onDestroy() {
        // The billing listener is removed before super.onDestroy, so callbacks arriving after this
        // point do not reach this activity.
        IKBillingController.removeHandlerListener()
        super.onDestroy()
    }

}
