/*
 * Shows a screen-mirroring start screen whose button opens the system wireless display settings,
 * falling back to cast settings. Paying users go straight through. Other users get a rewarded ad
 * or the premium screen, depending on a stored tier flag and a tap counter kept on
 * ScreenMirroringActivity. The screen switches between two instruction layouts, and plays a
 * looping demo video, when TVType.isRokuTV accepts the connected device. A native ad loads under
 * one placement name, retries once under a second name if it fails, and is hidden if both attempts
 * fail.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror

import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.welnoren.global.remote.roku.base.BaseFragment
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.welnoren.global.remote.roku.utils.listener.RewardListener
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

import com.welnoren.global.remote.roku.databinding.FragmentMirrorSmartBinding
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.TVType
import com.welnoren.global.remote.roku.utils.UtilApp
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class MirrorSmartFragment : BaseFragment() {

    companion object {
        fun newInstance(): MirrorSmartFragment {
            val args = Bundle()
            val fragment = MirrorSmartFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Assigned in onCreateView; every later use goes through null-safe calls, so anything that
     * runs without an inflated view does nothing.
     */
    var binding: FragmentMirrorSmartBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMirrorSmartBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initAction()
    }

    fun initAction() {
        binding?.btnStart?.setOnClickListener {
            // Payment status is checked first, so the tier flag and the counter only matter for
            // users who have not paid.
            if (IapUtils.isPayment()) {
                startMirror()
            } else {
                // Tier 3 users must finish a rewarded ad on every tap, and only actionAdsDone
                // leads to startMirror.
                val isTier3 = SharedPrefsUtil.getInstance().checkTier3
                if (isTier3) {
                    showRewardAds("reward_mirror_smart",
                        object : RewardListener {
                            override fun actionAdsDone() {
                                startMirror()
                            }

                            override fun actionPremium() {
                                gotoPremium("Mirror Smart")
                            }

                            // A failed ad leaves the user on this screen without starting
                            // mirroring.
                            override fun actionAdsFail() {
                            }

                            override fun onAdsRewarded() {
                            }
                        })
                } else {
                    // The counter lives on ScreenMirroringActivity's class rather than this
                    // fragment, so it is shared by every instance. With numberShowPremium at 2,
                    // the first two taps raise it from 0 to 2 and open premium, and from the third
                    // tap onward the rewarded ad is shown.
                    if (ScreenMirroringActivity.countTier1 >= SharedPrefsUtil.getInstance().numberShowPremium) {
                        showRewardAds("reward_mirror_direct",
                            object : RewardListener {
                                override fun actionAdsDone() {
                                    startMirror()
                                }

                                override fun actionPremium() {
                                    gotoPremium("mirror_smart")
                                }

                                override fun actionAdsFail() {
                                }

                                override fun onAdsRewarded() {
                                }
                            })
                    } else {
                        // Only this branch raises the counter, so once it reaches the threshold it
                        // stays there and every later tap gets the ad.
                        ScreenMirroringActivity.countTier1++
                        gotoPremium("mirror_smart")
                    }
                }
            }
        }
    }

    override fun initView() {
        if (!IapUtils.isPayment()) {
            binding?.mainAdsNative?.visible()
        }
        // The connected device is read once, when the view is set up, and picks which of the two
        // instruction layouts is visible.
        val connectableDevice = TVConnectController.getInstance().connectableDevice
        if (TVType.isRokuTV(connectableDevice)) {
            binding?.llSmDefault?.visibility = View.GONE
            binding?.llSmRoku?.visibility = View.VISIBLE
        } else {
            binding?.llSmDefault?.visibility = View.VISIBLE
            binding?.llSmRoku?.visibility = View.GONE
        }
        setUpAds()
    }

    /**
     * First ad attempt; on failure it hands off to setUpAdsFail, which tries a second placement
     * name in the same view.
     */
    fun setUpAds() {
        binding?.mainAdsNative?.let { adView ->
            with(UtilApp) { handleNativeAds(this@MirrorSmartFragment,
                adView,
                R.layout.layout_custom_admob_v2,
                R.layout.shimmer_loading_admob_v2,
                "native_smart_mirror",
                object : IKShowWidgetAdListener {
                    override fun onAdShowed() {
                    }

                    override fun onAdShowFail(error: IKAdError) {
                        setUpAdsFail()
                    }
                }
            ) }
        }
    }

    /**
     * Second and last attempt. If this also fails, the ad view is set to gone so its area
     * collapses rather than staying empty.
     */
    fun setUpAdsFail() {
        binding?.mainAdsNative?.let { adView ->
            with(UtilApp) { handleNativeAds(this@MirrorSmartFragment,
                adView,
                R.layout.layout_custom_admob_v2,
                R.layout.shimmer_loading_admob_v2,
                "banner_smart_mirror",
                object : IKShowWidgetAdListener {
                    override fun onAdShowed() {
                    }

                    override fun onAdShowFail(error: IKAdError) {
                        binding?.mainAdsNative?.gone()
                    }
                }
            ) }
        }
    }

    /**
     * A missing wireless display screen raises ActivityNotFoundException, which triggers the
     * cast-settings attempt. Any exception from that second attempt ends in a "Device not
     * supported" toast.
     */
    fun startMirror() {
        try {
            startActivity(Intent("android.settings.WIFI_DISPLAY_SETTINGS"))
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
            // Fall back to the cast settings screen when wireless display settings are unavailable
            try {
                startActivity(Intent("android.settings.CAST_SETTINGS"))
            } catch (e: Exception) {
                Toast.makeText(
                    getActivity(),
                    "Device not supported",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    override fun initData() {}
    override fun getIdLayout(): Int {
        return R.layout.fragment_mirror_smart
    }

    /**
     * Returns early if either view is missing. The progress indicator stays visible until the
     * first video frame renders, and the completion listener restarts playback so the clip loops.
     */
    fun playVideo() {
        try {
            if (binding?.videoView == null || binding?.progress == null) {
                return
            }

            binding?.videoView?.setVideoPath("https://cdn.example/videos/screen_mirror_3mb.mp4")
            binding?.progress?.visibility = View.VISIBLE
            binding?.videoView?.setOnPreparedListener { mp ->
                mp.setOnInfoListener(MediaPlayer.OnInfoListener { mp, what, extra ->
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        binding?.progress?.visibility = View.GONE
                        return@OnInfoListener true
                    }
                    false
                })
            }

            binding?.videoView?.setOnCompletionListener {
                binding?.videoView?.start()
            }
            binding?.videoView?.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        val connectableDevice = TVConnectController.getInstance().connectableDevice
        if (TVType.isRokuTV(connectableDevice)) {
            playVideo()
        }
        // The ad view is asked to reload only when it already holds an ad, which refreshes it each
        // time the screen resumes.
        val isAdLoaded = binding?.mainAdsNative?.isAdLoaded ?: false
        if (isAdLoaded) {
            binding?.mainAdsNative?.reCallLoadAd(null)
        }
    }
}
