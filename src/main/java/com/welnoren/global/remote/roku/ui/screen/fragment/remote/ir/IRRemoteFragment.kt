/*
 * Turns button taps and touchpad swipes into infrared commands for a TV. Each control maps to a
 * command key string and a lock-type number, which clickButton passes to checkShowAds. When the
 * listener's actionRemote runs, the key is looked up in IRCommandsControl's command map, and any
 * stored code string is handed to SendCommandAsync. That task splits the string into a carrier
 * frequency and a pulse pattern and sends them with ConsumerIrManager.transmit off the main
 * thread. setContent switches among the d-pad, touchpad and number-pad panels, and onClick ignores
 * every registered view unless TVConnectController reports IR mode.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.ir

import android.content.Context
import android.hardware.ConsumerIrManager
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.welnoren.global.remote.roku.base.BaseRemoteFragment
import com.welnoren.global.remote.roku.ui.customview.OnClickRemoteListener
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.ircontrol.IRCommandsControl
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

import com.welnoren.global.remote.roku.databinding.FragmentRemoteAndroidtvBinding
import com.welnoren.global.remote.roku.utils.OnSwipeTouchListener
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.invisible
import com.welnoren.global.remote.roku.utils.setOnSingleAnimClick
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.util.ViewUtils

class IRRemoteFragment : BaseRemoteFragment(), View.OnClickListener {
    /**
     * Returns 0 because the view comes from the binding inflated in onCreateView, not from a
     * layout id.
     */
    override fun getIdLayout(): Int {
        return 0
    }

    override fun nameScreen(): String {
        return "remote_ir"
    }

    /**
     * Assigned only in onCreateView, so initView, setContent and onClick throw
     * UninitializedPropertyAccessException if they touch it before the view exists.
     */
    lateinit var binding: FragmentRemoteAndroidtvBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment returns binding.root and the framework
        // attaches it to the container.
        binding = FragmentRemoteAndroidtvBinding.inflate(inflater, container, false)
        // The d-pad view reports its own presses here, so these bypass onClick and its IR-mode
        // check. Directions use lock type 2 and OK uses 3, all with isTouchpad false.
        binding.ctRemoteLG.setRemoteListener(object : OnClickRemoteListener {
            override fun onClickUp() {
                clickButton(
                    2,
                    false,
                    "up"
                )
            }

            override fun onClickDown() {
                clickButton(
                    2,
                    false,
                    "down"
                )
            }

            override fun onClickLeft() {
                clickButton(
                    2,
                    false,
                    "left"
                )
            }

            override fun onClickRight() {
                clickButton(
                    2,
                    false,
                    "right"
                )
            }

            override fun onClickOk() {
                clickButton(
                    3,
                    false,
                    "ok"
                )
            }
        })
        return binding.root
    }

    /**
     * Starts on the d-pad panel with the channel row hidden, then routes almost every button to
     * onClick, where the view id chooses the command.
     */
    override fun initView() {
        FirebaseTracking.trackOnCreate("IRRemoteFragment")

        binding.llChannel.gone()
        setContent(0)

        binding.rltRemoteVolumeUp.setOnClickListener(this)
        binding.rltRemoteVolumeDown.setOnClickListener(this)
        binding.rltRemoteChUp.setOnClickListener(this)
        binding.rltRemoteChDown.setOnClickListener(this)
        binding.rltRemoteVolumeMute.setOnClickListener(this)
        binding.rltRemoteHomeAndroid.setOnClickListener(this)
        binding.rltPlayPause.setOnClickListener(this)
        binding.llSource.setOnClickListener(this)
        binding.llPre.setOnClickListener(this)
        binding.ctGuide.setOnClickListener(this)
        binding.ctBackLG.setOnClickListener(this)
        binding.ctExitLG.setOnClickListener(this)
        binding.llNext.setOnClickListener(this)
        binding.ctPowerLG.setOnClickListener(this)
        binding.viewReturn.setOnClickListener(this)
        binding.viewExit.setOnClickListener(this)
        binding.llRemote.setOnClickListener(this)
        binding.llTouchPad.setOnClickListener(this)
        binding.llNumber.setOnClickListener(this)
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
        binding.llNumber.setOnClickListener(this)
        // The channel row gets its own handler, so it only shows a not-supported toast and never
        // reaches onClick or sends a command.
        binding.llChannel.setOnSingleAnimClick {
            Toast.makeText(
                activity, getString(R.string.not_support), Toast.LENGTH_SHORT
            ).show()
        }

        // Swipes and taps on the touchpad set the fragment's inherited isButtonTouchpad flag
        // before sending, and all of them use lock type 1 with isTouchpad true. The qualified
        // this@IRRemoteFragment targets the fragment rather than the anonymous listener.
        binding.ctTouchpadLG.setOnTouchListener(object : OnSwipeTouchListener(context) {
            override fun onSwipeTop() {
                super.onSwipeTop()
                this@IRRemoteFragment.isButtonTouchpad = true
                clickButton(
                    1,
                    true,
                    "up"
                )
            }

            override fun onSwipeBottom() {
                super.onSwipeBottom()
                this@IRRemoteFragment.isButtonTouchpad = true
                clickButton(
                    1,
                    true,
                    "down"
                )
            }

            override fun onSwipeLeft() {
                super.onSwipeLeft()
                this@IRRemoteFragment.isButtonTouchpad = true
                clickButton(
                    1,
                    true,
                    "left"
                )
            }

            override fun onSwipeRight() {
                super.onSwipeRight()
                this@IRRemoteFragment.isButtonTouchpad = true
                clickButton(
                    1,
                    true,
                    "right"
                )
            }

            override fun onClickOk() {
                super.onClickOk()
                this@IRRemoteFragment.isButtonTouchpad = true
                clickButton(
                    1,
                    true,
                    "ok"
                )
            }
        })
    }

    /**
     * Only 0 (d-pad), 1 (touchpad) and 2 (number pad) are handled, and any other value changes
     * nothing. The chosen panel is made visible while the other two become invisible, so they keep
     * their layout space. The tab's selected state and label follow the same choice, with unused
     * labels gone.
     */
    fun setContent(position: Int) {
        if (position == 0) {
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
        } else if (position == 1) {
            FirebaseTracking.remoteChangeLayout("touch-pad")
            binding.ctTouchpadLG.visible()
            binding.clRemote.invisible()
            binding.ctNumberLG.invisible()
            binding.llRemote.isSelected = false
            binding.llTouchPad.isSelected = true
            binding.llNumber.isSelected = false
            binding.txtDpad.gone()
            binding.txtTouchPad.visible()
            binding.txtNumber.gone()
        } else if (position == 2) {
            FirebaseTracking.remoteChangeLayout("num-pad")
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

    /**
     * Sending waits until checkShowAds calls actionRemote and never happens without that call.
     * Haptic feedback of 100 is skipped when the fragment has no context. A key missing from the
     * command map does nothing, with no message and no tracking; for example, "volup" is sent only
     * if the map holds an entry under "volup". The code string and the key go to the task as
     * params[0] and params[1].
     */
    fun clickButton(
        adsLockType: Int, isTouchpad: Boolean, command: String
    ) {
        checkShowAds(adsLockType, isTouchpad, object : RemoteListener {
            override fun actionRemote() {
                if (context != null) {
                    ViewUtils.provideHapticFeedback(context, 100)
                }
                if (IRCommandsControl.getInstance(context).commands.containsKey(command)) {
                    SendCommandAsync().execute(
                        IRCommandsControl.getInstance(context).commands[command], command
                    )
                }
            }
        })
    }

    /**
     * The early return also blocks the panel tabs, so outside IR mode the layout cannot be
     * switched from here.
     */
    override fun onClick(v: View?) {
        if (!TVConnectController.getInstance().isIRMode) {
            return
        }
        when (v?.id) {
            R.id.rlt_zero -> {
                clickButton(
                    3,
                    false,
                    "button0"
                )
            }

            R.id.rlt_one -> {
                clickButton(
                    3,
                    false,
                    "button1"
                )
            }

            R.id.rlt_two -> {
                clickButton(
                    3,
                    false,
                    "button2"
                )
            }

            R.id.rlt_three -> {
                clickButton(
                    3,
                    false,
                    "button3"
                )
            }

            R.id.rlt_four -> {
                clickButton(
                    3,
                    false,
                    "button4"
                )
            }

            R.id.rlt_five -> {
                clickButton(
                    3,
                    false,
                    "button5"
                )
            }

            R.id.rlt_six -> {
                clickButton(
                    3,
                    false,
                    "button6"
                )
            }

            R.id.rlt_seven -> {
                clickButton(
                    3,
                    false,
                    "button7"
                )
            }

            R.id.rlt_eight -> {
                clickButton(
                    3,
                    false,
                    "button8"
                )
            }

            R.id.rlt_nine -> {
                clickButton(
                    3,
                    false,
                    "button9"
                )
            }

            // Two different views share each of these commands: viewExit and ctExitLG send "exit",
            // and ctBackLG and viewReturn send "back".
            R.id.viewExit, R.id.ctExitLG -> {
                clickButton(
                    3,
                    false,
                    "exit"
                )
            }

            R.id.ctBackLG, R.id.viewReturn -> {
                clickButton(
                    3,
                    false,
                    "back"
                )
            }

            R.id.ctGuide -> {
                clickButton(
                    3,
                    false,
                    "guide"
                )
            }

            // Power uses lock type 1, the same value the touchpad passes, while the other keypad
            // buttons use 2 or 3.
            R.id.ctPowerLG -> {
                clickButton(
                    1,
                    false,
                    "power"
                )
            }

            R.id.llNext -> {
                clickButton(
                    3,
                    false,
                    "next"
                )
            }

            R.id.rlt_remote_volume_up -> {
                clickButton(
                    2,
                    false,
                    "volup"
                )
            }

            R.id.rlt_remote_volume_down -> {
                clickButton(
                    2,
                    false,
                    "voldown"
                )
            }

            R.id.rlt_remote_ch_up -> {
                clickButton(
                    2,
                    false,
                    "chup"
                )
            }

            R.id.rlt_remote_ch_down -> {
                clickButton(
                    2,
                    false,
                    "chdown"
                )
            }

            R.id.rlt_remote_volume_mute -> {
                clickButton(
                    2,
                    false,
                    "mute"
                )
            }

            R.id.rlt_remote_home_android -> {
                clickButton(
                    3,
                    false,
                    "home"
                )
            }

            R.id.rlt_play_pause -> {
                clickButton(
                    3,
                    false,
                    "pause"
                )
            }

            R.id.llSource -> {
                clickButton(
                    3,
                    false,
                    "av"
                )
            }

            R.id.llPre -> {
                clickButton(
                    3,
                    false,
                    "pre"
                )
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
        }
    }

    /**
     * Declared as an inner class so doInBackground can read the fragment's context. Each click
     * creates and executes a new instance.
     */
    inner class SendCommandAsync : AsyncTask<String, Void, Void>() {
        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: String?): Void? {
            val irCode = params[0]
            var keyCheck: String
            try {
                // If the key is null or missing, the failed access lands in the catch, and "code"
                // becomes the label in the tracking event name.
                keyCheck = params[1]!!
            } catch (e: Exception) {
                e.printStackTrace()
                keyCheck = "code"
            }

            try {
                // If context is null, the cast of the null service fails and the outer catch
                // records a failure, so nothing is transmitted.
                val irManager =
                    context?.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager
                if (context != null && irManager.hasIrEmitter() && irCode != null) {
                    // The first comma-separated field is the carrier frequency and the rest are
                    // pulse durations. For example, "38000,100,200,300" gives a frequency of 38000
                    // and pulses [100, 200, 300]. dropLastWhile removes empty trailing fields left
                    // by a trailing comma, so "38000,100," becomes ["38000", "100"]. A non-numeric
                    // field throws NumberFormatException, which the outer catch records as a
                    // failure.
                    val pattern =
                        irCode.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val pulses = IntArray(pattern.size - 1)
                    for (i in pulses.indices) {
                        pulses[i] = pattern[i + 1].toInt()
                    }
                    try {
                        FirebaseTracking.remoteButton("remote_ir_click_${keyCheck}","fail")
                        val freqInHz = pattern[0].toInt()
                        // transmit throws IllegalArgumentException when the pattern's total
                        // duration is too long; that case is caught just below instead of by the
                        // outer handler.
                        irManager.transmit(freqInHz, pulses)
                    } catch (e: IllegalArgumentException) {
                        FirebaseTracking.remoteButton("remote_ir_click_${keyCheck}","fail")
                        e.printStackTrace()
                    }
                } else {
                    // Reached when the device has no IR emitter or the code string is null, so the
                    // press is only tracked.
                    FirebaseTracking.remoteButton("remote_ir_click_${keyCheck}","fail")
                }
            } catch (e: Exception) {
                FirebaseTracking.remoteButton("remote_ir_click_${keyCheck}","fail")
            }
            // AsyncTask<String, Void, Void> needs a Void result, so null is the only possible
            // value, and onPostExecute has nothing to use.
            return null
        }

        override fun onPostExecute(s: Void?) {

        }
    }

    companion object {
        /**
         * Takes no arguments and sets no Bundle, so all setup happens in onCreateView and
         * initView.
         */
        fun newInstance(): IRRemoteFragment {
            return IRRemoteFragment()
        }
    }
}
