/*
 * Shows a premium purchase screen with a looping background video, a slider of feature cards that
 * advances by itself, price labels and plan buttons that start a billing flow. initView registers
 * a billing listener, starts billing and requests prices through getAmountSubscribe, then starts
 * the video and the slider; initAction then wires each plan button to set mSelectProductId and
 * call startPay. The product id fields begin with defaults and may be replaced from
 * SharedPrefsUtil listID entries before prices are requested, and startPay and onProductPurchased
 * match against those same fields. A successful purchase marks the user as paid, posts "payment"
 * on EventBus, logs tracking events and calls onExitPremium, which routes onward when opened from
 * splash and otherwise closes only once the three-second delay has set isBack.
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
import androidx.viewpager2.widget.ViewPager2

import com.welnoren.global.remote.roku.base.BasePremiumActivity
import com.welnoren.global.remote.roku.ui.screen.iap.DataVip
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.welnoren.global.remote.roku.ui.screen.iap.ItemDataVipAdapter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener

import com.welnoren.global.remote.roku.databinding.ActivityPremiumVideoBinding
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.language.LanguageFirstActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.core.Util
import com.dortalor.android.sdk.data.dto.pub.IKBillingError

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * Extends BasePremiumActivity; bindView, initData and getIdLayout are its overrides, while
 * onCreate also inflates the same layout itself through DataBindingUtil.
 */
class PremiumVideoActivity : BasePremiumActivity() {
    companion object

    private lateinit var mListener: IKBillingHandlerListener
    /**
     * Read in initData from Const.KEY_SPLASH; when true, onExitPremium opens the next screen
     * instead of only closing this one.
     */
    private var isSplash = false
    /**
     * Stays false until the delayed task in initView runs after 3000 ms; until then, back and exit
     * do nothing on a non-splash entry.
     */
    private var isBack = false
    private var isToSale = false

    /**
     * Cleared in initView when IKBillingController reports no billing service; checkService and
     * checkBilling read it to refuse purchase calls.
     */
    private var mIsBillingIabServiceAvailable = true
    /**
     * Once true, checkBilling returns true, so weekly and yearly subscriptions are not started
     * again from this screen.
     */
    private var mIsBillingSuccess = false
    /**
     * Set from the checkWeek pref in initAction; chooses weekly over yearly for the year button
     * and the free-trial price label. The first getAmountSubscribe call runs from initView, before
     * initAction sets this, so that pass sees false.
     */
    var isUseWeek = false
    private var mDayUseApp: Long = 1
    /**
     * Set by each click handler just before startPay, which compares it with the id fields below.
     */
    private var mSelectProductId: String = ""
    /**
     * Page the slider moves to; only runnable changes it, by pre-incrementing.
     */
    var currentPage = 0
    /**
     * Main-looper handler that carries the slider autoplay; onPause and onResume remove any
     * pending runnable from it.
     */
    private val handler = Handler(Looper.getMainLooper())
    val itemDataVipAdapter: ItemDataVipAdapter by lazy {
        ItemDataVipAdapter()
    }

    /**
     * KEY_TO_IAP extra, null when absent; passed through to the tracking calls.
     */
    private var nameScreenFrom: String? = ""


    /**
     * Moves the slider one page on; setCurrentItem fires onPageSelected, which posts this again
     * after 3000 ms, forming the autoplay chain. With three items, setData(…, false) runs whenever
     * the new page's index is the last of a block of three, e.g. currentPage 2, 5 or 8, since 2 %
     * 3 == 2.
     */
    val runnable = Runnable {
        mBinding?.vpSlide?.setCurrentItem(++currentPage)
        if (currentPage % dataVip().size == dataVip().size - 1) {
            itemDataVipAdapter.setData(dataVip(), false)
        }

    }
    /**
     * Defaults for the four product ids; getAmountSubscribe may overwrite them from prefs and
     * restores a default only if an overwrite left it empty.
     */
    private var idWeek = "sub_weekly"
    private var idMonth = "monthly_base"
    private var idYear = "yearly_base"
    private var idOnTime = "onetime_base"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.clear()
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_premium_video)
        // initView and initAction go to Util.runOnUI as one block, initView first, so the
        // listener, prices and slider are set up before click handlers exist.
        Util.runOnUI {
            initView()
            initAction()
        }
    }

    /**
     * Nullable binding, so every view access uses a safe call and becomes a no-op while it is
     * null.
     */
    private var mBinding: ActivityPremiumVideoBinding? = null


    /**
     * Month and Continue both select idMonth; Year selects idWeek when isUseWeek, otherwise
     * idYear; exit goes through showAdsFull to onExitPremium.
     */
    fun initAction() {
        isUseWeek = SharedPrefsUtil.getInstance().checkWeek
        // LinkMovementMethod is what lets ClickableSpans inside these text views receive taps.
        mBinding?.tvPremiumV2ActTerms?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.tvPremiumV2ActPrivacy?.movementMethod = LinkMovementMethod.getInstance()

        mBinding?.ctPremiumV2ActMonth?.setOnClickListener {
            mSelectProductId = idMonth
            startPay()
        }
        mBinding?.ctPremiumV2ActYear?.setOnClickListener {
            mSelectProductId =
                when {
                    isUseWeek -> idWeek
                    else -> idYear
                }
            startPay()
        }
        mBinding?.ctPremiumV2ActOnetime?.setOnClickListener {
            mSelectProductId = idOnTime
            startPay()
        }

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
     * The shine restarts as soon as it ends, so it loops without pause; the shake on the year
     * button waits 3000 ms after each run before starting again.
     */
    fun shineAnimation() {
        val shineAnimation = AnimationUtils.loadAnimation(this, R.anim.left_right)
        val shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)
        // Start the shine and shake animations immediately
        mBinding?.shine?.startAnimation(shineAnimation)
        mBinding?.ctPremiumV2ActYear?.startAnimation(shakeAnimation)
        // Set animation listener
        shineAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Animation end, start the animation again
                mBinding?.shine?.startAnimation(shineAnimation)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        shakeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                // Animation end, start the animation again after a delay
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    mBinding?.ctPremiumV2ActYear?.startAnimation(shakeAnimation)
                }, 3000)
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

    }


    fun initView() {
        nameScreenFrom = intent.getStringExtra("KEY_TO_IAP")

        FirebaseTracking.trackOnCreate(
            "screen_premium_test_video"
        )
        // Hides the exit button for the first 3000 ms; isBack set here is also what lets
        // onExitPremium close the screen on a non-splash entry.
        Handler(Looper.getMainLooper()).postDelayed({
            mBinding?.imvPremiumV2ActExit?.visibility = View.VISIBLE
            isBack = true
        }, 3000)
        // Checked once here; the result is not refreshed later, so purchase buttons stay blocked
        // for this screen's life if the service is absent.
        if (!IKBillingController.isIabServiceAvailable(this)) {
            mIsBillingIabServiceAvailable = false
        }

        isToSale = intent.getBooleanExtra("KEY_TO_SALE", false)


        try {
            val installed = packageManager
                .getPackageInfo(packageName, 0)
                .firstInstallTime
            // Whole days since first install, truncated: an install 60 hours ago gives 2. If the
            // package lookup throws, the value stays 1.
            mDayUseApp = TimeUnit.MILLISECONDS.toDays(
                System.currentTimeMillis() - installed
            )
        } catch (e: Exception) {
        }

        // onBillingInitialized requests prices again, in addition to the direct getAmountSubscribe
        // call further down, so labels are filled once billing reports ready.
        mListener = object : IKBillingHandlerListener {
            override fun onBillingInitialized() {
                getAmountSubscribe()
            }

            // Runs for any product this listener is told about, not only the one chosen here,
            // since it matches productId against all four id fields.
            override fun onProductPurchased(productId: String, purchaseData: String?) {

                mIsBillingSuccess = true
                EventBus.getDefault().post("payment")
                IapUtils.setPurchasedSubscribed()
                FirebaseTracking.trackAllSuccess(productId)
                // The branches compare with the current field values, so ids replaced from prefs
                // still match; the first matching branch wins if two fields hold the same id, and
                // an unmatched id logs nothing here.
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

                // runCatching keeps an exception from this tracking call from stopping the exit
                // below.
                runCatching {
                    FirebaseTracking.trackPurchaseNew(
                        this@PremiumVideoActivity, "success",
                        productId,
                        nameScreenFrom,
                        "screen_premium_test_video",
                        purchaseData
                    )
                }
                mIsBillingSuccess = true

                onExitPremium()
            }

            override fun onBillingError(billingError: IKBillingError) {
            }

            override fun onPurchaseHistoryRestored() {
            }
        }
        // The listener is registered before initBilling so that the initialization callback
        // reaches it.
        IKBillingController.setBillingListener(mListener)
        IKBillingController.initBilling(applicationContext)

        getAmountSubscribe()

        val html = getString(R.string.privacy_policy)
        val html2 = getString(R.string.txt_terms)
        val spannableString = SpannableString(html)
        val spannableString1 = SpannableString(html2)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.link_privacy))
                        )
                    )
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    activityNotFoundException.printStackTrace()
                }
            }
        }, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            0,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.link_term))
                        )
                    )
                } catch (activityNotFoundException: ActivityNotFoundException) {
                    activityNotFoundException.printStackTrace()
                }
            }
        }, 0, spannableString1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString1.setSpan(
            StyleSpan(Typeface.BOLD_ITALIC),
            0,
            spannableString1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        loadInterAd("no_pay")
        playVideo()
        setUpSlider()
    }

    /**
     * User swipes are off, so only runnable moves pages; getChildAt(0) is ViewPager2's inner
     * RecyclerView, whose overscroll effect is turned off.
     */
    fun setUpSlider() {
        itemDataVipAdapter.setData(dataVip(), true)
        mBinding?.vpSlide?.adapter = itemDataVipAdapter

        mBinding?.vpSlide?.offscreenPageLimit = 1
        mBinding?.vpSlide?.getChildAt(0)?.overScrollMode = View.OVER_SCROLL_NEVER
        mBinding?.vpSlide?.isUserInputEnabled = false
        onInfinitePageChangeCallback()
    }

    /**
     * Each selection cancels any pending advance and schedules the next in 3000 ms, so at most one
     * advance is queued at a time.
     */
    fun onInfinitePageChangeCallback() {
        mBinding?.vpSlide?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 3000)
            }
        })

    }

    /**
     * Loads the video from an android.resource URI and restarts it from the completion listener so
     * it loops; parse or playback errors are printed and swallowed.
     */
    fun playVideo() {
        try {
            val uri: Uri =
                Uri.parse("android.resource://$packageName/2131820557")

            mBinding?.videoView?.setVideoURI(uri)
            mBinding?.videoView?.setOnCompletionListener {
                mBinding?.videoView?.start()
            }
            mBinding?.videoView?.start()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Pauses the video only if playing and cancels the pending slider advance while the screen is
     * hidden.
     */
    override fun onPause() {
        super.onPause()
        if (mBinding?.videoView != null) {
            if (mBinding?.videoView!!.isPlaying) {
                mBinding?.videoView?.pause()
            }
        }
        handler.removeCallbacks(runnable)
    }

    /**
     * playVideo sets the URI again and starts it, so playback resumes from the beginning rather
     * than where onPause left it.
     */
    override fun onResume() {
        super.onResume()
        if (mBinding?.videoView != null) {
            playVideo()
        }
        handler.removeCallbacks(runnable)

    }

    /**
     * Only forwards to onExitPremium; both the exit button and back press arrive here.
     */
    fun showAdsFull() {
        onExitPremium()
    }


    /**
     * Scans the listID prefs and, for each entry whose param is one of the four known names,
     * replaces that id with its orderId; other params are ignored and a repeated param keeps the
     * last value, e.g. test_week "a" then "b" gives idWeek "b". Any exception is swallowed and the
     * ids keep what they had. Afterwards empty ids fall back to defaults, with the weekly default
     * restored only when isUseWeek and the yearly one only otherwise. Then it requests four
     * prices: weekly or yearly for the trial label, monthly, and the one-time price through
     * getPricePurchase.
     */
    fun getAmountSubscribe() {
        try {
            val listIdTest = SharedPrefsUtil.getInstance().listID
            if (listIdTest != null && listIdTest.size > 0) {
                val size = listIdTest.size
                for (i in 0 until size) {
                    when (listIdTest[i].param) {
                        "test_week" -> {
                            idWeek = listIdTest[i].orderId
                        }

                        "test_year" -> {
                            idYear = listIdTest[i].orderId
                        }

                        "test_ontime" -> {
                            idOnTime = listIdTest[i].orderId
                        }

                        "test_month" -> {
                            idMonth = listIdTest[i].orderId
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.toString()
        }
        if (isUseWeek) {
            if (idWeek.isEmpty()) idWeek = "sub_weekly"
        } else {
            if (idYear.isEmpty()) idYear = "yearly_base"
        }
        if (idMonth.isEmpty()) idMonth = "monthly_base"
        if (idOnTime.isEmpty()) idOnTime = "onetime_base"
        if (isUseWeek) {
            IKBillingController.getPriceSubscribe(
                idWeek, 0,
                object : IKBillingValueListener {
                    override fun onResult(price: String, salePrice: String) {
                        // The price fills the placeholder in the format string resource.
                        mBinding?.tvTitleFreeTrial?.text =
                            String.format(getString(R.string.days_free_trial_then_s_week), price)
                    }
                }
            )
        } else {
            IKBillingController.getPriceSubscribe(
                idYear, 0,
                object : IKBillingValueListener {
                    override fun onResult(price: String, salePrice: String) {
                        mBinding?.tvTitleFreeTrial?.text =
                            String.format(getString(R.string._3_day_free_trial_then_s_year), price)
                    }

                }
            )
        }
        IKBillingController.getPriceSubscribe(
            idMonth, 0,
            object : IKBillingValueListener {
                override fun onResult(price: String, salePrice: String) {

                    mBinding?.tvPremiumActYMonthCost?.text = price

                }

            }
        )
        IKBillingController.getPricePurchase(
            idOnTime, 0,
            object : IKBillingValueListener {
                override fun onResult(price: String, salePrice: String) {
                    mBinding?.tvPremiumActYOnetimeCost?.text = price

                }

            }
        )
    }

    /**
     * One-time and monthly only check service availability, while yearly and weekly go through
     * checkBilling, which also refuses after a purchase succeeded. The per-call listeners ignore
     * every outcome; this screen reacts to purchases in mListener.onProductPurchased. If
     * mSelectProductId matches no branch, only the tracking call happens.
     */
    fun startPay() {
        FirebaseTracking.trackActionPurchase(mSelectProductId, nameScreenFrom, "premium_test_video")
        when (mSelectProductId) {
            idOnTime -> {
                if (checkService()) {
                    return
                }
                IKBillingController.purchase(this, idOnTime, object : IKBillingPurchaseListener {
                    override fun onBillingFail(productId: String, error: IKBillingError) {}

                    override fun onBillingSuccess(productId: String) {}

                    override fun onProductAlreadyPurchased(productId: String) {}
                })
            }

            idYear -> {
                if (checkBilling()) {
                    return
                }
                IKBillingController.subscribe(this, idYear, object : IKBillingPurchaseListener {
                    override fun onBillingFail(productId: String, error: IKBillingError) {}

                    override fun onBillingSuccess(productId: String) {}

                    override fun onProductAlreadyPurchased(productId: String) {}
                })
            }

            idWeek -> {
                if (checkBilling()) {
                    return
                }
                IKBillingController.subscribe(this, idWeek, object : IKBillingPurchaseListener {
                    override fun onBillingFail(productId: String, error: IKBillingError) {}

                    override fun onBillingSuccess(productId: String) {}

                    override fun onProductAlreadyPurchased(productId: String) {}
                })
            }

            idMonth -> {
                if (checkService()) {
                    return
                }
                IKBillingController.subscribe(this, idMonth, object : IKBillingPurchaseListener {
                    override fun onBillingFail(productId: String, error: IKBillingError) {}

                    override fun onBillingSuccess(productId: String) {}

                    override fun onProductAlreadyPurchased(productId: String) {}
                })
            }
        }
    }

    override fun bindView() {

    }

    /**
     * Read here instead of in initView; onExitPremium depends on it for routing.
     */
    override fun initData() {
        isSplash = intent.getBooleanExtra(Const.KEY_SPLASH, false)
    }


    override fun getIdLayout(): Int {
        return R.layout.activity_premium_video
    }


    /**
     * True means billing is unavailable and the caller returns without purchasing.
     */
    fun checkService(): Boolean {
        return !mIsBillingIabServiceAvailable
    }

    /**
     * super is not called, so back never closes the screen directly; within the first 3000 ms of a
     * non-splash entry it does nothing.
     */
    override fun onBackPressed() {
        showAdsFull()
    }

    /**
     * Removes the billing handler listener before super.onDestroy.
     */
    override fun onDestroy() {


        IKBillingController.removeHandlerListener()
        if (mBinding?.videoView != null) {
            if (mBinding?.videoView!!.isPlaying) {
                mBinding?.videoView?.pause()
            }
        }
        super.onDestroy()
    }


    /**
     * True blocks the purchase: either a purchase already succeeded here or the billing service is
     * unavailable.
     */
    fun checkBilling(): Boolean {
        if (mIsBillingSuccess) {
            return true
        } else return !mIsBillingIabServiceAvailable
    }

    /**
     * From splash it opens LanguageFirstActivity when the firstOpen pref is false and
     * IapUtils.isPayment() is false, otherwise MainActivity, then finishes, with no isBack wait.
     * Otherwise it closes only after isBack is set, first incrementing numberClosePremium on the
     * TVConnectController instance.
     */
    fun onExitPremium() {
        if (isSplash) {
            if (!SharedPrefsUtil.getInstance().firstOpen && !IapUtils.isPayment())
                gotoActivity(LanguageFirstActivity::class.java)
            else gotoActivity(MainActivity::class.java)
            finish()
        } else if (isBack) {
            TVConnectController.getInstance().numberClosePremium++
            onFinish()
        }
    }

    /**
     * Builds a new list of three cards on each call, each with two icons and two labels;
     * runnable's modulo check relies on this size.
     */
    fun dataVip(): MutableList<DataVip> {
        return mutableListOf(
            DataVip(
                R.drawable.ic_handy_channel_new,
                getString(R.string.unlock_all_channels),
                R.drawable.ic_handy_keyboard_new,
                getString(R.string.keyboard_input_voice_search)
            ),
            DataVip(
                R.drawable.ic_handy_new,
                getString(R.string.remove_ads),
                R.drawable.ic_handy_touchpad_new,
                getString(R.string.handy_touchpad)
            ),
            DataVip(
                R.drawable.ic_handy_mirror_new,
                getString(R.string.unlimited_screen_mirroring),
                R.drawable.ic_handy_youtube_new,
                getString(R.string.cast_youtube_nvideo)
            )
        )
    }




}
