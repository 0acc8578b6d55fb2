/*
 * Drives a Fire TV remote screen with a D-pad layout and a channel-grid layout that the two tabs
 * switch between. Key presses reach the TV by one of two routes, chosen per press by
 * TVConnectController's byAdbFireTV flag: an ADB shell command run on a background task, or a
 * Retrofit call to ChannelApi at an HTTPS address built from the device's IP and Key.port,
 * authorised by Key.apiKey and the stored Fire TV token. The channel grid is loaded once by
 * getApps, and each channel tap goes through a counting ad gate before its action runs. Spoken
 * text is sent as literal keypress requests, one per character. Companion helpers let the keyboard
 * dialogs send keys without a fragment instance.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.welnoren.global.remote.roku.base.BaseRemoteFragment
import com.welnoren.global.remote.roku.ui.customview.OnClickRemoteListener
import com.welnoren.global.remote.roku.ui.screen.dialog.KeyboardFireTVDialog
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.welnoren.global.remote.roku.ui.screen.service.ChannelApi
import com.welnoren.global.remote.roku.utils.listener.ActionListener
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.AppDto
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.FireTVButtonKeyEvent
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.jaku.core.JakuRequest
import com.jaku.core.KeypressKeyValues
import com.jaku.request.KeypressRequest
import com.tananaev.adblib.AdbConnection
import com.welnoren.global.remote.roku.databinding.FragmentRemoteFiretvBinding
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv.GuideFireTVActivity
import com.welnoren.global.remote.roku.ui.screen.service.data.App
import com.welnoren.global.remote.roku.ui.screen.service.data.Data
import com.welnoren.global.remote.roku.ui.screen.service.data.Text
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.FileUtils
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.TVHandleUtils
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.invisible
import com.welnoren.global.remote.roku.utils.remoteutils.firetv.Key
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.util.CommandHelper
import com.connectsdk.util.RequestTask
import com.connectsdk.util.RokuRequestTypes
import com.connectsdk.util.ViewUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoteFireTVFragment : BaseRemoteFragment(), View.OnClickListener {
    /**
     * Set in onCreateView; every other method reads views through it, so they must run only after
     * the view is inflated.
     */
    lateinit var binding: FragmentRemoteFiretvBinding
    /**
     * Counts channel taps that reach the ad gate in checkShowAds(listener); it only ever increases
     * here, and paid users never change it.
     */
    var numberClick = 0
    /**
     * Base address for REST key presses, assigned in initView only while a device is connected;
     * fireTVButtonPress reads it, while loadChannelsFireTV and the companion helpers build their
     * own local copy.
     */
    lateinit var url:String
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentRemoteFiretvBinding.inflate(inflater, container, false)
        FirebaseTracking.trackOnCreate("screen_remote_fire_tv")
        return binding.root
    }

    override fun initData() {
        loadChannelsFireTV()
    }

    fun loadChannelsFireTV() {
        // The grid is filled by the single request below, so pull-to-refresh is switched off and
        // the loading view alone shows progress.
        binding.channel.swiperefresh.isEnabled = false
        binding.channel.swiperefresh.isRefreshing = false
        binding.channel.loading.visibility = View.VISIBLE
        if (TVConnectController.getInstance().isConnected) {
            // Same formula initView stores in the url field: HTTPS scheme, then the IP derived
            // from the device's friendly name, then Key.port.
            val url =
                (Const.HTTPS + TVHandleUtils.getIpAddressFireTV(TVConnectController.getInstance().connectableDevice.friendlyName) + Key.port)
            // The adapter starts with an empty list that setData fills later; the click lambda
            // destructures its argument to the first component and passes it through the counting
            // ad gate to ChannelAdsAction.
            val channelFireTVAdapter = ChannelFireTVAdapter(activity, context, java.util.ArrayList<AppDto>()) { (app) ->
                    checkShowAds(ChannelAdsAction(url, app, this))
            }
            binding.channel.rcvListChannelLg.adapter = channelFireTVAdapter
            val manager = GridLayoutManager(requireContext(), 3)
            // Three columns; the lookup is given the adapter so an item's span can depend on that
            // item.
            manager.spanSizeLookup = ChannelSpanSizeLookup(channelFireTVAdapter)
             binding.channel.rcvListChannelLg.layoutManager = manager
            ChannelApi.getService(
                url
            ).getApps(Key.apiKey, SharedPrefsUtil.getInstance().fireTVToken)
                .enqueue(object : Callback<List<App>?> {
                    override fun onResponse(call: Call<List<App>?>, response: Response<List<App>?>) {
                        // The loading view is hidden on both outcomes so it never stays up after
                        // the request finishes.
                        binding.channel.loading.visibility = View.GONE

                        // Retrofit gives a null body for unsuccessful status codes, so then the
                        // grid stays empty while the loading view is still hidden.
                        response.body()?.let {
                            channelFireTVAdapter.setData(processDataFireTV(it))
                            // The cache size equals the item count so every created row view stays
                            // cached while scrolling.
                            binding.channel.rcvListChannelLg.setItemViewCacheSize(channelFireTVAdapter.itemCount)
                        }
                    }

                    override fun onFailure(call: Call<List<App>?>, t: Throwable) {
                        binding.channel.loading.visibility = View.GONE
                        // On failure the adapter keeps its current data; only the loading view and
                        // the cache size are updated.
                        binding.channel.rcvListChannelLg.setItemViewCacheSize(channelFireTVAdapter.itemCount)
                    }
                })
        }
    }
    fun fireTVButtonPress(keyEvent: FireTVButtonKeyEvent, isMedia: Boolean? = false) {
        // The event is logged before the route is chosen, whether or not the press then goes out.
        FirebaseTracking.remoteButton("remote_five_tv_click_${keyEvent}","success")

        val isByAdb = TVConnectController.getInstance().byAdbFireTV
        if (isByAdb) {
            if (keyEvent == FireTVButtonKeyEvent.KEYBOARD) {
                // Over ADB the keyboard key opens a dialog instead of sending a key.
                val dialog = activity?.let { KeyboardAdbFireTVDialog(it) }
                dialog?.show()
            } else {
                // AsyncTaskRunner uses only the second argument, keyEvent.value, as the shell
                // command; the IP and "false" are passed but not read.
                val listTask = AsyncTaskRunner()
                listTask.execute(
                    TVHandleUtils.getIpAddressFireTV(TVConnectController.getInstance().connectableDevice.friendlyName),
                    keyEvent.value,
                    "false"
                )
            }
        } else {
            // If initView did not set url (no connection), reading it throws; the catch below
            // prints the trace, and neither a request nor haptic feedback happens.
            try {

                if (isMedia == true) {
                    // A valueApi of "play" is sent as its own action; every other media key
                    // becomes "scan", with the direction carried in Data.
                    val keyPress =
                        if (keyEvent.valueApi == "play") keyEvent.valueApi else "scan"
                    // Only valueApi "back" or "forward" gets a direction; any other value sends an
                    // empty Data.
                    val eventApi = when {
                        keyEvent.valueApi == "back" -> Data("back")

                        keyEvent.valueApi == "forward" -> Data("forward")
                        else -> Data(
                            ""
                        )
                    }
                    ChannelApi.getService(
                        url
                    ).remoteMedia(Key.apiKey,
                        SharedPrefsUtil.getInstance().fireTVToken, keyPress, eventApi)
                        .enqueue(MediaRemoteCallback())
                } else {
                    // Non-media keys send valueApi as is to the remote endpoint.
                    ChannelApi.getService(
                        url
                    ).remote(
                        Key.apiKey,
                        SharedPrefsUtil.getInstance().fireTVToken, keyEvent.valueApi
                    )
                        .enqueue(RemoteKeyCallback())
                }
                // Runs right after the call is queued, before any response, so feedback does not
                // depend on the TV's reply.
                ViewUtils.provideHapticFeedback(context, 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun setContent(position: Int) {
        // Only positions 0 and 1 are handled; any other value leaves the layout unchanged.
        when (position) {
            0 -> {
                FirebaseTracking.remoteChangeLayout("d-pad")
                // The hidden container is made invisible, not gone, so it keeps its space, while
                // the tab labels below use gone.
                binding.ctControlContainer.visible()
                binding.channelContainer.invisible()
                binding.llRemote.isSelected = true
                binding.llNumber.isSelected = false
                binding.txtDpad.visible()
                binding.txtNumber.gone()
            }
            1 -> {

                FirebaseTracking.remoteChangeLayout("channel")
                binding.channelContainer.visible()
                binding.ctControlContainer.invisible()
                binding.txtNumber.visible()
                binding.txtDpad.gone()
                binding.llRemote.isSelected = false
                binding.llNumber.isSelected = true
            }
        }
    }
    fun sendStringLiteral(text: String) {
        // The text is prefixed with the LIT_ keypress value so it is sent as literal text; the
        // device URL comes from CommandHelper for this activity, not from the url field.
        val request = KeypressRequest(CommandHelper.getDeviceURL(activity), KeypressKeyValues.LIT_.value+text)
        val req = JakuRequest(request, null)
        // The request runs asynchronously; its result goes to SendStringLiteralCallback.
        val task = RequestTask(req, SendStringLiteralCallback())
        task.execute(RokuRequestTypes.keypress)
    }
    fun processDataFireTV(listChannel: List<App>): List<AppDto> {
        val listProcess: MutableList<AppDto> = java.util.ArrayList()
        for (i in listChannel.indices) {
            // Every sixth index after the first gets special handling. Example: 13 apps give
            // indices 6 and 12; an unpaid user gets 15 entries, a paying user 13.
            if (i > 0 && i % 6 == 0) {
                // The flagged entry repeats the same app and is placed just before that app's
                // normal entry.
                if (!IapUtils.isPayment()) listProcess.add(AppDto( listChannel.get(i), true ))
                listProcess.add(AppDto(listChannel.get(i),false))
            } else {
                listProcess.add(AppDto(listChannel.get(i),false))

            }
        }
        // A new list is returned; the input list is not changed.
        return listProcess
    }
    override fun nameScreen(): String {
        return "remote_fire_tv"
    }

    override fun getIdLayout(): Int {
        // The view is inflated through binding in onCreateView, not from a layout id.
        return 0
    }

    override fun initView() {
        // The screen always opens on the D-pad layout.
        setContent(0)
        if (TVConnectController.getInstance().isConnected) {
            // Without a connection url stays unset, and REST presses in fireTVButtonPress fail
            // into its catch.
            url = (Const.HTTPS + TVHandleUtils.getIpAddressFireTV(TVConnectController.getInstance().connectableDevice.friendlyName) + Key.port)
        }
        binding.viewRemoteFireTv.setRemoteListener(object : OnClickRemoteListener {
            override fun onClickOk() {
                // These calls go to BaseRemoteFragment's checkShowAds overload with a number and a
                // flag (3 for OK, 2 for each arrow), not to the click-counting overload in this
                // class.
                checkShowAds(3,false,ClickOkAction(this@RemoteFireTVFragment))

            }

            override fun onClickUp() {
                checkShowAds(2,false, ClickUpAction(this@RemoteFireTVFragment))

            }

            override fun onClickRight() {
                checkShowAds(2,false,ClickRightAction(this@RemoteFireTVFragment))

            }

            override fun onClickLeft() {
                checkShowAds(2,false,ClickLeftAction(this@RemoteFireTVFragment))
            }

            override fun onClickDown() {
                checkShowAds(2,false,ClickDownAction(this@RemoteFireTVFragment))
            }

        })
        // A null activity ends initView here, so the guide check and all button listeners below
        // are skipped.
        val activity = activity ?: return
        // The guide opens only when FIRST_FIRETV reads false (as it does before it is first
        // stored). It is then set to true so it opens once.
        if (TVConnectController.getInstance().byAdbFireTV) {
            val isShowGuideFirstTime: Boolean? =
                SharedPrefsUtil.getInstance().get("FIRST_FIRETV", Boolean::class.javaObjectType)
            if (isShowGuideFirstTime !== null && !isShowGuideFirstTime!!) {
                SharedPrefsUtil.getInstance().put("FIRST_FIRETV", true)
                startActivity(Intent(activity, GuideFireTVActivity::class.java))
                FileUtils.nextScreen(activity)

            }
        }
        binding.imvFireTVHome.setOnClickListener(this)
        binding.imvFireTVBack.setOnClickListener(this)
        binding.imvFireTVMenu.setOnClickListener(this)
        binding.imvFireTVPre.setOnClickListener(this)
        binding.imvFireTVPlay.setOnClickListener(this)
        binding.imvFireTVNext.setOnClickListener(this)
        binding.imvFireTVKeyBoard.setOnClickListener(this)
        binding.imgPower.setOnClickListener(this)
        // The tab switches run with no ad gate.
        binding.llNumber.setOnClickListener {
            setContent(1)
        }
        binding.llRemote.setOnClickListener {
            setContent(0)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 68 is associated with speech requests.
        val REQUEST_SPEECH = 68
        if (requestCode == REQUEST_SPEECH && resultCode == RESULT_OK && data != null) {
            // the recognised text is in the results extra
            val matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            // send the text character by character
            if (matches != null && matches.size > 0) {
                val first = matches[0]
                if (first != null) {
                    for (i in 0 until first.length) {
                        var character = first[i].toString()
                        // Each character is its own request, and a space is sent as "%20".
                        // Example: "hi you" gives six requests: h, i, %20, y, o, u.
                        if (character == " ") character = "%20"
                        sendStringLiteral(character)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Each button goes through the base-class ad gate: navigation and media keys pass 3, power
        // and keyboard pass 1. Only the three media buttons pass isMedia true, so they use the
        // media endpoint on the REST route.
        when (v?.id) {
            R.id.imv_fireTVBack -> {
                checkShowAds(3,false, object : RemoteListener{
                    override fun actionRemote() {
                        fireTVButtonPress(FireTVButtonKeyEvent.BACK,false)
                    }
                })
            }
            R.id.imv_fireTVHome -> {
                checkShowAds(3,false, object : RemoteListener{
                    override fun actionRemote() {
                        fireTVButtonPress(FireTVButtonKeyEvent.HOME,false)
                    }
                })
            }
            R.id.imv_fireTVMenu -> {
                checkShowAds(3,false,object : RemoteListener{
                    override fun actionRemote() {
                        fireTVButtonPress(FireTVButtonKeyEvent.MENU,false)
                    }
                })
            }
            R.id.imv_fireTVPre -> {
                checkShowAds(3,false,object : RemoteListener{
                    override fun actionRemote() {
                        fireTVButtonPress(FireTVButtonKeyEvent.REWIND,true)
                    }
                })

            }
            R.id.imv_fireTVPlay -> {
                checkShowAds(3,false,object : RemoteListener{
                    override fun actionRemote() {
                        fireTVButtonPress(FireTVButtonKeyEvent.PLAYPAUSE,true)
                    }
                })
            }
            R.id.imv_fireTVNext -> {
                checkShowAds(3,false,object : RemoteListener{
                    override fun actionRemote() {
                        fireTVButtonPress(FireTVButtonKeyEvent.FASTFORWARD,true)
                    }
                })
            }
            R.id.img_power -> {
                checkShowAds(1,false,object : RemoteListener{
                    override fun actionRemote() {
                        fireTVButtonPress(FireTVButtonKeyEvent.SLEEP,false)
                    }
                })
            }
            R.id.imv_fireTVKeyBoard -> {
                checkShowAds(1,false,object : RemoteListener{
                    override fun actionRemote() {
                        // This opens KeyboardFireTVDialog directly, bypassing fireTVButtonPress,
                        // whose ADB branch would open KeyboardAdbFireTVDialog instead.
                        val dialog = activity?.let { KeyboardFireTVDialog(it) }
                        dialog?.show()
                    }
                })


            }

        }
    }

    /**
     * Runs the ADB command off the main thread, because opening the shell stream talks to the
     * device.
     */
    class AsyncTaskRunner : AsyncTask<String?, Void?, Void?>() {
        override fun doInBackground(vararg params: String?): Void? {

            try {

                val adbConnection: AdbConnection? =
                    ConnectActivity.fireTVManager?.adbConnection
                // Opens a shell stream whose command is params[1]. If the manager or its
                // connection is null, nothing is sent. Exceptions are dropped silently, so callers
                // get no sign of failure.
                adbConnection?.open("shell:${params[1]}")

            } catch (e: Exception) {

            }
            return null
        }

    }

    companion object {
        /**
         * Companion helpers need no fragment instance, so the keyboard dialogs can send keys
         * directly.
         */
        fun pressButtonAdbFireTVDialog(keyEvent: String, context: Context?) {
            try {
                // This uses the same three-argument shape as fireTVButtonPress; only the key
                // string is used by the task.
                val listTask = AsyncTaskRunner()
                listTask.execute(
                    TVHandleUtils.getIpAddressFireTV(TVConnectController.getInstance().connectableDevice.friendlyName),
                    keyEvent,
                    "false"
                )
                // The haptic pulse follows scheduling, not completion, of the ADB command.
                ViewUtils.provideHapticFeedback(context, 100)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun pressOkAdbFireTV() {
            try {
                val listTask = AsyncTaskRunner()
                // OK over ADB is sent with no tracking event and no haptic feedback.
                listTask.execute(
                    TVHandleUtils.getIpAddressFireTV(TVConnectController.getInstance().connectableDevice.friendlyName),
                    FireTVButtonKeyEvent.OK.value,
                    "false"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun fireTVButtonPressDialog(keyEvent: String, context: Context?) {
            try {
                FirebaseTracking.remoteButton("remote_five_tv_click_${keyEvent}", "success")
                // When not connected nothing is sent and there is no haptic feedback, though the
                // tracking event above has already been logged.
                if (TVConnectController.getInstance().isConnected) {
                    // The companion cannot read the instance url field, so it rebuilds the address
                    // the same way.
                    val url =
                        (Const.HTTPS + TVHandleUtils.getIpAddressFireTV(TVConnectController.getInstance().connectableDevice.friendlyName) + Key.port)
                    // "backspace" is sent as a remote key; any other string, a single character or
                    // a longer word, goes to the text endpoint wrapped in Text.
                    if (keyEvent == "backspace") {
                        ChannelApi.getService(
                            url
                        )
                            .remote(Key.apiKey, SharedPrefsUtil.getInstance().fireTVToken, keyEvent)
                            .enqueue(BackspaceCallback())
                    } else {
                        ChannelApi.getService(
                            url
                        )
                            .text(
                                Key.apiKey,
                                SharedPrefsUtil.getInstance().fireTVToken,Text( keyEvent))
                            .enqueue(TextCallback())
                    }

                    ViewUtils.provideHapticFeedback(context, 100)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    fun checkShowAds(listener: ActionListener) {
        // Paying users get the action at once, and the counter stays unchanged.
        if (IapUtils.isPayment()) {
            listener.action()
            return
        }
        // Only unpaid taps reach here; the counter is shared by every caller of this overload.
        numberClick++
        if (isTier3) {
            if (numberClick == 2) {
                showRewardAds("reward_channel",
                    CheckAdsRewardAction( listener)
                )
            } else if (numberClick>=4 && numberClick % 2 == 0) showFullAds(listener) else listener.action()
        } else {
            // Other tiers: tap 2 shows a full ad, taps 3, 6, 9 and later multiples of three open
            // the premium screen, and all other taps act.
            when (numberClick) {
                2 -> showFullAds( CheckAdsFullAction(listener))
                else -> if (numberClick % 3 == 0) {
                    // On this path the listener is not called, so the tapped action does not run
                    // here.
                    gotoPremium("roku")
                } else listener.action()
            }
        }
    }
    fun showFullAds(listener: ActionListener) {
        // The interstitial uses the "channel" placement, and the listener is wrapped in
        // FullAdsAction.
        showInterAd(
            "channel",
           FullAdsAction(listener)
        )
    }
}
