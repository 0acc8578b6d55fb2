/*
 * Shows one TV remote fragment under a title, with back, help and connect buttons, a banner ad and
 * an interstitial ad on leaving. The activity subscribes to EventBus while alive and closes itself
 * when a "disconnect" message arrives. Leaving always goes through the interstitial, and both its
 * dismissal and its failure take the same exit path.
 */
package com.welnoren.global.remote.roku.ui.screen

import com.welnoren.global.remote.roku.data.model.MessageEvent
import com.welnoren.global.remote.roku.ui.screen.dialog.DisconnectDialog
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.welnoren.global.remote.roku.databinding.ActivityRemoteBinding
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv.HowToConnectFireTVActivity
import com.welnoren.global.remote.roku.ui.screen.howty.HowToYouActivity
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.TVHandleUtils
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.welnoren.global.remote.roku.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(BaseActivity::class)
class RemoteActivity : Hilt_RemoteActivity() {
    lateinit var binding: ActivityRemoteBinding
    /**
     * Stays empty until the remote fragment helper is called in bindView, which receives a
     * reference to this property.
     */
    var remote = ""

    override fun initBinding() {
        binding = ActivityRemoteBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadAds()
    }

    fun loadAds() {
        binding.adsView.loadAd("banner_remote", object : IKShowWidgetAdListener {
            override fun onAdShowFail(error: IKAdError) {
                // A failed banner is hidden so it takes no space on the screen.
                binding.adsView.gone()
            }

            override fun onAdShowed() {
            }

        })

    }

    override fun initData() {
        binding.imvBack.setOnClickListener {
            onBackPressed()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
        try {
            // A null event or message compares unequal to "disconnect", so it is ignored rather
            // than throwing.
            if (messageEvent?.message.equals("disconnect")) {
                onFinish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        FirebaseTracking.disconnectRemote(this)
        // The check matches the guarded register in bindView, so the activity never unregisters
        // when it was not registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getIdLayout(): Int {
        return -1
    }

    override fun bindView() {
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = TVHandleUtils.getRemoteFragment(this, this::remote)
        // The title is read after the fragment helper has run, so it shows whatever value remote
        // holds at that point.
        binding.tvTitle.text = remote
        fragmentTransaction.replace(R.id.fm_remote, fragment)
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
        binding.imgHowToUse.setOnSingleAnimClick {
            // The Fire TV guide opens only when both conditions hold, the title equals the Fire TV
            // string and the controller reports ADB Fire TV mode; any other remote opens
            // HowToYouActivity with 1.
            if (remote == getString(R.string.text_remote_fire_tv) && TVConnectController.getInstance()
                    .getByAdbFireTV()
            ) {
                gotoActivity(HowToConnectFireTVActivity::class.java)
            } else {
                HowToYouActivity.start(this, 1)
            }
        }
        binding.imgConnect.setOnSingleAnimClick {
            // Nothing happens on this button while no TV is connected.
            if (TVConnectController.getInstance().isConnected) {
                val disconnectDialog =
                    DisconnectDialog(this, TVConnectController.getInstance().deviveName)
                if (!disconnectDialog.isShowing)
                    disconnectDialog.show()
            }
        }

    }


    override fun onBackPressed() {
        // The default back behaviour is not called, so the activity closes only through onFinish
        // in either callback.
        showInterAd("back_remote", object : IKShowAdListener {
            override fun onAdsDismiss() {
                // When the stored open-app count is exactly 1, MainActivity is opened before this
                // screen finishes; any other count just finishes.
                if (SharedPrefsUtil.getInstance()
                        .getInt("KEY_NUMBER_OPEN_APP") == 1
                ) {
                    gotoActivity(MainActivity::class.java)
                }
                onFinish()
            }

            override fun onAdsShowFail(error: IKAdError) {
                if (SharedPrefsUtil.getInstance()
                        .getInt("KEY_NUMBER_OPEN_APP") == 1
                ) {
                    gotoActivity(MainActivity::class.java)
                }
                onFinish()
            }

        })
    }

    override fun onResume() {
        super.onResume()
        // Only a banner that has already loaded is asked to load again when the screen resumes.
        if (binding.adsView.isAdLoaded) {
            binding.adsView.reCallLoadAd(null)
        }
    }
}
