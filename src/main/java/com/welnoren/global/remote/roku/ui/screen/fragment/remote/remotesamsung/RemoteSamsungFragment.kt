/*
 * Implements a Samsung TV remote screen that turns taps, swipes and number-pad presses into key
 * strings and sends them through the shared SamSungRemoteController singleton. initView sets the
 * starting tab and panel and registers listeners. onClick first checks that a Samsung manager
 * exists and that the current device is not of type "Other", then dispatches by view id to panel
 * switches, bottom sheets or sendKeySamsung. sendKeySamsung sends only while the manager is
 * connected and otherwise opens ConnectActivity. binding is lateinit and is assigned in
 * onCreateView, so every method that touches it needs the view to have been created first.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotesamsung

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.welnoren.global.remote.roku.base.BaseRemoteFragment
import com.welnoren.global.remote.roku.ui.customview.OnClickRemoteListener
import com.welnoren.global.remote.roku.ui.screen.dialog.NotSupportTVDialog
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.OnClickButton
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.SelectButtonBottomSheet
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.ChannelBottomSheet
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.other.ButtonKeyCode
import com.welnoren.global.remote.roku.utils.remoteutils.other.SamSungRemoteController
import com.welnoren.global.remote.roku.utils.remoteutils.samsung.TouchSamsungCustom
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

import com.welnoren.global.remote.roku.databinding.FragmentRemoteSamsungBinding
import com.welnoren.global.remote.roku.ui.screen.connect.ConnectActivity
import com.welnoren.global.remote.roku.utils.FileUtils
import com.welnoren.global.remote.roku.utils.OnSwipeTouchListener
import com.welnoren.global.remote.roku.utils.TVType
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.invisible
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController

/**
 * The fragment is the single View.OnClickListener for every button registered in initView, so a
 * view whose id has no branch in onClick does nothing when clicked.
 */
class RemoteSamsungFragment : BaseRemoteFragment(), View.OnClickListener {
    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException,
     * because it is lateinit.
     */
    lateinit var binding: FragmentRemoteSamsungBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentRemoteSamsungBinding.inflate(inflater, container, false)
        FirebaseTracking.trackOnCreate("screen_remote_samsung")
        return binding.root
    }

    /**
     * Resets both tab backgrounds and icons to their off state and clears touchpad focus before
     * turning one mode on. Position 0 selects swipe mode and any other value selects mouse mode,
     * so setTabMouseSamsung(1) and setTabMouseSamsung(5) behave the same.
     */
    fun setTabMouseSamsung(position: Int) {
        binding.llMouse.setBackgroundResource(R.drawable.bg_default_ss)
        binding.llTab.setBackgroundResource(R.drawable.bg_default_ss)
        binding.ctTouchpadSS.clearFocus()
        binding.imvIconMouse.setImageResource(R.drawable.ic_tab_mouse_off)
        binding.imvIconTouch.setImageResource(R.drawable.ic_touch_off_ss)
        when (position) {
            0 -> {
                binding.ctTouchpadSS.setBackgroundResource(R.drawable.img_touchpad_ss)
                // In swipe mode each gesture sets the inherited isButtonTouchpad flag before
                // sending. It passes type 1 with isShowAds true, while the d-pad buttons in
                // initView send the same keys with false.
                binding.ctTouchpadSS
                    .setOnTouchListener(object : OnSwipeTouchListener(activity) {
                        override fun onSwipeTop() {
                            super.onSwipeTop()
                            isButtonTouchpad = true
                            sendKeySamsung(1, true, ButtonKeyCode.DPAD_UP.value)

                        }

                        override fun onSwipeRight() {
                            super.onSwipeRight()
                            isButtonTouchpad = true
                            sendKeySamsung(1, true, ButtonKeyCode.DPAD_RIGHT.value)
                        }

                        override fun onSwipeLeft() {
                            super.onSwipeLeft()
                            isButtonTouchpad = true
                            sendKeySamsung(1, true, ButtonKeyCode.DPAD_LEFT.value)

                        }

                        override fun onSwipeBottom() {
                            super.onSwipeBottom()
                            isButtonTouchpad = true
                            sendKeySamsung(1, true, ButtonKeyCode.DPAD_DOWN.value)

                        }

                        override fun onClickOk() {
                            super.onClickOk()
                            isButtonTouchpad = true
                            sendKeySamsung(1, true, ButtonKeyCode.ENTER.value)

                        }
                    })
                binding.imvIconTouch.setImageResource(R.drawable.ic_touch_on_ss)
                binding.llTab.setBackgroundResource(R.drawable.bg_on_select_ss)
            }
            else -> {
                // A view keeps only one touch listener, so setting the TouchSamsungCustom listener
                // here replaces the swipe listener that position 0 installed, and the reverse also
                // holds.
                binding.ctTouchpadSS.setBackgroundResource(R.drawable.img_touchpad_ss_mouse)
                val custom =
                    TouchSamsungCustom(
                        context
                    )
                binding.ctTouchpadSS.setOnTouchListener(custom)
                // Both callbacks are empty, so in mouse mode the fragment adds no behaviour to
                // what TouchSamsungCustom does on its own.
                custom.setListener(object : TouchSamsungCustom.IMoveLG {
                    override fun moveDown() {}
                    override fun moveCancel() {}
                })
                binding.imvIconMouse.setImageResource(R.drawable.ic_tab_mouse_on)
                binding.llMouse.setBackgroundResource(R.drawable.bg_on_select_ss)
            }
        }
    }

    /**
     * Shows one of three panels: 0 for the d-pad, 1 for the touchpad and 2 for the number pad. Any
     * other value leaves visibility and selection as they were. Panels are hidden with invisible,
     * which keeps their layout space, while the labels use gone.
     */
    fun setContent(position: Int) {
        when (position) {
            0 -> {
                FirebaseTracking.remoteChangeLayout("d-pad")
                binding.clRemote.visible()
                binding.ctTouchpadSS.invisible()
                binding.ctNumberSS.invisible()
                binding.llRemote.isSelected = true
                binding.llTouchPad.isSelected = false
                binding.llNumber.isSelected = false
                binding.txtDpad.visible()
                binding.txtTouchPad.gone()
                binding.txtNumber.gone()

            }
            1 -> {
                FirebaseTracking.remoteChangeLayout("touch_pad")
                binding.ctTouchpadSS.visible()
                binding.clRemote.invisible()
                binding.ctNumberSS.invisible()
                binding.llRemote.isSelected = false
                binding.llTouchPad.isSelected = true
                binding.llNumber.isSelected = false
                binding.txtDpad.gone()
                binding.txtTouchPad.visible()
                binding.txtNumber.gone()
            }
            2 -> {
                FirebaseTracking.remoteChangeLayout("num_pad")
                binding.ctTouchpadSS.invisible()
                binding.clRemote.invisible()
                binding.ctNumberSS.visible()
                binding.llRemote.isSelected = false
                binding.llTouchPad.isSelected = false
                binding.llNumber.isSelected = true
                binding.txtDpad.gone()
                binding.txtTouchPad.gone()
                binding.txtNumber.visible()
            }
            else -> {}
        }
    }


    /**
     * Looks up the singleton on each access. If the manager is null or not connected, it falls
     * through to connectActivity. When connected, type and isShowAds go to the inherited
     * checkShowAds, and the key is sent only from inside the actionRemote callback, so no key goes
     * out unless checkShowAds invokes it.
     */
    fun sendKeySamsung(type: Int, isShowAds: Boolean, key: String) {
        if (SamSungRemoteController.getInstance(context).samsungRemoteManeger != null) {
            if (SamSungRemoteController.getInstance(context).samsungRemoteManeger!!.isConnected) {
                checkShowAds(type, isShowAds, object : RemoteListener {
                    override fun actionRemote() {
                        // The event name embeds the raw key string, giving one tracking label per
                        // key, for example "remote_samsung_click_" followed by the ENTER value.
                        FirebaseTracking.remoteButton("remote_samsung_click_$key", "success")
                        SamSungRemoteController.getInstance(context).samsungRemoteManeger!!
                            .sendKeyEvent(key)
                    }

                })
                // Without this return, a successful send would also open the connect screen below.
                return
            }
        }
        // Reached when the manager is null or is not connected.
        connectActivity()
    }

    /**
     * Records the screen the user came from, then opens ConnectActivity and passes the current
     * activity to FileUtils.nextScreen.
     */
    fun connectActivity() {
        FirebaseTracking.connectFrom("screen_remote_samsung")
        startActivity(Intent(activity, ConnectActivity::class.java))
        FileUtils.nextScreen(activity)
    }

    override fun initView() {
        // The starting state is swipe mode on the touchpad with the d-pad panel visible. Both
        // calls read binding, so the view must already exist.
        setTabMouseSamsung(0)
        setContent(0)
        // The d-pad arrows send with type 2 and OK sends with type 3. None of them set the ads
        // flag.
        binding.ctRemoteSS.setRemoteListener(object : OnClickRemoteListener {
            override fun onClickUp() {
                sendKeySamsung(2, false, ButtonKeyCode.DPAD_UP.value)

            }

            override fun onClickRight() {
                sendKeySamsung(2, false, ButtonKeyCode.DPAD_RIGHT.value)

            }

            override fun onClickLeft() {
                sendKeySamsung(2, false, ButtonKeyCode.DPAD_LEFT.value)


            }

            override fun onClickDown() {
                sendKeySamsung(2, false, ButtonKeyCode.DPAD_DOWN.value)

            }

            override fun onClickOk() {
                sendKeySamsung(3, false, ButtonKeyCode.ENTER.value)

            }
        })
        // View binding turns snake_case ids into camelCase fields, so binding.llChList is the view
        // that onClick matches as R.id.ll_ch_list. ctRemoteSS is absent from this list because it
        // reports through its own listener.
        binding.llChList.setOnClickListener(this)
        binding.llRemoteVolUpSs.setOnClickListener(this)
        binding.llRemoteVolDowSs.setOnClickListener(this)
        binding.llRemoteChUpSs.setOnClickListener(this)
        binding.llRemoteChDownSs.setOnClickListener(this)
        binding.llRemoteSettingSs.setOnClickListener(this)
        binding.llRemoteInfoSs.setOnClickListener(this)
        binding.llRemoteMuteSs.setOnClickListener(this)
        binding.rltRemoteHomeAndroid.setOnClickListener(this)
        binding.llRemoteReturn.setOnClickListener(this)
        binding.llKeyboard.setOnClickListener(this)
        binding.llRemoteChannelSs.setOnClickListener(this)
        binding.llDotColor.setOnClickListener(this)
        binding.ctExitSs.setOnClickListener(this)
        binding.viewReturn.setOnClickListener(this)
        binding.viewExit.setOnClickListener(this)
        binding.ctToolSs.setOnClickListener(this)
        binding.rltZero.setOnClickListener(this)
        binding.rltOne.setOnClickListener(this)
        binding.rltTwo.setOnClickListener(this)
        binding.rltThree.setOnClickListener(this)
        binding.rltFour.setOnClickListener(this)
        binding.rltFive.setOnClickListener(this)
        binding.rltSix.setOnClickListener(this)
        binding.rltSeven.setOnClickListener(this)
        binding.rltEight.setOnClickListener(this)
        binding.rltNine.setOnClickListener(this)
        binding.llRemote.setOnClickListener(this)
        binding.llTouchPad.setOnClickListener(this)
        binding.llNumber.setOnClickListener(this)
        binding.ctPower.setOnClickListener(this)
        binding.llTab.setOnClickListener(this)
        binding.llMouse.setOnClickListener(this)
        binding.llChannel.setOnClickListener(this)

    }


    override fun onClick(v: View?) {
        // This checks only that a manager exists, not that it is connected, and the connection is
        // checked again in sendKeySamsung. Even the tab and panel switches below open the connect
        // screen while there is no manager.
        if (SamSungRemoteController.getInstance(context).samsungRemoteManeger == null) {
            connectActivity()
            return
        }
        // A device classified as "Other" gets the not-supported dialog, and every button is
        // blocked, including the layout switches.
        val typeTV =
            TVType.getTVType(TVConnectController.getInstance().connectableDevice)
        if (typeTV == "Other") {
            // If the fragment has no context, no dialog is created and the click is ignored.
            context?.let { NotSupportTVDialog(it) }?.show()
            return
        }

        when (v?.id) {
            R.id.llMouse -> {
                setTabMouseSamsung(1)
            }
            R.id.llTab -> {
                setTabMouseSamsung(0)
            }
            R.id.llRemote -> {
                setContent(0)
            }
            R.id.llTouchPad -> {
                setContent(1)
            }
            R.id.llNumber -> {
                setContent(2)
            }
            R.id.llChannel -> {
                val channelBottomSheet = ChannelBottomSheet()
                // The sheet is only shown while the host activity is alive and not finishing. It
                // is created before this check, and if the check fails it is simply dropped.
                if (activity == null || activity!!.isDestroyed || activity!!.isFinishing) return
                channelBottomSheet.show(
                    requireActivity().supportFragmentManager,
                    "activity"
                )
            }
            // Two views share each of several keys: both exit views send EXIT, and later both
            // return views send BACK.
            R.id.ctExit_ss, R.id.viewExit -> {
                sendKeySamsung(3, false, ButtonKeyCode.EXIT.value)
            }
            R.id.ll_ch_list -> {
                sendKeySamsung(3, false, ButtonKeyCode.KEY_CH_LIST.value)
            }
            // The same KEY_SOURCE key is sent here and from ll_remote_channel_ss further down.
            R.id.ctTool_ss -> {
                sendKeySamsung(3, false, ButtonKeyCode.KEY_SOURCE.value)
            }
            // Power uses type 1 without ads, the same type that the touchpad swipes use.
            R.id.ctPower -> {
                sendKeySamsung(1, false, ButtonKeyCode.POWER.value)
            }

            // Kotlin allows a trailing comma after the last condition of a when branch, so this
            // branch matches exactly two ids.
            R.id.viewReturn, R.id.ll_remote_return, -> {
                sendKeySamsung(3, false, ButtonKeyCode.BACK.value)
            }

            // The keyboard button sends the TXT key rather than opening an on-device keyboard.
            R.id.ll_keyboard, -> {
                sendKeySamsung(1, false, ButtonKeyCode.TXT.value)
            }

            // Volume and channel stepping use type 2, the same type as the d-pad arrows.
            R.id.ll_remote_vol_up_ss -> {
                sendKeySamsung(2, false, ButtonKeyCode.VOLUME_UP.value)
            }
            R.id.ll_remote_vol_dow_ss -> {
                sendKeySamsung(2, false, ButtonKeyCode.VOLUME_DOWN.value)
            }
            R.id.ll_remote_ch_up_ss -> {
                sendKeySamsung(2, false, ButtonKeyCode.CHANNEL_UP.value)
            }
            R.id.ll_remote_ch_down_ss -> {
                sendKeySamsung(2, false, ButtonKeyCode.CHANNEL_DOWN.value)
            }
            R.id.ll_remote_setting_ss -> {
                sendKeySamsung(3, false, ButtonKeyCode.KEY_MENU.value)
            }
            R.id.ll_remote_info_ss -> {
                sendKeySamsung(3, false, ButtonKeyCode.KEY_INFO.value)
            }
            R.id.ll_remote_mute_ss -> {
                sendKeySamsung(3, false, ButtonKeyCode.VOLUME_MUTE.value)
            }
            R.id.rlt_remote_home_android -> {
                sendKeySamsung(3, false, ButtonKeyCode.HOME.value)
            }
            R.id.ll_remote_channel_ss -> {
                sendKeySamsung(3, false, ButtonKeyCode.KEY_SOURCE.value)
            }
            R.id.ll_dot_color -> {
                // The color-key sheet is hosted in childFragmentManager, while the channel sheet
                // above uses the activity's supportFragmentManager. Each color callback goes
                // through sendKeySamsung, so the connection check applies again at the moment of
                // each tap.
                val selectButtonBottomSheet =
                    SelectButtonBottomSheet.newInstance(object : OnClickButton {
                        override fun clickRed() {
                            sendKeySamsung(3, false, ButtonKeyCode.PROG_RED.value)

                        }

                        override fun clickGreen() {
                            sendKeySamsung(3, false, ButtonKeyCode.PROG_GREEN.value)
                        }

                        override fun clickYellow() {
                            sendKeySamsung(3, false, ButtonKeyCode.PROG_YELLOW.value)
                        }

                        override fun clickBlue() {
                            sendKeySamsung(3, false, ButtonKeyCode.PROG_BLUE.value)
                        }
                    })
                selectButtonBottomSheet.show(
                    childFragmentManager,
                    SelectButtonBottomSheet::class.java.simpleName
                )
            }
            // Each digit sends its own KEYCODE value with type 3, one key per press.
            R.id.rlt_zero -> {
                sendKeySamsung(3, false, ButtonKeyCode.KEYCODE_0.value)
            }
            R.id.rlt_one -> {
                sendKeySamsung(3, false, ButtonKeyCode.KEYCODE_1.value)
            }
            R.id.rlt_two -> {
                sendKeySamsung(3, false, ButtonKeyCode.KEYCODE_2.value)
            }
            R.id.rlt_three -> {
                sendKeySamsung(3, false, ButtonKeyCode.KEYCODE_3.value)
            }
            R.id.rlt_four -> {
                sendKeySamsung(3, false, ButtonKeyCode.KEYCODE_4.value)
            }
            R.id.rlt_five -> {
                sendKeySamsung(3, false, ButtonKeyCode.KEYCODE_5.value)
            }
            R.id.rlt_six -> {
                sendKeySamsung(3, false, ButtonKeyCode.KEYCODE_6.value)
            }
            R.id.rlt_seven -> {
                sendKeySamsung(3, false, ButtonKeyCode.KEYCODE_7.value)
            }
            R.id.rlt_eight -> {
                sendKeySamsung(3, false, ButtonKeyCode.KEYCODE_8.value)
            }
            R.id.rlt_nine -> {
                sendKeySamsung(3, false, ButtonKeyCode.KEYCODE_9.value)
            }
        }
    }

    /**
     * The view comes from binding in onCreateView, not from this value.
     */
    override fun getIdLayout(): Int {
        return 0
    }

    override fun nameScreen(): String {
        return "remote_samsung"
    }

}
