/*
 * Shows a paywall with a weekly subscription and a lifetime purchase, or a single weekly card,
 * depending on a saved preference, and sends the chosen product to the billing controller.
 * initView registers a billing listener, starts billing and asks for both prices. Each buy button
 * sets mSelectProductId before startPay runs. A successful purchase is saved to preferences,
 * announced on EventBus, tracked, and then leaves the screen through onExitPremium. Closing is
 * held back for three seconds unless the screen was opened from the splash flow.
 */
package com.welnoren.global.remote.roku.ui.screen.iap

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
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

import com.welnoren.global.remote.roku.base.BasePremiumActivity
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener

import com.welnoren.global.remote.roku.databinding.ActivityPremiumTrialExpiredBinding
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.language.LanguageFirstActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.dortalor.android.sdk.data.dto.pub.IKBillingError

import org.greenrobot.eventbus.EventBus

class PremiumTrialExpiredActivity : BasePremiumActivity() {
    lateinit var binding: ActivityPremiumTrialExpiredBinding
    /**
     * Stays false until the delayed task in initView sets it, so onExitPremium ignores close and
     * back until then for a screen not opened from splash.
     */
    var isSplash = false
    var isBack = false
    /**
     * Set only in onProductPurchased; after that checkBilling stops any further weekly subscribe
     * attempt.
     */
    var mIsBillingSuccess = false
    /**
     * Set to false in initView when the billing service is unavailable, which blocks both purchase
     * paths in startPay.
     */
    var mIsBillingIabServiceAvailable = true
    lateinit var mListener: IKBillingHandlerListener
    /**
     * Empty until a buy button is tapped; startPay compares it with idWeek and idLifetime and does
     * nothing for any other value.
     */
    var mSelectProductId = ""
    /**
     * Read from the KEY_TO_IAP extra and passed through to purchase tracking unchanged, null
     * included.
     */
    var nameScreenFrom: String? = ""

    var idWeek = "sub_weekly_expired"
    var idLifetime = "lifetime_expired"

    /**
     * No layout id is given here; initBinding sets the content view from the inflated binding
     * instead.
     */
    override fun getIdLayout(): Int = -1

    /**
     * initView must run after the binding is assigned, because it writes to views and starts
     * billing callbacks that use the binding.
     */
    override fun initBinding() {
        super.initBinding()
        binding = ActivityPremiumTrialExpiredBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initAction()
    }

    fun initAction() {
        binding.btnWeekly.setOnSingleAnimClick {
            mSelectProductId = idWeek
            startPay()
        }
        binding.btnLifeTime.setOnSingleAnimClick {
            mSelectProductId = idLifetime
            startPay()
        }
        // The single-package card buys the same weekly product as btnWeekly.
        binding.cvOnePackage.setOnSingleAnimClick {
            mSelectProductId = idWeek
            startPay()
        }
        binding.imvClose.setOnClickListener {
            onExitPremium()
        }
        shineAnimation()
        binding.tvPremiumV2ActTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPremiumV2ActPrivacy.movementMethod = LinkMovementMethod.getInstance()

    }

    override fun initData() {
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
    }

    override fun bindView() {

    }

    fun initView() {
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")
        FirebaseTracking.trackOnCreate("screen_premium")
        //3s sau moi cho tat
        Handler(Looper.getMainLooper()).postDelayed({
            binding.imvClose.visibility = View.VISIBLE
            isBack = true
        }, 3000)

        // The preference must be non-null here because of the !! operator. True shows only the
        // one-package layout, false shows the two separate buttons.
        if (SharedPrefsUtil.getInstance().premiumTrialExpiredOnePackage!!) {
            binding.llExpiredOnePackage.visible()
            binding.btnWeekly.gone()
            binding.btnLifeTime.gone()
        } else {
            binding.llExpiredOnePackage.gone()
            binding.btnWeekly.visible()
            binding.btnLifeTime.visible()
        }

        if (!IKBillingController.isIabServiceAvailable(this)) {
            mIsBillingIabServiceAvailable = false
        }
        // All later billing events for this screen go through this listener until onDestroy
        // removes it.
        mListener = object : IKBillingHandlerListener {
            // Prices are requested again once billing is ready, so they can fill in even if the
            // first request in initView came too early.
            override fun onBillingInitialized() {
                getAmountSubscribe()
            }

            override fun onProductPurchased(productId: String, s: String?) {
                // The product id and purchase time are stored before any exit, so the next screen
                // can read the paid state.
                SharedPrefsUtil.getInstance().productId = productId
                SharedPrefsUtil.getInstance()
                    .setTimePurchaseSuccess(System.currentTimeMillis())
                mIsBillingSuccess = true
                EventBus.getDefault().post("payment")
                FirebaseTracking.trackAllSuccess(productId)
                IapUtils.setPurchasedSubscribed()
                // Lifetime and weekly get their own success events; any other product id gets only
                // the general trackAllSuccess event.
                when (productId) {
                    idLifetime -> {
                        FirebaseTracking.trackEventPurchaseSuccess(productId)
                    }

                    idWeek -> {
                        FirebaseTracking.trackEventSubSuccess(productId)
                    }
                }
                mIsBillingSuccess = true
                // From splash this moves to the next screen at once; otherwise the screen only
                // finishes if the three-second delay has already passed.
                onExitPremium()
                //log revenue
                runCatching {
                    FirebaseTracking.trackPurchaseNew(
                        this@PremiumTrialExpiredActivity,
                        "success",
                        productId,
                        nameScreenFrom,
                        "screen_premium_expired",
                        s
                    )
                }
            }

            override fun onPurchaseHistoryRestored() {}
            override fun onBillingError(error: IKBillingError) {}
        }
        IKBillingController.setBillingListener(mListener)
        IKBillingController.initBilling(applicationContext)

        val text = getString(R.string.privacy_policy)
        val text1 = getString(R.string.txt_terms)
        val ss = SpannableString(text)
        val ss1 = SpannableString(text1)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                try {
                    val browserIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_privacy)))
                    startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(textView: View) {
                try {
                    val browserIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_term)))
                    startActivity(browserIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        // Each span covers the whole string, from 0 to its length, so the full text is clickable
        // and shown in bold italic.
        ss.setSpan(clickableSpan, 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss1.setSpan(clickableSpan1, 0, ss1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss1.setSpan(StyleSpan(Typeface.BOLD_ITALIC), 0, ss1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // getAmountSubscribe
        getAmountSubscribe()
        loadInterAd("no_pay")

    }

    fun getAmountSubscribe() {
        // The weekly price fills three views: the two-button layout, the single-package price, and
        // the formatted regular-price line.
        IKBillingController.getPriceSubscribe(idWeek, 40, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                binding.tvPriceWeek.text = price
                binding.txPriceOnePackage.text = price
                binding.txPriceOnePackage1.text = String.format(
                    getString(R.string.regular_price_for_week_s),
                    price
                )
            }
        })
        IKBillingController.getPricePurchase(idLifetime, 60, object : IKBillingValueListener {
            override fun onResult(price: String, salePrice: String) {
                binding.tvPriceLifetime.text = price
            }
        })

    }

    /**
     * Returns true, which blocks a weekly subscribe, if a purchase already succeeded here or
     * billing is unavailable. For example, with no success yet and the service available, the
     * result is false and the subscribe goes ahead.
     */
    fun checkBilling(): Boolean =
        mIsBillingSuccess || !mIsBillingIabServiceAvailable

    /**
     * From splash, the next screen is LanguageFirstActivity only when firstOpen is false and
     * IapUtils reports no payment; in every other case it is MainActivity. Outside splash, the
     * screen finishes only after isBack is set, and before that the call does nothing.
     */
    fun onExitPremium() {
        if (isSplash) {
            if (!SharedPrefsUtil.getInstance().firstOpen && !IapUtils.isPayment()) {
                gotoActivity(LanguageFirstActivity::class.java)
            } else {
                gotoActivity(MainActivity::class.java)
            }
            onFinish()
        } else if (isBack) {
            onFinish()
        }
    }

    /**
     * Back is routed through the same rules as the close icon, so it is also ignored during the
     * first three seconds for a screen not opened from splash.
     */
    override fun onBackPressed() {
        onExitPremium()
    }

    /**
     * Used only for the lifetime purchase, which unlike the weekly path does not also check an
     * earlier success.
     */
    fun checkService(): Boolean = !mIsBillingIabServiceAvailable

    fun shineAnimation() {
        // One Animation object of each kind is shared by two views, so both views run the same
        // instance.
        val translateAnimation = AnimationUtils.loadAnimation(this, R.anim.left_right)
        val zoomAnim = AnimationUtils.loadAnimation(this, R.anim.shake)
        binding.shine.startAnimation(translateAnimation)
        binding.shineOnePackage.startAnimation(translateAnimation)
        binding.cardViewPremium.startAnimation(zoomAnim)
        binding.cvOnePackage.startAnimation(zoomAnim)

        //Animationlistener
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                binding.shine.startAnimation(translateAnimation)
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })
        zoomAnim.setAnimationListener(object : Animation.AnimationListener {
            // The shake restarts on both cards after a pause of 1000 ms, which gives a repeating
            // shake-and-rest cycle.
            override fun onAnimationEnd(animation: Animation) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    binding.cardViewPremium.startAnimation(zoomAnim)
                    binding.cvOnePackage.startAnimation(zoomAnim)
                }, 1000)
            }

            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
        })
    }

    fun startPay() {
        // Tracking runs before the checks below, so a tap is logged even when no purchase flow
        // starts.
        FirebaseTracking.trackActionPurchase(
            mSelectProductId,
            nameScreenFrom,
            "premium"
        )
        if (mSelectProductId == idLifetime) {
            if (checkService()) {
                return
            }
            // The lifetime product is bought as a one-time purchase, while the weekly one uses
            // subscribe; the result reaches the listener's onProductPurchased.
            IKBillingController.purchase(
                this,
                idLifetime, object : IKBillingPurchaseListener {
                    override fun onBillingSuccess(productId: String) {
                    }

                    override fun onBillingFail(productId: String, error: IKBillingError) {

                    }

                    override fun onProductAlreadyPurchased(productId: String) {

                    }
                },
            )
        } else {
            if (mSelectProductId == idWeek) {
                if (checkBilling()) {
                    return
                }
                IKBillingController.subscribe(
                    this,
                    idWeek,
                    object : IKBillingPurchaseListener {
                        override fun onBillingSuccess(productId: String) {
                        }

                        override fun onBillingFail(productId: String, error: IKBillingError) {
                        }

                        override fun onProductAlreadyPurchased(productId: String) {

                        }
                    }
                )
            }
        }
    }

    /**
     * Undoes the setBillingListener call made in initView before the activity itself is torn down.
     */
    override fun onDestroy() {
        IKBillingController.removeHandlerListener()
        super.onDestroy()
    }

    companion object

}
