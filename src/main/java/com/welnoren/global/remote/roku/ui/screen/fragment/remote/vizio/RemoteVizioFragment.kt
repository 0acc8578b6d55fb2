/*
 * Drives a remote-control screen for a Vizio TV, turning taps, swipes and d-pad presses into
 * `VizioKeyCode` values sent through `VizioRemoter`. `onCreateView` inflates the binding, and
 * `initView` (from `BaseRemoteFragment`) then wires every control. Most controls funnel into
 * `clickTV`, which hands sending to `checkShowAds` and runs it in a `RemoteListener` callback.
 * `setContent` switches between the d-pad, touch pad and number pad panels, and it also updates
 * the matching tab selection and labels. The number keys and several extra buttons only show the
 * error-string toast and send nothing.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.vizio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.welnoren.global.remote.roku.base.BaseRemoteFragment
import com.welnoren.global.remote.roku.ui.customview.OnClickRemoteListener
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.ChannelBottomSheet
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.other.ViewUtils
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.VizioKeyCode
import com.welnoren.global.remote.roku.utils.remoteutils.vizio.VizioRemoter
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.welnoren.global.remote.roku.databinding.FragmentRemoteVizioBinding
import com.welnoren.global.remote.roku.utils.OnSwipeTouchListener
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.invisible
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R

class RemoteVizioFragment : BaseRemoteFragment() {
    /**
     * Assigned only in `onCreateView`, so `initView`, `setContent` and `clickTV` (through its
     * views) must run after that point; reading it earlier throws because the property is
     * `lateinit`.
     */
    lateinit var binding: FragmentRemoteVizioBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentRemoteVizioBinding.inflate(inflater, container, false)
        // Logs a screen-open event under "screen_remote_vizio" each time the view is created,
        // separately from the name returned by `nameScreen`.
        FirebaseTracking.trackOnCreate("screen_remote_vizio")
        return binding.root
    }

    /**
     * Must run after `binding` exists. It first shows the d-pad panel, then attaches every
     * listener; the panel tabs call `setContent` with 0, 1 or 2.
     */
    override fun initView() {
        setContent(0)
        binding.apply {
            llRemote.setOnClickListener {
                setContent(0)
            }
            llTouchPad.setOnClickListener {
                setContent(1)
            }
            llNumber.setOnClickListener {
                setContent(2)
            }

            // The d-pad and the touch pad below map to the same five keys, so the OK button and a
            // tap both send SELECT, and each direction sends its matching arrow key.
            ctRemotetcl.setRemoteListener(object : OnClickRemoteListener {
                override fun onClickOk() {
                    clickTV(2, VizioKeyCode.SELECT)
                }

                override fun onClickUp() {
                    clickTV(2, VizioKeyCode.UP)
                }

                override fun onClickRight() {
                    clickTV(2, VizioKeyCode.RIGHT)
                }

                override fun onClickLeft() {
                    clickTV(2, VizioKeyCode.LEFT)
                }

                override fun onClickDown() {
                    clickTV(2, VizioKeyCode.DOWN)
                }
            })

            ctPower.setOnSingleAnimClick {
                clickTV(2, VizioKeyCode.POWER_TOGGLE)
            }

            llChannel.setOnSingleAnimClick {
                // A new bottom sheet is built on each click, and it shares this fragment's
                // `lifecycleScope`, so the work it starts there is tied to this fragment's
                // lifecycle.
                val fragment: DialogFragment = ChannelBottomSheet(lifecycleScope)
                activity?.let {
                    // The sheet is shown only while the host activity is neither destroyed nor
                    // finishing, so a click that lands during teardown opens nothing.
                    if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing()) {
                        fragment.show(requireActivity().supportFragmentManager, "activity")
                    }

                }
            }

            // Swipe directions from `OnSwipeTouchListener` become arrow keys. For example, a swipe
            // toward the bottom sends DOWN, and a single tap sends SELECT through `onClickOk`.
            ctTouchpadtcl.setOnTouchListener(object : OnSwipeTouchListener(activity) {
                override fun onClickOk() {
                    clickTV(2, VizioKeyCode.SELECT)
                }

                override fun onSwipeBottom() {
                    clickTV(2, VizioKeyCode.DOWN)
                }

                override fun onSwipeRight() {
                    clickTV(2, VizioKeyCode.RIGHT)
                }

                override fun onSwipeLeft() {
                    clickTV(2, VizioKeyCode.LEFT)
                }

                override fun onSwipeTop() {
                    clickTV(2, VizioKeyCode.UP)
                }
            })
            // Both the return and exit views simulate a click on `clBack`, so they send BACK
            // through the same listener and the same `clickTV` path as the back button.
            viewReturn.setOnSingleAnimClick {
                clBack.performClick()
            }

            viewExit.setOnSingleAnimClick {
                clBack.performClick()
            }
            // Each digit key, zero to nine, shows the error-string toast instead of sending a key
            // code.
            rltOne.setOnSingleAnimClick {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
            }
            rltTwo.setOnSingleAnimClick {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
            }
            rltThree.setOnSingleAnimClick {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
            }
            rltFour.setOnSingleAnimClick {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
            }
            rltFive.setOnSingleAnimClick {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
            }
            rltSix.setOnSingleAnimClick {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
            }
            rltSeven.setOnSingleAnimClick {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
            }
            rltEight.setOnSingleAnimClick {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
            }
            rltNine.setOnSingleAnimClick {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
            }
            rltZero.setOnSingleAnimClick {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
            }
            rltRemoteHomeAndroid.setOnSingleAnimClick {
                clickTV(2, VizioKeyCode.HOME)
            }

            // The settings control sends MENU; the keycode set has no separate settings key.
            ctSetting.setOnSingleAnimClick {
                clickTV(2, VizioKeyCode.MENU)

            }

            clInfo.setOnSingleAnimClick {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
            }

            clBack.setOnSingleAnimClick {
                clickTV(2, VizioKeyCode.BACK)

            }

            llRemoteVolUpTcl.setOnSingleAnimClick {
                clickTV(2, VizioKeyCode.VOL_UP)
            }



            llRemoteVolDowTcl.setOnSingleAnimClick {
                clickTV(2, VizioKeyCode.VOL_DOWN)
            }



            llRemoteChUpTcl.setOnSingleAnimClick {
                clickTV(2, VizioKeyCode.CHANNEL_UP)
            }
            llRemoteChDownTcl.setOnSingleAnimClick {
                clickTV(2, VizioKeyCode.CHANNEL_DOWN)
            }

            llKeyboard.setOnSingleAnimClick {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
            }

            // clInfo is given a second click action here that also shows the error toast.
            clInfo.setOnSingleAnimClick {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
            }

            // Next and previous send RIGHT and LEFT, the same keys as the d-pad arrows.
            llNext.setOnSingleAnimClick {
                clickTV(2, VizioKeyCode.RIGHT)
            }
            llPrevious.setOnSingleAnimClick {
                clickTV(2, VizioKeyCode.LEFT)
            }

            llMute.setOnSingleAnimClick {
                clickTV(2, VizioKeyCode.MUTE_TOGGLE)
            }

            // Play/pause sends SELECT, the same key as OK.
            llPlayPause.setOnSingleAnimClick {
                clickTV(2, VizioKeyCode.SELECT)
            }

            llSource.setOnSingleAnimClick {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
            }

            ctCC.setOnClickListener {
                Toast.makeText(context, getString(R.string.error), Toast.LENGTH_LONG).show()
            }

        }
    }

    /**
     * Returns 0 because this fragment builds its view through view binding in `onCreateView`
     * rather than from a layout id.
     */
    override fun getIdLayout(): Int {
        return 0
    }

    /**
     * Every caller in this fragment passes 2 as `remoteType`. The key is sent only inside
     * `actionRemote`, so whether and when it goes out depends on how `checkShowAds` invokes that
     * callback.
     */
    fun clickTV(remoteType: Int, keyCode: VizioKeyCode) {
        checkShowAds(remoteType, true, object : RemoteListener {
            override fun actionRemote() {
                // The haptic pulse fires inside the callback, just before the send call, so the
                // phone buzzes only when the send path actually runs.
                ViewUtils.provideHapticFeedback(context, 20)
                // If there is no `VizioRemoter` instance or its `functionControl` is null, the
                // safe calls skip the send and nothing reaches the TV. `onSuccess` and `onFail`
                // take no action, so the screen shows no result for a key press.
                VizioRemoter.instance?.functionControl?.send(lifecycleScope,keyCode, object : ResultCallback{
                    override fun onSuccess() {
                    }

                    override fun onFail(error: Error) {
                    }

                })

            }

        })
    }

    /**
     * Accepts 0 (d-pad), 1 (touch pad) or 2 (number pad); any other value matches no branch and
     * leaves the screen unchanged. For example, `setContent(1)` logs "touch_pad", shows
     * `ctTouchpadtcl`, hides the other two panels, selects only `llTouchPad` and shows only
     * `txtTouchPad`.
     */
    fun setContent(content: Int) {
        when (content) {
            0 -> {
                FirebaseTracking.remoteChangeLayout("d-pad")
                binding.clRemote.visible()
                // Inactive panels are made invisible rather than gone, so they keep their layout
                // space, while the unused labels are gone and free their space.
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

    /**
     * Returns the name "remote_vizio" for `BaseRemoteFragment`; it differs from the
     * "screen_remote_vizio" string logged in `onCreateView`.
     */
    override fun nameScreen(): String {
        return "remote_vizio"
    }
}
