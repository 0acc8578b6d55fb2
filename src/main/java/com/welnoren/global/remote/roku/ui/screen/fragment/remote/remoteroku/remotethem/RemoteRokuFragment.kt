/*
 * Drives a TV remote screen with three tabs: a d-pad, a swipe touchpad and a channel grid. Each
 * button or gesture sends a keypress or app-launch request to the connected device's URL. Most
 * actions first pass through a gate that may show an ad or the premium screen: either the
 * inherited checkShowAds(Int, Boolean, RemoteListener) or the local click-counting
 * checkShowAds(ActionListener). Channels load off the main thread into channelsArray and are then
 * matched against the device's active channel, which is parsed from an XML reply. Private
 * listening binds to the RemoteAudio service through an AIDL interface, and the connection
 * callbacks keep mService, isBound and the headphone icon in step.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.remotethem

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.welnoren.global.remote.roku.base.BaseRemoteFragment
import com.welnoren.global.remote.roku.data.model.ChannelDto
import com.welnoren.global.remote.roku.data.model.MessageEvent
import com.welnoren.global.remote.roku.ui.customview.OnClickRemoteListener
import com.welnoren.global.remote.roku.ui.screen.dialog.NotSupportTVDialog
import com.welnoren.global.remote.roku.ui.screen.dialog.PrivateListenerDialog
import com.welnoren.global.remote.roku.ui.screen.dialog.TextInputDialog
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.ChannelAdapter
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.apichannel.ChannelApi
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.remoteaudio.IRemoteAudioInterface
import com.welnoren.global.remote.roku.ui.screen.iap.IapUtils
import com.welnoren.global.remote.roku.utils.listener.ActionListener
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.jaku.core.JakuRequest
import com.jaku.core.KeypressKeyValues
import com.jaku.model.Channel
import com.jaku.request.KeypressRequest
import com.jaku.request.LaunchAppRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import com.welnoren.global.remote.roku.databinding.FragmentRemoteBinding
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remoteroku.audio.remoteaudio.RemoteAudio
import com.welnoren.global.remote.roku.utils.ChannelTask
import com.welnoren.global.remote.roku.utils.Const
import com.welnoren.global.remote.roku.utils.FileUtils
import com.welnoren.global.remote.roku.utils.OnSwipeTouchListener
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.TVType
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.invisible
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.util.CommandHelper
import com.connectsdk.util.RequestCallback
import com.connectsdk.util.RequestTask
import com.connectsdk.util.RokuRequestTypes
import com.connectsdk.util.RxRequestTask
import com.connectsdk.util.ViewUtils
import com.dortalor.android.sdk.data.dto.pub.IKAdError

import java.io.IOException
import java.io.StringReader
import java.util.Locale

import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.xml.sax.InputSource
import org.xml.sax.SAXException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RemoteRokuFragment : BaseRemoteFragment(), View.OnClickListener {
    val TAG = "RemoteRokuFragment"

    /**
     * Proxy to the bound RemoteAudio service. It is non-null only between onServiceConnected and
     * one of the disconnect, died or null-binding callbacks, so every call through it is
     * null-guarded or guarded by isBound.
     */
    var mService: IRemoteAudioInterface? = null
    /**
     * True while the audio service connection is live. The headphone button toggles audio directly
     * when this is set, and otherwise starts the bind. Together with a paid state, it also decides
     * whether the volume buttons change local volume or send TV keypresses.
     */
    var isBound = false
    var mAdapter: ChannelAdapter? = null
    /**
     * Holds the channel-loading subscription so onDestroy can dispose it and stop a late result
     * from touching the binding.
     */
    val bin = CompositeDisposable()
    /**
     * Request code that onActivityResult matches to pick out the speech recognizer's result from
     * other activity results.
     */
    val REQ_CODE_SPEECH_INPUT = 68
    /**
     * The last full channel list from the device. The click handler and covertData rebuild the
     * adapter data from it, so it must be filled by onLoadFinished before an active channel can be
     * highlighted.
     */
    val channelsArray: ArrayList<Channel> = ArrayList()

    /**
     * Set in onCreateView. Any method that touches views, including initView and the service
     * callbacks, must run after that point or the lateinit access throws.
     */
    lateinit var binding: FragmentRemoteBinding
    var audioManager: AudioManager? = null

    /**
     * Reset at the start of each covertData parse and set only when a child element of the player
     * node matches. If it is still false after the loop, the grid is redrawn with no active
     * channel.
     */
    var isCheckContain = false
    /**
     * Counts channel taps for non-paying users across the fragment's life.
     * checkShowAds(ActionListener) uses this count to decide when to show a reward ad, a full ad
     * or the premium screen.
     */
    var numberClick = 0

    /**
     * Reacts to the binding that bindToRemoteAudio starts. All four callbacks end by refreshing
     * the headphone icon, so the icon always follows the current mService state.
     */
    val remoteAudioConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            // Wraps the raw binder in the AIDL proxy. After this, calls on mService cross into the
            // service process and can throw RemoteException.
            mService = IRemoteAudioInterface.Stub.asInterface(iBinder)
            isBound = true
            try {
                // The device URL is handed to the service before the toggle, and only then is the
                // icon refreshed. This way the icon reflects the state the toggle produced. A
                // failure in any step is only logged, and the remaining steps are skipped.
                val deviceURL: String? = CommandHelper.getDeviceURL(context)
                mService?.setDevice(deviceURL)
                mService?.toggleRemoteAudio()
                updatePrivateListening()
            } catch (e: RemoteException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {
            isBound = false
            mService = null
            updatePrivateListening()
        }

        // Binding died and null binding are treated the same as a disconnect: the proxy is dropped
        // and the icon goes back to off.
        override fun onBindingDied(name: ComponentName) {
            isBound = false
            mService = null
            updatePrivateListening()
        }

        override fun onNullBinding(name: ComponentName) {
            isBound = false
            mService = null
            updatePrivateListening()
        }
    }

    /**
     * Disposing bin cancels a channel load still in flight. Unregistering mirrors the guarded
     * register in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        bin.dispose()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        FirebaseTracking.trackOnCreate("screen_remote_roku_fragment")
        binding = FragmentRemoteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initData() {
        loadChannels()
    }

    /**
     * The service is started as well as bound. Under Android's rules, a started service keeps
     * running after this fragment unbinds, until it is stopped. BIND_AUTO_CREATE creates it if it
     * is not yet running. The connection result arrives later through remoteAudioConnection, not
     * inside this call.
     */
    fun bindToRemoteAudio() {
        val intent = Intent(activity, RemoteAudio::class.java)
        activity?.startService(intent)
        context?.bindService(intent, remoteAudioConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Asks the system recognizer for free-form speech in the default locale. The result comes back
     * in onActivityResult under REQ_CODE_SPEECH_INPUT. If no app can handle the intent, a toast is
     * shown instead of crashing.
     */
    fun promptSpeechInput() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))

        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context?.applicationContext,
                getString(R.string.speech_not_supported),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    // updates the image that indicates this Roku has remote audio activated
    fun updatePrivateListening() {
        // With no service, the icon shows off and TVConnectController's isSound flag is cleared.
        // With a service, both follow isRemoteAudioActive. If that remote call throws
        // RemoteException, the icon and flag keep their previous values.
        if (mService != null) {
            try {
                if (mService!!.isRemoteAudioActive) {
                    binding.imgHeadphone.setImageResource(R.drawable.ic_headphones_on)
                    TVConnectController.getInstance().isSound = true
                } else {
                    binding.imgHeadphone.setImageResource(R.drawable.ic_headphones_off)
                    TVConnectController.getInstance().isSound = false
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        } else {
            binding.imgHeadphone.setImageResource(R.drawable.ic_headphones_off)
            TVConnectController.getInstance().isSound = false
        }
    }

    /**
     * Sends the text as one literal keypress: the LIT_ key value followed by the text. The request
     * runs asynchronously with empty callbacks, so success and errors are both ignored.
     * onActivityResult calls this once per character.
     */
    fun sendStringLiteral(text: String) {
        val deviceURL: String? = CommandHelper.getDeviceURL(activity)
        val keypressRequest = KeypressRequest(deviceURL, KeypressKeyValues.LIT_.value + text)
        val jakuRequest = JakuRequest(keypressRequest, null)
        RequestTask(jakuRequest, object : RequestCallback() {
            override fun onErrorResponse(result: RequestTask.Result) {
            }

            override fun requestResult(
                rokuRequestType: RokuRequestTypes,
                result: RequestTask.Result
            ) {
            }
        }).execute(RokuRequestTypes.keypress)
    }

    /**
     * Switches the visible panel and tab selection. 0 shows the d-pad, 1 the touchpad and 2 the
     * channel grid. Any other value changes nothing. Tabs 0 and 1 swap the d-pad and touchpad with
     * invisible rather than gone inside the shared control container. Tab 2 hides that whole
     * container instead.
     */
    fun setContent(position: Int) {
        when (position) {
            0 -> {
                FirebaseTracking.remoteChangeLayout("d-pad")
                binding.channelContainer.gone()
                binding.ctControlContainer.visible()
                binding.clRemote.visible()
                binding.ctRokuTouchpad.invisible()
                binding.llRemote.isSelected = true
                binding.llTouchPad.isSelected = false
                binding.llChannel.isSelected = false

                binding.txtDpad.visible()
                binding.txtTouchPad.gone()
                binding.txtNumber.gone()
            }
            1 -> {
                FirebaseTracking.remoteChangeLayout("touch_pad")
                binding.channelContainer.gone()
                binding.ctControlContainer.visible()
                binding.ctRokuTouchpad.visible()
                binding.clRemote.invisible()
                binding.llRemote.isSelected = false
                binding.llTouchPad.isSelected = true
                binding.llChannel.isSelected = false

                binding.txtDpad.gone()
                binding.txtTouchPad.visible()
                binding.txtNumber.gone()
            }
            2 -> {
                FirebaseTracking.remoteChangeLayout("channel")
                binding.channelContainer.visible()
                binding.ctControlContainer.gone()
                binding.llRemote.isSelected = false
                binding.llTouchPad.isSelected = false
                binding.llChannel.isSelected = true

                binding.txtDpad.gone()
                binding.txtTouchPad.gone()
                binding.txtNumber.visible()
            }
        }
    }

    /**
     * Registration is guarded because EventBus throws if the same subscriber is registered twice,
     * which could happen when the view is set up again.
     */
    override fun initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The screen always opens on the d-pad tab.
        setContent(0)
        binding.ctTab.setSelected(false)
        // Every d-pad direction and OK is routed through the inherited checkShowAds with the
        // values 2 and true. The keypress runs only when that gate calls actionRemote.
        binding.remoteView.setRemoteListener(object : OnClickRemoteListener {
            override fun onClickOk() {
                checkShowAds(2, true, object : RemoteListener {
                    override fun actionRemote() {
                        performKeyPress(KeypressKeyValues.SELECT)
                    }
                })
            }

            override fun onClickUp() {
                checkShowAds(2, true, object : RemoteListener {
                    override fun actionRemote() {
                        performKeyPress(KeypressKeyValues.UP)
                    }
                })
            }

            override fun onClickRight() {
                checkShowAds(2, true, object : RemoteListener {
                    override fun actionRemote() {
                        performKeyPress(KeypressKeyValues.RIGHT)
                    }
                })
            }

            override fun onClickLeft() {
                checkShowAds(2, true, object : RemoteListener {
                    override fun actionRemote() {
                        performKeyPress(KeypressKeyValues.LEFT)
                    }
                })
            }

            override fun onClickDown() {
                checkShowAds(2, true, object : RemoteListener {
                    override fun actionRemote() {
                        performKeyPress(KeypressKeyValues.DOWN)
                    }
                })
            }
        })

        // Touchpad gestures send the same keys as the d-pad but pass 1 and true to the gate. They
        // also set isButtonTouchpad, so performRequest tags the tracking label with the touchpad
        // prefix.
        binding.ctRokuTouchpad.setOnTouchListener(object : OnSwipeTouchListener(context) {
            override fun onSwipeTop() {
                super.onSwipeTop()
                isButtonTouchpad = true
                checkShowAds(1, true, object : RemoteListener {
                    override fun actionRemote() {
                        performKeyPress(KeypressKeyValues.UP)
                    }
                })

            }

            override fun onSwipeBottom() {
                super.onSwipeBottom()
                isButtonTouchpad = true
                checkShowAds(1, true, object : RemoteListener {
                    override fun actionRemote() {
                        performKeyPress(KeypressKeyValues.DOWN)
                    }
                })
            }

            override fun onSwipeLeft() {
                super.onSwipeLeft()
                isButtonTouchpad = true
                checkShowAds(1, true, object : RemoteListener {
                    override fun actionRemote() {
                        performKeyPress(KeypressKeyValues.LEFT)
                    }
                })
            }

            override fun onSwipeRight() {
                super.onSwipeRight()
                isButtonTouchpad = true
                checkShowAds(1, true, object : RemoteListener {
                    override fun actionRemote() {
                        performKeyPress(KeypressKeyValues.RIGHT)
                    }
                })
            }

            override fun onClickOk() {
                super.onClickOk()
                isButtonTouchpad = true
                checkShowAds(1, true, object : RemoteListener {
                    override fun actionRemote() {
                        performKeyPress(KeypressKeyValues.SELECT)
                    }
                })
            }
        })
        binding.llRemote.setOnClickListener {
            setContent(0)

        }
        binding.llTouchPad.setOnClickListener {
            setContent(1)

        }
        binding.llChannel.setOnClickListener {
            setContent(2)
        }
        // All hardware-style buttons share onClick, which dispatches on the view id after the
        // connection checks.
        binding.ctRokuHome.setOnClickListener(this)
        binding.ctRokuPower.setOnClickListener(this)
        binding.ctRokuReplay.setOnClickListener(this)
        binding.ctRokuBack.setOnClickListener(this)
        binding.ctRokuInfo.setOnClickListener(this)
        binding.ctRokuPre.setOnClickListener(this)
        binding.ctRokuPause.setOnClickListener(this)
        binding.ctRokuForward.setOnClickListener(this)
        binding.ctRokuVolumeDown.setOnClickListener(this)
        binding.ctRokuVolumeUp.setOnClickListener(this)
        binding.ctRokuMute.setOnClickListener(this)
        binding.ctRokuKeyBoard.setOnClickListener(this)
        binding.remoteView.setOnClickListener(this)
        binding.ctRokuTouchpad.setOnClickListener(this)
        binding.ctHeadPhone.setOnClickListener(this)

        // The AudioManager is only used for the local volume path in onClick, so it stays null if
        // there is no context here.
        if (context != null) {
            audioManager =
                context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }

    }

    /**
     * Opens the connect screen. onClick uses this when no device is connected.
     */
    private fun actionConnectRemote_2() {
        FirebaseTracking.connectFrom("screen_remote_roku")
        startActivity(Intent(activity, ConnectActivity::class.java))
        FileUtils.nextScreen(activity)
    }

    /**
     * Only the first recognition result is used. Each character is sent as its own literal
     * keypress, with a space sent as "%20" so it survives inside the request URL. For example, "hi
     * you" becomes six requests: h, i, %20, y, o, u. A cancelled result, a missing intent or an
     * empty list sends nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_SPEECH_INPUT && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (!result.isNullOrEmpty()) {
                    val textVoice = result[0]
                    if (textVoice != null) {
                        for (character: Char in textVoice.toCharArray()) {
                            var stringCharacter = character.toString()
                            if (stringCharacter == " ") {
                                stringCharacter = "%20"
                            }
                            sendStringLiteral(stringCharacter)
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs a success tracking event before the request has actually run. The label is
     * "remote_roku_tp" plus the key name for touchpad input, and "remote_roku_" plus the key name
     * otherwise.
     */
    fun performRequest(
        jr: JakuRequest,
        type: RokuRequestTypes,
        values: KeypressKeyValues
    ) {
        if (context != null && context!!.applicationContext != null) {
            if (isButtonTouchpad) {
                FirebaseTracking.remoteButton("remote_roku_tp$values", "success")
            } else {
                FirebaseTracking.remoteButton("remote_roku_$values", "success")
            }

            // The request runs on an IO thread and its result is observed on the main thread but
            // discarded. The subscription is not added to bin.
            Observable.fromCallable(RxRequestTask(context?.applicationContext, jr, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { }
        }
    }

    /**
     * Gives a 20 ms haptic buzz, builds a keypress request for the current device URL and hands it
     * to performRequest. The key enum is passed along as well, because it supplies the tracking
     * label.
     */
    fun performKeyPress(keyPressValue: KeypressKeyValues) {
        ViewUtils.provideHapticFeedback(context, 20)
        val deviceURL: String? = CommandHelper.getDeviceURL(activity)
        val keypressRequest = KeypressRequest(deviceURL, keyPressValue.value)
        val jakuRequest = JakuRequest(keypressRequest, null)
        performRequest(jakuRequest, RokuRequestTypes.keypress, keyPressValue)
    }

    /**
     * Three guards run before any button acts, in this order. With no connection, the user goes to
     * the connect screen. When TVType.isChromecastTV() is true, ConnectActivity opens through
     * gotoActivity. When the device type string is "Other", the not-supported dialog appears. Only
     * then does the view id choose the action.
     */
    override fun onClick(v: View?) {
        if (!TVConnectController.getInstance().isConnected) {
            actionConnectRemote_2()
            return
        }
        if (TVType.isChromecastTV()) {
            gotoActivity(ConnectActivity::class.java)
            return
        }
        if (TVType.getTVType(TVConnectController.getInstance().connectableDevice) == "Other") {
            context?.let { NotSupportTVDialog(it).show() }
            return
        }
        when (v?.id) {
            // If the service is already bound, private listening is toggled directly. If not, the
            // explanation dialog is shown and binding starts. The first toggle then happens in
            // onServiceConnected, so the updatePrivateListening call below still reports off until
            // the connection arrives.
            R.id.ctHeadPhone -> {
                checkShowAds(1, false, object : RemoteListener {
                    override fun actionRemote() {
                        FirebaseTracking.remoteButton("remote_roku_private_listener", "success")
                        if (isBound) {
                            try {
                                mService?.toggleRemoteAudio()
                            } catch (e: RemoteException) {
                                e.printStackTrace()
                            }
                        } else {
                            activity?.let { PrivateListenerDialog(it).show() }
                            bindToRemoteAudio()
                        }
                        updatePrivateListening()
                    }
                })
            }

            // After Back or Home, an update-device broadcast is sent so other listeners in the app
            // can refresh. Exceptions from either step are only logged.
            R.id.ctRokuBack -> {
                checkShowAds(3, false, object : RemoteListener {
                    override fun actionRemote() {
                        try {
                            performKeyPress(KeypressKeyValues.BACK)
                            context?.sendBroadcast(Intent("wseemann.media.romote.UPDATE_DEVICE"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
            R.id.ctRokuHome -> {
                checkShowAds(3, false, object : RemoteListener {
                    override fun actionRemote() {
                        try {
                            performKeyPress(KeypressKeyValues.HOME)
                            context?.sendBroadcast(Intent("wseemann.media.romote.UPDATE_DEVICE"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
            // Opens the text input dialog instead of sending a key. Typing is handled by that
            // dialog.
            R.id.ctRokuKeyBoard -> {
                checkShowAds(1, false, object : RemoteListener {
                    override fun actionRemote() {
                        try {
                            FirebaseTracking.remoteButton("remote_roku_keyboard", "success")
                            ViewUtils.provideHapticFeedback(context, 20)
                            activity?.let { TextInputDialog(it).show() }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
            R.id.ctRokuReplay -> {
                checkShowAds(3, false, object : RemoteListener {
                    override fun actionRemote() {
                        performKeyPress(KeypressKeyValues.INTANT_REPLAY)

                    }
                })
            }
            R.id.ctRokuInfo -> {
                checkShowAds(3, false, object : RemoteListener {
                    override fun actionRemote() {
                        performKeyPress(KeypressKeyValues.INFO)

                    }
                })
            }
            R.id.ctRokuPre -> {
                checkShowAds(3, false, object : RemoteListener {
                    override fun actionRemote() {
                        performKeyPress(KeypressKeyValues.REV)

                    }
                })
            }
            R.id.ctRokuPause -> {
                checkShowAds(3, false, object : RemoteListener {
                    override fun actionRemote() {
                        performKeyPress(KeypressKeyValues.PLAY)
                    }
                })
            }
            R.id.ctRokuForward -> {
                checkShowAds(3, false, object : RemoteListener {
                    override fun actionRemote() {
                        performKeyPress(KeypressKeyValues.FWD)
                    }
                })
            }
            // Paying users with the audio service bound get a change in the phone's own stream
            // volume, with a feedback sound. Everyone else goes through the gate and sends the
            // TV's volume key. isButtonVolume is set either way.
            R.id.ctRokuVolumeDown -> {
                isButtonVolume = true
                if (isBound && IapUtils.isPayment()) {
                    audioManager?.adjustVolume(
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_PLAY_SOUND
                    )
                } else {
                    checkShowAds(1, true, object : RemoteListener {
                        override fun actionRemote() {
                            ViewUtils.provideHapticFeedback(context, 20)
                            performKeyPress(KeypressKeyValues.VOLUME_DOWN)
                        }
                    })
                }
            }
            R.id.ctRokuVolumeUp -> {
                isButtonVolume = true
                if (isBound && IapUtils.isPayment()) {
                    audioManager?.adjustVolume(
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_PLAY_SOUND
                    )
                } else {
                    checkShowAds(1, true, object : RemoteListener {
                        override fun actionRemote() {
                            ViewUtils.provideHapticFeedback(context, 20)
                            performKeyPress(KeypressKeyValues.VOLUME_UP)
                        }
                    })
                }
            }
            R.id.ctRokuMute -> {
                checkShowAds(1, false, object : RemoteListener {
                    override fun actionRemote() {
                        FirebaseTracking.remoteButton("remote_roku_mute", "success")
                        performKeyPress(KeypressKeyValues.VOLUME_MUTE)
                    }
                })
            }
            // The power button acts only when the connected device exposes a KeyControl
            // capability. power is called with a null listener, so the outcome is not reported.
            R.id.ctRokuPower -> {
                if (TVConnectController.getInstance().connectableDevice
                        .getCapability(KeyControl::class.java) != null
                ) {
                    checkShowAds(1, false, object : RemoteListener {
                        override fun actionRemote() {
                            FirebaseTracking.remoteButton("remote_roku_power", "success")
                            ViewUtils.provideHapticFeedback(context, 20)
                            TVConnectController.getInstance().connectableDevice
                                .getCapability(KeyControl::class.java).power(null)
                        }
                    })
                }
            }
            R.id.ctRokuVoice -> {
                checkShowAds(1, false, object : RemoteListener {
                    override fun actionRemote() {
                        FirebaseTracking.remoteButton("remote_roku_voice", "success")
                        ViewUtils.provideHapticFeedback(context, 20)
                        promptSpeechInput()
                    }
                })
            }
        }
    }

    /**
     * Pull-to-refresh is turned off and the loading view shown before the asynchronous load. The
     * grid has two columns: items with view type 0 take one column and every other type spans the
     * full row. The adapter is created with an empty list and filled later by onLoadFinished.
     */
    fun loadChannels() {
        binding.channel.swiperefresh.isEnabled = false
        binding.channel.swiperefresh.setRefreshing(false)
        binding.channel.loading.visible()
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The adapter may not exist yet when the layout first measures. In that case every
                // row is full width.
                return if (mAdapter != null && mAdapter!!.getItemViewType(position) == 0) 1 else 2
            }
        }
        binding.channel.rcvListChannelLg.setLayoutManager(gridLayoutManager)
        // Tapping a channel goes through the counting gate. If it lets the action through, the app
        // is launched, the grid is redrawn with that channel marked active, the status line shows
        // its title and the title is saved under KEY_NAME_CHANNEL.
        mAdapter = ChannelAdapter(
            activity, context, ArrayList<ChannelDto>(),
        ) { channel ->
            try {
                checkShowAds(object : ActionListener {
                    override fun action() {
                        ViewUtils.provideHapticFeedback(context, 20)
                        performLaunch(channel.id)
                        activity?.sendBroadcast(Intent("wseemann.media.romote.UPDATE_DEVICE"))
                        mAdapter?.setData(processData(channelsArray), channel.id)
                        // The view cache is sized to the item count, so the RecyclerView keeps
                        // every row's view instead of rebinding rows as they scroll back in.
                        binding.channel.rcvListChannelLg.setItemViewCacheSize(mAdapter?.itemCount ?: 0)
                        binding.channel.tvStatus.setVisibility(View.VISIBLE)
                        SharedPrefsUtil.getInstance()
                            .put(Const.KEY_NAME_CHANNEL, channel.title)
                        binding.channel.tvStatus.setText("${channel.title} is opened")
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        binding.channel.rcvListChannelLg.setAdapter(mAdapter)
        try {
            // ChannelTask runs on an IO thread and the result is delivered on the main thread. The
            // subscription is held in bin so onDestroy can cancel it.
            bin.add(
                Observable.fromCallable(ChannelTask(context))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { channels ->
                        binding.channel.loading.gone()
                        onLoadFinished(channels as List<Channel>)
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Paying users always run the action at once. For others, each call increments numberClick.
     * With isTier3 set, click 2 shows a reward ad, then clicks 4, 6, 8 and so on show a full ad,
     * and other clicks act directly. Without it, click 2 shows a full ad, clicks 3, 6, 9 and so on
     * open the premium screen without running the action, and other clicks act directly. For
     * example, non-tier clicks 1 to 6 act, ad, premium, act, act, premium.
     */
    fun checkShowAds(listener: ActionListener) {
        if (IapUtils.isPayment()) {
            listener.action()
            return
        }
        numberClick++
        if (isTier3) {
            if (numberClick == 2) {
                showRewardAds("reward_channel", object : RemoteListener {
                    override fun actionRemote() {
                        listener.action()
                    }
                })
            } else if (numberClick >= 4 && numberClick % 2 == 0) {
                showFullAds(listener)
            } else {
                listener.action()
            }
        } else {
            if (numberClick == 2) {
                showFullAds(object : ActionListener {
                    override fun action() {
                        listener.action()
                    }
                })
            } else {
                if (numberClick % 3 == 0) {
                    gotoPremium("roku")
                } else {
                    listener.action()
                }
            }
        }
    }

    /**
     * Runs the action whether the interstitial is dismissed or fails to show, so an ad problem
     * does not swallow the tap.
     */
    fun showFullAds(listener: ActionListener) {
        showInterAd("channel",
            object : IKShowAdListener {
                override fun onAdsDismiss() {
                    listener.action()
                }

                override fun onAdsShowFail(error: IKAdError) {
                    listener.action()
                }
            })
    }

    override fun nameScreen(): String {
        return "remote_to_connect"
    }

    override fun getIdLayout(): Int {
        return 0
    }

    /**
     * Nothing is stored if the adapter is not yet created. Otherwise the list replaces
     * channelsArray, is shared with TVConnectController when the device type string is "Roku", and
     * is shown with no active channel. loadDataActive then asks the device which channel is
     * active.
     */
    fun onLoadFinished(resultRoku: List<Channel>) {
        try {
            if (mAdapter != null) {
                channelsArray.clear()
                channelsArray.addAll(resultRoku)
                if (TVType.getTVType(TVConnectController.getInstance().connectableDevice) == "Roku") {
                    TVConnectController.getInstance().setRokuChanelList(resultRoku)
                }
                mAdapter?.setData(processData(resultRoku), "")
                binding.channel.rcvListChannelLg.setItemViewCacheSize(mAdapter?.itemCount ?: 0)
                binding.channel.rcvListChannelLg.visible()
                loadDataActive()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The active-channel query is sent only for a device URL containing an http or https scheme.
     * The request is asynchronous through the ChannelApi service, and failures and empty bodies
     * are ignored.
     */
    fun loadDataActive() {
        try {
            val deviceURL: String? = CommandHelper.getDeviceURL(activity)
            if (deviceURL != null && deviceURL.isNotEmpty() && (deviceURL.contains("http://") || deviceURL.contains(
                    "https://"
                ))
            ) {
                val channelApi = ChannelApi.getService(deviceURL)
                channelApi.getCurrentChannel().enqueue(object : Callback<String> {
                    override fun onResponse(
                        call: Call<String?>,
                        response: Response<String?>
                    ) {
                        if (response.body() != null) {
                            covertData(response.body()!!)
                        }
                    }

                    override fun onFailure(call: Call<String?>, t: Throwable) {}
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Parses the device's XML reply and looks at the children of the first "player" element. The
     * first child with an id attribute, while channelsArray is non-empty, becomes the active
     * channel and sets the status text from its name attribute. For example, a child with id="12"
     * and name="News" marks item 12 and shows "News is opened".
     */
    fun covertData(response: String) {
        val factory =
            DocumentBuilderFactory.newInstance()
        isCheckContain = false
        try {
            val builder = factory.newDocumentBuilder()
            val document = builder.parse(InputSource(StringReader(response)))
            val playerList = document.getElementsByTagName("player")
            // If the player element has no children, the grid is reset with no active channel and
            // the status line hidden.
            if (playerList.item(0).childNodes != null && playerList.item(0).childNodes.length > 0) {
                val player = playerList.item(0).childNodes
                for (j in 0 until player.length) {
                    if (player.item(j).attributes != null && player.item(j).attributes
                            .getNamedItem("id") != null
                    ) {
                        val activeChannel =
                            player.item(j).attributes.getNamedItem("id").nodeValue
                        val channelTitle =
                            player.item(j).attributes.getNamedItem("name").nodeValue
                        if (channelsArray.isNotEmpty() && activeChannel != null) {
                            mAdapter?.setData(processData(channelsArray), activeChannel)
                            binding.channel.rcvListChannelLg.setItemViewCacheSize(
                                mAdapter?.itemCount ?: 0
                            )
                            binding.channel.rcvListChannelLg.visible()
                            binding.channel.tvStatus.setVisibility(View.VISIBLE)
                            binding.channel.tvStatus.setText("$channelTitle is opened")
                            isCheckContain = true
                            break
                        }
                    }
                }
            } else {
                if (mAdapter != null) {
                    mAdapter?.setData(processData(channelsArray), "")
                    binding.channel.rcvListChannelLg.visible()
                    binding.channel.rcvListChannelLg.setItemViewCacheSize(
                        mAdapter?.itemCount ?: 0
                    )
                    binding.channel.tvStatus.setVisibility(View.GONE)
                }
            }
            // Covers the case where children existed but none matched. The grid is cleared of any
            // active mark, just as in the no-children branch.
            if (!isCheckContain) {
                if (mAdapter != null) {
                    mAdapter?.setData(processData(channelsArray), "")
                    binding.channel.rcvListChannelLg.visible()
                    binding.channel.rcvListChannelLg.setItemViewCacheSize(mAdapter?.itemCount ?: 0)
                    binding.channel.tvStatus.setVisibility(View.GONE)
                }
            }
        } catch (e: ParserConfigurationException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: SAXException) {
            e.printStackTrace()
        }
    }

    /**
     * Launches the channel's app by id on the current device. The request runs asynchronously and
     * both callbacks are empty, so a failed launch is not reported.
     */
    fun performLaunch(id: String) {
        val deviceURL: String? = CommandHelper.getDeviceURL(activity)
        val launchAppRequest = LaunchAppRequest(deviceURL, id)
        val jakuRequest = JakuRequest(launchAppRequest, null)
        RequestTask(jakuRequest, object : RequestCallback() {
            override fun onErrorResponse(result: RequestTask.Result) {}

            override fun requestResult(
                rokuRequestType: RokuRequestTypes,
                result: RequestTask.Result
            ) {}
        }).execute(RokuRequestTypes.launch)
    }

    /**
     * Wraps each channel in a ChannelDto. For non-paying users, an extra entry flagged true is
     * placed before every channel whose index is a positive multiple of 6. For example, 13
     * channels give flagged entries before indices 6 and 12, for 15 entries in all. Paying users
     * get exactly one entry per channel.
     */
    fun processData(listChannel: List<Channel>): List<ChannelDto> {
        val channelDtos: MutableList<ChannelDto> = ArrayList()
        for (i in listChannel.indices) {
            if (i > 0 && i % 6 == 0) {
                if (!IapUtils.isPayment()) {
                    channelDtos.add(ChannelDto(listChannel[i], true))
                }
                channelDtos.add(ChannelDto(listChannel[i], false))
            } else {
                channelDtos.add(ChannelDto(listChannel[i], false))
            }
        }
        return channelDtos
    }
    /**
     * Subscribed on the main thread so EventBus delivers MessageEvent here while the fragment is
     * registered. The handler body is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {
    }

}
