/*
 * Shows a one-product premium screen with a looping promo video and a yearly subscription card,
 * and leaves it once a purchase succeeds, a restore check passes or the user exits. On creation,
 * initView wires the billing handler, reads the yearly product id and its price, starts the video
 * and sets up the tap handlers, and initAction then binds the purchase and exit buttons. A
 * purchase reported to the handler listener sets mIsBillingSuccess, which checkBilling reads
 * before any later subscribe call. Every exit goes through onExitPremium, which depends on
 * isSplash and on isBack, the flag set three seconds after creation.
 */
package com.welnoren.global.remote.roku.ui.screen.iap

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View

import com.welnoren.global.remote.roku.base.BasePremiumActivity
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener

import com.welnoren.global.remote.roku.databinding.ActivityOnePackagePremiumBinding
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.language.LanguageFirstActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.core.Util
import com.dortalor.android.sdk.data.dto.pub.IKBillingError

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class PremiumOnePackageActivity : BasePremiumActivity() {
    var mListener: IKBillingHandlerListener? = null
    lateinit var mBinding: ActivityOnePackagePremiumBinding
    /**
     * Starts true and is cleared in initView when the billing service is not available;
     * checkBilling then blocks purchases.
     */
    var mIsBillingIabServiceAvailable = true
    var mIsBillingSuccess = false
    var mDayUseApp: Long = 1
    var mSelectProductId: String = ""
    var isSplash = false
    var isToSale = false
    /**
     * Stays false until the exit button appears three seconds after initView, so earlier back
     * presses in the non-splash case do nothing.
     */
    var isBack: Boolean = false
    var isUseWeek: Boolean = false
    /**
     * Default product id, replaced in getAmountSubscribe by the saved entry whose param is
     * "test_year".
     */
    var idYear = "yearly_base"
    var nameScreenFrom: String? = ""

    override fun initBinding() {
        mBinding = ActivityOnePackagePremiumBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
    }

    /**
     * After the base class has used the saved state, its entries are cleared, and the screen is
     * then set up from the intent alone.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.clear()
        // initView has to run before initAction, because the year card's click handler reads the
        // idYear value that initView may overwrite.
        Util.runOnUI {
            initView()
            initAction()
        }
    }

    fun initView() {
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")
        FirebaseTracking.trackOnCreate("screen_premium_one_package")
        // Hides the exit path for the first 3000 ms, then shows the close button and turns on
        // isBack.
        Handler(Looper.getMainLooper()).postDelayed({
            mBinding.imvPremiumV2ActExit.visibility = View.VISIBLE
            isBack = true
        }, 3000L)
        if (!IKBillingController.isIabServiceAvailable(this)) {
            mIsBillingIabServiceAvailable = false
        }
        isToSale = intent.getBooleanExtra("KEY_TO_SALE", false)

        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val firstInstallTime = packageInfo.firstInstallTime
            // toDays truncates, so an install 36 hours old gives 1 day. If the package lookup
            // throws, mDayUseApp keeps its default of 1.
            mDayUseApp = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - firstInstallTime)
        } catch (_: Exception) {
        }
        // Handler for purchase events, registered with the billing controller below and removed in
        // onDestroy.
        mListener = object : IKBillingHandlerListener {
            override fun onBillingInitialized() {
                // Asks for the price again once billing reports it is ready, in addition to the
                // direct call after initBilling.
                getAmountSubscribe()

            }

            override fun onBillingError(error: IKBillingError) {

            }

            override fun onProductPurchased(productId: String, productDetail: String?) {
                mIsBillingSuccess = true
                // Posts the plain string "payment" on the default EventBus so that subscribers
                // elsewhere can react to the purchase.
                EventBus.getDefault().post("payment")
                IapUtils.setPurchasedSubscribed()
                FirebaseTracking.trackAllSuccess(productId)
                if (productId == idYear) {
                    FirebaseTracking.trackAllSuccess(productId)
                }
                // The tracking call is wrapped in a try so that any failure inside it still lets
                // the screen exit below.
                try {
                    FirebaseTracking.trackPurchaseNew(
                        this@PremiumOnePackageActivity,
                        "success",
                        productId,
                        nameScreenFrom,
                        "screen_premium_test_video",
                        productDetail
                    )
                } catch (e: Throwable) {
                }
                mIsBillingSuccess = true
                onExitPremium()
            }

            override fun onPurchaseHistoryRestored() {

            }
        }

        IKBillingController.setBillingListener(mListener!!)
        IKBillingController.initBilling(applicationContext)

        getAmountSubscribe()


        val keyPolicy = getString(R.string.privacy_policy)
        val keyTerm = getString(R.string.txt_terms)
        val content = SpannableString(keyPolicy)

        val contentTerm = SpannableString(keyTerm)

        val clickPolicy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_privacy)))
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }

        val clickTerm: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                try {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_term)))
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        content.setSpan(clickPolicy, 0, content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        content.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            0,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        contentTerm.setSpan(clickTerm, 0, contentTerm.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        contentTerm.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            0,
            contentTerm.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The interstitial ad is requested with the "no_pay" key before the video starts.
        loadInterAd("no_pay")
        playVideo()


        // Opens the terms page in whatever app handles ACTION_VIEW for the URL.
        mBinding.txtTermOfUse.setOnSingleAnimClick {
            val policyIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/terms-of-use.html"))
            startActivity(policyIntent)
        }

        mBinding.textPrivacyPolicy.setOnSingleAnimClick {
            val policyIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://publisher.example/policy.html"))
            startActivity(policyIntent)
        }

        // Restore asks the billing controller to recheck purchases. Success leaves the screen
        // through onExitPremium, and failure keeps the user on it.
        mBinding.txTRestoreVip.setOnSingleAnimClick {
            IKBillingController.reCheckIAP(object : IKBillingListener {
                override fun onBillingSuccess() {
                    onExitPremium()
                }

                override fun onBillingFail() {
                }

            })
        }

        // Slides the arrow between 0 and 50 px over 500 ms and back again without end, which makes
        // one full swing each second.
        val objectAnimator = ObjectAnimator.ofFloat(mBinding.imgArrow, "translationX", 50f)//X axis
        objectAnimator.duration = 500
        objectAnimator.repeatCount = ValueAnimator.INFINITE
        objectAnimator.repeatMode = ValueAnimator.REVERSE
        objectAnimator.start()
    }

    fun playVideo() {
        val uri = Uri.parse("android.resource://" + packageName + "/" + R.raw.premium_3)

        mBinding.videoView.setVideoURI(uri)

        // Restarts playback on completion so that the clip loops.
        mBinding.videoView.setOnCompletionListener {
            mBinding.videoView.start()
        }
        // The URI is set again on every call, so resuming starts the clip from the beginning.
        mBinding.videoView.start()
    }

    override fun onPause() {
        super.onPause()
        if (mBinding.videoView.isPlaying) {
            mBinding.videoView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // playVideo reloads and restarts the video that onPause paused.
        playVideo()
    }

    /**
     * Both the back key and the exit button come here, and the call forwards straight to
     * onExitPremium.
     */
    fun showAdsFull() {
        onExitPremium()
    }

    fun getAmountSubscribe() {
        try {
            // Scans the whole saved list, so if several entries have the "test_year" param, the
            // last one wins.
            val listIdSubscribe = SharedPrefsUtil.getInstance().getListID()
            if (!listIdSubscribe.isNullOrEmpty()) {
                val size = listIdSubscribe.size
                for (i in 0 until size) {
                    if (listIdSubscribe[i].param == "test_year") {
                        idYear = listIdSubscribe[i].orderId
                    }
                }
            }
        } catch (e: Throwable) {
        }
        // An entry with an empty orderId would leave idYear blank, so it falls back to
        // "yearly_base".
        if (idYear.isEmpty()) {
            idYear = "yearly_base"
        }
        // The returned amount is put into the free-trial title format, and amountSale is not used.
        IKBillingController.getPriceSubscribe(idYear,0,object : IKBillingValueListener {
            override fun onResult(amount: String, amountSale: String) {
                mBinding.tvTitleFreeTrial.text =
                    String.format(
                        getString(R.string.days_free_trial_then_s_year),
                        amount
                    )
            }
        })
    }

    // True when no purchase should be started: already bought or billing unavailable
    fun checkBilling(): Boolean {
        // Either flag alone is enough to block a purchase. Only when billing is available and
        // nothing has been bought does it return false.
        return when {
            mIsBillingSuccess -> {
                true
            }

            !mIsBillingIabServiceAvailable -> {
                true
            }

            else -> false
        }
    }

    /**
     * From the splash flow it always finishes and moves on: to MainActivity on first open or when
     * already paid, otherwise to LanguageFirstActivity. From any other entry it closes only after
     * isBack is set, and counts the close on the shared TVConnectController.
     */
    fun onExitPremium() {
        if (isSplash) {
            if (SharedPrefsUtil.getInstance()
                    .getFirstOpen() || IapUtils.isPayment()
            ) {
                gotoActivity(MainActivity::class.java)
            } else {
                gotoActivity(LanguageFirstActivity::class.java)
            }
            finish()
        } else {
            if (isBack) {
                TVConnectController.getInstance().numberClosePremium++
                onFinish()
            }
        }
    }

    /**
     * The lint check is suppressed because the override never calls super, so back always goes
     * through showAdsFull instead of the default finish.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        showAdsFull()
    }

    override fun initData() {
        // isSplash comes from the intent, and onExitPremium uses it to choose between the splash
        // routing and a plain close.
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
    }

    override fun bindView() {
    }

    /**
     * Returns -1, while initBinding sets the content view from the view binding.
     */
    override fun getIdLayout(): Int {
        return -1
    }

    fun initAction() {
        // isUseWeek is read from preferences here.
        isUseWeek = SharedPrefsUtil.getInstance().getCheckWeek()

        // A tap on the year card picks idYear as it stands at tap time and then starts the
        // purchase.
        mBinding.ctPremiumV2ActYear.setOnSingleAnimClick {
            mSelectProductId = idYear
            startPay()
        }


        mBinding.imvPremiumV2ActExit.setOnClickListener {
            showAdsFull()
        }
    }

    fun startPay() {
        // The purchase action is tracked before checkBilling, so it is logged even when no
        // purchase starts.
        FirebaseTracking.trackActionPurchase(
            mSelectProductId,
            nameScreenFrom,
            "premium_test_video"
        )
        // Only the yearly product is handled here. Any other mSelectProductId, including the
        // initial empty string, gets tracked and does nothing else.
        if (mSelectProductId == idYear) {
            if (checkBilling()) {
                return
            }
            IKBillingController.subscribe(
                this, idYear,
                object : IKBillingPurchaseListener {
                    override fun onProductAlreadyPurchased(productId: String) {
                    }

                    override fun onBillingSuccess(productId: String) {
                    }

                    override fun onBillingFail(productId: String, error: IKBillingError) {
                    }

                })
        }
    }

    override fun onDestroy() {
        // Unregisters the handler listener set in initView before the activity is torn down.
        IKBillingController.removeHandlerListener()
        if (mBinding.videoView.isPlaying) {
            mBinding.videoView.pause()
        }
        super.onDestroy()
    }

    companion object
}
