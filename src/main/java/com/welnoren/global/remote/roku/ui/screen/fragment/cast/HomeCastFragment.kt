/*
 * Builds the cast home screen: a set of cast sources (web sites, YouTube, online images, local
 * photos, videos and audio, screen mirroring), a TV connection icon and a native ad slot. Every
 * source tap goes through onClick or an inline listener, which sets typeToWeb for web sites and
 * then calls checkShowAds. That may show an interstitial first, then hands the type to
 * clickFunction(type), which stores typeClick, checks the Roku channel or a storage permission,
 * opens the target activity and, for some non-paying users, opens the premium screen once per
 * fragment instance. When a permission prompt is answered, onRequestPermissionsResult replays
 * typeClick through the no-argument clickFunction. EventBus messages and onResume keep the premium
 * state and the connect icon current.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.base.BaseFragment
import com.welnoren.global.remote.roku.data.model.MessageEvent
import com.welnoren.global.remote.roku.ui.screen.dialog.DisconnectDialog
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.welnoren.global.remote.roku.utils.remoteutils.rukutv.CallApiRuku
import com.welnoren.global.remote.roku.utils.remoteutils.rukutv.ChannelRokuID
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

import com.welnoren.global.remote.roku.RemoteAllApplication
import com.welnoren.global.remote.roku.databinding.FragmentHomeCastBinding
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.ScreenMirroringActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.channel_roku.InstallChannelRokuActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.youtube_browser.YoutubeBrowserActivity
import com.welnoren.global.remote.roku.ui.screen.webcast.WebCastActivity
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.FileUtils
import com.welnoren.global.remote.roku.utils.HomeCastType
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.TVType
import com.welnoren.global.remote.roku.utils.UtilApp
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.dortalor.android.sdk.data.dto.pub.IKAdError

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeCastFragment : BaseFragment(), View.OnClickListener {
    companion object {

    }

    /**
     * Assigned in onCreateView; initView, onResume, the event handler and the ad setup all read
     * it, so it is lateinit and must not be touched before the view exists.
     */
    lateinit var binding: FragmentHomeCastBinding
    /**
     * Read from prefs in initView. When true, the premium screen is skipped after a feature
     * launches for a non-paying user.
     */
    var isTier3 = false
    /**
     * The most recent feature request, kept so that a permission result arriving later can replay
     * it.
     */
    var typeClick: HomeCastType? = null
    /**
     * Starts true and is cleared the first time clickFunction(type) opens the premium screen, so
     * that screen opens at most once per fragment instance.
     */
    var isFirstStartPremium = true

    override fun getIdLayout(): Int {

        return R.layout.fragment_home_cast
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentHomeCastBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again safely; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        binding.include.imvConnect.visible()
        // Sets the icon from the connection state at build time; onMessageEvent updates it
        // afterwards.
        if (TVConnectController.getInstance().isConnected) {
            binding.include.imvConnect.setImageResource(R.drawable.ic_connect_on)
        } else {
            binding.include.imvConnect.setImageResource(R.drawable.ic_connect_off)
        }

        binding.include.tvTitle.text = context?.getString(R.string.title_cast)

        binding.llTwitch.setOnSingleAnimClick(this)
        binding.llGoogle.setOnSingleAnimClick(this)
        binding.llFacebook.setOnSingleAnimClick(this)
        binding.rlWebBrowser.setOnSingleAnimClick(this)
        binding.llYoutube.setOnSingleAnimClick(this)
        binding.imvScreenMirror.setOnSingleAnimClick(this)
        binding.imvPhoto.setOnSingleAnimClick(this)
        binding.imvVideo.setOnSingleAnimClick(this)
        binding.imvAudio.setOnSingleAnimClick(this)
        binding.llImageOnline.setOnSingleAnimClick(this)

        binding.include.cardVip.setOnSingleAnimClick {
            gotoPremium("home_cast")
        }

        // When connected, the icon opens a disconnect dialog named after the device. Otherwise it
        // records where the connect flow came from and opens ConnectActivity.
        binding.include.imvConnect.setOnSingleAnimClick {
            if (TVConnectController.getInstance().isConnected) {
                val dialog = context?.let { DisconnectDialog(it, TVConnectController.getInstance().deviveName) }
                if (dialog != null && !dialog.isShowing) dialog.show()
            } else {
                FirebaseTracking.connectFrom("home_cast")
                gotoActivity(ConnectActivity::class.java)
            }
        }
        // Fox and Instagram are wired here rather than in onClick. They set typeToWeb to 3 and 4,
        // which startWeb turns into "FOX" and "INSTAGRAM".
        binding.llFox.setOnSingleAnimClick {
            typeToWeb = 3
            checkShowAds(HomeCastType.WEB_BROWSER)
        }

        binding.llInstagram.setOnSingleAnimClick {
            typeToWeb = 4
            checkShowAds(HomeCastType.WEB_BROWSER)
        }

        // Read only when a feature is clicked, so loading it after the listeners are attached does
        // not matter.
        isTier3 = SharedPrefsUtil.getInstance().getDataBoolean(Const.KEY_TIER)
        initAds()
        checkShowNotifyPermission()
    }

    /**
     * Replays typeClick straight to its start method. This skips the interstitial, the Roku
     * channel check and the premium prompt. Example: a photo tap without permission leaves
     * typeClick = IMAGE_LOCAL; once the permission is granted, this calls startPhotoOffline.
     */
    fun clickFunction(){
        when (typeClick) {
            HomeCastType.IMAGE_ONLINE -> {
                startOnlineImage()
            }
            HomeCastType.YOUTUBE -> {
                startYoutube()
            }
            HomeCastType.WEB_BROWSER -> {
                startWeb()
            }
            HomeCastType.IMAGE_LOCAL -> {
                startPhotoOffline()
            }
            HomeCastType.VIDEO -> {
                startVideoOffline()
            }
            HomeCastType.AUDIO -> {
                startAudioOffline()
            }
            HomeCastType.SCREEN_MIRRORING -> {
                openScreenMirroring()
            }
            else -> {}
        }
    }

    override fun initData() {

    }

    /**
     * Runs on the main thread. A "payment" message hides the ad view and the premium badge. Every
     * event, including a null one, refreshes the connect icon. Any exception is printed and
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        try {
            if (event != null) {
                if (event.message != null) {
                    if (event.message == "payment") {
                        binding.adsView.gone()
                        binding.include.imvPremium.gone()
                    }
                }
            }
            if (TVConnectController.getInstance().isConnected) {
                binding.include.imvConnect.setImageResource(R.drawable.ic_connect_on)
            } else {
                binding.include.imvConnect.setImageResource(R.drawable.ic_connect_off)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so no events reach this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Maps each view id to a HomeCastType. Web ids set typeToWeb first because startWeb reads it
     * later, possibly only after an interstitial closes. Example: ll_twitch sets 2, and startWeb
     * sends "TWITCH".
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_youtube -> {
                FirebaseTracking.trackFunctionCast()
                checkShowAds(HomeCastType.YOUTUBE)
            }

            R.id.ll_google -> {
                typeToWeb = 0
                FirebaseTracking.trackFunctionCast()
                checkShowAds(HomeCastType.WEB_BROWSER)
            }
            R.id.ll_image_online -> {
                FirebaseTracking.trackFunctionCast()
                checkShowAds(HomeCastType.IMAGE_ONLINE)
            }

            R.id.imvPhoto -> {
                FirebaseTracking.trackFunctionCast()
                checkShowAds(HomeCastType.IMAGE_LOCAL)
            }
            R.id.ll_facebook -> {
                typeToWeb = 1
                FirebaseTracking.trackFunctionCast()
                checkShowAds(HomeCastType.WEB_BROWSER)
            }
            R.id.rlWebBrowser -> {
                typeToWeb = -1
                FirebaseTracking.trackFunctionCast()
                checkShowAds(HomeCastType.WEB_BROWSER)
            }

            R.id.ll_twitch -> {
                typeToWeb = 2
                FirebaseTracking.trackFunctionCast()
                checkShowAds(HomeCastType.WEB_BROWSER)
            }

            R.id.imvScreenMirror -> {
                FirebaseTracking.trackFunctionCast()
                checkShowAds(HomeCastType.SCREEN_MIRRORING)
            }
            R.id.imvVideo -> {
                FirebaseTracking.trackFunctionCast()
                checkShowAds(HomeCastType.VIDEO)
            }
            R.id.imvAudio -> {
                FirebaseTracking.trackFunctionCast()
                checkShowAds(HomeCastType.AUDIO)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the ads again when returning, for example after a purchase made on another screen.
        if (IapUtils.isPayment()) {
            binding.adsView.gone()
            binding.include.imvPremium.gone()
        }

        // Asks the ad view to load again only when it already holds a loaded ad.
        if (binding.adsView.isAdLoaded) {
            binding.adsView.reCallLoadAd(null)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // These codes match askPermission: 1 for images, 2 for video, 3 for audio, and 68 for
        // legacy storage. Each request asks for a single permission, so checking only the first
        // result is enough.
        if (requestCode == 1 || requestCode == 2 || requestCode == 3 || requestCode == 68) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Permission granted", Toast.LENGTH_SHORT).show()

                // Re-runs the feature that triggered the prompt, using the stored typeClick.
                clickFunction()

            } else {
                Toast.makeText(context, "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Declared as a property initializer because registerForActivityResult must be called while
     * the fragment is being created. It is launched only by checkShowNotifyPermission, and its
     * result is not used.
     */
    val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->

    }

    /**
     * Tier-4 users see the "home_cast" interstitial first, and the feature continues whether the
     * ad is dismissed or fails to show. All other users go straight to clickFunction(type).
     */
    fun checkShowAds(type: HomeCastType?) {
        if (SharedPrefsUtil.getInstance().isTier4) {
            showInterAd("home_cast", object : IKShowAdListener {
                override fun onAdsDismiss() {
                    clickFunction(type)
                }

                override fun onAdsShowFail(error: IKAdError) {
                    clickFunction(type)
                }

            })
        } else {
            clickFunction(type)
        }
    }

    fun clickFunction(type: HomeCastType?){
        // Stored before any branch so that the permission flow can replay this request.
        typeClick = type
        when (type) {
            HomeCastType.IMAGE_ONLINE -> {
                // A true result means the user was sent to the channel install screen, so the
                // feature is not opened. This early return also skips the isCast assignment at the
                // end.
                if (installChannelRoku()) return
                // In every branch the feature opens. Non-paying users who are not tier 3 also get
                // the premium screen, but only on the first such launch. Example: a free tier-2
                // user taps YouTube twice; the premium screen opens the first time only.
                if (!IapUtils.isPayment()) {
                    if (isTier3) {
                        startOnlineImage()
                    } else {
                        startOnlineImage()
                        if (isFirstStartPremium) {
                            gotoPremium("home_cast")
                            isFirstStartPremium = false
                        }
                    }
                } else {
                    startOnlineImage()
                }
            }

            HomeCastType.YOUTUBE -> {
                if (installChannelRoku()) return
                if (!IapUtils.isPayment()) {
                    if (isTier3) {
                        startYoutube()
                    } else {
                        startYoutube()
                        if (isFirstStartPremium) {
                            gotoPremium("home_cast")
                            isFirstStartPremium = false
                        }
                    }
                } else {
                    startYoutube()
                }
            }
            HomeCastType.WEB_BROWSER -> {
                if (installChannelRoku()) return
                if (!IapUtils.isPayment()) {
                    if (isTier3) {
                        startWeb()
                    } else {
                        startWeb()
                        if (isFirstStartPremium) {
                            gotoPremium("home_cast")
                            isFirstStartPremium = false
                        }
                    }
                } else {
                    startWeb()
                }
            }
            HomeCastType.IMAGE_LOCAL -> {
                // isCast is set before the permission check, so it stays true even when the
                // request ends at askPermission.
                TVConnectController.getInstance().isCast = true
                // Code 1 selects the image permission in checkPermission. If it is missing,
                // askPermission(1) prompts the user, and onRequestPermissionsResult resumes the
                // request.
                if (checkPermission(1)) {
                    if (!IapUtils.isPayment()) {
                        if (isTier3) {
                            startPhotoOffline()
                        } else {
                            startPhotoOffline()
                            if (isFirstStartPremium) {
                                gotoPremium("home_cast")
                                isFirstStartPremium = false
                            }
                        }
                    } else {
                        startPhotoOffline()
                    }
                } else {
                    askPermission(1)
                }
            }
            HomeCastType.VIDEO -> {
                // Video and audio skip the Roku channel check and go straight to the permission
                // check.
                if (checkPermission(2)) {
                    if (!IapUtils.isPayment()) {
                        if (isTier3) {
                            startVideoOffline()
                        } else {
                            startVideoOffline()
                            if (isFirstStartPremium) {
                                gotoPremium("home_cast")
                                isFirstStartPremium = false
                            }
                        }
                    } else {
                        startVideoOffline()
                    }
                } else {
                    askPermission(2)
                }
            }
            HomeCastType.AUDIO -> {
                if (checkPermission(3)) {
                    if (!IapUtils.isPayment()) {
                        if (isTier3) {
                            startAudioOffline()
                        } else {
                            startAudioOffline()
                            if (isFirstStartPremium) {
                                gotoPremium("home_cast")
                                isFirstStartPremium = false
                            }
                        }
                    } else {
                        startAudioOffline()
                    }
                } else {
                    askPermission(3)
                }
            }
            HomeCastType.SCREEN_MIRRORING -> {
                openScreenMirroring()
            }
            else -> {}
        }

        // Reached for every type, including null, unless a branch above returned early.
        TVConnectController.getInstance().isCast = true
    }

    /**
     * Acts only when the connected device type is "Roku". It scans rokuChanelList for MY_CHANNEL.
     * If the channel is missing, it opens the install activity, asks the TV to open the channel
     * and returns true. If the channel is present, it just opens it and returns false, so the
     * caller goes on. Other devices return false.
     */
    fun installChannelRoku(): Boolean {
        if (TVType.getTVType(TVConnectController.getInstance().connectableDevice) == "Roku") {
            var channelInstalled = false
            for (channel in TVConnectController.getInstance().rokuChanelList) {
                if (channel.id == ChannelRokuID.MY_CHANNEL.id) {
                    channelInstalled = true
                }
            }
            if (!channelInstalled) {
                gotoActivity(InstallChannelRokuActivity::class.java)
                CallApiRuku.openChannel(ChannelRokuID.MY_CHANNEL.id, context)
                return true
            } else {
                CallApiRuku.openChannel(ChannelRokuID.MY_CHANNEL.id, context)
            }
        }
        return false
    }

    fun startOnlineImage() {
        gotoActivity(ImageOnlineActivity::class.java)
    }

    fun startYoutube() {
        gotoActivity(YoutubeBrowserActivity::class.java)
    }

    /**
     * Turns typeToWeb into the TYPE_WEB extra. Any value outside 0 to 4, such as the default -1
     * from the web browser tile, sends "START".
     */
    fun startWeb() {
        var intent = Intent(context, WebCastActivity::class.java)
        when (typeToWeb) {
            0 -> {//google
                intent.putExtra("TYPE_WEB", "GOOGLE")
            }
            1 -> {
                intent.putExtra("TYPE_WEB", "FACEBOOK")
            }
            2 -> {
                intent.putExtra("TYPE_WEB", "TWITCH")
            }
            3 ->{
                intent.putExtra("TYPE_WEB","FOX")
            }
            4 ->{
                intent.putExtra("TYPE_WEB","INSTAGRAM")
            }
            else -> {
                intent.putExtra("TYPE_WEB", "START")
            }
        }
        startActivity(intent)

        FileUtils.nextScreen(activity)
    }

    /**
     * Any exception from starting the list screen is printed and swallowed, so the tap simply does
     * nothing.
     */
    fun startPhotoOffline() {
        try {
            val intent = Intent(activity, PhotoListActivity::class.java)
            intent.putExtra(PhotoListActivity.TYPE_MEDIA, "PHOTO_OFFLINE")
            startActivity(intent)
            FileUtils.nextScreen(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startVideoOffline() {
        try {
            val intent = Intent(activity, VideoListActivity::class.java)
            // Video and audio reuse PhotoListActivity's TYPE_MEDIA key, with "VIDEO_OFFLINE" and
            // "AUDIO_OFFLINE" as values.
            intent.putExtra(PhotoListActivity.TYPE_MEDIA, "VIDEO_OFFLINE")
            startActivity(intent)
            FileUtils.nextScreen(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Loads the "native_home_cast" native ad into adsView. If it fails, setUpAdsFail switches to
     * the banner slot. When the host is not a BaseActivity, no ad is requested, but adsView stays
     * visible.
     */
    fun initAds() {
        binding.adsBanner.gone()
        binding.adsView.visible()
        var activityBase = activity as? BaseActivity
        activityBase?.let {
            UtilApp.handleNativeAds(it, binding.adsView,
                R.layout.layout_custom_admob_v2,
                R.layout.shimmer_loading_admob_v2,
                "native_home_cast",
                object :
                    IKShowWidgetAdListener {
                    override fun onAdShowFail(error: IKAdError) {
                        setUpAdsFail()
                    }

                    override fun onAdShowed() {

                    }
                })
        }

    }

    /**
     * Fallback path: it shows adsBanner, hides adsView and loads "banner_home_cast" into adsBanner
     * with the same layouts. If that also fails, there is no further fallback.
     */
    fun setUpAdsFail() {
        binding.adsBanner.visible()
        binding.adsView.gone()
        var activityBase = activity as? BaseActivity
        activityBase?.let {
            UtilApp.handleNativeAds(it, binding.adsBanner,
                R.layout.layout_custom_admob_v2,
                R.layout.shimmer_loading_admob_v2,
                "banner_home_cast",
                object :
                    IKShowWidgetAdListener {
                    override fun onAdShowFail(error: IKAdError) {
                        binding.adsView.gone()
                    }

                    override fun onAdShowed() {

                    }
                })
        }
    }

    fun startAudioOffline() {
        try {
            val intent = Intent(activity, AudioListActivity::class.java)
            intent.putExtra(PhotoListActivity.TYPE_MEDIA, "AUDIO_OFFLINE")
            startActivity(intent)
            FileUtils.nextScreen(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun openScreenMirroring() {
        gotoActivity(ScreenMirroringActivity::class.java)
    }

    /**
     * Written by the web click handlers and read by startWeb. The value carries over between taps,
     * which is why each web handler sets it before calling checkShowAds.
     */
    var typeToWeb = -1

    /**
     * On API 33 and above this checks the granular media permission: 1 for images, 3 for audio,
     * and any other code for video. Below API 33, every code checks READ_EXTERNAL_STORAGE. It uses
     * the application context, so it works even when the fragment is detached.
     */
    fun checkPermission(requestCode: Int): Boolean {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            when (requestCode) {
                1 -> {
                    ContextCompat.checkSelfPermission(
                        RemoteAllApplication.instance.applicationContext,
                        android.Manifest.permission.READ_MEDIA_IMAGES
                    ) == PackageManager.PERMISSION_GRANTED
                }
                3 -> {
                    ContextCompat.checkSelfPermission(
                        RemoteAllApplication.instance.applicationContext,
                        android.Manifest.permission.READ_MEDIA_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                }
                else -> {
                    ContextCompat.checkSelfPermission(
                        RemoteAllApplication.instance.applicationContext,
                        android.Manifest.permission.READ_MEDIA_VIDEO
                    ) == PackageManager.PERMISSION_GRANTED
                }
            }
        } else {
            ContextCompat.checkSelfPermission(
                RemoteAllApplication.instance.applicationContext,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * On API 33 and above, this prompts for POST_NOTIFICATIONS each time initView runs while
     * notifications are disabled.
     */
    fun checkShowNotifyPermission() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (!NotificationManagerCompat.from(RemoteAllApplication.instance.applicationContext).areNotificationsEnabled()) {
                requestPermissionLauncher.launch(
                    android.Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }

    /**
     * Returns early when detached, because requestPermissions needs a host. The permission
     * requested for each code mirrors checkPermission: any code other than 1 or 3 requests video
     * under code 2, and below API 33 every request uses code 68.
     */
    fun askPermission(i: Int) {
        if (activity == null) return
        FirebaseTracking.trackOnCreateDialog("popup_permission")


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            when (i) {
                1 -> {
                    requestPermissions(
                        arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES),
                        1
                    )
                }
                3 -> {
                    requestPermissions(
                        arrayOf(android.Manifest.permission.READ_MEDIA_AUDIO),
                        3
                    )
                }
                else -> {
                    requestPermissions(
                        arrayOf(android.Manifest.permission.READ_MEDIA_VIDEO),
                        2
                    )
                }
            }
        } else {
            requestPermissions(
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
                68
            )
        }

    }
}
