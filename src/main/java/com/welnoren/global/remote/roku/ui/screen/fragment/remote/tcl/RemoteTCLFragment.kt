/*
 * Builds a TV remote screen with three switchable panels (d-pad, touchpad and number pad) and
 * wires each button and gesture to a listener object built from this fragment. Almost every remote
 * action goes through checkShowAds with a number, the flag true and that listener. A few controls
 * only log an event or open a bottom sheet instead. The binding is inflated in onCreateView and
 * then read by initView and setContent, so both need the view created first.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.tcl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.base.BaseRemoteFragment
import com.welnoren.global.remote.roku.ui.customview.OnClickRemoteListener
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.SelectButtonBottomSheet
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.ChannelBottomSheet
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.welnoren.global.remote.roku.databinding.FragmentRemoteTclBinding
import com.welnoren.global.remote.roku.utils.OnSwipeTouchListener
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.invisible
import com.welnoren.global.remote.roku.utils.visible

class RemoteTCLFragment : BaseRemoteFragment() {
    /**
     * lateinit, so reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRemoteTclBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRemoteTclBinding.inflate(inflater, container, false)
        // Runs on every view creation, so a fragment whose view is rebuilt logs this screen event
        // again.
        FirebaseTracking.trackOnCreate("screen_remote_tcl")
        return binding.root
    }

    override fun getIdLayout(): Int {
        return 0
    }

    override fun nameScreen(): String {
        return "remote_tcl"
    }

    override fun initView() {
        // Opens on the d-pad panel before any listener is set, and this call already logs a
        // "d-pad" layout event.
        setContent(0)
        binding.llRemote.setOnClickListener { setContent(0) }
        binding.llTouchPad.setOnClickListener { setContent(1) }
        binding.llNumber.setOnClickListener { setContent(2) }
        // Each d-pad direction and OK passes 2 and true to checkShowAds with its own listener, so
        // a press is routed through checkShowAds rather than acting directly.
        binding.ctRemotetcl.setRemoteListener(object : OnClickRemoteListener {
            override fun onClickOk() {
                checkShowAds(
                    2,
                    true,
                    TclOkClickListener(this@RemoteTCLFragment)
                )
            }

            override fun onClickUp() {
                checkShowAds(
                    2,
                    true,
                    TclUpClickListener(this@RemoteTCLFragment)
                )
            }

            override fun onClickRight() {
                checkShowAds(
                    2,
                    true,
                    TclRightClickListener(this@RemoteTCLFragment)
                )
            }

            override fun onClickLeft() {
                checkShowAds(
                    2,
                    true,
                    TclLeftClickListener(this@RemoteTCLFragment)
                )
            }

            override fun onClickDown() {
                checkShowAds(
                    2,
                    true,
                    DownRemoteListener(this@RemoteTCLFragment)
                )
            }
        })
        // Power is the only control here that passes 1 as the first argument; the others use 2 or
        // 3.
        binding.ctPower.setOnClickListener {
            checkShowAds(
                1,
                true,
                TclPowerListener(this)
            )
        }
        binding.llChannel.setOnClickListener {
            // A new sheet is built on each click and given this fragment's lifecycleScope, so
            // coroutines it launches on that scope end when this fragment is destroyed.
            val fragment: DialogFragment = ChannelBottomSheet(
                lifecycleScope
            )
            // Checking activity for null first keeps requireActivity from throwing when the
            // fragment is detached. The show is then skipped while the activity is destroyed or
            // finishing.
            if (activity != null && !requireActivity().isDestroyed) {
                if (activity != null && !requireActivity().isFinishing) {
                    // Uses the activity's fragment manager with tag "activity", unlike the color
                    // sheet, which uses childFragmentManager.
                    fragment.show(requireActivity().supportFragmentManager, "activity")
                }
            }
        }
        // Touchpad gestures mirror the d-pad: a tap maps to OK and each swipe direction maps to a
        // move, all with 2 and true.
        binding.ctTouchpadtcl.setOnTouchListener(object : OnSwipeTouchListener(activity) {
            override fun onClickOk() {
               checkShowAds(2,true,TclOkButtonListener(this@RemoteTCLFragment))
            }

            override fun onSwipeBottom() {
                checkShowAds(2,true,TclSwipeDownListener(this@RemoteTCLFragment))
            }

            override fun onSwipeRight() {
                checkShowAds(2,true,TclSwipeRightListener(this@RemoteTCLFragment))
            }

            override fun onSwipeLeft() {
                checkShowAds(2,true,TclSwipeLeftListener(this@RemoteTCLFragment))
            }

            override fun onSwipeTop() {
                checkShowAds(2,true,SwipeTopRemoteListener(this@RemoteTCLFragment))
            }
        })
        // performClick runs whatever listener clBack and ctExitTcl hold at click time. These views
        // therefore share the back and exit handlers set further down, including their
        // checkShowAds call.
        binding.viewReturn.setOnClickListener { binding.clBack.performClick() }
        binding.viewExit.setOnClickListener { binding.ctExitTcl.performClick() }

        // Digit keys 0 to 9 all pass 3, one listener class per digit.
        binding.rltOne.setOnClickListener {
            checkShowAds(3,true,TclButtonOneListener(this))
        }
        binding.rltTwo.setOnClickListener {
            checkShowAds(3,true,TclButtonTwoListener(this))
        }
        binding.rltThree.setOnClickListener {
            checkShowAds(3,true,TclButtonThreeListener(this))
        }
        binding.rltFour.setOnClickListener {
            checkShowAds(3,true,TclButtonFourListener(this))
        }
        binding.rltFive.setOnClickListener {
            checkShowAds(3,true,TclButtonFiveListener(this))
        }
        binding.rltSix.setOnClickListener {
            checkShowAds(3,true,TclButtonSixListener(this))
        }
        binding.rltSeven.setOnClickListener {
            checkShowAds(3,true,TclButtonSevenListener(this))
        }
        binding.rltEight.setOnClickListener {
            checkShowAds(3,true,TclButtonEightListener(this))
        }
        binding.rltNine.setOnClickListener {
            checkShowAds(3,true,TclButtonNineListener(this))
        }
        binding.rltZero.setOnClickListener {
            checkShowAds(3,true,TclButtonZeroListener(this))
        }

        // Home and back pass 2, like the d-pad. Source, menu, exit, volume, channel and the media
        // keys below pass 3.
        binding.rltRemoteHomeAndroid.setOnClickListener {
            checkShowAds(2,true,TclHomeListener(this))
        }
        binding.ctSource.setOnClickListener {
            checkShowAds(3,true,TclSourceListener(this))
        }
        binding.clMenu.setOnClickListener {
            checkShowAds(3,true,TclMenuListener(this))
        }
        binding.clBack.setOnClickListener {
            checkShowAds(2,true,TclBackListener(this))
        }
        binding.ctExitTcl.setOnClickListener {
            checkShowAds(3,true,TclExitListener(this))
        }
        binding.llRemoteVolUpTcl.setOnClickListener {
            checkShowAds(3,true,TclVolUpListener(this))
        }
        binding.llRemoteVolDowTcl.setOnClickListener {
            checkShowAds(3,true,TclVolDownListener(this))
        }
        binding.llRemoteChUpTcl.setOnClickListener {
            checkShowAds(3,true,TclChUpListener(this))
        }

        binding.llRemoteChDownTcl.setOnClickListener {
            checkShowAds(3,true,TclChDownListener(this))
        }
        binding.llKeyboard.setOnClickListener {
            checkShowAds(3,true,KeyboardRemoteListener(this))
        }
        // Voice only logs a "success" tracking event; it builds no listener and does not call
        // checkShowAds.
        binding.llVoice.setOnClickListener {
            FirebaseTracking.remoteButton("tcl_button_voice", "success")
        }
        // Logs the volume event first, then sends MuteRemoteListener through checkShowAds.
        binding.llVolume.setOnClickListener {
            FirebaseTracking.remoteButton("tcl_button_volume", "success")
            checkShowAds(3,true,MuteRemoteListener(this))
        }

        // Opens a selection sheet instead of sending a key directly. The sheet is handed a
        // ColorButtonsListener built from this fragment and tagged with its class simple name.
        binding.llDotColor.setOnClickListener {
            SelectButtonBottomSheet.newInstance(ColorButtonsListener(this))
                .show(childFragmentManager, SelectButtonBottomSheet::class.java.simpleName)
        }
        binding.llPlayPause.setOnClickListener {
            checkShowAds(3,true,PlayPauseRemoteListener(this))
        }
        binding.llChList.setOnClickListener {
            checkShowAds(3,true,ChListRemoteListener(this))
        }

    }

    /**
     * 0 shows the d-pad, 1 the touchpad and 2 the number pad; any other value changes nothing and
     * logs nothing. Each branch sets all three panels, tabs and labels, so exactly one of each is
     * shown or selected whatever the previous state. Panels use invisible and keep their layout
     * space, while labels use gone. Every call logs a layout change, even when the same tab is
     * tapped again.
     */
    fun setContent(position: Int) {
        when (position) {
            0 -> {
                FirebaseTracking.remoteChangeLayout("d-pad")
                binding.clRemote.visible()
                // The hidden panels stay invisible, not gone, so they keep their space in the
                // layout.
                binding.ctTouchpadtcl.invisible()
                binding.ctNumbertcl.invisible()
                binding.llRemote.isSelected = true
                binding.llTouchPad.isSelected = false
                binding.llNumber.isSelected = false
                binding.txtDpad.visible()
                binding.txtTouchPad.gone()
                binding.txtNumber.gone()
            }
            1 -> {
                FirebaseTracking.remoteChangeLayout("touch_pad")
                binding.ctTouchpadtcl.visible()
                binding.clRemote.invisible()
                binding.ctNumbertcl.invisible()
                binding.llRemote.isSelected = false
                binding.llTouchPad.isSelected = true
                binding.llNumber.isSelected = false
                binding.txtDpad.gone()
                binding.txtTouchPad.visible()
                binding.txtNumber.gone()
            }
            2 -> {
                FirebaseTracking.remoteChangeLayout("num_pad")
                binding.ctTouchpadtcl.invisible()
                binding.clRemote.invisible()
                binding.ctNumbertcl.visible()
                binding.llRemote.isSelected = false
                binding.llTouchPad.isSelected = false
                binding.llNumber.isSelected = true
                binding.txtDpad.gone()
                binding.txtTouchPad.gone()
                binding.txtNumber.visible()
            }
        }
    }

}
