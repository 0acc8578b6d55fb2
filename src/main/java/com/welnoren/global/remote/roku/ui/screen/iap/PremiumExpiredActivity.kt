/*
 * Shows the screen offered when a premium plan has expired. It sells a weekly subscription and a
 * lifetime purchase, shows their prices and moves the user on once a purchase completes or they
 * leave. initView reads the intent extras, registers a billing listener, starts billing and
 * requests prices; initAction then wires the buttons and animations. Purchase results come back
 * through mListener, which records the success and calls onExitPremium. The fields isBack and
 * isSplash decide where the user goes next, and onDestroy removes the billing listener.
 */
package com.welnoren.global.remote.roku.ui.screen.iap

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Paint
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
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.welnoren.global.remote.roku.databinding.ActivityPremiumExpiredBinding
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.language.LanguageFirstActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick
import com.welnoren.rokuremote.R
import com.connectsdk.core.Util
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class PremiumExpiredActivity : BasePremiumActivity(){
    /**
     * Receives billing events for this screen. It is registered with IKBillingController in
     * initView and removed in onDestroy.
     */
    @JvmField
    var mListener: IKBillingHandlerListener? = null

    @JvmField
    var mBinding: ActivityPremiumExpiredBinding? = null
    /**
     * Set only by onProductPurchased. When it is true, checkBilling blocks any further weekly
     * subscribe attempts.
     */
    @JvmField
    var mIsBillingSuccess = false
    /**
     * Starts as true and becomes false only if IKBillingController reports that the billing
     * service is unavailable during initView.
     */
    @JvmField
    var mIsBillingIabServiceAvailable = true // Default value

    @JvmField
    var isToSale = false
    /**
     * Whole days since the app was first installed, computed in initView. It stays 1 if the
     * package lookup throws.
     */
    @JvmField
    var mDayUseApp: Long = 1
    /**
     * Holds the product chosen by the last button tap. startPay compares it against idWeek and
     * idLifetime to choose between subscribe and purchase.
     */
    @JvmField
    var mSelectProductId: String = ""

    @JvmField
    var nameScreenFrom: String? = ""
    /**
     * Becomes true 3 seconds after initView runs. Until then, onExitPremium does nothing unless
     * the screen was opened from the splash flow.
     */
    @JvmField
    var isBack = false
    /**
     * Read from the Const.KEY_SPLASH extra in initData. When true, leaving this screen routes to
     * another activity instead of just closing.
     */
    @JvmField
    var isSplash = false

    @JvmField
    var idWeek = "sub_weekly_expired"
    @JvmField
    var idLifetime = "lifetime_expired"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is cleared after super.onCreate has already received it, so later code here
        // never sees restored state.
        savedInstanceState?.clear()
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_premium_expired
        )
        // initView must run before initAction because initAction uses mBinding views that initView
        // prepares.
        Util.runOnUI {
            initView()
            initAction()
        }
    }

    override fun bindView() {

    }

    fun initView() {
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")
        FirebaseTracking.trackOnCreate("screen_premium")

        // Shows the close button and enables backing out only after a 3000 ms delay on the main
        // looper.
        Handler(Looper.getMainLooper()).postDelayed({
            mBinding?.imvClose?.visibility = View.VISIBLE
            isBack = true
        }, 3000)
        if (!IKBillingController.isIabServiceAvailable(this)) {
            mIsBillingIabServiceAvailable = false
        }
        isToSale = intent.getBooleanExtra("KEY_TO_SALE",false)

        try {
            val packageInfo: PackageInfo =
                this.packageManager.getPackageInfo(this.packageName, 0)
            val dateInstall = packageInfo.firstInstallTime
            // toDays truncates toward zero, so an install 36 hours old gives 1 and one made 23
            // hours ago gives 0.
            mDayUseApp =
                TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - dateInstall)

        } catch (ex: Throwable) {

        }
        // Only onProductPurchased and onBillingInitialized act; the error and restore callbacks
        // are empty.
        mListener = object : IKBillingHandlerListener {
            override fun onProductPurchased(productId: String, transactionDetails: String?) {
                mIsBillingSuccess = true
                // Posts the plain string "payment" on the default EventBus, so any subscriber that
                // takes a String receives it.
                EventBus.getDefault().post("payment")
                // push event firebase
                FirebaseTracking.trackAllSuccess(productId)
                IapUtils.setPurchasedSubscribed()
                // Products other than idLifetime and idWeek still get trackAllSuccess and the
                // subscribed flag, but no product-specific event.
                if (productId == idLifetime) {
                    FirebaseTracking.trackEventPurchaseSuccess(productId)
                } else if (productId == idWeek) {
                    FirebaseTracking.trackEventSubSuccess(productId)
                }
                mIsBillingSuccess = true
                // onExitPremium runs before the purchase tracking below. If the user was not sent
                // from splash and isBack is still false, the screen stays open.
                onExitPremium()
                try {
                    FirebaseTracking.trackPurchaseNew(
                        this@PremiumExpiredActivity,
                        "success",
                        productId,
                        nameScreenFrom,
                        "screen_premium_expired",
                        transactionDetails
                    )
                } catch (e: Throwable) {
                }

            }

            override fun onBillingError(error: IKBillingError) {
            }

            // Requests prices again once billing is ready, because the request made right after
            // initBilling may run before the billing client is set up.
            override fun onBillingInitialized() {
                getAmountSubscribe()
            }

            override fun onPurchaseHistoryRestored() {
            }
        }
        // The listener is set before initBilling so that the onBillingInitialized callback can
        // reach it.
        IKBillingController.setBillingListener(mListener as IKBillingHandlerListener)
        IKBillingController.initBilling(applicationContext)
        getAmountSubscribe()


        val stringPrivacy = getString(R.string.privacy_policy)
        val stringTerms = getString(R.string.txt_terms)

        val spannableStringPrivacy = SpannableString(stringPrivacy)
        val spannableStringTerms = SpannableString(stringTerms)
        val privacyPolicy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                try {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(getString(R.string.link_privacy))
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        // Each span covers the whole string from 0 to its length. A tap anywhere on it opens the
        // link, and the whole text is drawn bold italic.
        spannableStringPrivacy.setSpan(privacyPolicy, 0, spannableStringPrivacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringPrivacy.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC), 0,
            spannableStringPrivacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val terms: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(getString(R.string.link_term))
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }

        spannableStringTerms.setSpan(terms, 0, spannableStringTerms.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringTerms.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC), 0,
            spannableStringTerms.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        loadInterAd("no_pay")

    }

    /**
     * get amount subscribe
     */
    fun getAmountSubscribe() {
        // Both price requests are asynchronous. Each callback writes its text views later and
        // ignores a null binding through the safe calls.
        IKBillingController.getPriceSubscribe(
            idWeek, 20
        ) { price, salePrice ->
            mBinding?.tvPriceSub?.text =
                price
            // salePrice goes in the strike-through view with a trailing space, and price goes in
            // the main view.
            mBinding?.tvPriceHighSub?.text =
                salePrice+" "

            try {
                mBinding?.tvPriceHighSub?.apply {
                    this.paintFlags =
                        this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } catch (exx: Throwable) {

            }
        }



        // Same display rules as the weekly block above, but through getPricePurchase for the
        // one-time lifetime product.
        IKBillingController.getPricePurchase(
            idLifetime, 40
        ) { price, salePrice ->
            mBinding?.tvPriceLifetime?.text =
                price
            mBinding?.tvPriceHighLifetime?.text =
                salePrice+" "
            try {
                mBinding?.tvPriceHighLifetime?.apply {
                    this.paintFlags =
                        this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } catch (ex: Throwable) {

            }
        }


    }

    /**
     * Returns true, meaning a weekly subscribe attempt should not start, when a purchase already
     * succeeded here or when the billing service is unavailable.
     */
    fun checkBilling(): Boolean {
        return if (mIsBillingSuccess) {
            true
        } else mIsBillingIabServiceAvailable.not()
    }

    /**
     * From splash, it goes to MainActivity if this is the first open or a payment exists,
     * otherwise to LanguageFirstActivity, then finishes. From anywhere else, it calls onFinish
     * only once isBack is true.
     */
    fun onExitPremium() {
        if (isSplash) {
            if (SharedPrefsUtil.getInstance().firstOpen || IapUtils.isPayment()) {
                gotoActivity(MainActivity::class.java)
            } else
                gotoActivity(LanguageFirstActivity::class.java)
            finish()
        } else {
            if (isBack) onFinish()
        }
    }


    /**
     * super.onBackPressed is not called, so a back press never closes the activity on its own;
     * onExitPremium decides.
     */
    override fun onBackPressed() {
        onExitPremium()
    }

    override fun getIdLayout(): Int {
        return R.layout.activity_premium_v2
    }

    override fun initData() {
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
    }

    /**
     * Checks only whether the billing service is available. It ignores mIsBillingSuccess, unlike
     * checkBilling.
     */
    fun checkService(): Boolean {
        return mIsBillingIabServiceAvailable.not()
    }

    fun initAction() {

        // Each button records its product before calling startPay, which reads mSelectProductId to
        // choose the billing call.
        mBinding?.btnSub?.setOnSingleAnimClick {
            mSelectProductId = idWeek
            startPay()
        }
        mBinding?.btnLifetime?.setOnSingleAnimClick {
            mSelectProductId = idLifetime
            startPay()
        }


        mBinding?.imvClose?.setOnClickListener { onExitPremium() }
        shineAnimation()
        // LinkMovementMethod is what lets the ClickableSpans in these text views receive taps.
        mBinding?.tvPremiumV2ActTerms?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.tvPremiumV2ActPrivacy?.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Runs two loops. The shine restarts as soon as it ends, while the card shake restarts one
     * second after each run ends.
     */
    fun shineAnimation() {
        val anim = AnimationUtils.loadAnimation(this, R.anim.left_right)
        val animShake = AnimationUtils.loadAnimation(this, R.anim.shake)
        mBinding?.shine?.startAnimation(anim)
        mBinding?.cardViewPremium?.startAnimation(animShake)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // Reusing the same Animation object makes the shine loop for as long as the view keeps
            // it.
            override fun onAnimationEnd(animation: Animation) {
                mBinding?.shine?.startAnimation(anim)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        animShake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // A new Handler is created on each shake end; every one posts the next shake to the
            // main looper 1000 ms later.
            override fun onAnimationEnd(animation: Animation) {
                val handler =
                    Handler(Looper.getMainLooper())
                handler.postDelayed({ mBinding?.cardViewPremium?.startAnimation(animShake) }, 1000)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * The purchase action is tracked before the guard checks, so blocked attempts are still
     * recorded.
     */
    fun startPay() {
        FirebaseTracking.trackActionPurchase(mSelectProductId, nameScreenFrom, "premium")
        if (mSelectProductId == idLifetime) {
            // The lifetime purchase is blocked only when the service is unavailable. The weekly
            // subscription below is also blocked after an earlier success here.
            if (checkService()) return
            IKBillingController.purchase(
                this, idLifetime,
                object : IKBillingPurchaseListener{
                    override fun onBillingFail(
                        productId: String,
                        error: IKBillingError,
                    ) {
                    }
                    override fun onBillingSuccess(productId: String) {
                    }
                    override fun onProductAlreadyPurchased(productId: String) {
                    }

                }
            )
        } else if (mSelectProductId == idWeek) {
            // The result callbacks here are empty. Success is handled by
            // mListener.onProductPurchased, not by this listener.
            if (checkBilling()) return
            IKBillingController.subscribe(
                this, idWeek,
                object : IKBillingPurchaseListener{
                    override fun onBillingFail(
                        productId: String,
                        error: IKBillingError,
                    ) {
                    }
                    override fun onBillingSuccess(productId: String) {
                    }
                    override fun onProductAlreadyPurchased(productId: String) {
                    }
                }
            )
        }

    }

    /**
     * The handler listener is removed before super.onDestroy, so billing events stop reaching this
     * activity once it is destroyed.
     */
    override fun onDestroy() {
        IKBillingController.removeHandlerListener()
        super.onDestroy()

    }

    companion object
}
