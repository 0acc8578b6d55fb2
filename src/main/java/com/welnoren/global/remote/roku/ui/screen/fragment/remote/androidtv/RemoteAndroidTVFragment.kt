/*
 * Turns the screen into an Android TV remote with three panels that the user can switch between
 * (d-pad, touchpad and number pad), plus fixed buttons. Every key press goes through clickButton.
 * It hands the press to checkShowAds, and only in that callback does it give haptic feedback, log
 * the press and send the key code through AndroidTVManager. The voice button toggles isVoiceMode.
 * Starting voice opens 8 kHz mono 16-bit microphone capture and starts a RecordThread. That thread
 * reads chunks into one buffer and posts each chunk to the main thread to be sent, using a
 * semaphore so that only one chunk is in flight at a time. A voice session ends on a second tap,
 * on an "ANDROID_STOP_VOICE" broadcast, on a read error or in onStop.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.androidtv

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import com.welnoren.global.remote.roku.base.BaseRemoteFragment
import com.welnoren.global.remote.roku.ui.customview.OnClickRemoteListener
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.ChannelBottomSheet
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.androidtv.AndroidTVManager
import com.welnoren.global.remote.roku.utils.remoteutils.androidtv.Keycode
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking

import com.welnoren.global.remote.roku.databinding.FragmentRemoteAndroidtvBinding
import com.welnoren.global.remote.roku.utils.OnSwipeTouchListener
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.invisible
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.util.ViewUtils

import java.util.concurrent.Semaphore

class RemoteAndroidTVFragment : BaseRemoteFragment(), View.OnClickListener {
    /**
     * Shared between the UI thread and RecordThread; null means no capture is running, and the
     * record loop exits when it sees null.
     */
    var audioRecord: AudioRecord? = null
    /**
     * Callers set this to false themselves before calling stopVoiceMode; stopVoiceMode never
     * touches it.
     */
    var isVoiceMode: Boolean = false
    var recordThread: Thread? = null
    lateinit var binding: FragmentRemoteAndroidtvBinding
    /**
     * Twice the platform minimum for 8000 Hz mono 16-bit. Each read fills exactly bufferSize
     * bytes, and startVoiceMode doubles it again for the AudioRecord's own buffer. For example, a
     * minimum of 640 gives 1280-byte reads into a 2560-byte recorder buffer.
     */
    val bufferSize =
        AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2
    /**
     * Main-thread handler; HandleBytes runs on it, so voice chunks are sent from the main thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * The stop-voice receiver is registered each time the view is created and unregistered in
     * onStop.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRemoteAndroidtvBinding.inflate(inflater, container, false)
        initView()
        FirebaseTracking.trackOnCreate("screen_remote_androidtv")
        activity?.registerReceiver(androidVoiceStop, IntentFilter("ANDROID_STOP_VOICE"))
        return binding.root
    }

    /**
     * Ends any running voice session so the microphone and the TV voice stream are not left open
     * while the screen is stopped.
     */
    override fun onStop() {
        super.onStop()
        if (isVoiceMode) {
            isVoiceMode = false
            stopVoiceMode()
        }
        // Unregistering a receiver that is not registered throws IllegalArgumentException; it is
        // swallowed here.
        try {
            activity?.unregisterReceiver(androidVoiceStop)
        } catch (ignore: Exception) {
        }
    }

    /**
     * Tells the TV to start voice first, then sets up local capture. This setup happens only when
     * RECORD_AUDIO is granted; without it, nothing follows startVoiceNew.
     */
    fun startVoiceMode() {
        AndroidTVManager.getInstance(activity).startVoiceNew()
        try {
            context?.let {
                if (ContextCompat.checkSelfPermission(
                        it, Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    audioRecord = AudioRecord(
                        MediaRecorder.AudioSource.MIC,
                        8000,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        bufferSize * 2
                    )
                    // The recorder can fail to initialise, for example when the microphone is
                    // busy. It is then released and the whole session is rolled back, including
                    // telling the TV to stop.
                    if (audioRecord!!.state == AudioRecord.STATE_UNINITIALIZED) {
                        audioRecord!!.release()
                        audioRecord = null
                        isVoiceMode = false
                        stopVoiceMode()
                        return
                    }
                    // Recording must be started before the thread begins calling read.
                    audioRecord!!.startRecording()
                    recordThread = Thread(RecordThread())
                    recordThread!!.start()
                }
            }
        } catch (ex: java.lang.Exception) {
        }
    }

    /**
     * Tells the TV to stop, then drops local capture. Null checks let it run when nothing is
     * recording. Once audioRecord is null, the record loop returns at its null check on its next
     * pass.
     */
    fun stopVoiceMode() {
        AndroidTVManager.getInstance(activity).stopVoiceNew()
        try {
            if (audioRecord != null) {
                audioRecord!!.stop()
                audioRecord = null
            }
            if (recordThread == null) {
                return
            }
            recordThread!!.interrupt()
            recordThread = null
        } catch (ignore: java.lang.Exception) {
        }
    }

    /**
     * Starts on the d-pad panel. D-pad arrows use type 2 and OK uses type 3. Every touchpad
     * gesture uses type 1 with isTouchpad true.
     */
    override fun initView() {
        setContent(TYPE_D_PAD)
        binding.ctRemoteLG.setRemoteListener(object : OnClickRemoteListener {
            override fun onClickOk() {
                clickButton(3, false, Keycode.OK)
            }

            override fun onClickUp() {
                clickButton(2, false, Keycode.UP)
            }

            override fun onClickRight() {
                clickButton(2, false, Keycode.RIGHT)
            }

            override fun onClickLeft() {
                clickButton(2, false, Keycode.LEFT)
            }

            override fun onClickDown() {
                clickButton(2, false, Keycode.DOWN)
            }
        })
        // Each gesture sets the inherited isButtonTouchpad flag before the press goes through
        // clickButton.
        binding.ctTouchpadLG.setOnTouchListener(object : OnSwipeTouchListener(activity) {
            override fun onSwipeTop() {
                super.onSwipeTop()
                isButtonTouchpad = true
                clickButton(1, true, Keycode.UP)
            }

            override fun onSwipeBottom() {
                super.onSwipeBottom()
                isButtonTouchpad = true
                clickButton(1, true, Keycode.DOWN)
            }

            override fun onSwipeLeft() {
                super.onSwipeLeft()
                isButtonTouchpad = true
                clickButton(1, true, Keycode.LEFT)
            }

            override fun onSwipeRight() {
                super.onSwipeRight()
                isButtonTouchpad = true
                clickButton(1, true, Keycode.RIGHT)
            }

            override fun onClickOk() {
                super.onClickOk()
                isButtonTouchpad = true
                clickButton(1, true, Keycode.OK)
            }
        })
        // All remaining buttons, panel tabs and number keys are routed to onClick by view id.
        binding.rltRemoteVolumeUp.setOnClickListener(this)
        binding.rltRemoteChDown.setOnClickListener(this)
        binding.rltRemoteChUp.setOnClickListener(this)
        binding.rltRemoteVolumeDown.setOnClickListener(this)
        binding.rltRemoteVolumeMute.setOnClickListener(this)
        binding.rltRemoteHomeAndroid.setOnClickListener(this)
        binding.rltPlayPause.setOnClickListener(this)
        binding.llSource.setOnClickListener(this)
        binding.llPre.setOnClickListener(this)
        binding.chVoice.setOnClickListener(this)
        binding.llKeyboard.setOnClickListener(this)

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

        binding.llChannel.setOnClickListener(this) }


    /**
     * Each branch shows one panel, selects its tab and shows its label. The other panels become
     * invisible and keep their space, while the other labels become gone. An unknown type changes
     * nothing.
     */
    fun setContent(type: Int) {
        when (type) {
            TYPE_D_PAD -> {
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
            TYPE_TOUCHPAD -> {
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
            TYPE_NUM -> {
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
     * Returns 0; the view here is built from the binding in onCreateView.
     */
    override fun getIdLayout(): Int = 0

    override fun nameScreen(): String = "remote_android_tv"

    // type and isTouchpad are handed on to checkShowAds before the key is sent
    fun clickButton(
        type: Int,
        isTouchpad: Boolean,
        key: Keycode
    ) {
        // The key is sent only inside actionRemote, so nothing reaches the TV unless checkShowAds
        // calls it.
        checkShowAds(type, isTouchpad, object : RemoteListener {
            override fun actionRemote() {
                // context is null when the fragment is not attached, so the vibration is skipped
                // in that case.
                if (context != null) {
                    ViewUtils.provideHapticFeedback(context, 100)
                }
                FirebaseTracking.remoteButton("remote_android_tv_click" + key.nameButton, "success")
                AndroidTVManager.getInstance(context).sendKeyPress(key.keycode)
            }
        })
    }

    /**
     * With no connected device, every click is ignored, including the panel tab switches.
     */
    override fun onClick(v: View?) {
        if (TVConnectController.getInstance().connectableDevice == null || !TVConnectController.getInstance().isConnected) {
            return
        }
        when (v?.id) {
            R.id.chVoice -> {
                // Copied into a local val so that the null check and the permission check work on
                // the same value.
                val context = context
                if (context == null || ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.RECORD_AUDIO
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Asks for the microphone with request code 200 and returns, so this tap does
                    // not flip the voice toggle.
                    requestPermissions(
                        arrayOf(Manifest.permission.RECORD_AUDIO), 200
                    )
                    return
                }
                try {
                    // The flag is flipped before dispatch. If the recorder fails to initialise,
                    // startVoiceMode resets it to false.
                    isVoiceMode = !isVoiceMode
                    if (isVoiceMode) {
                        startVoiceMode()
                    } else {
                        stopVoiceMode()
                    }
                } catch (ex: java.lang.Exception) {
                    throw RuntimeException(ex)
                }
            }
            R.id.rlt_zero -> {
                clickButton(3, false, Keycode.NUMBER_0)
            }
            R.id.rlt_one -> {
                clickButton(3, false, Keycode.NUMBER_1)
            }
            R.id.rlt_two -> {
                clickButton(3, false, Keycode.NUMBER_2)
            }
            R.id.rlt_three -> {
                clickButton(3, false, Keycode.NUMBER_3)
            }
            R.id.rlt_four -> {
                clickButton(3, false, Keycode.NUMBER_4)
            }
            R.id.rlt_five -> {
                clickButton(3, false, Keycode.NUMBER_5)
            }
            R.id.rlt_six -> {
                clickButton(3, false, Keycode.NUMBER_6)
            }
            R.id.rlt_seven -> {
                clickButton(3, false, Keycode.NUMBER_7)
            }
            R.id.rlt_eight -> {
                clickButton(3, false, Keycode.NUMBER_8)
            }
            R.id.rlt_nine -> {
                clickButton(3, false, Keycode.NUMBER_9)
            }
            // Three different views all send BACK.
            R.id.ctExitLG, R.id.viewReturn, R.id.ctBackLG -> {
                clickButton(3, false, Keycode.BACK)
            }
            R.id.ctGuide -> {
                clickButton(3, false, Keycode.GUIDE)
            }
            R.id.ctPowerLG -> {
                // Power is the only fixed button that uses type 1.
                clickButton(1, false, Keycode.POWER)
            }
            R.id.llNext -> {
                clickButton(3, false, Keycode.FORWARD)
            }
            R.id.rlt_remote_volume_up -> {
                clickButton(2, false, Keycode.VOL_UP)
            }
            R.id.rlt_remote_volume_down -> {
                clickButton(2, false, Keycode.VOL_DOWN)
            }
            R.id.rlt_remote_ch_up -> {
                clickButton(2, false, Keycode.CH_UP)
            }
            R.id.rlt_remote_ch_down -> {
                clickButton(2, false, Keycode.CH_DOWN)
            }
            R.id.rlt_remote_volume_mute -> {
                clickButton(3, false, Keycode.MUTE)
            }
            R.id.rlt_remote_home_android -> {
                clickButton(3, false, Keycode.HOME)
            }
            R.id.rlt_play_pause -> {
                clickButton(3, false, Keycode.PLAY_PAUSE)
            }
            R.id.llSource -> {
                clickButton(3, false, Keycode.SOURCE)
            }
            R.id.llPre -> {
                clickButton(3, false, Keycode.REWIND)
            }
            // The channel sheet is shown only while the activity exists and is neither destroyed
            // nor finishing.
            R.id.llChannel -> {
                val channelBottomSheet = ChannelBottomSheet()
                if (activity != null && !activity?.isDestroyed!! && !(activity == null || activity?.isFinishing!!)){
                    channelBottomSheet.show(this.requireActivity().supportFragmentManager, "activity")
                }
            }
            R.id.llKeyboard -> {
                clickButton(3, false, Keycode.MENU)
            }
            R.id.llRemote -> {
                setContent(TYPE_D_PAD)
            }
            R.id.llTouchPad -> {
                setContent(TYPE_TOUCHPAD)
            }
            R.id.llNumber -> {
                setContent(TYPE_NUM)
            }
        }
    }

    /**
     * Panel ids accepted by setContent.
     */
    companion object {
        private const val TYPE_D_PAD = 0
        private const val TYPE_TOUCHPAD = 1
        private const val TYPE_NUM = 2
    }

    /**
     * Registered in onCreateView for the "ANDROID_STOP_VOICE" action. It ends the voice session on
     * the UI thread; requireActivity throws if the fragment is detached.
     */
    val androidVoiceStop: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            requireActivity().runOnUiThread(Runnable {
                isVoiceMode = false
                stopVoiceMode()
            })
        }
    }

    /**
     * Capture loop. It reads a chunk, posts it to the main thread to be sent, and waits for that
     * send before reading again. It ends when audioRecord becomes null or a read fails.
     */
    inner class RecordThread : Runnable {
        override fun run() {
            // A single buffer is reused for every chunk, which is why reads are gated by the
            // semaphore.
            val buffer = ByteArray(bufferSize)
            // Has one permit. The loop takes it before each read and HandleBytes gives it back
            // after sending. The first pass takes the permit, reads and posts; the second pass
            // blocks in acquire until that chunk is sent, so the buffer is never overwritten
            // mid-send.
            val beforeProcess = Semaphore(1)
            while (true) {
                try {
                    beforeProcess.acquire()
                    // Exit point after stopVoiceMode has cleared the recorder.
                    if (audioRecord == null) {
                        return
                    }
                    val read = audioRecord!!.read(buffer, 0, bufferSize)
                    // A negative value is an AudioRecord error code. The thread tears down capture
                    // itself, then asks the UI thread to tell the TV to stop.
                    if (read < 0) {
                        audioRecord!!.stop()
                        audioRecord!!.release()
                        audioRecord = null
                        recordThread = null
                        activity?.runOnUiThread {
                            isVoiceMode = false
                            stopVoiceMode()
                        }
                        return
                    }
                    handler.post(HandleBytes(buffer, beforeProcess))
                } catch (ex: java.lang.Exception) {
                    activity?.runOnUiThread {
                        isVoiceMode = false
                        stopVoiceMode()
                    }
                }
            }
        }

        /**
         * Runs on the main thread through handler. It sends the whole shared buffer to the TV,
         * then releases the permit so that the record loop may read the next chunk.
         */
        inner class HandleBytes(val bytes: ByteArray, val semaphore: Semaphore) : Runnable {
            override fun run() {
                AndroidTVManager.getInstance(context).sendVoiceNew(bytes)
                semaphore.release()
            }
        }
    }
}
