/*
 * Runs a four-page onboarding (welcome, turn on the TV, a timed scan and connect page, and a final
 * page that starts a subscription) inside a ViewPager2 that only code can move. The Next button,
 * the back key and connection callbacks all advance the pager by one page. Page selection swaps
 * the button text and starts or stops a progress runnable on a main-thread handler. While a
 * default network is available, the activity listens to DiscoveryManager, so found devices flow
 * into the view model, whose device list decides whether the scan ends on a Connect offer or skips
 * ahead. A successful connection is saved through TVDao, and billing results lead to MainActivity
 * or the premium screen.
 */
package com.welnoren.global.remote.roku.ui.screen.new_intro

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.ui.screen.connect.TypeRoom
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.welnoren.global.remote.roku.ui.screen.new_intro.Hilt_NewIntroActivity
import com.welnoren.global.remote.roku.ui.screen.new_intro.NewIntroAdapter
import com.welnoren.global.remote.roku.ui.screen.new_intro.TypeIntro
import com.welnoren.global.remote.roku.utils.remoteutils.rukutv.CallApiRuku
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.welnoren.global.remote.roku.utils.tracking.Tracking
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.welnoren.global.remote.roku.data.db.model.TVConnected
import com.welnoren.global.remote.roku.data.db.model.TVDao
import com.welnoren.global.remote.roku.databinding.ActivityNewIntroBinding
import com.welnoren.global.remote.roku.ui.screen.MainActivity
import com.welnoren.global.remote.roku.ui.screen.iap.PremiumVideoActivity
import com.welnoren.global.remote.roku.utils.ConnectDeviceListener
import com.welnoren.global.remote.roku.utils.FileUtils
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.TVConnect
import com.welnoren.global.remote.roku.utils.TVHandleUtils
import com.welnoren.global.remote.roku.utils.TVType
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.command.ServiceCommandError
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

@AndroidEntryPoint(BaseActivity::class)
class NewIntroActivity : Hilt_NewIntroActivity(), DiscoveryManagerListener {
    /**
     * Assigned in onCreate before any click, page or connection listener is attached, so those
     * listeners can use it without a null check.
     */
    lateinit var binding: ActivityNewIntroBinding
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Counts from 3 up to 100 one step every DELAY_PROGRESS ms, then keeps rising once per second
     * past 100; the value 101 triggers the end-of-scan branch. Example: 3 to 100 is 97 steps of 50
     * ms, about 4.85 s, plus 1 s more to reach 101.
     */
    private var progressStatus = 3

    @Inject
    lateinit var tvDao: TVDao

    private val viewModel: NewIntroViewModel by viewModels()
    /**
     * Product ids passed to IKBillingController.subscribe from the last page; checkTier3 picks
     * which one.
     */
    private val idPriceYear = "sub_yearly_none_trial"
    private val idPriceWeekly = "trial_7_day_weekly"

    /**
     * The layout comes from the view binding inflated in onCreate, not from this id.
     */
    override fun getIdLayout(): Int = -1

    override fun bindView() {}

    override fun initData() {}

    /**
     * Never reassigned here; it is only read in checkConnected to build the saved room label.
     */
    private var currentRoom = TypeRoom.DEFAULT

    /**
     * Kept so onDestroy can unregister the same callback instance that initConnectChange
     * registered.
     */
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Installs the purchase handler before any button can start a subscription.
        initBilling()

        // Behaviour depends on the page shown; there is no case for positions outside 0 to 3.
        binding.btnNext.setOnClickListener {
            when (binding.viewPager.currentItem) {
                WELCOME_TAB -> {
                    binding.viewPager.currentItem += 1
                }

                TURN_ON_TAB -> {
                    binding.viewPager.currentItem += 1
                }

                CONNECT_TAB -> {
                    FirebaseTracking.trackNewOnboard(
                        "start_connect",
                        "connect",
                        "onboarding"
                    )

                    // With a selected device, the outcome arrives through the
                    // ConnectDeviceListener added in initViewPager; with none, the flow skips
                    // straight to the last page.
                    val device = viewModel.state.value.selectedDevice
                    if (device != null) {
                        // Disables Next so a second tap cannot start another connection while one
                        // is pending.
                        showLoading()
                        TVConnect.getInstance().connectDevice(lifecycleScope, this, device)
                    } else {
                        binding.viewPager.currentItem += 1
                    }
                }

                DONE_TAB -> {
                    FirebaseTracking.trackNewOnboard(
                        "start_purchase",
                        "purchase",
                        "onboarding"
                    )

                    // Tier-3 users are offered the weekly trial product, everyone else the yearly
                    // one.
                    if (SharedPrefsUtil.getInstance().checkTier3) {
                        startPayment(idPrice = idPriceWeekly)
                    } else {
                        startPayment(idPrice = idPriceYear)
                    }
                }
            }
        }
        binding.ivBack.setOnClickListener {
            binding.viewPager.currentItem += 1
            binding.clAd.gone()
        }
        binding.imvClose.setOnClickListener {
            gotoPremium()
        }
        // The network callback is registered before the pager exists, so discovery may already be
        // feeding the view model when the scan page opens.
        initConnectChange()

        initViewPager()
    }

    private fun startPayment(idPrice: String) {

        // This listener only records the result or falls back to gotoPremium; moving on after a
        // purchase is left to the handler set in initBilling.
        IKBillingController.subscribe(this, idPrice, object : IKBillingPurchaseListener {
            override fun onBillingSuccess(productId: String) {
                FirebaseTracking.trackNewOnboard(
                    "success",
                    "purchase",
                    "onboarding"
                )

            }

            override fun onProductAlreadyPurchased(productId: String) {

            }

            override fun onBillingFail(productId: String, error: IKBillingError) {
                FirebaseTracking.trackNewOnboard(
                    "fail",
                    "purchase",
                    "onboarding"
                )
                gotoPremium()

            }
        })
    }

    @SuppressLint("VisibleForTests")
    private fun gotoPremium() {
        if (SharedPrefsUtil.getInstance().checkTier3) {
            val intentAction = Intent(this, MainActivity::class.java)
            // The flag is cleared only when the ad is dismissed; if the ad fails to show, it stays
            // set.
            if (SharedPrefsUtil.getInstance().isOpenAdShowFail) {
                showInterAd(
                    "inter_fail_splash",
                    object : IKShowAdListener {
                        override fun onAdsDismiss() {
                            SharedPrefsUtil.getInstance().isOpenAdShowFail = false
                            startActivity(intentAction)
                            FileUtils.nextScreen(this@NewIntroActivity)
                            finish()
                        }

                        override fun onAdsShowFail(error: IKAdError) {
                            startActivity(intentAction)
                            FileUtils.nextScreen(this@NewIntroActivity)
                            finish()
                        }

                    })


            } else {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                FileUtils.nextScreen(this)
                finish()
            }
        } else {
            // The extra tells the premium screen which screen opened it.
            val intent = Intent(this, PremiumVideoActivity::class.java).putExtra(KEY_SCREEN, NEW_INTRO)
            startActivity(intent)
            FileUtils.nextScreen(this)
        }
    }

    private fun initViewPager() {
        // Fragments must be added in the same order as the tab constants 0 to 3, because clicks,
        // back presses and page callbacks all branch on the position.
        val adapter = NewIntroAdapter(supportFragmentManager, lifecycle)
        adapter.addFragment(NewIntroFragment.newInstance(TypeIntro.WELCOME))
        adapter.addFragment(NewIntroFragment.newInstance(TypeIntro.TURN_ON))
        adapter.addFragment(NewIntroFragment.newInstance(TypeIntro.CONNECT_LOADING))
        adapter.addFragment(NewIntroFragment.newInstance(TypeIntro.DONE))
        binding.viewPager.adapter = adapter
        // Swiping is off, so pages change only through the currentItem += 1 calls.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when (position) {
                    WELCOME_TAB -> {
                        binding.btnNext.text = getString(R.string.get_stared)
                        FirebaseTracking.trackNewOnboard(
                            "welcome",
                            "screen",
                            "screen_active"
                        )
                    }

                    TURN_ON_TAB -> {
                        binding.btnNext.text = getString(R.string.txt_continue_lowcase)
                        FirebaseTracking.trackNewOnboard(
                            "turn_on_tv",
                            "screen",
                            "screen_active"
                        )
                    }

                    // Hides Next and starts the progress runnable; Next comes back when the count
                    // reaches 101 or when back is pressed on this page.
                    CONNECT_TAB -> {
                        binding.btnNext.gone()
                        binding.clProgress.visible()
                        binding.tvProgress.visible()
                        handler.post(updateCountRunnable)
                        FirebaseTracking.trackNewOnboard(
                            "loading_device",
                            "screen",
                            "screen_active"
                        )
                    }

                    DONE_TAB -> {
                        binding.imvClose.visible()
                        // Stops the runnable, which otherwise keeps reposting itself once a second
                        // after the count passes 100.
                        handler.removeCallbacks(updateCountRunnable)
                        binding.btnNext.text = getString(R.string.txt_continue_lowcase)
                        FirebaseTracking.trackNewOnboard(
                            "all_set",
                            "screen",
                            "screen_active"
                        )

                    }
                }
            }
        })
        with(binding.indicatorView) {
            setSliderWidth(resources.getDimension(R.dimen._28sdp))
            setSliderHeight(resources.getDimension(R.dimen._4sdp))
            setupWithViewPager(binding.viewPager)
            notifyDataChanged()
        }

        // Both callbacks make their view changes inside runOnUiThread (checkConnected does the
        // same for success) instead of touching views directly.
        TVConnect.getInstance().addDeviceListener(object : ConnectDeviceListener {
            override fun onSuccess(connectableDevice: ConnectableDevice) {
                Tracking.connectStatus(connectableDevice, true)
                checkConnected(connectableDevice)
            }

            // On failure the loading overlay is hidden, Next is enabled again and the flow moves
            // to the last page without saving anything.
            override fun onFail(connectableDevice: ConnectableDevice?) {
                Tracking.connectStatus(connectableDevice, false)
                runOnUiThread {
                    binding.llConnected.gone()
                    binding.btnNext.isEnabled = true
                    binding.viewPager.currentItem += 1
                }

            }
        })
    }

    override fun onBackPressed() {
        // Back is ignored entirely while the ad container is shown.
        if (binding.clAd.visibility == View.VISIBLE) {
            return
        }
        // Back never closes the activity here: it advances one page, and on the last page it runs
        // gotoPremium.
        when (binding.viewPager.currentItem) {
            WELCOME_TAB -> {
                binding.viewPager.currentItem += 1
            }

            TURN_ON_TAB -> {
                binding.viewPager.currentItem += 1
            }

            // Restores the Next button and hides the progress views, because leaving this page by
            // back skips the runnable's own cleanup.
            CONNECT_TAB -> {
                binding.viewPager.currentItem += 1
                binding.clProgress.gone()
                binding.tvProgress.gone()
                binding.btnNext.visible()
            }

            DONE_TAB -> {
                gotoPremium()
            }
        }
    }

    private fun initBilling() {
        val listener = object : IKBillingHandlerListener {
            // A completed purchase is broadcast as the string "payment" on the default EventBus,
            // marked as a subscription with ads off, tracked, and then MainActivity replaces this
            // screen.
            override fun onProductPurchased(productId: String, purchaseData: String?) {
                EventBus.getDefault().post("payment")
                IapUtils.setPurchasedSubscribed()
                IapUtils.setTurnOffAd(true)
                FirebaseTracking.trackAllSuccess(productId)
                val intent = Intent(this@NewIntroActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
            }

            override fun onPurchaseHistoryRestored() {}

            override fun onBillingInitialized() {
                /*Do nothing*/
            }

            override fun onBillingError(error: IKBillingError) {
                /*Do nothing*/
            }

        }

        IKBillingController.setBillingListener(listener)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending runnable, the connection listener, the network callback and the
        // discovery listener; the last covers the case where the network was still up, so onLost
        // never detached the activity.
        handler.removeCallbacks(updateCountRunnable)
        TVConnect.getInstance().removeListener()
        networkCallback?.let {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        networkCallback = null
        DiscoveryManager.getInstance().removeListener(this)


    }

    // Advances the fake scan progress; at 101 it either skips ahead or offers to connect
    private val updateCountRunnable = object : Runnable {
        // Each run either reposts itself or stops only when removeCallbacks runs (last page or
        // onDestroy).
        override fun run() {
            // Reached exactly once, since the count keeps growing past 101 afterwards.
            if (progressStatus == 101) {
                binding.clProgress.gone()
                binding.tvProgress.gone()
                binding.btnNext.visible()

                // With no devices, the flow jumps to the last page. Otherwise the page stays, the
                // button becomes Connect and the view model is told the scan is done.
                if (viewModel.state.value.listDevice.isEmpty()) {
                    binding.viewPager.currentItem += 1
                } else {
                    binding.btnNext.text = getString(R.string.connect)
                    viewModel.doneProgress()
                }
            }

            // Trace: at 99 the count goes to 100 and reposts after 50 ms. At 100 the else branch
            // makes it 101 and waits 1000 ms. The next run enters the 101 branch and then bumps to
            // 102.
            if (progressStatus < 100) {
                progressStatus += 1
                binding.tvProgress.text = "$progressStatus%"
                binding.progress.setCurrentProgress(progressStatus)
                handler.postDelayed(this, DELAY_PROGRESS)
            } else {
                progressStatus += 1
                handler.postDelayed(this, 1000)
            }

        }
    }

    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
        // Updated devices go through the same addDevice call as new ones.
        device?.let {
            viewModel.addDevice(it)
        }
    }

    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
        device?.let {
            viewModel.addDevice(it)
        }
    }

    override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
        device?.let {
            viewModel.removeDevice(it)
        }
    }

    override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {
        // Clearing the list means that, if the scan ends now, the flow skips the Connect offer.
        viewModel.clearDevice()
    }

    private fun initConnectChange() {
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            // Discovery events reach this activity only while a default network is available;
            // losing it detaches the listener.
            override fun onAvailable(network: Network) {
                DiscoveryManager.getInstance().addListener(this@NewIntroActivity)
            }

            override fun onLost(network: Network) {
                DiscoveryManager.getInstance().removeListener(this@NewIntroActivity)
            }
        }

        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        this.networkCallback = networkCallback
    }


    private fun checkConnected(connectableDevice: ConnectableDevice?) {
        // View changes are posted to the UI thread; the record below is built and saved right away
        // on the calling thread's path.
        runOnUiThread {
            binding.llConnected.visible()
            binding.lottieConnecting.gone()
            binding.lottieConnected.visible()
            binding.tvStatusConnect.text = getString(R.string.connected_successfully)
            binding.lottieConnected.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // The page advances and Next is re-enabled only after the success animation ends.
                override fun onAnimationEnd(animation: Animator) {
                    binding.viewPager.currentItem += 1
                    binding.llConnected.gone()
                    binding.btnNext.isEnabled = true
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            binding.lottieConnected.playAnimation()
        }


        if (TVType.isRokuTV(TVConnectController.getInstance().connectableDevice)) {
            CallApiRuku.getListChannel(this)
        }

        // Both holders get the new device before its record is built.
        TVHandleUtils.setConnectableDevice(connectableDevice)
        TVConnectController.getInstance().connectableDevice = connectableDevice

        val lableDevice = TVConnectController.getInstance().deviveName

        // Turns the enum name into a label: DEFAULT becomes "default" and then "Default";
        // underscores become spaces first.
        val lableRoom = currentRoom.name.replace("_", " ").lowercase().let {
            it.replaceFirstChar { char -> char.uppercase() }
        }
        val lableTvType = TVType.getTVTypeData(connectableDevice)
        // The device id is stored in the record's IP position.
        val lableIp = connectableDevice?.id
        val tvConnected = TVConnected(lableDevice, lableRoom, lableTvType, lableIp, null)

        // The insert runs in lifecycleScope and is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            tvDao.insertTV(tvConnected)
        }
    }

    /**
     * Resets the overlay to the connecting state, hiding any earlier success or failure animation.
     */
    private fun showLoading() {
        binding.btnNext.isEnabled = false
        binding.llConnected.visible()
        binding.lottieConnecting.visible()
        binding.lottieConnectFail.gone()
        binding.lottieConnected.gone()
        binding.tvStatusConnect.text = getString(R.string.connecting)
    }

    companion object {
        /**
         * Pager positions; they must match the order of addFragment calls in initViewPager.
         */
        private const val WELCOME_TAB = 0
        private const val TURN_ON_TAB = 1
        private const val CONNECT_TAB = 2
        private const val DONE_TAB = 3
        private const val BANNER = "banner"
        private const val NATIVE = "native"
        const val KEY_SCREEN = "key_screen"
        const val NEW_INTRO = "new_intro"

        /**
         * Milliseconds between progress steps below 100.
         */
        private var DELAY_PROGRESS = 50L

    }
}
