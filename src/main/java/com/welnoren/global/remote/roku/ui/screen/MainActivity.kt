/*
 * Runs the app's home screen: a three-page pager switched only through a custom bottom bar, with
 * interstitial ads, an update prompt and an exit flow around it. bindView sets things up in order:
 * it registers with EventBus, wires the bar and pager, checks for an update, stores the intro flag
 * and preloads a reward ad and a native exit ad. A tab click stores its index in typeClick and
 * goes through checkShowAds, which counts clicks and may show an interstitial before setBottomBar
 * moves the pager, while dismissAds resets the count. Back presses end in backAds, which shows a
 * thank-you view and then kills the process.
 */
package com.welnoren.global.remote.roku.ui.screen

import android.os.Handler
import android.view.View
import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.data.model.MessageEvent
import com.welnoren.global.remote.roku.ui.screen.Hilt_MainActivity
import com.welnoren.global.remote.roku.ui.screen.PagerHomeAdapter
import com.welnoren.global.remote.roku.ui.screen.dialog.DialogUpdateApp
import com.welnoren.global.remote.roku.ui.screen.dialog.ExitAppDialog
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.listener.pub.IKLoadDisplayAdViewListener
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.welnoren.global.remote.roku.data.model.UpdateAppDto
import com.welnoren.global.remote.roku.databinding.ActivityMainBinding
import com.welnoren.global.remote.roku.screen.them.MenuThemeActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.TrackingUtils
import com.welnoren.global.remote.roku.utils.UpdateAppImmediateHelper
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.core.Util
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import dagger.hilt.android.AndroidEntryPoint
import kotlin.system.exitProcess

@AndroidEntryPoint(BaseActivity::class)
class MainActivity : Hilt_MainActivity(), View.OnClickListener {
    /**
     * Tab index read by setBottomBar: 0 is remote, 1 is cast and 2 is settings. It is written
     * before checkShowAds, so the page changes to the tapped tab whether the switch happens at
     * once or after an ad closes.
     */
    var typeClick: Int = 0
    var dialogUpdateApp: DialogUpdateApp? = null
    var utilsUpdateApp: UpdateAppImmediateHelper? = null
    lateinit var pagerHomeAdapter: PagerHomeAdapter

    var isStartYoutube = false

    /**
     * Counts tab clicks since the last interstitial closed or failed to show. Only dismissAds
     * resets it.
     */
    var numberClick = 0
    var isLoadedAds: Boolean = false

    lateinit var binding: ActivityMainBinding

    var isResume = false

    /**
     * binding is lateinit, so any method that reads it before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun initBinding() {
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun bindView() {
        // Matched by the unregister call in onDestroy. EventBus rejects registration of a class
        // with no @Subscribe method, and onMessageEvent supplies that method.
        EventBus.getDefault().register(this)
        initView()
        initUpdateApp()
        // Written on every entry to this screen, not only the first.
        SharedPrefsUtil.getInstance().put(Const.KEY_INTRO, true)
        setUpAds()
    }

    override fun initData() {
    }

    /**
     * The layout comes from the view binding in initBinding rather than from a layout id.
     */
    override fun getIdLayout(): Int {
        return -1
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        if (IapUtils.isPayment()) {
            isLoadedAds = false
        }
    }

    /**
     * Builds a new adapter on each call. An offscreen limit of 3 with three pages keeps every page
     * alive, so switching tabs does not rebuild them. With swiping turned off, only setBottomBar
     * can change the page.
     */
    fun loadPager() {
        pagerHomeAdapter = PagerHomeAdapter(supportFragmentManager)
        binding.vpHomeMain.setAdapter(pagerHomeAdapter)
        binding.vpHomeMain.setOffscreenPageLimit(3)
        binding.vpHomeMain.isPagingEnabled = false
        setBottomBar()
    }

    // Number of tab clicks before an interstitial ad is shown
    var numberShowFeedback: Long = 5
    fun initView() {
        binding.vpHomeMain.setOnClickListener(this)
        binding.llRemote.setOnClickListener(this)
        binding.llCast.setOnClickListener(this)
        binding.llSettingMain.setOnClickListener(this)
        if (IapUtils.isPayment())
            isLoadedAds = false
        // loadPager ends with its own setBottomBar call, so the page picked by typeClick is set
        // again once the adapter is attached.
        Util.runOnUI {
            setBottomBar()
            loadPager()
        }
        // A stored 0 falls back to 5. For example, a stored 3 shows an interstitial on every third
        // counted tab click.
        numberShowFeedback = SharedPrefsUtil.getInstance().getLong(Const.KEY_NUMBER_ADS_TAB)
        if (numberShowFeedback == 0L)
            numberShowFeedback = 5

    }

    /**
     * Runs only when a stored UpdateAppDto exists and its isShow is true. checkAvailable answers
     * through a callback, and the dialog and the "show" event happen only when that answer is
     * true.
     */
    fun initUpdateApp() {
        val updateAppDto: UpdateAppDto? = SharedPrefsUtil.getInstance().updateAppDto
        if (updateAppDto != null && updateAppDto.isShow == true) {
            utilsUpdateApp = UpdateAppImmediateHelper(this)
            // The !! cannot throw here because the field was assigned on the line above.
            utilsUpdateApp!!.checkAvailable { available ->
                if (available) {
                    dialogUpdateApp = DialogUpdateApp.newInstance(updateAppDto, object : DialogUpdateApp.UpdateAppListener {
                        override fun onUpdate() {
                            // Uses a safe call because this runs later, when the user taps update.
                            // The dto's isApi flag is passed through to choose the update path.
                            utilsUpdateApp?.updateApp(updateAppDto.isApi)
                        }

                        override fun onCancel() {

                        }
                    })
                    dialogUpdateApp?.show(supportFragmentManager)

                    TrackingUtils.trackUpdateApp("show")
                }
            }

        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.imvPremium -> {
                FirebaseTracking.trackFunction()
                gotoPremium("screen_main")
            }

            R.id.llRemote -> {
                typeClick = 0
                FirebaseTracking.trackFunction()
                if (isStartYoutube) {
                    isStartYoutube = false
                }
                checkShowAds()
            }

            R.id.llCast -> {
                typeClick = 1
                FirebaseTracking.trackFunction()
                if (isStartYoutube) {
                    isStartYoutube = false
                }
                checkShowAds()
            }

            R.id.llSettingMain -> {
                typeClick = 2
                FirebaseTracking.trackFunction()
                if (isStartYoutube) {
                    isStartYoutube = false
                }
                checkShowAds()
            }

            // Sends the in-screen back button through the same exit flow as the system back key.
            R.id.imvBack -> {
                onBackPressed()
            }

            R.id.imvSelectRemote -> {
                FirebaseTracking.trackFunction()
                gotoActivity(MenuThemeActivity::class.java)
            }
        }
    }

    /**
     * Decides whether a tab click first shows an interstitial. With the tier-3 flag set, every
     * click counts, whatever the payment state. Otherwise a click counts only for a non-paying
     * user whose KEY_SUBMIT_FEEDBACK flag is true, and uncounted clicks switch the tab at once.
     * With numberShowFeedback at 5, clicks 1 to 4 switch straight away, and the fifth shows
     * "inter_main". The tab then changes only when the ad closes or fails to show. If an exception
     * is thrown, it is printed and the tab may stay unchanged.
     */
    fun checkShowAds() {
        try {
            if (SharedPrefsUtil.getInstance().checkTier3) {
                numberClick += 1
                if (numberClick >= numberShowFeedback) {
                    // onAdsShowed does nothing, so the page switch waits for dismiss or failure.
                    showInterAd("inter_main", object : IKShowAdListener{
                        override fun onAdsShowed() {

                        }

                        override fun onAdsDismiss() {
                            dismissAds()
                        }

                        override fun onAdsShowFail(error: IKAdError) {
                            dismissAds()
                        }
                    })
                } else {
                    setBottomBar()
                }
            } else {
                val dataBoolean = SharedPrefsUtil.getInstance().getDataBoolean(Const.KEY_SUBMIT_FEEDBACK)
                if (!IapUtils.isPayment() && dataBoolean) {
                    numberClick += 1
                    if (numberClick >= numberShowFeedback) {
                        showInterAd("inter_main", object : IKShowAdListener{
                            override fun onAdsShowed() {

                            }

                            override fun onAdsDismiss() {
                                dismissAds()
                            }

                            override fun onAdsShowFail(error: IKAdError) {
                                dismissAds()
                            }
                        })
                    } else {
                        setBottomBar()
                    }
                } else {
                    setBottomBar()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both ad outcomes end here: the counter restarts from zero and the tab stored in typeClick is
     * applied.
     */
    fun dismissAds() {
        try {
            numberClick = 0
            setBottomBar()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * First turns all three tabs off, then highlights the one named by typeClick, so only one tab
     * looks selected at a time. Each call also sets the controller's cast flag and logs a screen
     * event, even when the same tab is chosen again.
     */
    fun setBottomBar() {
        binding.imvRemote.setImageResource(R.drawable.ic_remote_off)
        binding.imvSetting.setImageResource(R.drawable.ic_setting)
        binding.imvCast.setImageResource(R.drawable.ic_cast_off)
        binding.llBRemote.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.llBCast.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.llBSetting.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.tvRemote.setTextColor(resources.getColor(R.color.color_text_off_bar))
        binding.tvCast.setTextColor(resources.getColor(R.color.color_text_off_bar))
        binding.tvSetting.setTextColor(resources.getColor(R.color.color_text_off_bar))

        // Values 0, 1 and 2 map to pager pages 0, 1 and 2. Any other value leaves all three tabs
        // in the off state. isCast is true only for page 1, the cast page.
        when (typeClick) {
            0 -> {
                FirebaseTracking.trackOnCreate("screen_main")
                TVConnectController.getInstance().isCast = false

                binding.vpHomeMain.setCurrentItem(0)
                binding.imvRemote.setImageResource(R.drawable.ic_remote_on)
                binding.tvRemote.setTextColor(resources.getColor(com.welnoren.rokuremote.R.color.white))

                binding.llBRemote.setBackgroundResource(R.drawable.ic_bg_bar_selected)
            }

            1 -> {
                FirebaseTracking.trackOnCreate("screen_home_cast")

                TVConnectController.getInstance().isCast = true

                binding.vpHomeMain.setCurrentItem(1)
                binding.imvCast.setImageResource(R.drawable.ic_cast_on)
                binding.tvCast.setTextColor(resources.getColor(com.welnoren.rokuremote.R.color.white))

                binding.llBCast.setBackgroundResource(R.drawable.ic_bg_bar_selected)
            }

            2 -> {
                FirebaseTracking.trackOnCreate("screen_setting")
                TVConnectController.getInstance().isCast = false

                binding.vpHomeMain.setCurrentItem(2)
                binding.imvSetting.setImageResource(R.drawable.ic_setting_on)
                binding.tvSetting.setTextColor(resources.getColor(com.welnoren.rokuremote.R.color.white))
                binding.llBSetting.setBackgroundResource(R.drawable.ic_bg_bar_selected)
            }
        }
    }

    /**
     * Both branches need the user to act before the app exits. With the show-ads-back flag true,
     * an exit dialog appears first. Otherwise the "back_ads" interstitial is tried: closing it
     * exits right away, and a failed show falls back to the same exit dialog.
     */
    fun showAdsBack() {
        val typeShow = SharedPrefsUtil.getInstance().getShowAdsBack()
        if (typeShow) {
            val exitAppDialog = ExitAppDialog(this)
            exitAppDialog.setExitDialogListener(object : ExitAppDialog.ExitAppDialogListener {
                override fun exitApp() {
                    backAds()
                }
            })
            exitAppDialog.show()
        } else {
            showInterAd("back_ads", object : IKShowAdListener{
                override fun onAdsShowed() {

                }

                override fun onAdsDismiss() {
                    backAds()
                }

                override fun onAdsShowFail(error: IKAdError) {
                    // this@MainActivity is needed because plain this here means the anonymous
                    // listener.
                    val exitAppDialog = ExitAppDialog(this@MainActivity)
                    exitAppDialog.setExitDialogListener(object : ExitAppDialog.ExitAppDialogListener {
                        override fun exitApp() {
                            backAds()
                        }
                    })

                    exitAppDialog.show()
                }
            })
        }
    }

    /**
     * Shows the thank-you overlay, then after 2000 ms closes every activity in the task and ends
     * the process with status 0. The Handler is created on the calling thread, which is the main
     * thread on these paths.
     */
    fun backAds() {
        binding.llThanksAds.setVisibility(View.VISIBLE)
        Handler().postDelayed({
            finishAffinity()
            exitProcess(0)
        }, 2000)
    }

    /**
     * Does not call super, so back never closes the screen directly and always enters showAdsBack.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        showAdsBack()
    }


    /**
     * Preloads the "inapp" reward ad and the "back_app" native ad. The native view goes into the
     * companion field, and a failed load leaves the earlier value there.
     */
    fun setUpAds() {
        loadRewardAd("inapp")
        IKSdkController.loadNativeDisplayAd("back_app", object : IKLoadDisplayAdViewListener {
            override fun onAdLoadFail(error: IKAdError) {

            }

            override fun onAdLoaded(view: IkmDisplayWidgetAdView?) {
                nativeExit = view
            }

        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
    }

    companion object {
        /**
         * Lives in the companion object, so it is shared by all instances of this activity and
         * outlives any one of them. Each successful load in setUpAds replaces it.
         */
        var nativeExit: IkmDisplayWidgetAdView? = null
    }
}
