/*
 * Turns taps and touch gestures on an on-screen remote into commands for the connected TV, using
 * the TVConnectController singleton and the device capabilities it exposes. Most buttons go
 * through onClick or the d-pad listener, which hand an action to checkShowAds; when that action
 * runs, it stores an integer code in the shared type field and calls remote(). remote() dispatches
 * on that code to power(), setupVolume(), channel(), the two key-control helpers or the TV-control
 * calls. Number keys and colour buttons send their key codes directly instead, and most commands
 * report their outcome to the single responseListener, which records it through FirebaseTracking.
 * setContent switches among the d-pad, touch-pad and number-pad panels.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotelg

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.welnoren.global.remote.roku.base.BaseRemoteFragment
import com.welnoren.global.remote.roku.data.model.MessageEvent
import com.welnoren.global.remote.roku.ui.customview.OnClickRemoteListener
import com.welnoren.global.remote.roku.ui.screen.dialog.KeyboardDialog
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.OnClickButton
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.SelectButtonBottomSheet
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.ChannelBottomSheet
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.remotelg.TouchCustom
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.welnoren.global.remote.roku.databinding.FragmentRemoteLgBinding
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.utils.FileUtils
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.invisible
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.core.ChannelInfo
import com.connectsdk.core.ProgramList
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.PowerControl
import com.connectsdk.service.capability.TVControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The class is its own View.OnClickListener, so every button registered with
 * setOnClickListener(this) in initView lands in the one onClick method and is told apart by view
 * id.
 */
class RemoteLGFragment : BaseRemoteFragment(), View.OnClickListener {


    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException
     * because it is lateinit.
     */
    lateinit var binding: FragmentRemoteLgBinding
    /**
     * Local guess of the TV's 3D state, flipped before each set3DEnabled call in remote() code 16.
     * It is never read back from the TV, so it starts false and can drift if 3D is changed by
     * other means.
     */
    var is3DMode = false
    /**
     * Local mute state, used the same way: controlMetuBackHomeEnter(1) flips it and sends the new
     * value, so the first press sends setMute(true) whatever the TV's real state is.
     */
    var isMute = false
    /**
     * Command code read by remote(); each handler writes it right before calling remote(), so only
     * the value for the call that follows matters. Codes: 1 power, 2/3 volume up/down, 4-8 d-pad
     * up, left, enter, right, down, 10/11 channel up/down, 12 mute, 13 back, 14 home, 15 enter, 16
     * 3D, 17 keyboard, 18 channel list, 20 program list, 21-24 colour keys, 25 settings, 26 exit,
     * 27 guide.
     */
    var type = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isRegistered guard avoids EventBus's error on registering the same subscriber twice.
        // Registration also needs at least one @Subscribe method, which onMessageEvent provides.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate, so the bus drops its reference when the fragment
        // itself is destroyed rather than when only its view is.
        EventBus.getDefault().unregister(this);
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentRemoteLgBinding.inflate(inflater, container, false)

        // Logs the screen once per view creation, under the same name that nameScreen returns.
        FirebaseTracking.trackOnCreate(nameScreen())

        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {

        // Each time the view is set up, it starts on the d-pad panel, which also logs a "d-pad"
        // layout event.
        setContent(0)
        // The touch listener is built from the device reference the controller holds at this
        // moment, and nothing in this class rebuilds it later in the view's life.
        val custom = TouchCustom(TVConnectController.getInstance().connectableDevice)
        binding.ctTouchpadLG.setOnTouchListener(custom)

        // D-pad presses map to remote() codes: OK to 6 (ENTER), up to 4, right to 7, left to 5 and
        // down to 8. OK passes 3 as the first argument to checkShowAds, while the four arrows pass
        // 2.
        binding.ctRemoteLG.setRemoteListener(object : OnClickRemoteListener {
            override fun onClickOk() {
                // The command goes out only when checkShowAds calls actionRemote; nothing in this
                // handler sends it directly.
                checkShowAds(3, false, object : RemoteListener {
                    override fun actionRemote() {
                        type = 6
                        remote()
                    }

                })

            }

            override fun onClickUp() {
                checkShowAds(2, false, object : RemoteListener {
                    override fun actionRemote() {
                        type = 4
                        remote()
                    }

                })

            }

            override fun onClickRight() {
                checkShowAds(2, false, object : RemoteListener {
                    override fun actionRemote() {
                        type = 7
                        remote()
                    }

                })

            }


            override fun onClickLeft() {
                checkShowAds(2, false, object : RemoteListener {
                    override fun actionRemote() {
                        type = 5
                        remote()
                    }

                })

            }

            override fun onClickDown() {
                checkShowAds(2, false, object : RemoteListener {
                    override fun actionRemote() {
                        type = 8
                        remote()
                    }

                })

            }

        })
        custom.setListener(object : TouchCustom.IMoveLG {
            override fun moveDown() {

            }

            override fun moveCancel() {

            }


        })
        // Every view registered below reports to onClick, which acts only when a device with
        // KeyControl is present. Without one, even the panel tabs and the channel sheet do
        // nothing.
        binding.rltRemoteVolumeUp.setOnClickListener(this)

        binding.rltRemoteVolumeDown.setOnClickListener(this)
        binding.rltRemoteChUp.setOnClickListener(this)
        binding.rltRemoteChDown.setOnClickListener(this)

        binding.rltRemoteVolumeMute.setOnClickListener(this)
        binding.rltRemoteHomeAndroid.setOnClickListener(this)
        binding.rltRemoteEnter.setOnClickListener(this)
        binding.rltRemote3dModel.setOnClickListener(this)
        binding.rltRemoteKeyboard.setOnClickListener(this)
        binding.rltRemoteProgramList.setOnClickListener(this)

        binding.llDotColor.setOnClickListener(this)
        binding.ctGuide.setOnClickListener(this)
        binding.ctBackLG.setOnClickListener(this)
        binding.ctExitLG.setOnClickListener(this)
        binding.llSetting.setOnClickListener(this)

        binding.ctPower.setOnClickListener(this)
        binding.viewReturn.setOnClickListener(this)
        binding.viewExit.setOnClickListener(this)


        // The three tabs switch panels through setContent with 0, 1 and 2.
        binding.llRemote.setOnClickListener(this)
        binding.llTouchPad.setOnClickListener(this)
        binding.llNumber.setOnClickListener(this)
        // The digit buttons are reached through the nested llNumberDetail binding and are handled
        // in onClick by their own ids.
        binding.llNumberDetail.rltZero.setOnClickListener(this)
        binding.llNumberDetail.rltOne.setOnClickListener(this)
        binding.llNumberDetail.rltTwo.setOnClickListener(this)
        binding.llNumberDetail.rltThree.setOnClickListener(this)
        binding.llNumberDetail.rltFour.setOnClickListener(this)
        binding.llNumberDetail.rltFive.setOnClickListener(this)
        binding.llNumberDetail.rltSix.setOnClickListener(this)
        binding.llNumberDetail.rltSeven.setOnClickListener(this)
        binding.llNumberDetail.rltEight.setOnClickListener(this)
        binding.llNumberDetail.rltNine.setOnClickListener(this)

        binding.llChannel.setOnClickListener(this)

    }

    /**
     * Receives every MessageEvent posted on the default bus, delivered on the main thread, and
     * ignores it. Its presence is what lets register() in onCreate succeed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent?) {

    }

    /**
     * For content 0 (d-pad), 1 (touch pad) or 2 (number pad), it shows that panel, hides the other
     * two, marks the matching tab selected and shows only its label. Any other value changes
     * nothing and logs nothing. Each valid call logs a layout event, even when that panel is
     * already showing.
     */
    fun setContent(content: Int) {
        when (content) {
            0 -> {
                FirebaseTracking.remoteChangeLayout("d-pad")
                binding.clRemote.visible()
                binding.ctTouchpadLG.invisible()
                binding.ctNumberLG.invisible()

                binding.llRemote.isSelected = true
                binding.llTouchPad.isSelected = false
                binding.llNumber.isSelected = false

                binding.txtDpad.visible()
                binding.txtTouchPad.gone()
                binding.txtNumber.gone()
            }

            1 -> {
                FirebaseTracking.remoteChangeLayout("touch_pad")
                binding.ctTouchpadLG.visible()
                binding.clRemote.invisible()
                binding.ctNumberLG.invisible()

                binding.llRemote.isSelected = false
                binding.llTouchPad.isSelected = true
                binding.llNumber.isSelected = false

                binding.txtDpad.gone()
                binding.txtTouchPad.visible()
                binding.txtNumber.gone()
            }

            2 -> {
                FirebaseTracking.remoteChangeLayout("num_pad")
                binding.ctTouchpadLG.invisible()
                binding.clRemote.invisible()
                binding.ctNumberLG.visible()

                binding.llRemote.isSelected = false
                binding.llTouchPad.isSelected = false
                binding.llNumber.isSelected = true

                binding.txtDpad.gone()
                binding.txtTouchPad.gone()
                binding.txtNumber.visible()
            }
        }

    }

    /**
     * One listener is shared by the power, volume, key, channel and 3D commands, so a result can
     * be told apart only by what the response or error itself carries.
     */
    val responseListener: ResponseListener<Any?> = object : ResponseListener<Any?> {
        override fun onSuccess(response: Any?) {
            // The response object is turned into text for the event name; a null response gives
            // "remote_lg_click_null".
            FirebaseTracking.remoteButton("remote_lg_click_${response}", "success")
        }

        override fun onError(error: ServiceCommandError) {
            // When the error has no keycode, the event name gets no suffix, so plain
            // "remote_lg_click" counts failures of unknown source.
            if (error.keycode == null) {
                FirebaseTracking.remoteButton("remote_lg_click", "fail")
            } else {
                FirebaseTracking.remoteButton("remote_lg_click_${error.keycode}", "fail")
            }
        }
    }

    /**
     * Local power toggle starting at true, so the first press sends powerOff and the next one
     * powerOn. It is not read from the TV, and it flips only after a command was issued while
     * connected.
     */
    var power = true
    fun power() {
        if (TVConnectController.getInstance().isConnected) {
            // If the device lacks PowerControl, assigning the platform-typed null to this non-null
            // type throws NullPointerException. remote() catches and prints it, and power stays
            // unchanged.
            val powerControl: PowerControl =
                TVConnectController.getInstance().connectableDevice.getCapability(
                    PowerControl::class.java
                )
            if (power) {
                powerControl.powerOff(responseListener)
            } else {
                powerControl.powerOn(responseListener)
            }
            power = !power
        }
    }

    /**
     * Steps the controller's stored volume by 0.01 on a 0..1 scale and sends the new absolute
     * level rather than a relative step. For example, 0.995 goes up to 1.005 and is capped at 1.0,
     * and 0.004 goes down to -0.006 and is raised to 0.0.
     */
    fun setupVolume(up: Boolean) {

        // There is no connection check here, because remote() checks before calling. The starting
        // level is the controller's stored value, not one read from the TV.
        val mVolumeControl: VolumeControl? = TVConnectController.getInstance().connectableDevice
            .getCapability(VolumeControl::class.java)

        // Without VolumeControl, nothing is sent and the stored volume is left as it was.
        mVolumeControl?.let {
            if (up) TVConnectController.getInstance().volume =
                (TVConnectController.getInstance().volume + 0.01f).coerceAtMost(
                    1f
                )
            else TVConnectController.getInstance().volume =
                (TVConnectController.getInstance().volume - 0.01f).coerceAtLeast(0f)
            mVolumeControl.setVolume(TVConnectController.getInstance().volume, responseListener
            )
        }


    }

    /**
     * Returns 0; this screen's view comes from the binding in onCreateView, not from a layout id.
     */
    override fun getIdLayout(): Int {
        return 0
    }

    /**
     * connect activity
     */
    fun connectActivity() {
        // Fallback for each command path that finds no connected TV. FileUtils.nextScreen is
        // called right after startActivity, with the same activity.
        startActivity(Intent(activity, ConnectActivity::class.java))
        FileUtils.nextScreen(activity)
    }

    /**
     * Maps its own key numbers to KeyControl calls: 1 up, 2 left, 3 ENTER, 4 right, 5 down, 6 red,
     * 7 green, 8 yellow, 9 blue; any other number sends nothing. These are not the remote() codes:
     * remote() code 5, for instance, arrives here as key 2 and sends left.
     */
    fun controlUpDownLeftRight(key: Int) {
        if (TVConnectController.getInstance().isConnected) {
            // A device without KeyControl makes this assignment throw NullPointerException, which
            // only remote()'s try/catch handles.
            val mKeyControl: KeyControl =
                TVConnectController.getInstance().connectableDevice.getCapability(KeyControl::class.java)
            when (key) {
                1 -> mKeyControl.up(responseListener)
                5 -> mKeyControl.down(responseListener)
                2 -> mKeyControl.left(responseListener)
                4 -> mKeyControl.right(responseListener)
                3 -> mKeyControl.sendKeyCode(
                    KeyControl.KeyCode.ENTER,
                    responseListener
                )
                6 -> mKeyControl.red(responseListener)
                7 -> mKeyControl.green(responseListener)
                8 -> mKeyControl.yellow(responseListener)
                9 -> mKeyControl.blue(responseListener)
            }
        } else connectActivity()
    }

    /**
     * Its key numbers: 1 toggles mute, 2 back, 3 home, 4 ENTER, 5 settings, 6 exit, 7 guide;
     * others send nothing. KeyControl is fetched before the key is checked, so on a device without
     * KeyControl even the mute case fails before VolumeControl is tried.
     */
    fun controlMetuBackHomeEnter(key: Int) {
        if (TVConnectController.getInstance().isConnected) {
            val mKeyControl: KeyControl =
                TVConnectController.getInstance().connectableDevice.getCapability(KeyControl::class.java)
            when (key) {
                1 -> {
                    val mVolumeControl: VolumeControl =
                        TVConnectController.getInstance().connectableDevice
                            .getCapability(VolumeControl::class.java)
                    // isMute flips before the command is sent and is not restored if the command
                    // fails, so it tracks presses, not the TV.
                    isMute = !isMute
                    mVolumeControl.setMute(isMute, responseListener)
                }
                2 -> mKeyControl.back(responseListener)
                3 -> mKeyControl.home(responseListener)
                4 -> mKeyControl.sendKeyCode(
                    KeyControl.KeyCode.ENTER,
                    responseListener
                )
                7 -> mKeyControl.guide_lg(responseListener)
                5 -> mKeyControl.setting_lg(responseListener)
                6 -> mKeyControl.exit_lg(responseListener)
            }
        } else connectActivity()

    }

    /**
     * Asks the device by capability name before fetching TVControl. On a TV without channel up or
     * down, the press does nothing and no result reaches responseListener.
     */
    fun channel(up: Boolean) {
        if (TVConnectController.getInstance().isConnected) {
            if (up) {
                if (TVConnectController.getInstance().connectableDevice
                        .hasCapability("TVControl.Channel.Up")
                ) {
                    getTVControl().channelUp(responseListener)
                }
            } else {
                if (TVConnectController.getInstance().connectableDevice
                        .hasCapability("TVControl.Channel.Down")
                ) {
                    getTVControl().channelDown(responseListener)
                }
            }
        } else connectActivity()
    }

    /**
     * Declared non-null, so on a device without TVControl the result cannot be used without a
     * NullPointerException. channel() checks hasCapability before calling it.
     */
    fun getTVControl(): TVControl {
        return (TVConnectController.getInstance().connectableDevice
            .getCapability(TVControl::class.java))
    }

    /**
     * Central dispatcher for the code in type. It gives haptic feedback, then either sends the
     * command when connected or opens the connect screen when not. Any exception from the
     * branches, such as the NullPointerException raised when a capability is missing, is printed
     * and swallowed, so a failed press leaves nothing but the log.
     */
    fun remote() {
        try {
            // Feedback comes before the connection check, so it also fires when the press only
            // leads to the connect screen.
            context?.let { ViewUtils.provideHapticFeedback(it, 100) }
            if (TVConnectController.getInstance().isConnected) {
                when (type) {
                    1 -> power()

                    2 -> if (TVConnectController.getInstance().isConnected) {
                        setupVolume(true)
                    } else connectActivity()

                    3 -> if (TVConnectController.getInstance().isConnected) {
                        setupVolume(false)
                    } else connectActivity()

                    // Example translation: type 7 from the right arrow becomes key 4 in
                    // controlUpDownLeftRight, which sends right.
                    4 -> controlUpDownLeftRight(1)
                    5 -> controlUpDownLeftRight(2)
                    6 -> controlUpDownLeftRight(3)
                    7 -> controlUpDownLeftRight(4)
                    8 -> controlUpDownLeftRight(5)
                    10 -> channel(true)
                    11 -> channel(false)
                    12 -> controlMetuBackHomeEnter(1)
                    13 -> controlMetuBackHomeEnter(2)
                    14 -> controlMetuBackHomeEnter(3)
                    15 -> controlMetuBackHomeEnter(4)

                    16 -> if (TVConnectController.getInstance().isConnected) {
                        // The flag flips before set3DEnabled is called, so the first press asks
                        // for 3D on. A missing TVControl throws and is caught below, with the flag
                        // already flipped.
                        is3DMode = !is3DMode
                        (TVConnectController.getInstance().connectableDevice
                            .getCapability(TVControl::class.java)).set3DEnabled(is3DMode, responseListener)
                    } else connectActivity()

                    17 -> keyboard()

                    // Either outcome of getChannelList shows the same not_support toast. The
                    // context check skips the toast once the fragment has no context.
                    18 -> {

                        if (TVConnectController.getInstance().isConnected) {
                            (TVConnectController.getInstance().connectableDevice
                                .getCapability(TVControl::class.java))
                                .getChannelList(object : TVControl.ChannelListListener {
                                    override fun onSuccess(`object`: List<ChannelInfo>) {
                                        try {
                                            if (context != null) {
                                                Toast.makeText(
                                                    context,
                                                    R.string.not_support,
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        } catch (exception: Resources.NotFoundException) {
                                            exception.printStackTrace()
                                        }
                                    }

                                    override fun onError(error: ServiceCommandError) {
                                        try {
                                            if (context != null) {
                                                Toast.makeText(
                                                    context,
                                                    R.string.not_support,
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        } catch (exception: Resources.NotFoundException) {
                                            exception.printStackTrace()
                                        }
                                    }
                                })
                        } else connectActivity()

                    }

                    // Same pattern for the program list: success and error both end in the
                    // not_support toast.
                    20 -> {
                        if (TVConnectController.getInstance().isConnected) {
                            (TVConnectController.getInstance().connectableDevice
                                .getCapability(TVControl::class.java)).getProgramList(object :
                                TVControl.ProgramListListener {
                                override fun onSuccess(`object`: ProgramList) {
                                    try {
                                        if (context != null) {
                                            Toast.makeText(
                                                context,
                                                R.string.not_support,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    } catch (exception: Resources.NotFoundException) {
                                        exception.printStackTrace()
                                    }
                                }

                                override fun onError(error: ServiceCommandError) {
                                    try {
                                        if (context != null) {
                                            Toast.makeText(
                                                context,
                                                R.string.not_support,
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    } catch (exception: Resources.NotFoundException) {
                                        exception.printStackTrace()
                                    }
                                }
                            })
                        } else connectActivity()
                    }

                    // Codes 21-24 send red, green, yellow and blue through controlUpDownLeftRight
                    // keys 6-9. Codes 25-27 send settings, exit and guide through
                    // controlMetuBackHomeEnter keys 5-7.
                    21 -> controlUpDownLeftRight(6)
                    22 -> controlUpDownLeftRight(7)
                    23 -> controlUpDownLeftRight(8)
                    24 -> controlUpDownLeftRight(9)
                    25 -> controlMetuBackHomeEnter(5)
                    26 -> controlMetuBackHomeEnter(6)
                    27 -> controlMetuBackHomeEnter(7)

                }
            } else connectActivity()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Opens KeyboardDialog on the hosting activity when connected, or the connect screen
     * otherwise. requireActivity is reached only after the activity null check, so it does not
     * throw at that point.
     */
    fun keyboard() {

        try {
            if (TVConnectController.getInstance().isConnected) {
                if (activity != null) {
                    KeyboardDialog(requireActivity()).show()
                } else {
                    Toast.makeText(context, "error", Toast.LENGTH_LONG).show()
                }
            } else {
                connectActivity()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Handles every click registered in initView. Nothing happens unless the controller has a
     * device with KeyControl, and this gate covers all ids, including the panel tabs and the
     * channel sheet, which send no key. Most cases set type and call remote() from the action
     * given to checkShowAds, whose first argument is 1 for power, 3D and keyboard, 2 for volume
     * and channel, and 3 for the others.
     */
    override fun onClick(v: View?) {
        if (TVConnectController.getInstance().connectableDevice != null) {
            val mKeyControl: KeyControl? = TVConnectController.getInstance().connectableDevice
                .getCapability(KeyControl::class.java)
            if (mKeyControl != null) {
                when (v?.id) {

                    R.id.ctGuide -> {
                        checkShowAds(3, false, object : RemoteListener {
                                override fun actionRemote() {
                                    type = 27
                                    remote()
                                }

                            })

                    }
                    // Home uses code 14, which reaches controlMetuBackHomeEnter key 3.
                    R.id.rlt_remote_home_android -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                type = 14
                                remote()
                            }

                        })
                    }
                    // ctBackLG and viewReturn both use code 13 (back), and ctExitLG and viewExit
                    // both use 26 (exit), so the two buttons in each pair behave the same.
                    R.id.ctBackLG -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                type = 13
                                remote()
                            }

                        })
                    }
                    R.id.ctExitLG -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                type = 26
                                remote()
                            }

                        })
                    }

                    // The colour sheet's callbacks send the key directly, bypassing checkShowAds,
                    // remote()'s connection check and its try/catch. If the device or its
                    // KeyControl is gone when a colour is picked, the resulting
                    // NullPointerException is not caught in this class. The sheet is shown on the
                    // child fragment manager, so it belongs to this fragment.
                    R.id.ll_dot_color -> {
                        SelectButtonBottomSheet.newInstance(object : OnClickButton {
                            override fun clickRed() {

                                (TVConnectController.getInstance().connectableDevice
                                    .getCapability(KeyControl::class.java)).red(responseListener)
                            }

                            override fun clickGreen() {
                                (TVConnectController.getInstance().connectableDevice
                                    .getCapability(KeyControl::class.java)).green(responseListener)
                            }

                            override fun clickYellow() {
                                (TVConnectController.getInstance().connectableDevice
                                    .getCapability(KeyControl::class.java)).yellow(responseListener)
                            }

                            override fun clickBlue() {
                                (TVConnectController.getInstance().connectableDevice
                                    .getCapability(KeyControl::class.java)).blue(responseListener)
                            }


                        }).show(
                            childFragmentManager,
                            SelectButtonBottomSheet::class.java.simpleName
                        )
                    }

                    R.id.viewReturn -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                type = 13
                                remote()
                            }

                        })

                    }
                    R.id.viewExit -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                type = 26
                                remote()
                            }

                        })

                    }

                    // Panel switches skip checkShowAds and send nothing to the TV.
                    R.id.llRemote -> {
                        setContent(0)
                    }

                    R.id.llTouchPad -> {
                        setContent(1)
                    }

                    R.id.llNumber -> {
                        setContent(2)
                    }

                    // Power uses code 1, which alternates between powerOff and powerOn according
                    // to the local power flag.
                    R.id.ctPower -> checkShowAds(
                        1,
                        false,
                        object : RemoteListener {
                            override fun actionRemote() {
                                type = 1
                                remote()
                            }

                        })


                    // Digit buttons send NUM_0 to NUM_9 straight from the checkShowAds action
                    // instead of through type and remote(). They therefore skip the haptic
                    // feedback, the connection check and the exception handling there.
                    R.id.rlt_zero -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                (TVConnectController.getInstance().connectableDevice
                                    .getCapability(KeyControl::class.java)).sendKeyCode(
                                    KeyControl.KeyCode.NUM_0,
                                    responseListener
                                )
                            }

                        })

                    }
                    R.id.rlt_one -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                (TVConnectController.getInstance().connectableDevice
                                    .getCapability(KeyControl::class.java)).sendKeyCode(
                                    KeyControl.KeyCode.NUM_1,
                                    responseListener
                                )
                            }

                        })

                    }
                    R.id.rlt_two -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                (TVConnectController.getInstance().connectableDevice
                                    .getCapability(KeyControl::class.java)).sendKeyCode(
                                    KeyControl.KeyCode.NUM_2,
                                    responseListener
                                )
                            }

                        })

                    }
                    R.id.rlt_three -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                (TVConnectController.getInstance().connectableDevice
                                    .getCapability(KeyControl::class.java)).sendKeyCode(
                                    KeyControl.KeyCode.NUM_3,
                                    responseListener
                                )
                            }

                        })

                    }
                    R.id.rlt_four -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                (TVConnectController.getInstance().connectableDevice
                                    .getCapability(KeyControl::class.java)).sendKeyCode(
                                    KeyControl.KeyCode.NUM_4,
                                    responseListener
                                )
                            }

                        })
                    }
                    R.id.rlt_five -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                (TVConnectController.getInstance().connectableDevice
                                    .getCapability(KeyControl::class.java)).sendKeyCode(
                                    KeyControl.KeyCode.NUM_5,
                                    responseListener
                                )
                            }

                        })
                    }
                    R.id.rlt_six -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                (TVConnectController.getInstance().connectableDevice
                                    .getCapability(KeyControl::class.java)).sendKeyCode(
                                    KeyControl.KeyCode.NUM_6,
                                    responseListener
                                )
                            }

                        })

                    }
                    R.id.rlt_seven -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                (TVConnectController.getInstance().connectableDevice
                                    .getCapability(KeyControl::class.java)).sendKeyCode(
                                    KeyControl.KeyCode.NUM_7,
                                    responseListener
                                )
                            }

                        })
                    }
                    R.id.rlt_eight -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                (TVConnectController.getInstance().connectableDevice
                                    .getCapability(KeyControl::class.java)).sendKeyCode(
                                    KeyControl.KeyCode.NUM_8,
                                    responseListener
                                )
                            }

                        })

                    }
                    R.id.rlt_nine -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                (TVConnectController.getInstance().connectableDevice
                                    .getCapability(KeyControl::class.java)).sendKeyCode(
                                    KeyControl.KeyCode.NUM_9,
                                    responseListener
                                )
                            }

                        })


                    }

                    // Volume up and down use codes 2 and 3, each moving the level by 0.01 in
                    // setupVolume; channel up and down below use 10 and 11.
                    R.id.rlt_remote_volume_up -> {
                        checkShowAds(2, false, object : RemoteListener {
                            override fun actionRemote() {
                                type = 2
                                remote()
                            }

                        })

                    }

                    R.id.rlt_remote_volume_down -> {
                        checkShowAds(2, false, object : RemoteListener {
                            override fun actionRemote() {
                                type = 3
                                remote()
                            }

                        })

                    }

                    R.id.rlt_remote_ch_up -> {
                        checkShowAds(2, false, object : RemoteListener {
                            override fun actionRemote() {
                                type = 10
                                remote()
                            }

                        })

                    }

                    R.id.rlt_remote_ch_down -> {
                        checkShowAds(2, false, object : RemoteListener {
                            override fun actionRemote() {
                                type = 11
                                remote()
                            }

                        })

                    }

                    R.id.rlt_remote_volume_mute -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                type = 12
                                remote()
                            }

                        })

                    }

                    R.id.rlt_remote_enter -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                type = 15
                                remote()
                            }

                        })

                    }
                    R.id.llSetting -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                type = 25
                                remote()
                            }
                        })
                    }

                    // 3D and keyboard use codes 16 and 17, both passing 1 as the first argument to
                    // checkShowAds.
                    R.id.rlt_remote_3d_model -> {
                        checkShowAds(1, false, object : RemoteListener {
                            override fun actionRemote() {
                                type = 16
                                remote()
                            }

                        })

                    }

                    R.id.rlt_remote_keyboard -> {
                        checkShowAds(1, false, object : RemoteListener {
                            override fun actionRemote() {
                                type = 17
                                remote()
                            }
                        })
                    }

                    // Program list uses code 20, which ends in the not_support toast whatever the
                    // TV answers.
                    R.id.rlt_remote_program_list -> {
                        checkShowAds(3, false, object : RemoteListener {
                            override fun actionRemote() {
                                type = 20
                                remote()
                            }
                        })

                    }


                    // The channel sheet opens without a checkShowAds step. It goes on the
                    // activity's fragment manager under the tag "activity", not on this fragment's
                    // child manager.
                    R.id.llChannel -> {
                        val fragment = ChannelBottomSheet()
                        // The sheet is shown only while the activity exists and is neither
                        // destroyed nor finishing; otherwise the click does nothing.
                        if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing)
                            fragment.show(requireActivity().supportFragmentManager, "activity")
                    }
                }
            }
        }

    }

    /**
     * Screen name passed to FirebaseTracking.trackOnCreate in onCreateView.
     */
    override fun nameScreen() = "screen_remote_lg"
}
