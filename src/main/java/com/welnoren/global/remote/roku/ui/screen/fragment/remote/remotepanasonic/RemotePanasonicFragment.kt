/*
 * Shows a Panasonic TV remote with three switchable panels and turns each tap, swipe or d-pad
 * press into a PanasonicCommand sent through PanasonicViewModel. Every input goes through
 * buttonPress, which passes a numeric type and a touchpad flag to the inherited checkShowAds
 * together with a callback. That callback gives haptic feedback and then sends the command.
 * setContent picks which of the d-pad, touchpad and number panels is shown and highlights the
 * matching tab. onClick maps view ids to commands, bottom sheets, layout switches or a "not
 * supported" toast.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels

import com.welnoren.global.remote.roku.base.BaseRemoteFragment
import com.welnoren.global.remote.roku.ui.customview.OnClickRemoteListener
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.OnClickButton
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.SelectButtonBottomSheet
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.ChannelBottomSheet
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

import com.welnoren.global.remote.roku.databinding.FragmentRemotePanasonicBinding
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic.PanasonicViewModel
import com.welnoren.global.remote.roku.utils.OnSwipeTouchListener
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.invisible
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R

import dagger.hilt.android.AndroidEntryPoint

/**
 * The annotation's argument names BaseRemoteFragment as the supertype behind
 * Hilt_RemotePanasonicFragment. That supertype chain is where initView, getIdLayout, nameScreen,
 * checkShowAds and isButtonTouchpad come from, since this class overrides or uses them without
 * declaring them.
 */
@AndroidEntryPoint(BaseRemoteFragment::class)
class RemotePanasonicFragment : Hilt_RemotePanasonicFragment(),
    View.OnClickListener {
    /**
     * Assigned only in onCreateView, so initView, setContent and onClick must run after it;
     * touching binding earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRemotePanasonicBinding
    /**
     * Scoped to this fragment and created lazily on first access, which here is the first
     * sendCommand inside a buttonPress callback.
     */
    val viewModel by viewModels<PanasonicViewModel>()
    /**
     * Local guess at the TV's playback state that only changes on taps of the play/pause button
     * here; nothing in this class reads the real state from the TV. Starting at true makes the
     * first tap send PAUSE.
     */
    var isPlaying = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRemotePanasonicBinding.inflate(inflater, container, false)
        FirebaseTracking.trackOnCreate("screen_remote_panasonic")
        return binding.root
    }

    /**
     * The haptic feedback and the command are not sent directly. They sit inside the
     * RemoteListener handed to checkShowAds, which decides whether and when actionRemote runs,
     * using type and fromTouchpad. Callers here pass type 1 for touchpad gestures, 2 for d-pad
     * arrows and 3 for d-pad OK and every other button.
     */
    fun buttonPress(type: Int, fromTouchpad: Boolean, keyCode: PanasonicCommand) {
        checkShowAds(type, fromTouchpad, object : RemoteListener {
            override fun actionRemote() {
                ViewUtils.provideHapticFeedback(activity, 100)
                viewModel.sendCommand(keyCode)
            }
        })
    }

    /**
     * Index 0 is the d-pad, 1 the touchpad and 2 the number pad; any other value matches no branch
     * and leaves the screen unchanged. Each branch sets all three panels, tab selections and
     * labels, so the result does not depend on the previous layout.
     */
    fun setContent(layout: Int) {
        when (layout) {
            0 -> {
                FirebaseTracking.remoteChangeLayout("d-pad")
                binding.clRemote.visible()
                // Hidden panels use invisible, which keeps their layout space, while the unused
                // tab labels use gone and give up their space.
                binding.ctTouchpadPanasonic.invisible()
                binding.ctNumberPanasonic.invisible()
                binding.llRemote.isSelected = true
                binding.llTouchPad.isSelected = false
                binding.llNumber.isSelected = false
                binding.txtDpad.visible()
                binding.txtTouchPad.gone()
                binding.txtNumber.gone()
            }

            1 -> {
                FirebaseTracking.remoteChangeLayout("touch_pad")
                binding.ctTouchpadPanasonic.visible()
                binding.clRemote.invisible()
                binding.ctNumberPanasonic.invisible()
                binding.llRemote.isSelected = false
                binding.llTouchPad.isSelected = true
                binding.llNumber.isSelected = false
                binding.txtDpad.gone()
                binding.txtTouchPad.visible()
                binding.txtNumber.gone()
            }

            2 -> {
                FirebaseTracking.remoteChangeLayout("num_pad")
                binding.ctTouchpadPanasonic.invisible()
                binding.clRemote.invisible()
                binding.ctNumberPanasonic.visible()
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
     * Opens on the d-pad layout before wiring the listeners, so the tab highlight and visible
     * panel agree from the start.
     */
    override fun initView() {
        setContent(0)
        // The four arrows use type 2 and OK uses type 3, so checkShowAds can treat centre presses
        // like ordinary buttons.
        binding.ctRemotePanasonic.setRemoteListener(object : OnClickRemoteListener {
            override fun onClickOk() {
                buttonPress(3, false, PanasonicCommand.NRC_ENTER_ONOFF)
            }

            override fun onClickUp() {
                buttonPress(2, false, PanasonicCommand.NRC_UP_ONOFF)
            }

            override fun onClickRight() {
                buttonPress(2, false, PanasonicCommand.NRC_RIGHT_ONOFF)
            }

            override fun onClickLeft() {
                buttonPress(2, false, PanasonicCommand.NRC_LEFT_ONOFF)
            }

            override fun onClickDown() {
                buttonPress(2, false, PanasonicCommand.NRC_DOWN_ONOFF)
            }
        })
        // Each gesture first runs the base OnSwipeTouchListener handling, then sets the inherited
        // isButtonTouchpad flag, then calls buttonPress with type 1 and fromTouchpad true. A tap
        // on the touchpad sends ENTER, the same command as the d-pad OK.
        binding.ctTouchpadPanasonic.setOnTouchListener(object :
            OnSwipeTouchListener(activity) {
            override fun onClickOk() {
                super.onClickOk()
                this@RemotePanasonicFragment.isButtonTouchpad = true
                buttonPress(1, true, PanasonicCommand.NRC_ENTER_ONOFF)
            }

            override fun onSwipeBottom() {
                super.onSwipeBottom()
                this@RemotePanasonicFragment.isButtonTouchpad = true
                buttonPress(1, true, PanasonicCommand.NRC_DOWN_ONOFF)
            }

            override fun onSwipeRight() {
                super.onSwipeRight()
                this@RemotePanasonicFragment.isButtonTouchpad = true
                buttonPress(1, true, PanasonicCommand.NRC_RIGHT_ONOFF)
            }

            override fun onSwipeLeft() {
                super.onSwipeLeft()
                this@RemotePanasonicFragment.isButtonTouchpad = true
                buttonPress(1, true, PanasonicCommand.NRC_LEFT_ONOFF)
            }

            override fun onSwipeTop() {
                super.onSwipeTop()
                this@RemotePanasonicFragment.isButtonTouchpad = true
                buttonPress(1, true, PanasonicCommand.NRC_UP_ONOFF)
            }
        })
        // The fragment is the single click listener for all these views, so a view added here also
        // needs a branch in onClick, or its clicks are silently ignored.
        binding.ctPower.setOnClickListener(this)
        binding.llChannel.setOnClickListener(this)
        binding.rltRemoteHomeAndroid.setOnClickListener(this)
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
        binding.llRemoteVolumeUp.setOnClickListener(this)
        binding.llRemoteVolumeDown.setOnClickListener(this)
        binding.llRemoteChannelUp.setOnClickListener(this)
        binding.llRemoteChannelDown.setOnClickListener(this)
        binding.clReturn.setOnClickListener(this)
        binding.clInfo.setOnClickListener(this)
        binding.clExit.setOnClickListener(this)
        binding.clOption.setOnClickListener(this)
        binding.llRemoteSource.setOnClickListener(this)
        binding.llDotColor.setOnClickListener(this)
        binding.llRemoteMute.setOnClickListener(this)
        binding.llChList.setOnClickListener(this)
        binding.llRemoteMenu.setOnClickListener(this)
        binding.llKeyboard.setOnClickListener(this)
        binding.llRemoteRecord.setOnClickListener(this)
        binding.llRemotePre.setOnClickListener(this)
        binding.llRemotePlayPause.setOnClickListener(this)
        binding.llRemoteNext.setOnClickListener(this)
        binding.llRemote.setOnClickListener(this)
        binding.llTouchPad.setOnClickListener(this)
        binding.llNumber.setOnClickListener(this)
        binding.viewReturn.setOnClickListener(this)
        binding.viewExit.setOnClickListener(this)
    }

    /**
     * A null view or an id with no branch falls through the when and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ctPower -> {
                buttonPress(3, false, PanasonicCommand.NRC_POWER_ONOFF)
            }

            R.id.llChannel -> {
                val dialogFragment = ChannelBottomSheet()
                val currentActivity = activity
                // The channel sheet is shown only while the host activity exists and is neither
                // finishing nor destroyed. Because activity was just found non-null,
                // requireActivity on the next line does not throw.
                if (currentActivity != null && !currentActivity.isDestroyed && !currentActivity.isFinishing) {
                    dialogFragment.show(requireActivity().supportFragmentManager, "activity")
                }
            }

            R.id.rlt_remote_home_android -> {
                buttonPress(3, false, PanasonicCommand.NRC_HOME_ONOFF)
            }

            // The cl and view variants of Return and Exit are separate touch targets that send the
            // same command.
            R.id.clReturn, R.id.viewReturn -> {
                buttonPress(3, false, PanasonicCommand.NRC_RETURN_ONOFF)
            }

            R.id.clOption -> {
                buttonPress(3, false, PanasonicCommand.NRC_SUBMENU_ONOFF)
            }

            R.id.clInfo -> {
                buttonPress(3, false, PanasonicCommand.NRC_INFO_ONOFF)
            }

            R.id.clExit, R.id.viewExit -> {
                buttonPress(3, false, PanasonicCommand.NRC_CANCEL_ONOFF)
            }

            R.id.rlt_zero -> {
                buttonPress(3, false, PanasonicCommand.NRC_D0_ONOFF)
            }

            R.id.rlt_one -> {
                buttonPress(3, false, PanasonicCommand.NRC_D1_ONOFF)
            }

            R.id.rlt_two -> {
                buttonPress(3, false, PanasonicCommand.NRC_D2_ONOFF)
            }

            R.id.rlt_three -> {
                buttonPress(3, false, PanasonicCommand.NRC_D3_ONOFF)
            }

            R.id.rlt_four -> {
                buttonPress(3, false, PanasonicCommand.NRC_D4_ONOFF)
            }

            R.id.rlt_five -> {
                buttonPress(3, false, PanasonicCommand.NRC_D5_ONOFF)
            }

            R.id.rlt_six -> {
                buttonPress(3, false, PanasonicCommand.NRC_D6_ONOFF)
            }

            R.id.rlt_seven -> {
                buttonPress(3, false, PanasonicCommand.NRC_D7_ONOFF)
            }

            R.id.rlt_eight -> {
                buttonPress(3, false, PanasonicCommand.NRC_D8_ONOFF)
            }

            R.id.rlt_nine -> {
                buttonPress(3, false, PanasonicCommand.NRC_D9_ONOFF)
            }

            R.id.ll_remoteChannelUp -> {
                buttonPress(3, false, PanasonicCommand.NRC_CH_UP_ONOFF)
            }

            R.id.ll_remoteChannelDown -> {
                buttonPress(3, false, PanasonicCommand.NRC_CH_DOWN_ONOFF)
            }

            R.id.ll_remoteVolumeUp -> {
                buttonPress(3, false, PanasonicCommand.NRC_VOLUP_ONOFF)
            }

            R.id.ll_remoteVolumeDown -> {
                buttonPress(3, false, PanasonicCommand.NRC_VOLDOWN_ONOFF)
            }

            R.id.ll_remoteRecord -> {
                buttonPress(3, false, PanasonicCommand.NRC_REC_ONOFF)
            }

            R.id.ll_remotePre -> {
                buttonPress(3, false, PanasonicCommand.NRC_REW_ONOFF)
            }

            R.id.ll_remotePlayPause -> {
                // The branch value is assigned back to isPlaying. Starting from true, the first
                // tap sends PAUSE and stores false, and the second sends PLAY and stores true.
                // Taps skipped or delayed by checkShowAds still flip the flag.
                isPlaying = if (isPlaying) {
                    buttonPress(3, false, PanasonicCommand.NRC_PAUSE_ONOFF)
                    false
                } else {
                    buttonPress(3, false, PanasonicCommand.NRC_PLAY_ONOFF)
                    true
                }
            }

            R.id.ll_remoteNext -> {
                buttonPress(3, false, PanasonicCommand.NRC_FF_ONOFF)
            }

            R.id.ll_dot_color -> {
                // Each colour callback sends its command through the same buttonPress path with
                // type 3. The sheet goes on childFragmentManager, so it is tied to this fragment,
                // unlike the channel sheet, which uses the activity's manager.
                val dialogButton = SelectButtonBottomSheet.newInstance(object : OnClickButton {
                    override fun clickRed() {
                        buttonPress(3, false, PanasonicCommand.NRC_RED_ONOFF)
                    }

                    override fun clickGreen() {
                        buttonPress(3, false, PanasonicCommand.NRC_GREEN_ONOFF)
                    }

                    override fun clickYellow() {
                        buttonPress(3, false, PanasonicCommand.NRC_YELLOW_ONOFF)
                    }

                    override fun clickBlue() {
                        buttonPress(3, false, PanasonicCommand.NRC_BLUE_ONOFF)
                    }
                })
                dialogButton.show(childFragmentManager, SelectButtonBottomSheet::class.java.simpleName)
            }

            R.id.ll_remoteMute -> {
                buttonPress(3, false, PanasonicCommand.NRC_MUTE_ONOFF)
            }

            // These four buttons send nothing to the TV and only show a short toast.
            R.id.ll_keyboard, R.id.ll_remoteMenu, R.id.ll_ch_list, R.id.ll_remoteSource -> {
                Toast.makeText(activity, getString(R.string.not_support), Toast.LENGTH_SHORT).show()
            }

            // The three tab views only switch panels through setContent and send no command.
            R.id.llRemote -> {
                setContent(0)
            }

            R.id.llTouchPad -> {
                setContent(1)
            }

            R.id.llNumber -> {
                setContent(2)
            }
        }
    }

    /**
     * The view is built in onCreateView from FragmentRemotePanasonicBinding, so no code in this
     * class uses the id returned here.
     */
    override fun getIdLayout(): Int {
        return 0
    }

    /**
     * Screen name returned to the base class; it differs from the "screen_remote_panasonic" string
     * tracked in onCreateView.
     */
    override fun nameScreen(): String {
        return "remote_panasonic"
    }
}
