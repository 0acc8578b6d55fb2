/*
 * Drives the web-based screen mirroring screen: a link the user can copy or share, a single button
 * whose label and action follow the latest ServiceMessage.ServiceState, and a native ad slot that
 * falls back to a banner placement. initAction replays the activity's lastServiceMessage so the
 * button is correct on first display. While isRecodingReady is true, the button opens
 * CodeBottomSheet, and a typed or QR-scanned code goes to SocketMirror.connect with the activity's
 * addressPorts and the shared socketListener. A positive socket response leads to lastMirror,
 * whose mirror callback clears isRecodingReady and replays the state, turning the button back into
 * start or stop. Starting a stream is gated by payment status, a tier flag and a shared tap
 * counter.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts

import com.welnoren.global.remote.roku.base.BaseFragment
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.socket_client.SocketListener
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.socket_client.SocketMirror
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.welnoren.global.remote.roku.utils.listener.RewardListener

import com.welnoren.global.remote.roku.databinding.FragmentMirrorWebBinding
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.service.ServiceMessage
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.service.helper.IntentAction
import com.welnoren.global.remote.roku.utils.AnimSingleClickListener
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.UtilApp
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.dortalor.android.sdk.data.dto.pub.IKAdError

class MirrorWebFragment : BaseFragment() {
    companion object {
        /**
         * The Bundle is empty, so arguments is non-null but carries no keys.
         */
        fun newInstance(): MirrorWebFragment {
            val args = Bundle()
            val fragment = MirrorWebFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Null until onCreateView runs, and every use goes through a safe call, so calls made before
     * that point do nothing.
     */
    private var binding: FragmentMirrorWebBinding? = null
    /**
     * Holds the most recent CodeBottomSheet so the MirrorListener.dismissDialog callbacks can
     * close it; each showDialogCode call replaces it.
     */
    private var dialog: CodeBottomSheet? = null
    /**
     * When true, onServiceMessage shows code verification whatever the streaming state is; the
     * success path of socketListener resets it to false.
     */
    var isRecodingReady = false

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts,
     * which the Activity Result API requires; it receives the QrScannerActivity result launched
     * from the code sheet.
     */
    private val someActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data

                if (intent != null) {
                    // The scanned string under QR_CODE is treated as the pairing code, following
                    // the same connect-and-loading path as a code typed into the sheet.
                    val resultCode = intent.getStringExtra(QrScannerActivity.QR_CODE)
                    // A missing code calls showFail and shows a toast, null result data only shows
                    // a toast, and a result code other than RESULT_OK does nothing.
                    if (resultCode != null) {
                        (activity as? ScreenMirroringActivity)?.addressPorts?.let {
                            // Connecting needs the activity's addressPorts; if those are null, no
                            // socket is opened, but the loading UI below is still shown.
                            SocketMirror.connect(resultCode, it, socketListener)
                        }
                        (activity as? ScreenMirroringActivity)?.showLoading(object : ScreenMirroringActivity.MirrorListener {
                            override fun mirror() {
                            }

                            override fun dismissDialog() {
                                // The isAdded check skips a sheet that was never attached, and
                                // dismissAllowingStateLoss lets it close even after state has been
                                // saved.
                                if (dialog != null && dialog!!.isAdded) dialog!!.dismissAllowingStateLoss()
                            }
                        })
                    } else {
                        (activity as? ScreenMirroringActivity)?.showFail()
                        Toast.makeText(activity, getString(R.string.error), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(activity, getString(R.string.error), Toast.LENGTH_SHORT).show()
                }

            }
        }

    /**
     * Shared by both connect paths, the QR result and the typed code, so they react identically.
     */
    private var socketListener: SocketListener = object : SocketListener {
        override fun onResponse(connection: Boolean) {
            // The socket is closed on every response, success or failure, so each connect is a
            // one-shot verification of the code.
            SocketMirror.disconnect()
            if (!connection) {
                // A false response reports a wrong code through the error_code toast.
                lastMirrorError()
            } else {
                (activity as? ScreenMirroringActivity)?.lastMirror(object : ScreenMirroringActivity.MirrorListener {
                    override fun mirror() {
                        // Clearing the flag before replaying lastServiceMessage makes
                        // onServiceMessage fall through to the start/stop branch instead of
                        // showing verification again.
                        isRecodingReady = false
                        (activity as? ScreenMirroringActivity)?.lastServiceMessage?.let {
                            onServiceMessage(
                                it
                            )
                        }
                    }

                    override fun dismissDialog() {
                        if (dialog != null && dialog!!.isAdded) dialog!!.dismissAllowingStateLoss()
                    }
                })
            }
        }

        override fun onConnectError() {
            // The socket error is reported before the disconnect is requested.
            onSocketError()
            SocketMirror.disconnect()
        }

        // Disconnection is ignored because the socket is closed deliberately right after each
        // response.
        override fun onDisconnected() {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMirrorWebBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Wiring runs here, after onCreateView has set binding, so the button and copy/share views
     * exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAction()
    }

    override fun initView() {
        // The container is made visible only for non-paying users, but setUpAds is called in both
        // cases.
        if (!IapUtils.isPayment()) {
            binding?.mainAdsNative?.let {
                it.visible()
            }
        }
        setUpAds()
    }

    fun setUpAds() {
        binding?.mainAdsNative?.let {
            with(UtilApp) { handleNativeAds(this@MirrorWebFragment,
                it,
                com.welnoren.rokuremote.R.layout.layout_custom_admob_v2, com.welnoren.rokuremote.R.layout.shimmer_loading_admob_v2,
                "native_web_mirror", object : IKShowWidgetAdListener {
                    override fun onAdShowed() {
                    }

                    override fun onAdShowFail(error: IKAdError) {
                        // Showing the native placement failed, so the same container is retried
                        // with the banner placement id.
                        setUpAdsFail()
                    }
                }
            ) }
        }
    }

    // Falls back to the banner placement when the native ad cannot be shown
    fun setUpAdsFail() {
        binding?.mainAdsNative?.let {
            with(UtilApp) { handleNativeAds(this@MirrorWebFragment,
                it,
                com.welnoren.rokuremote.R.layout.layout_custom_admob_v2, com.welnoren.rokuremote.R.layout.shimmer_loading_admob_v2,
                "banner_web_mirror", object : IKShowWidgetAdListener {
                    override fun onAdShowed() {
                    }

                    override fun onAdShowFail(error: IKAdError) {
                        // The banner attempt also failed, so the container is hidden; at most two
                        // placements are tried per setUpAds call.
                        binding?.mainAdsNative?.let {
                            it.gone()
                        }
                    }
                }
            ) }
        }
    }

    override fun initData() {
    }

    override fun getIdLayout(): Int {
        // The view actually shown comes from FragmentMirrorWebBinding in onCreateView.
        return com.welnoren.rokuremote.R.layout.fragment_mirror_web
    }

    fun initAction() {
        (activity as? ScreenMirroringActivity)?.lastServiceMessage?.let {
            onServiceMessage(
                it
            )
        }
        binding?.llCopy?.setOnClickListener(object : AnimSingleClickListener() {
            override fun performClick(v: View) {
                // Both copy and share read tvLink's text at click time, so they pick up whatever
                // link is shown then.
                UtilApp.copyText(activity, binding?.tvLink?.text.toString())
            }
        })
        binding?.llShare?.setOnClickListener(object : AnimSingleClickListener() {
            override fun performClick(v: View) {
                UtilApp.shareText(activity, binding?.tvLink?.text.toString())
            }
        })
    }


    /**
     * Only ServiceState changes the UI; each message installs a fresh click listener, replacing
     * the previous one.
     */
    fun onServiceMessage(message: ServiceMessage) {
        when (message) {
            is ServiceMessage.ServiceState -> {
                binding?.btnStartScreenMirroring?.run {
                    // The verification state takes priority over the streaming flag.
                    if (isRecodingReady) {
                        text = getString(R.string.code_verification)
                        setOnClickListener { showDialogCode() }
                    } else {
                        if (message.isStreaming) {
                            text = getString(R.string.stop_mirroring)
                            setOnClickListener { activity?.let { IntentAction.StopStream.sendToAppService(it) } }
                        } else {
                            text = getString(R.string.start_mirroring)
                            setOnClickListener {
                                // Paying users start at once; with checkTier3 a reward ad is shown
                                // first. Otherwise, with numberShowPremium 2, the first two taps
                                // raise countTier1 to 1 and 2 and open premium, and the third tap
                                // (2 >= 2) offers the reward ad.
                                if (IapUtils.isPayment()) {
                                    activity?.let { IntentAction.StartStream.sendToAppService(it) }
                                } else if (SharedPrefsUtil.getInstance().checkTier3) {
                                    showRewardAds("reward_mirror_web", object : RewardListener {
                                        override fun actionAdsDone() {
                                            activity?.let { IntentAction.StartStream.sendToAppService(it) }
                                        }

                                        override fun actionPremium() {
                                            gotoPremium("mirror_web")
                                        }

                                        // A failed ad does not start the stream and gives no
                                        // feedback here.
                                        override fun actionAdsFail() {}

                                        override fun onAdsRewarded() {}
                                    })

                                } else {
                                    if (ScreenMirroringActivity.countTier1 >= SharedPrefsUtil.getInstance().numberShowPremium) {
                                        showRewardAds("reward_mirror_web", object : RewardListener {
                                            override fun actionAdsDone() {
                                                activity?.let { IntentAction.StartStream.sendToAppService(it) }
                                            }

                                            override fun actionPremium() {
                                                gotoPremium("mirror_web")
                                            }

                                            override fun actionAdsFail() {}

                                            override fun onAdsRewarded() {}
                                        })
                                    } else {
                                        // countTier1 lives on the activity class, so the count
                                        // carries across fragment instances.
                                        ScreenMirroringActivity.countTier1++
                                        gotoPremium("mirror_web")
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                /* Nothing to do */
            }
        }
    }

    fun showDialogCode() {
        try {
            // The first lambda gets a typed code and connects; the trailing lambda opens the QR
            // scanner, whose result reaches someActivityResultLauncher.
            dialog = CodeBottomSheet.newInstance({ code ->
                (activity as? ScreenMirroringActivity)?.addressPorts?.let {
                    SocketMirror.connect(code, it, socketListener)
                }
                (activity as? ScreenMirroringActivity)?.showLoading(object : ScreenMirroringActivity.MirrorListener {
                    override fun mirror() {

                    }

                    override fun dismissDialog() {
                        if (dialog != null && dialog!!.isAdded) dialog!!.dismissAllowingStateLoss()
                    }
                })
            }) {
                val intent = Intent(activity, QrScannerActivity::class.java)
                someActivityResultLauncher.launch(intent)
            }

            // Shown under the tag code_dialog; if the activity is gone, the sheet is built but not
            // shown.
            activity?.supportFragmentManager?.let { dialog?.show(it, "code_dialog") }
        } catch (e: Exception) {
            // Any exception while building or showing the sheet is printed and swallowed, leaving
            // the button unchanged.
            e.printStackTrace()
        }
    }

    fun lastMirrorError() {
        // Socket callbacks go through runOnUiThread so the toast and showFail run on the main
        // thread whichever thread invokes them.
        activity?.runOnUiThread {
            (activity as? ScreenMirroringActivity)?.showFail()
            Toast.makeText(activity, getString(R.string.error_code), Toast.LENGTH_SHORT).show()
        }
    }

    fun onSocketError() {
        activity?.runOnUiThread {
            (activity as? ScreenMirroringActivity)?.showFail()
            Toast.makeText(activity, getString(R.string.error_socket), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a container that reports an already loaded ad is asked to reload on resume.
        if (binding?.mainAdsNative?.isAdLoaded == true) binding?.mainAdsNative?.reCallLoadAd(null)
    }
}
