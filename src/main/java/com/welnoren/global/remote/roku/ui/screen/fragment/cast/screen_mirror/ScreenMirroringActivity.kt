/*
 * Hosts the screen-mirroring UI: a three-tab pager (direct, smart TV, web) and the connect status
 * overlay. It relays ForegroundService's message flow into its own flow, its fragments and a
 * screen-capture permission request. Each service state updates the stream URLs fullAddress and
 * addressPorts. startStreamingWithUrl then sends one of them to the connected TV through a path
 * picked by the TVType checks. The selected tab decides, through projectionInvoke, what runs once
 * capture permission is granted. EventBus "connect"/"disconnect" events refresh the connect icon,
 * and leaving the screen first goes through an interstitial ad.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror

import android.animation.Animator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2

import com.base.common.settings.MjpegSettings
import com.base.common.utils.AppError
import com.base.common.utils.asString
import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.base.ViewPagerAdapterKt
import com.welnoren.global.remote.roku.data.model.MessageEvent
import com.welnoren.global.remote.roku.ui.screen.dialog.DisconnectDialog
import com.welnoren.global.remote.roku.ui.screen.dialog.tutorial.DialogTutorial
import com.welnoren.global.remote.roku.ui.screen.dialog.tutorial.TypeTutorial
import com.welnoren.global.remote.roku.utils.remoteutils.other.SamSungRemoteController
import com.welnoren.global.remote.roku.utils.remoteutils.rukutv.CallApiRuku
import com.welnoren.global.remote.roku.utils.remoteutils.rukutv.ChannelRokuID
import com.welnoren.global.remote.roku.utils.remoteutils.sony.RemoteSonyManager
import com.welnoren.global.remote.roku.utils.remoteutils.sony.SimpleNetworkListener
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

import com.welnoren.global.remote.roku.databinding.ActivityScreenMirroringBinding
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.service.ForegroundService
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.service.ServiceMessage
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.service.helper.IntentAction
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.channel_roku.InstallChannelRokuActivity
import com.welnoren.global.remote.roku.utils.TVType
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.command.ServiceCommandError
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dortalor.android.sdk.data.dto.pub.IKAdError

import java.io.IOException
import java.net.URLEncoder

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject


class ScreenMirroringActivity : BaseActivity() {

    /**
     * Set in onCreate; every UI access below goes through safe calls, so a null binding makes
     * those calls no-ops instead of crashing.
     */
    var binding: ActivityScreenMirroringBinding? = null
    /**
     * Injected with Koin; only serverPortFlow is read here, to build the stream URLs.
     */
    val mjpegSettings: MjpegSettings by inject()

    var addressPorts = ""
        private set
    /**
     * Same host and port as addressPorts plus "/stream.mjpeg"; used by the isSonyTV branch and by
     * startStreaming.
     */
    private var fullAddress = ""



    /**
     * Kept so that service messages and the post-permission action can reach the tab fragments;
     * the smart TV fragment is never sent service messages.
     */
    private var mMirrorDirectFragment: MirrorDirectFragment? = null
    private var mMirrorWebFragment: MirrorWebFragment? = null

    private var mMirrorSmartFragment: MirrorSmartFragment? = null


    /**
     * Last error passed to showError, compared so that the same error is toasted only once in a
     * row.
     */
    private var errorPrevious: AppError? = null
    var lastServiceMessage: ServiceMessage.ServiceState? = null
        private set
    /**
     * True while a screen-capture consent request is out, so repeated "waiting" states do not open
     * a second request. It is saved in onSaveInstanceState and restored in onCreate.
     */
    private var castPermissionsPending = false

    /**
     * Set by the pager's page-change callback and run only after capture permission is granted;
     * null means nothing extra runs.
     */
    private var projectionInvoke: (() -> Unit)? = null


    /**
     * With replay = 0 a message reaches only collectors active when it is emitted, and emit
     * suspends until they have received it.
     */
    private val _serviceMessageFlow = MutableSharedFlow<ServiceMessage>(replay = 0)
    private val serviceMessageFlow = _serviceMessageFlow.asSharedFlow()
    /**
     * Ignores the color argument and always passes R.color.color_intro to the base class.
     */
    override fun setStatusBar(color: Int) {
        super.setStatusBar(R.color.color_intro)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityScreenMirroringBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Restored before any service message can arrive, so a consent dialog that is still open
        // after recreation is not launched a second time.
        castPermissionsPending = savedInstanceState?.getBoolean(KEY_CAST_PERMISSION_PENDING)
                ?: false
        // Handles the launching intent; later intents come through onNewIntent.
        routeIntentAction(intent)


        initView()
        initAction()

        initDatas()
    }

    private fun initDatas() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED; it is cancelled on stop
            // and restarts on the next start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each message is first re-emitted to the local flow for the address collector,
                // then passed to onServiceMessage for fragments and permission handling.
                ForegroundService.serviceMessageFlow.collect { message ->
                    _serviceMessageFlow.emit(message)
                    onServiceMessage(message)
                }
            }
        }

        // This second collector handles only ServiceState, to rebuild the URLs. FinishActivity is
        // acted on in onServiceMessage, so its branch here is empty.
        serviceMessageFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { message ->
                when (message) {
                    is ServiceMessage.ServiceState -> onServiceStateMessage(message)
                    is ServiceMessage.FinishActivity -> {
                    }

                    else -> Unit
                }
            }.launchIn(lifecycleScope)

    }

    override fun bindView() {
        EventBus.getDefault().register(this)
    }

    // Builds the stream addresses from the service's network interfaces, sorted by address.
    private suspend fun onServiceStateMessage(serviceMessage: ServiceMessage.ServiceState) {
        // With no interfaces the previous URLs are kept unchanged, and only the error is reported.
        if (serviceMessage.netInterfaces.isEmpty()) {
            showError(serviceMessage.appError)
            return
        }
        // Each pass overwrites both fields, so the interface whose address string sorts last wins.
        // For two interfaces with address strings "a…" and "b…", the "b…" host ends up in both
        // URLs.
        for (netIface in serviceMessage.netInterfaces.sortedBy { it.address.asString() }) {
            val address = netIface.address.asString()
            // first() suspends until the port flow yields a value, then takes that current port.
            val port = mjpegSettings.serverPortFlow.first()
            fullAddress = "http://$address:$port/stream.mjpeg"
            addressPorts = "http://" + netIface.address.asString() + ":" + mjpegSettings.serverPortFlow.first()
        }
        // Runs after the loop as well, so an error is still reported even when addresses were
        // found.
        showError(serviceMessage.appError)
    }

    private fun showError(error: AppError?) {
        // Equality check: E then E toasts once, but E, null, E toasts twice, because a null state
        // resets errorPrevious.
        if (errorPrevious == error) return


        if (error != null) {
            Toast.makeText(this, getString(R.string.error_server)
                , Toast.LENGTH_SHORT).show()
        }

        errorPrevious = error
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        routeIntentAction(intent)
    }

    private fun routeIntentAction(intent: Intent) {
        // Intents without a recognised action produce null and are ignored; of the known actions
        // only StartStream is forwarded to the service.
        val action = IntentAction.fromIntent(intent) ?: return
        when (action) {
            is IntentAction.StartStream -> action.sendToAppService(this)
            else -> Unit
        }
    }

    private fun initView() {
        binding?.let { binding ->
            mMirrorDirectFragment = MirrorDirectFragment.newInstance()
            mMirrorWebFragment = MirrorWebFragment.newInstance()
            mMirrorSmartFragment = MirrorSmartFragment.newInstance()
            // Order must match listTitle and the position switch below: 0 is direct, 1 is smart
            // TV, 2 is web.
            val fragments = arrayListOf<Any>(
                mMirrorDirectFragment ?: MirrorDirectFragment(),
                mMirrorSmartFragment ?: MirrorSmartFragment(),
                mMirrorWebFragment ?: MirrorWebFragment()
            )
            val listTitle = arrayListOf(
                getString(R.string.tab_direct),
                getString(R.string.tab_smart_tv),
                getString(R.string.tab_web)
            )
            // Sets the connect icon to match the current connection state before any event
            // arrives.
            loadTitle()

            val adapter = ViewPagerAdapterKt(this, fragments)
            binding.viewPager.adapter = adapter
            binding.viewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)

                    // Any position other than 0 or 1 is treated as the web tab.
                    when (position) {
                        0 -> {
                            FirebaseTracking.trackOnCreate("mirror_direct")
                            // The tab picks what runs after capture permission is granted. The
                            // smart TV tab runs nothing extra.
                            projectionInvoke = { startStreamingWithUrl() }
                        }

                        1 -> {
                            FirebaseTracking.trackOnCreate("mirror_smart_tv")
                            projectionInvoke = null
                        }

                        else -> {
                            FirebaseTracking.trackOnCreate("mirror_web")
                            // On the web tab, a granted permission opens that fragment's code
                            // dialog.
                            projectionInvoke = { mMirrorWebFragment?.showDialogCode() }
                        }
                    }
                }
            })

            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Relies on the tab strip's internal layout: the first child is the tabs
                    // container, each tab is a LinearLayout, and its child at index 1 is the
                    // TextView. Any cast failure, or a null tab, is swallowed, and the font is
                    // left unchanged.
                    runCatching {
                        val typefaceBold =
                            ResourcesCompat.getFont(this@ScreenMirroringActivity, R.font.poppins_bold)
                        val vg = binding.tabLayout.getChildAt(0) as ViewGroup
                        val tabsContainer = vg.getChildAt(tab!!.position) as LinearLayout
                        val tabItemContainer = tabsContainer.getChildAt(1)
                        val tabTextView = tabItemContainer as TextView
                        tabTextView.typeface = typefaceBold
                    }
                }

                // Mirror of onTabSelected: puts the medium font back on the tab that lost
                // selection.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    runCatching {
                        val typefaceBold = ResourcesCompat.getFont(
                            this@ScreenMirroringActivity,
                            R.font.poppins_medium
                        )
                        val vg = binding.tabLayout.getChildAt(0) as ViewGroup
                        val tabsContainer = vg.getChildAt(tab!!.position) as LinearLayout
                        val tabItemContainer = tabsContainer.getChildAt(1)
                        val tabTextView = tabItemContainer as TextView
                        tabTextView.typeface = typefaceBold
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            // Gives each tab its title by pager position from listTitle.
            TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = listTitle[position]
            }.attach()
        }
    }

    private fun onServiceMessage(message: ServiceMessage) {
        // onFinish is called without returning early; the ServiceState check below cannot match a
        // FinishActivity message anyway.
        if (message is ServiceMessage.FinishActivity) {
            onFinish()
        }
        if (message is ServiceMessage.ServiceState) {
            // Identical consecutive states are dropped here, so fragments and the permission check
            // run only when the state changes.
            if (lastServiceMessage == message)
                return

            // Only the direct and web fragments are sent service state.
            mMirrorDirectFragment?.onServiceMessage(message)
            mMirrorWebFragment?.onServiceMessage(message)

            // Runs before lastServiceMessage is updated, so the permission check sees each new
            // state exactly once.
            checkMirrorPermission(message)

            lastServiceMessage = message
        }
    }

    private fun checkMirrorPermission(state: ServiceMessage.ServiceState) {
        // Once the service stops waiting, the flag is cleared so that a later wait opens a fresh
        // consent request.
        if (!state.waitingForCastPermission) {
            castPermissionsPending = false
            return
        }

        if (castPermissionsPending)
            return

        // Set before launching, so states that arrive while the system dialog is open return early
        // above.
        castPermissionsPending = true
        try {
            val mediaProjectionManager =
                ContextCompat.getSystemService(this, MediaProjectionManager::class.java)
            // Opens the system screen-capture consent screen; its outcome is handled in
            // startMediaProjection.
            startMediaProjection.launch(mediaProjectionManager!!.createScreenCaptureIntent())
        } catch (e: ActivityNotFoundException) {
            // If no activity can show the consent screen, the service is told the permission was
            // denied.
            IntentAction.CastPermissionsDenied.sendToAppService(this)
        }
    }

    /**
     * Registered as a property initializer, during construction, because the Activity Result API
     * requires registration before the activity reaches STARTED.
     */
    private var startMediaProjection =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                mMirrorWebFragment?.isRecodingReady = true
                // The consent result data goes to the service as CastIntent before
                // projectionInvoke runs, so the service gets the capture grant before the tab
                // action starts streaming.
                result.data?.let { IntentAction.CastIntent(it).sendToAppService(this) } ?: Unit
                projectionInvoke?.invoke()
            } else {
                // A cancelled or refused consent is reported to the service as denied.
                IntentAction.CastPermissionsDenied.sendToAppService(this)
            }
        }

    private fun loadTitle() {
        if (TVConnectController.getInstance().isConnected()) {
            binding?.imvConnect?.setImageResource(R.drawable.ic_connect_on)
        } else {
            binding?.imvConnect?.setImageResource(R.drawable.ic_connect_off)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // Only "connect" and "disconnect" refresh the icon; any other message, or a null event, is
        // ignored.
        if (event?.message != null) {
            if (event.message == "connect" || event.message == "disconnect") {
                loadTitle()
                return
            }
        }
    }

    private fun initAction() {
        binding?.lottieHelp?.setOnClickListener {
            val dialogTutorial = DialogTutorial(this@ScreenMirroringActivity, TypeTutorial.SCREEN_MIRROR)

            dialogTutorial.setListener M@ {

            }
            dialogTutorial.show()

        }


        binding?.let { binding ->

            binding.imvBack.setOnClickListener {
                onBackPressed()
            }
            // When connected, the icon opens a disconnect dialog; otherwise it shows an ad and
            // then opens ConnectActivity.
            binding.imvConnect.setOnClickListener {
                if (TVConnectController.getInstance().isConnected()) {
                    val dialogDisconnect = DisconnectDialog(this@ScreenMirroringActivity,
                        TVConnectController.getInstance().getDeviveName())

                    dialogDisconnect.setDisconnectDialogListener(object :
                        DisconnectDialog.DisconnectDialogListener {
                        override fun disconnect() {
                            showInterAd("disconnect", object : IKShowAdListener {
                                override fun onAdsShowed() {
                                }

                                override fun onAdsDismiss() {
                                }

                                override fun onAdsShowFail(error: IKAdError) {
                                }
                            })
                        }
                    })
                    // Avoids showing the same dialog twice, and tracks only when it is actually
                    // shown.
                    if (!dialogDisconnect.isShowing) {
                        FirebaseTracking.trackFunction()
                        dialogDisconnect.show()
                    }
                } else {
                    FirebaseTracking.trackFunction()
                    clickShowAdsConnect("icon_connect")

                }
            }
        }
    }

    /**
     * Wrapped in runOnUiThread so callers on any thread can use it. The overlay shows the fail
     * animation and hides itself when the animation ends.
     */
    fun showFail() = runOnUiThread {
        binding?.llConnected?.visibility = View.VISIBLE
        binding?.lottieConnecting?.visibility = View.GONE
        binding?.lottieConnectFail?.visibility = View.VISIBLE
        binding?.tvStatusConnect?.text = getString(R.string.connect_fail)
        binding?.lottieConnectFail?.playAnimation()
        binding?.lottieConnectFail?.addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                binding?.llConnected?.visibility = View.GONE
                binding?.lottieConnectFail?.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
    }

    /**
     * Dismisses the caller's dialog first, then shows the overlay with the connecting animation.
     */
    fun showLoading(listener: MirrorListener) = runOnUiThread {
        listener.dismissDialog()
        binding?.llConnected?.visibility = View.VISIBLE
        binding?.lottieConnecting?.visibility = View.VISIBLE
        binding?.tvStatusConnect?.text = getString(R.string.connecting)
    }

    /**
     * Shows the success animation. When it ends, the overlay is hidden, listener.mirror() runs,
     * and the launcher home screen is opened.
     */
    fun lastMirror(listener: MirrorListener) = runOnUiThread {
        listener.dismissDialog()
        binding?.llConnected?.visibility = View.VISIBLE
        binding?.lottieConnecting?.visibility = View.GONE
        binding?.lottieConnected?.visibility = View.VISIBLE
        binding?.tvStatusConnect?.text = getString(R.string.connected_successfully)
        // Clears earlier listeners so that a repeated call fires mirror() and the home intent only
        // once per animation end.
        binding?.lottieConnected?.removeAllAnimatorListeners()
        binding?.lottieConnected?.playAnimation()
        binding?.lottieConnected?.addAnimatorListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                binding?.llConnected?.visibility = View.GONE
                listener.mirror()
                // FLAG_ACTIVITY_NEW_TASK with ACTION_MAIN and CATEGORY_HOME brings up the device
                // home screen, outside this task.
                startActivity(
                    Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                )
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
    }

    /**
     * Dismiss and show-failure both lead to ConnectActivity, so the ad result never blocks
     * navigation; the argument is the ad placement name.
     */
    private fun clickShowAdsConnect(string: String) {
        showInterAd(string, object : IKShowAdListener {
            override fun onAdsDismiss() {
                gotoActivity(ConnectActivity::class.java)
                FirebaseTracking.connectFrom("screen_mirror")
            }

            override fun onAdsShowFail(error: IKAdError) {
                gotoActivity(ConnectActivity::class.java)
                FirebaseTracking.connectFrom("screen_mirror")
            }
        })
    }

    /**
     * Asks the service to report its state each time the activity resumes.
     */
    override fun onResume() {
        super.onResume()
        IntentAction.GetServiceState.sendToAppService(this)
    }

    override fun onStart() {
        super.onStart()
        // onStart also asks for state, so a normal launch sends two requests. An identical reply
        // is dropped by the lastServiceMessage check.
        IntentAction.GetServiceState.sendToAppService(this)
    }

    /**
     * Returns silently if there is no connected device or it lacks the MediaPlayer capability. The
     * stream URL is sent as an image with MIME type "image/jpeg"; both callbacks ignore the
     * result.
     */
    private fun startStreaming(url: String) {
        val connectableDevice: ConnectableDevice =
            TVConnectController.getInstance().getConnectableDevice() ?: return
        val mediaPlayer: MediaPlayer = connectableDevice.getCapability(MediaPlayer::class.java)
            ?: return
        val intent: MediaInfo = MediaInfo.Builder(url, "image/jpeg")
            .setTitle("Screen Mirroring")
            .build()
        mediaPlayer.displayImage(intent, object : MediaPlayer.LaunchListener {
            override fun onError(error: ServiceCommandError?) {

            }

            override fun onSuccess(`object`: MediaPlayer.MediaLaunchObject?) {
            }
        })
    }

    private fun castImageOnlineRoku(url: String, tite: String) {
        // Runs on its own thread because OkHttp's execute() blocks, and Android forbids network
        // calls on the main thread.
        val thread = Thread {
            try {
                // POSTs to the device IP at the fixed port in the code, path "/input/" plus the
                // channel id. The query carries the encoded URL and title, with height 720 and
                // width 1280. If there is no device, the exception is caught by the outer catch
                // and printed.
                val requestUrl = ("http://" + TVConnectController.getInstance().getConnectableDevice()
                    .getIpAddress() + ":" + 8060 + "/input/" + ChannelRokuID.MY_CHANNEL.id + "?uri=" + encodeParameter(
                    url
                ) + "&typeapi=start&title=" + encodeParameter(tite) + "&typecast=mirror&height=" +720 + "&width=" + 1280)
                val client = OkHttpClient().newBuilder()
                    .build()
                val mediaType = "text/plain".toMediaTypeOrNull()
                // The body is empty text/plain; everything the device needs is in the query
                // string.
                val body: RequestBody = "".toRequestBody(mediaType)
                val request: Request = Request.Builder().url(requestUrl)
                    .method("POST", body)
                    .addHeader("Content-Length", "0")
                    .addHeader("Connection", "keep-alive")
                    .addHeader("Accept", "*/*")
                    .addHeader("User-Agent", "CastApp/3 CFNetwork/1331.0.7 Darwin/21.4.0")
                    .addHeader("Accept-Language", "en-GB,en-US;q=0.9,en;q=0.8")
                    .addHeader("Cache-Control", "no-cache")
                    .addHeader("Accept-Encoding", "gzip, deflate, br")
                    .build()
                // Network errors are only printed; the caller gets no result or error.
                try {
                    client.newCall(request).execute()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        thread.start()
    }

    private fun encodeParameter(url: String): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) URLEncoder.encode(
            url,
            Charsets.UTF_8
        ) else URLEncoder.encode(
            url
        )
    }

    /**
     * Returns true only when getTVType matches the literal checked here and MY_CHANNEL is not in
     * the device's channel list; then the install screen opens instead. If the channel is
     * installed, it is opened and false is returned, so the caller goes on to stream. For other
     * device types the result is false.
     */
    private fun installChannelRoku(): Boolean {
        if (TVType.getTVType(TVConnectController.getInstance().getConnectableDevice()) == "Roku") {
            var isInstall = false
            // Scans the whole list with no early exit; duplicate entries do no harm.
            for (channel in TVConnectController.getInstance().getRokuChanelList()) run {
                if (channel.getId().equals(ChannelRokuID.MY_CHANNEL.id)) {
                    isInstall = true
                }
            }
            if (!isInstall) {
                startActivity(Intent(this, InstallChannelRokuActivity::class.java))
                return true
            } else CallApiRuku.openChannel(
                ChannelRokuID.MY_CHANNEL.id,
                this@ScreenMirroringActivity
            )
        }
        return false
    }


    /**
     * The first matching TVType check wins. The first two branches send addressPorts (no path),
     * and the last two send fullAddress. Both are empty strings if no ServiceState with interfaces
     * has arrived yet.
     */
    fun startStreamingWithUrl() {
        if (TVType.isSamsungTV(TVConnectController.getInstance().getConnectableDevice())) {
            // Nothing is sent if the remote manager is null.
            if (SamSungRemoteController.getInstance(this@ScreenMirroringActivity)
                    .samsungRemoteManeger != null
            ) SamSungRemoteController.getInstance(this@ScreenMirroringActivity)
                .samsungRemoteManeger?.sendUrlBrowser(addressPorts)
        } else if (TVType.isRokuTV(TVConnectController.getInstance().getConnectableDevice())) {
            if (!installChannelRoku()) {
                // The service is told to start streaming before the channel request is posted.
                IntentAction.StartStream.sendToAppService(this)
                castImageOnlineRoku(addressPorts, "Screen Mirroring")
            }
        } else if (TVType.isSonyTV(TVConnectController.getInstance().getConnectableDevice())) {
            // Opens the TV's web app runtime with the URL-encoded stream address; both callbacks
            // ignore the result.
            RemoteSonyManager.getInstance().openTVApp(
                TVConnectController.getInstance().getConnectableDevice().getIpAddress(),
                "localapp://webappruntime?url=" + encodeParameter(fullAddress),
                object : SimpleNetworkListener {
                    override fun onFinish(isSusscess: Boolean) {}
                    override fun onError() {}
                })
        } else {
            // Every device that matches no branch above gets the MediaPlayer path.
            startStreaming(fullAddress)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored so that onCreate can restore it after recreation.
        outState.putBoolean(KEY_CAST_PERMISSION_PENDING, castPermissionsPending)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // Navigation waits for the ad to close or fail. Exit is sent only when the last known
        // state reports not streaming. A null lastServiceMessage compares unequal to false, so no
        // Exit is sent.
        showInterAd("back_screen_mirror", object : IKShowAdListener {
            override fun onAdsDismiss() {
                try {
                    if (lastServiceMessage?.isStreaming == false) {
                        IntentAction.Exit.sendToAppService(this@ScreenMirroringActivity)
                    }
                    // Any Throwable from the exit or the back navigation is swallowed.
                    super@ScreenMirroringActivity.onBackPressed()
                } catch (e: Throwable) {
                }
            }

            override fun onAdsShowFail(error: IKAdError) {
                try {
                    if (lastServiceMessage?.isStreaming == false) {
                        IntentAction.Exit.sendToAppService(this@ScreenMirroringActivity)
                    }
                    super@ScreenMirroringActivity.onBackPressed()
                } catch (e: Throwable) {
                }
            }
        })
    }

    override fun onDestroy() {
        // Undoes the EventBus registration, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getIdLayout(): Int {
        return R.layout.activity_screen_mirroring
    }

    override fun initData() {

    }

    companion object {
        var countTier1 = 0
        /**
         * Bundle key for castPermissionsPending.
         */
        const val KEY_CAST_PERMISSION_PENDING = "KEY_CAST_PERMISSION_PENDING"
        fun getAppActivityIntent(context: Context) =
            Intent(context, ScreenMirroringActivity::class.java)

        /**
         * FLAG_ACTIVITY_NEW_TASK is needed when the activity is started from a non-Activity
         * context.
         */
        fun getStartIntent(context: Context) =
            Intent(context, ScreenMirroringActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
    }


    /**
     * Passed to showLoading and lastMirror: dismissDialog runs first, and mirror runs only after
     * the success animation ends.
     */
    interface MirrorListener {
        fun dismissDialog()
        fun mirror()
    }

}
