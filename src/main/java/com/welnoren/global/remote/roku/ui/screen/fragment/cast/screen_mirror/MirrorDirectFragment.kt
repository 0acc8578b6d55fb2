/*
 * Drives the direct screen-mirroring screen: a start/stop button that follows the service state,
 * and a native ad slot for users who have not paid. The host passes ServiceMessage values into
 * onServiceMessage, which relabels btnStart and replaces its click handler on each ServiceState
 * and ignores every other message. Starting a stream needs a connected TV. The tier-3 flag in
 * SharedPrefsUtil, the purchase state and ScreenMirroringActivity.countTier1 then decide whether
 * to start at once, show a rewarded ad or open the premium screen. Ads load through
 * UtilApp.handleNativeAds, trying a native unit, then a banner unit, and hiding the slot if both
 * fail.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welnoren.global.remote.roku.base.BaseFragment
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

import com.welnoren.global.remote.roku.databinding.FragmentMirrorDirectBinding
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.service.ServiceMessage
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.service.helper.IntentAction
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.UtilApp
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.dortalor.android.sdk.data.dto.pub.IKAdError

import com.welnoren.global.remote.roku.utils.listener.RewardListener

class MirrorDirectFragment : BaseFragment() {

    companion object {
        fun newInstance(): MirrorDirectFragment {
            val bundle = Bundle()
            val fragment = MirrorDirectFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Layout id for BaseFragment. onCreateView inflates this same layout itself through view
     * binding.
     */
    override fun getIdLayout(): Int {
        return R.layout.fragment_mirror_direct
    }

    /**
     * Nullable, and every use goes through ?., so calls made before onCreateView do nothing.
     */
    var binding: FragmentMirrorDirectBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMirrorDirectBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initView() {
        // The slot is made visible only for users who have not paid, but setUpAds runs in both
        // cases.
        if (!IapUtils.isPayment()) binding?.mainAdsNative?.visible()
        setUpAds()
    }

    fun onServiceMessage(serviceMessage: ServiceMessage) {
        when (serviceMessage) {
            is ServiceMessage.ServiceState -> {
                // Each ServiceState overwrites the earlier click listener, so a tap acts on the
                // last state that was reported.
                binding?.btnStart?.apply {
                    if (serviceMessage.isStreaming) {
                        text = getString(R.string.stop_mirroring)
                        setOnClickListener {
                            activity?.let {
                                IntentAction.StopStream.sendToAppService(it)

                            }
                        }
                    } else {
                        text = getString(R.string.start_mirroring)
                        setOnClickListener {
                            // Without a TV connection, the tap opens ConnectActivity and nothing
                            // is started.
                            if (TVConnectController.getInstance().isConnected()) {
                                // On the tier-3 path, users who have not paid see a rewarded ad on
                                // every tap, and countTier1 is not used.
                                if (SharedPrefsUtil.getInstance().getCheckTier3()) {
                                    if (IapUtils.isPayment()) {
                                        activity?.let {
                                            // The start command goes to the app service first. The
                                            // activity is then asked to stream with its URL;
                                            // because of as?, a host of another type skips that
                                            // second step.
                                            IntentAction.StartStream.sendToAppService(it)
                                        }
                                        (activity as? ScreenMirroringActivity)?.startStreamingWithUrl()
                                    } else {
                                        showRewardAds("reward_mirror_direct",
                                            object : RewardListener {
                                                override fun actionAdsDone() {
                                                    activity?.let {
                                                        IntentAction.StartStream.sendToAppService(it)
                                                    }
                                                    (activity as? ScreenMirroringActivity)?.startStreamingWithUrl()
                                                }

                                                override fun actionPremium() {
                                                    gotoPremium("mirror_direct")
                                                }

                                                // A failed ad, like the empty reward callback below,
                                                // leaves the button as it was and starts nothing.
                                                override fun actionAdsFail() {
                                                }

                                                override fun onAdsRewarded() {
                                                }
                                            })
                                    }
                                } else {
                                    if (IapUtils.isPayment()) {
                                        activity?.let {
                                            IntentAction.StartStream.sendToAppService(it)
                                        }
                                        (activity as? ScreenMirroringActivity)?.startStreamingWithUrl()
                                    } else {
                                        // countTier1 is a static member of
                                        // ScreenMirroringActivity, so it persists across instances
                                        // of this fragment. While it is at most the stored limit,
                                        // each tap raises it by one and opens premium. For
                                        // example, with a limit of 2 and a count of 0, taps one to
                                        // three open premium and the fourth shows a rewarded ad.
                                        if (ScreenMirroringActivity.countTier1 <= SharedPrefsUtil.getInstance()
                                                .getNumberShowPremium()
                                        ) {
                                            ScreenMirroringActivity.countTier1++
                                            gotoPremium("mirror_direct")
                                        } else {
                                            // Once the premium limit has been passed, every later
                                            // tap shows a rewarded ad, and the stream starts only
                                            // when the ad finishes.
                                            showRewardAds("reward_mirror_direct",
                                                object : RewardListener {
                                                    override fun actionAdsDone() {
                                                        activity?.let {
                                                            IntentAction.StartStream.sendToAppService(
                                                                it
                                                            )
                                                        }
                                                        (activity as? ScreenMirroringActivity)?.startStreamingWithUrl()
                                                    }

                                                    override fun actionPremium() {
                                                        gotoPremium("mirror_direct")
                                                    }

                                                    override fun actionAdsFail() {
                                                    }

                                                    override fun onAdsRewarded() {
                                                    }
                                                })
                                        }
                                    }
                                }
                            } else {
                                gotoActivity(ConnectActivity::class.java)
                            }
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    fun setUpAds() {
        // The elvis return exits setUpAds without loading when there is no ad view yet. The native
        // unit key is tried first, and a failure falls through to setUpAdsFail.
        with(UtilApp) { handleNativeAds(this@MirrorDirectFragment,
            binding?.mainAdsNative ?: return,
            R.layout.layout_custom_admob_v2,
            R.layout.shimmer_loading_admob_v2, "native_direct_mirror",
            object : IKShowWidgetAdListener {
                override fun onAdShowFail(error: IKAdError) {
                    setUpAdsFail()
                }

                override fun onAdShowed() {
                }
            }) }
    }

    fun setUpAdsFail() {
        // Fallback to the banner unit with the same layouts. A second failure hides the slot and
        // does not retry.
        with(UtilApp) { handleNativeAds(this@MirrorDirectFragment,
            binding?.mainAdsNative ?: return,
            R.layout.layout_custom_admob_v2,
            R.layout.shimmer_loading_admob_v2, "banner_direct_mirror",
            object : IKShowWidgetAdListener {
                override fun onAdShowFail(error: IKAdError) {
                    binding?.mainAdsNative?.gone()
                }

                override fun onAdShowed() {
                }
            }) }
    }

    override fun onResume() {
        super.onResume()
        // Only a slot that already holds an ad is refreshed on resume. No listener is passed, so a
        // failed reload does not reach setUpAdsFail.
        if (binding?.mainAdsNative?.isAdLoaded == true) binding?.mainAdsNative?.reCallLoadAd(null)
    }
}
