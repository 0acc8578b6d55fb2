/*
 * Turns this screen into a Panasonic TV remote with three switchable panels: a d-pad, a swipe
 * touchpad and a number pad. Every key, tap or swipe is funneled into buttonPress, which hands the
 * key's format to checkShowAds along with a callback that vibrates and then asks the view model to
 * send the matching PanasonicCommand. Views registered in initView report to onClick, which maps
 * view ids to commands, opens the channel or colour-key bottom sheet, switches panels, or shows a
 * not-supported toast. initView reads binding, so it must run after onCreateView has assigned it.
 * The only local state is isPlaying, which decides whether play/pause sends PAUSE or PLAY.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.welnoren.global.remote.roku.ui.customview.OnClickRemoteListener
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.OnClickButton
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.SelectButtonBottomSheet
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.ChannelBottomSheet
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.welnoren.global.remote.roku.utils.tracking.Tracking
import com.welnoren.global.remote.roku.databinding.FragmentRemotePanasonicBinding
import com.welnoren.global.remote.roku.utils.OnSwipeTouchListener
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.invisible
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RemotePanasonicFragment : Hilt_RemotePanasonicFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRemotePanasonicBinding

    /**
     * Scoped to this fragment by viewModels(), so every press on this screen sends through the
     * same PanasonicViewModel instance.
     */
    private val viewModel by viewModels<PanasonicViewModel>()

    /**
     * Starts true, so the first play/pause press sends PAUSE. It flips on every press whatever the
     * TV does, so presses go pause, play, pause and so on.
     */
    private var isPlaying = true

    /**
     * Returns 0; the view this fragment shows is the one inflated through the binding in
     * onCreateView.
     */
    override fun getIdLayout(): Int  = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentRemotePanasonicBinding.inflate(inflater, container, false)
        // Runs on every view creation, so coming back to this fragment after its view was
        // destroyed logs the screen again.
        Tracking.trackOnCreate(
            "screen",
            "screen_remote_panasonic"
        )
        return binding.root
    }

    /**
     * The callback does not run here. checkShowAds receives buttonFormat and decides when
     * actionRemote runs. Touchpad gestures pass 1, d-pad arrows pass 2, and every other key passes
     * 3.
     */
    private fun buttonPress(buttonFormat: Int, isReward: Boolean, keyCode: PanasonicCommand) {
        checkShowAds(
            buttonFormat,
            object : RemoteListener {
                override fun actionRemote() {
                    // Vibrates for 100 ms before sending, so the feedback comes at the same point
                    // in the callback for every command.
                    ViewUtils.provideHapticFeedback(activity, 100)
                    viewModel.sendCommand(keyCode)
                }
            }
        )
    }

    /**
     * 0 shows the d-pad, 1 the touchpad and 2 the number pad; any other value changes nothing.
     * Each branch sets all three panels, tab selections and labels, so the result does not depend
     * on which panel was shown before.
     */
    private fun setContent(type: Int) {
        when (type) {
            0 -> {
                // Also fires on the initial setContent(0) from initView, not only when the user
                // switches tabs.
                FirebaseTracking.remoteChangeLayout("d-pad")
                binding.apply {
                    // Hidden panels use invisible, which keeps their layout space, while the tab
                    // labels below use gone and collapse.
                    visible(clRemote)
                    invisible(ctTouchpadPanasonic)
                    invisible(ctNumberPanasonic)

                    // Exactly one of the three tabs is left selected in each branch.
                    llRemote.isSelected = true
                    llTouchPad.isSelected = false
                    llNumber.isSelected = false

                    visible(txtDpad)
                    gone(txtTouchPad)
                    gone(txtNumber)
                }
            }

            1 -> {
                FirebaseTracking.remoteChangeLayout("touch_pad")
                binding.apply {
                    visible(ctTouchpadPanasonic)
                    invisible(clRemote)
                    invisible(ctNumberPanasonic)

                    llRemote.isSelected = false
                    llTouchPad.isSelected = true
                    llNumber.isSelected = false

                    gone(txtDpad)
                    visible(txtTouchPad)
                    gone(txtNumber)
                }
            }

            2 -> {
                FirebaseTracking.remoteChangeLayout("num_pad")
                binding.apply {
                    invisible(ctTouchpadPanasonic)
                    invisible(clRemote)
                    visible(ctNumberPanasonic)

                    llRemote.isSelected = false
                    llTouchPad.isSelected = false
                    llNumber.isSelected = true

                    gone(txtDpad)
                    gone(txtTouchPad)
                    visible(txtNumber)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // The screen always opens on the d-pad panel.
        setContent(0)

        // D-pad clicks on the remote control view
        binding.ctRemotePanasonic.setRemoteListener(object : OnClickRemoteListener {
            override fun onClickOk() {
                // The centre key uses format 3 like the ordinary buttons, while the four arrows
                // below use format 2.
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

        // Touch events on the touchpad go to this listener. Each override calls super before
        // sending its command.
        binding.ctTouchpadPanasonic.setOnTouchListener(object : OnSwipeTouchListener(activity) {
            override fun onClickOk() {
                super.onClickOk()
                // A tap on the touchpad sends ENTER, the same command as the d-pad's OK key but
                // with format 1.
                buttonPress(1, true, PanasonicCommand.NRC_ENTER_ONOFF)
            }

            override fun onSwipeBottom() {
                super.onSwipeBottom()
                // Swipe directions map straight to arrow keys: a swipe toward the bottom sends
                // DOWN, toward the top sends UP.
                buttonPress(1, true, PanasonicCommand.NRC_DOWN_ONOFF)
            }

            override fun onSwipeRight() {
                super.onSwipeRight()
                buttonPress(1, true, PanasonicCommand.NRC_RIGHT_ONOFF)
            }

            override fun onSwipeLeft() {
                super.onSwipeLeft()
                buttonPress(1, true, PanasonicCommand.NRC_LEFT_ONOFF)
            }

            override fun onSwipeTop() {
                super.onSwipeTop()
                buttonPress(1, true, PanasonicCommand.NRC_UP_ONOFF)
            }
        })

        // Every view below routes its clicks to this fragment's onClick, which tells them apart by
        // view id.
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
        // These three are the panel tabs; their clicks reach setContent through onClick.
        binding.llRemote.setOnClickListener(this)
        binding.llTouchPad.setOnClickListener(this)
        binding.llNumber.setOnClickListener(this)
        // viewReturn and viewExit are second touch targets that send the same commands as clReturn
        // and clExit.
        binding.viewReturn.setOnClickListener(this)
        binding.viewExit.setOnClickListener(this)
    }

    /**
     * A null view or an id not listed here falls through the when and does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ctPower -> {
                buttonPress(3, false, PanasonicCommand.NRC_POWER_ONOFF)
            }

            /**
             * Opens a channel bottom sheet.
             */
            R.id.llChannel -> {
                val channelBottomSheet = ChannelBottomSheet()
                // Shows only while the host activity exists and is not finishing or destroyed. A
                // new sheet is created on each click and shown on the activity's fragment manager
                // with the tag "activity".
                if (activity != null && activity?.isDestroyed == false && activity?.isFinishing == false) {
                    channelBottomSheet.show(requireActivity().supportFragmentManager, "activity")
                }
            }

            R.id.rlt_remote_home_android -> {
                buttonPress(3, false, PanasonicCommand.NRC_HOME_ONOFF)
            }

            // Both return views share one branch, so both send NRC_RETURN_ONOFF.
            R.id.clReturn, R.id.viewReturn -> {
                buttonPress(3, false, PanasonicCommand.NRC_RETURN_ONOFF)
            }

            // The option button sends the sub-menu command.
            R.id.clOption -> {
                buttonPress(3, false, PanasonicCommand.NRC_SUBMENU_ONOFF)
            }

            R.id.clInfo -> {
                buttonPress(3, false, PanasonicCommand.NRC_INFO_ONOFF)
            }

            // Exit sends NRC_CANCEL_ONOFF.
            R.id.clExit, R.id.viewExit -> {
                buttonPress(3, false, PanasonicCommand.NRC_CANCEL_ONOFF)
            }

            // Each digit view sends its own command, from D0 for zero up to D9 for nine.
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

            // Channel and volume step keys use format 3 like the other buttons.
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

            // Previous sends rewind and next (below) sends fast-forward, not track skips.
            R.id.ll_remotePre -> {
                buttonPress(3, false, PanasonicCommand.NRC_REW_ONOFF)
            }

            R.id.ll_remotePlayPause -> {
                // Example: isPlaying is true at start, so the first press sends PAUSE and sets it
                // false. The second press sends PLAY and sets it true again.
                if (isPlaying) {
                    buttonPress(3, false, PanasonicCommand.NRC_PAUSE_ONOFF)
                } else {
                    buttonPress(3, false, PanasonicCommand.NRC_PLAY_ONOFF)
                }
                isPlaying = !isPlaying
            }

            R.id.ll_remoteNext -> {
                buttonPress(3, false, PanasonicCommand.NRC_FF_ONOFF)
            }

            R.id.ll_dot_color -> {
                // Unlike the channel sheet, this one is shown on childFragmentManager. Each colour
                // choice still goes through buttonPress with format 3.
                SelectButtonBottomSheet.newInstance(object : OnClickButton {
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
                }).show(childFragmentManager, SelectButtonBottomSheet::class.java.simpleName)
            }

            R.id.ll_remoteMute -> {
                buttonPress(3, false, PanasonicCommand.NRC_MUTE_ONOFF)
            }

            // Keyboard, menu, channel list and source have no Panasonic command here and only
            // show a not-supported toast.
            R.id.ll_remoteSource -> {
                Toast.makeText(activity, getString(R.string.not_support), Toast.LENGTH_SHORT).show()
            }
            R.id.ll_keyboard -> {
                Toast.makeText(activity, getString(R.string.not_support), Toast.LENGTH_SHORT).show()
            }
            R.id.ll_remoteMenu -> {
                Toast.makeText(activity, getString(R.string.not_support), Toast.LENGTH_SHORT).show()
            }
            R.id.ll_ch_list -> {
                Toast.makeText(activity, getString(R.string.not_support), Toast.LENGTH_SHORT).show()
            }
            // The tab views call setContent with the index of the panel they stand for.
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
     * Screen name string returned to the base class.
     */
    override fun nameScreen(): String = "remote_panasonic"
}
