/*
 * Shows a Sony TV remote screen with three switchable panels (d-pad, touchpad, number pad) plus
 * fixed media, volume, channel and colour buttons. Every button and swipe funnels into
 * sonyButtonPress, which hands the send to checkShowAds and, in its callback, gives haptic
 * feedback, sends the key through RemoteSonyManager and tracks the outcome. Speech-recognizer
 * results arriving in onActivityResult take a separate path: each character goes out as its own
 * literal keypress request to the URL from CommandHelper. The binding must be inflated in
 * onCreateView before initView runs, and EventBus registration spans onCreate to onDestroy.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotesony

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.welnoren.global.remote.roku.base.BaseRemoteFragment
import com.welnoren.global.remote.roku.data.model.MessageEvent
import com.welnoren.global.remote.roku.ui.customview.OnClickRemoteListener
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.OnClickButton
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.SelectButtonBottomSheet
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.ChannelBottomSheet
import com.welnoren.global.remote.roku.utils.listener.RemoteListener
import com.welnoren.global.remote.roku.utils.remoteutils.sony.RemoteSonyManager
import com.welnoren.global.remote.roku.utils.remoteutils.sony.SonyButtonKeyCode
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.jaku.core.JakuRequest
import com.jaku.core.KeypressKeyValues
import com.jaku.request.KeypressRequest
import com.welnoren.global.remote.roku.databinding.FragmentRemoteSonyBinding
import com.welnoren.global.remote.roku.utils.OnSwipeTouchListener
import com.welnoren.global.remote.roku.utils.gone
import com.welnoren.global.remote.roku.utils.invisible
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.connectsdk.util.CommandHelper
import com.connectsdk.util.RequestCallback
import com.connectsdk.util.RequestTask
import com.connectsdk.util.RokuRequestTypes
import com.connectsdk.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RemoteSonyFragment : BaseRemoteFragment(), View.OnClickListener {

    /**
     * Assigned only in onCreateView, so any access before that (for example, calling setContent
     * early) throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRemoteSonyBinding
    /**
     * This is a local guess at playback state, not read from the TV. Starting at true makes the
     * first play/pause press send Pause.
     */
    var isPlayingSony = true
    /**
     * The view is built from FragmentRemoteSonyBinding in onCreateView rather than from this
     * value.
     */
    override fun getIdLayout(): Int {
        return 0
    }

    override fun nameScreen(): String {
        return "remote_sony"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if the same subscriber is registered twice, so the guard keeps a
        // repeated onCreate on this instance from crashing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate so the bus drops its reference to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        // initView must come after this assignment because it reads the binding.
        binding = FragmentRemoteSonyBinding.inflate(inflater, container, false)
        initView()
        FirebaseTracking.trackOnCreate("screen_remote_sony")
        return binding.root
    }

    /**
     * The key is not sent here directly: it goes out only when checkShowAds invokes actionRemote,
     * so whether and when it is sent depends on that method. Callers pass type 1 for touchpad
     * gestures, 2 for d-pad arrows and 3 for every other button, including d-pad OK.
     */
    fun sonyButtonPress(type: Int, isButtonTouchPad: Boolean, remoteSonyKeyCode: SonyButtonKeyCode) {
        checkShowAds(type , isButtonTouchPad , object : RemoteListener {
            override fun actionRemote() {
                // Haptic feedback is skipped once the fragment is detached and activity is null,
                // but remoteButton is still called with that activity.
                if (activity != null)
                    ViewUtils.provideHapticFeedback(activity,100)
                // The tracked event name embeds the key code's string form. For example, Confirm
                // yields "remote_sony_click_Confirm" with "success" or "fail" depending on which
                // listener method fires.
                RemoteSonyManager.getInstance().remoteButton(
                    activity,
                    remoteSonyKeyCode.value,
                    object : RemoteSonyManager.CommandListener {
                        override fun onCommandSucceeded() {
                            FirebaseTracking.remoteButton("remote_sony_click_$remoteSonyKeyCode", "success")
                        }

                        override fun onUnauthorizedError() {
                            FirebaseTracking.remoteButton("remote_sony_click_$remoteSonyKeyCode", "fail")
                        }
                    })

            }
        })
    }

    /**
     * Builds a keypress request that appends key to the LIT_ prefix, targets the device URL from
     * CommandHelper, and runs it as a RequestTask. Both callbacks keep their values in local
     * variables only, so the caller gets no result back.
     */
    fun sendStringLiteral(key: String) {
        val hostname = CommandHelper.getDeviceURL(activity)
        val keyPressRequest = KeypressRequest(hostname, KeypressKeyValues.LIT_.value + key)
        val request = JakuRequest(keyPressRequest, null)
        val task =
            RequestTask(request, object : RequestCallback() {
                override fun onErrorResponse(result: RequestTask.Result) {
                    val error = result.mException
                    val log = "error " + error
                }

                override fun requestResult(
                    requestType: RokuRequestTypes,
                    result: RequestTask.Result
                ) {
                }
            })
        // Starts the task with the keypress request type; the callbacks above receive its outcome.
        task.execute(RokuRequestTypes.keypress)
    }

    /**
     * setContent(0) runs first so the screen opens on the d-pad panel. The rest wires listeners:
     * the d-pad control and the touchpad get their own listeners, and every other view uses this
     * fragment as its click listener, dispatched by id in onClick.
     */
    override fun initView() {
        setContent(0)
        binding.ctRemoteSony.setRemoteListener(object : OnClickRemoteListener {
            override fun onClickOk() {
                // Only the centre OK on the d-pad uses type 3, while the arrows use type 2.
                sonyButtonPress(3, false, SonyButtonKeyCode.Confirm)
            }

            override fun onClickUp() {
                sonyButtonPress(2, false, SonyButtonKeyCode.Up)
            }

            override fun onClickRight() {
                sonyButtonPress(2, false, SonyButtonKeyCode.Right)
            }

            override fun onClickLeft() {
                sonyButtonPress(2, false, SonyButtonKeyCode.Left)
            }

            override fun onClickDown() {
                sonyButtonPress(2, false, SonyButtonKeyCode.Down)
            }
        })

        // Each gesture calls the listener's base handler, then sets its isButtonTouchpad flag
        // before sending, with type 1 and true for isButtonTouchPad.
        binding.ctTouchpadSony.setOnTouchListener(object : OnSwipeTouchListener(activity) {
            override fun onClickOk() {
                super.onClickOk()
                isButtonTouchpad = true
                sonyButtonPress(1, true, SonyButtonKeyCode.Confirm)
            }

            override fun onSwipeBottom() {
                super.onSwipeBottom()
                isButtonTouchpad = true
                sonyButtonPress(1, true, SonyButtonKeyCode.Down)
            }

            override fun onSwipeRight() {
                super.onSwipeRight()
                isButtonTouchpad = true
                sonyButtonPress(1, true, SonyButtonKeyCode.Right)
            }

            override fun onSwipeLeft() {
                super.onSwipeLeft()
                isButtonTouchpad = true
                sonyButtonPress(1, true, SonyButtonKeyCode.Left)
            }

            override fun onSwipeTop() {
                super.onSwipeTop()
                isButtonTouchpad = true
                sonyButtonPress(1, true, SonyButtonKeyCode.Up)
            }
        })
        // Every view registered below is handled in onClick by its id. A view missing from this
        // list never reaches onClick, even if onClick has a case for it.
        binding.llRemoteSonyChannelUp.setOnClickListener(this)
        binding.llRemoteSonyChannelDown.setOnClickListener(this)
        binding.llRemoteSonyVolumeUp.setOnClickListener(this)
        binding.llRemoteSonyVolumeDown.setOnClickListener(this)
        binding.llRemoteSonyReturn.setOnClickListener(this)
        binding.llRemoteSonyBlueHelp.setOnClickListener(this)
        binding.llRemoteSonyOptions.setOnClickListener(this)
        binding.llRemoteSonyAudio.setOnClickListener(this)
        binding.llRemoteSonyPre.setOnClickListener(this)
        binding.llRemoteSonyPlayPause.setOnClickListener(this)
        binding.llRemoteSonyNext.setOnClickListener(this)
        binding.llDotColor.setOnClickListener(this)
        binding.rltRemoteHomeAndroid.setOnClickListener(this)
        binding.llRemoteSonyCC.setOnClickListener(this)
        binding.llRemoteSonyMute.setOnClickListener(this)
        binding.llRemoteSonySource.setOnClickListener(this)
        binding.llRemoteSonyMenu.setOnClickListener(this)
        binding.llRemote.setOnClickListener(this)
        binding.llTouchPad.setOnClickListener(this)
        binding.llNumber.setOnClickListener(this)
        binding.llChannel.setOnClickListener(this)
        // The digit keys live inside the included llNumberDetail layout, so they are reached
        // through that nested binding.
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
        binding.llKeyboard.setOnClickListener(this)
        binding.llChList.setOnClickListener(this)
    }

    /**
     * Makes exactly one panel visible and marks one tab as selected. The other panels become
     * invisible (still taking space), and the other labels become gone. For example, setContent(1)
     * shows ctTouchpadSony, selects llTouchPad and shows only txtTouchPad. Each call, including
     * the initial one from initView, records a layout-change event. Any type other than 0, 1 or 2
     * changes nothing.
     */
    fun setContent(type: Int) {
        when (type) {
            0 -> {
                FirebaseTracking.remoteChangeLayout("d-pad")
                binding.clRemote.visible()
                binding.ctTouchpadSony.invisible()
                binding.ctNumberSony.invisible()
                binding.llRemote.isSelected = true
                binding.llTouchPad.isSelected = false
                binding.llNumber.isSelected = false
                binding.txtDpad.visible()
                binding.txtTouchPad.gone()
                binding.txtNumber.gone()
            }
            1 -> {
                FirebaseTracking.remoteChangeLayout("touch_pad")
                binding.clRemote.invisible()
                binding.ctTouchpadSony.visible()
                binding.ctNumberSony.invisible()
                binding.llRemote.isSelected = false
                binding.llTouchPad.isSelected = true
                binding.llNumber.isSelected = false
                binding.txtDpad.gone()
                binding.txtTouchPad.visible()
                binding.txtNumber.gone()
            }
            2 -> {
                FirebaseTracking.remoteChangeLayout("num_pad")
                binding.clRemote.invisible()
                binding.ctTouchpadSony.invisible()
                binding.ctNumberSony.visible()
                binding.llRemote.isSelected = false
                binding.llTouchPad.isSelected = false
                binding.llNumber.isSelected = true
                binding.txtDpad.gone()
                binding.txtTouchPad.gone()
                binding.txtNumber.visible()
            }
        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result for request code 68 is handled, and only when it is RESULT_OK with a
        // non-null intent. The text comes from the recognizer's EXTRA_RESULTS list.
        if (requestCode == 68 && resultCode == Activity.RESULT_OK && data != null) {
            val results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            val res = results?.firstOrNull()
            StringBuilder().append("onActivityResult: 2222$res")
            if (results != null && results.size > 0) {
                // Only the first candidate in the list is used; an empty or missing list sends
                // nothing.
                val spokenText = results[0]
                if (spokenText != null) {
                    // Send the recognized text one character at a time, with spaces URL-encoded
                    for (i in 0 until spokenText.length) {
                        // For example, "hi you" produces six separate requests: h, i, %20, y, o,
                        // u. Each one is a separate task started by sendStringLiteral.
                        var letter = spokenText[i].toString()
                        if (letter.toString() == " ") {
                            letter = "%20"
                        }
                        sendStringLiteral(letter)
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view's id; a null view or an id with no case does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.rlt_zero -> {
                // Digit keys use type 3 like the other fixed buttons.
                sonyButtonPress(3, false, SonyButtonKeyCode.Num0)
            }
            R.id.rlt_one -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Num1)
            }
            R.id.rlt_two -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Num2)
            }
            R.id.rlt_three -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Num3)
            }
            R.id.rlt_four -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Num4)
            }
            R.id.rlt_five -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Num5)
            }
            R.id.rlt_six -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Num6)
            }
            R.id.rlt_seven -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Num7)
            }
            R.id.rlt_eight -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Num8)
            }
            R.id.rlt_nine -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Num9)
            }
            R.id.ll_remoteSonyChannelUp -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.ChannelUp)
            }
            R.id.ll_remoteSonyChannelDown -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.ChannelDown)
            }
            R.id.ll_remoteSonyVolumeUp -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.VolumeUp)
            }
            R.id.ll_remoteSonyVolumeDown -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.VolumeDown)
            }
            R.id.ll_remoteSonyReturn -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Back)
            }
            R.id.ll_remoteSonyBlueHelp -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Help)
            }
            R.id.ll_remoteSonyOptions -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Options)
            }
            R.id.ll_remoteSonyAudio -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Audio)
            }
            R.id.ll_remoteSonyPre -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Prev)
            }
            R.id.ll_remoteSonyPlayPause -> {
                // The state alternates: the first press sends Pause and sets the flag false, the
                // second sends Play and sets it true, and so on.
                if (isPlayingSony)
                    sonyButtonPress(3, false, SonyButtonKeyCode.Pause)
                else
                    sonyButtonPress(3, false, SonyButtonKeyCode.Play)
                // The flag flips as soon as sonyButtonPress returns. It does not wait for
                // checkShowAds to send the key or for the command to succeed.
                isPlayingSony = !isPlayingSony

            }
            R.id.ll_remoteSonyNext -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Next)
            }
            R.id.ll_dot_color -> {
                // Opens a colour picker sheet whose four callbacks each send the matching colour
                // key. It is hosted in this fragment's childFragmentManager and tagged with the
                // sheet's class name.
                SelectButtonBottomSheet.newInstance(object : OnClickButton {
                    override fun clickRed() {
                        sonyButtonPress(3, false, SonyButtonKeyCode.Red)
                    }

                    override fun clickGreen() {
                        sonyButtonPress(3, false, SonyButtonKeyCode.Green)
                    }

                    override fun clickYellow() {
                        sonyButtonPress(3, false, SonyButtonKeyCode.Yellow)
                    }

                    override fun clickBlue() {
                        sonyButtonPress(3, false, SonyButtonKeyCode.Blue)
                    }

                }).show(
                    childFragmentManager,
                    SelectButtonBottomSheet::class.java.simpleName
                )
            }
            R.id.rlt_remote_home_android -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Home)
            }
            R.id.ll_remoteSonyCC -> {
                // The CC button sends the Dot key code.
                sonyButtonPress(3, false, SonyButtonKeyCode.Dot)
            }
            R.id.ll_remoteSonyMute -> {
                sonyButtonPress(3, false, SonyButtonKeyCode.Mute)
            }
            R.id.ll_remoteSonySource -> {
                // The source button sends the Input key code.
                sonyButtonPress(3, false, SonyButtonKeyCode.Input)
            }
            R.id.ll_remoteSonyMenu -> {
                // The menu button sends SyncMenu.
                sonyButtonPress(3, false, SonyButtonKeyCode.SyncMenu)
            }
            R.id.ll_keyboard -> {
                // The keyboard and channel-list buttons only show the not-supported toast and send
                // no key.
                Toast.makeText(activity, getString(R.string.not_support), Toast.LENGTH_SHORT)
                    .show()
            }
            R.id.ll_ch_list -> {
                Toast.makeText(activity, getString(R.string.not_support), Toast.LENGTH_SHORT)
                    .show()
            }

            // These three tab buttons only switch the visible panel through setContent and send no
            // key.
            R.id.llRemote -> {
                setContent(0)
            }

            R.id.llTouchPad -> {
                setContent(1)

            }

            R.id.llNumber -> {
                setContent(2)

            }
            R.id.llChannel->{
                val channelBottomSheet = ChannelBottomSheet()
                // The sheet is shown only while the host activity exists and is neither destroyed
                // nor finishing, since a fragment transaction on a dead activity would fail. It
                // uses the activity's fragment manager, not this fragment's, with the tag
                // "activity".
                if(activity !=null && activity?.isDestroyed == false && activity?.isFinishing == false){
                    channelBottomSheet.show(requireActivity().supportFragmentManager, "activity")
                }
            }
        }
    }

    companion object

}
