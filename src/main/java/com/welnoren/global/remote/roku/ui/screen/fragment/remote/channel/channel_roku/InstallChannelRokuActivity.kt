/*
 * Guides the user through adding a channel to a connected Roku, using a six-page image pager that
 * only the action button moves. Each press raises positionSelected, capped at 6, runs that step's
 * side effect, and sets the pager to that index. onPageSelected then rewrites the title,
 * description, button label and dots for the page. The button's label doubles as state: the click
 * handler and page 5 compare it with string resources to decide whether to ignore a press, show
 * the error branch, restart or finish. A number pad counts typed digits in numberClickKeyboard and
 * forwards each key to the TV. Four digits unlock the Done step, which confirms on the TV and
 * registers a callback on CallApiRuku that advances to a later page.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.channel_roku

import android.os.Handler
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager

import com.welnoren.global.remote.roku.base.BaseActivity
import com.welnoren.global.remote.roku.data.model.MessageEvent
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.channel.channel_roku.InstallChannelRokuAdapter
import com.welnoren.global.remote.roku.utils.remoteutils.rukutv.CallApiRuku
import com.welnoren.global.remote.roku.utils.remoteutils.rukutv.ChannelRokuID
import com.welnoren.global.remote.roku.utils.tracking.FirebaseTracking
import com.jaku.core.JakuRequest
import com.jaku.core.KeypressKeyValues
import com.jaku.request.KeypressRequest
import com.jaku.api.InstallV2Request

import com.welnoren.global.remote.roku.databinding.ActivityInstallChannelRokuBinding
import com.welnoren.global.remote.roku.utils.invisible
import com.welnoren.global.remote.roku.utils.visible
import com.welnoren.rokuremote.R
import com.connectsdk.TVConnectController
import com.connectsdk.core.ExternalInputInfo
import com.connectsdk.service.capability.ExternalInputControl
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.util.CommandHelper
import com.connectsdk.util.RequestCallback
import com.connectsdk.util.RequestTask
import com.connectsdk.util.RokuRequestTypes
import com.connectsdk.util.ViewUtils

import org.greenrobot.eventbus.EventBus

class InstallChannelRokuActivity : BaseActivity() {
    /**
     * Index of the current step. The action button increments it up to 6 and passes it to the
     * pager, while the channel-check callbacks and the try-again path overwrite it directly.
     */
    var positionSelected = 0
    /**
     * Null until bindView inflates the layout, so every view access goes through safe calls and
     * does nothing before then.
     */
    var binding: ActivityInstallChannelRokuBinding? = null
    // Count of digits typed on the number pad; 4 means the code is complete
    var numberClickKeyboard: Int = 0
    /**
     * Only logs the screen-open event under the name install_channel_activity.
     */
    override fun initData() {
        FirebaseTracking.trackOnCreate("install_channel_activity")
    }

    override fun bindView() {
        // Inflates and attaches the layout and keeps the generated binding, which every later view
        // lookup goes through.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_install_channel_roku)
        // Six images, one for each pager page from 0 to 5. The page indices used in onPageSelected
        // and the click handler assume this order and count.
        val adapter = InstallChannelRokuAdapter(
            this, arrayListOf(
                R.drawable.img_channel_1, R.drawable.img_channel_2,
                R.drawable.img_channel_3, R.drawable.img_channel_4,
                R.drawable.img_channel_4_1, R.drawable.img_channel_5
            )
        )
        binding?.viewPager?.adapter = adapter
        // Swiping is turned off, so the pager moves only through setCurrentItem calls and stays in
        // step with positionSelected.
        binding?.viewPager?.isPagingEnabled = false
        binding?.viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Sets the texts for the page just shown. Pages 2 to 4 leave tvLater and llKeyBoard as
            // the previous page left them.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding?.tvTitle?.text = getString(R.string.title_install_1)
                        binding?.tvDescription?.text = getString(R.string.des_channel_roku_1)
                        binding?.btnAction?.text = getString(R.string.tap_to_start)
                        binding?.tvLater?.setVisibility(View.GONE)
                        binding?.llKeyBoard?.setVisibility(View.GONE)
                    }
                    1 -> {
                        binding?.tvTitle?.text = getString(R.string.title_install_2)
                        binding?.tvDescription?.text = getString(R.string.des_channel_roku_2)
                        binding?.btnAction?.text = getString(R.string.add_channel)
                        binding?.tvLater?.setVisibility(View.GONE)
                        binding?.llKeyBoard?.setVisibility(View.GONE)
                    }
                    2 -> {
                        binding?.tvTitle?.text = getString(R.string.title_install_3_1)

                        binding?.tvDescription?.text = getString(R.string.des_channel_roku_3_1)
                        binding?.btnAction?.text = getString(R.string.i_got_it)
                    }
                    3 -> {
                        // Page 3 swaps the content area for the number row. INVISIBLE rather than
                        // GONE keeps the content area's space in the layout.
                        binding?.llContentAdd?.setVisibility(View.INVISIBLE)
                        binding?.llNumber?.setVisibility(View.VISIBLE)
                        binding?.btnAction?.text = getString(R.string.done)
                        binding?.btnAction?.setBackgroundResource(R.drawable.bg_button_short_holde)
                    }
                    4 -> {
                        // With this label set, the click handler ignores presses until a callback
                        // or a page change replaces it.
                        binding?.btnAction?.text = getString(R.string.installing)
                        binding?.llContentAdd?.setVisibility(View.VISIBLE)
                        binding?.llNumber?.setVisibility(View.GONE)
                        binding?.btnAction?.setBackgroundResource(R.drawable.bg_button_short_holde)
                    }
                    5 -> {
                        // Page 5 is the last step, so the fourth dot stays lit for both outcomes.
                        setSelectedDot(4)
                        binding?.btnAction?.setBackgroundResource(R.drawable.bg_button_short)

                        // The outcome is read from the button label. If something set it to the
                        // cancel string before this page was shown, the error texts and the Later
                        // link appear; otherwise the success texts appear.
                        if (binding?.btnAction?.text.toString()==getString(com.welnoren.rokuremote.R.string.cancel)) {
                            binding?.btnAction?.text = getString(R.string.try_again)

                            binding?.tvDescription?.text =
                                getString(R.string.des_channel_roku_4_error)
                            binding?.tvTitle?.text = getString(R.string.title_install_4_error)
                            binding?.btnAction?.setBackgroundResource(R.drawable.bg_button_short)
                            binding?.tvLater?.setVisibility(View.VISIBLE)
                        } else {
                            binding?.tvTitle?.text = getString(R.string.title_install_4)
                            binding?.tvDescription?.text = getString(R.string.des_channel_roku_4)
                            binding?.btnAction?.text = getString(R.string.txt_continue_lowcase)
                            binding?.tvLater?.setVisibility(View.GONE)
                        }
                        binding?.llKeyBoard?.setVisibility(View.GONE)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        binding?.btnAction?.setOnClickListener {
            // While the label reads done, presses are ignored until four digits have been typed.
            // For example, with numberClickKeyboard at 3 the press returns before positionSelected
            // changes.
            if (!isClickDone() && binding?.btnAction?.text.toString() == getString(R.string.done)) {
                return@setOnClickListener
            }
            if (binding?.btnAction?.text.toString() == getString(R.string.installing)) {
                return@setOnClickListener
            }
            // Worked path from 0: press 1 lights dot 2 and starts the install, and press 2 lights
            // dot 3. Press 3 only moves to the number-pad page, and press 4 runs actionDone and
            // shows the installing page. At 6 the counter stops rising.
            if (positionSelected < 6) positionSelected++

            when (positionSelected) {
                1 -> {
                    setSelectedDot(2)
                    installChannel()
                }
                2 -> {
                    setSelectedDot(3)
                }
                4 -> {
                    actionDone()
                }
                5 -> {
                    setSelectedDot(4)
                  
                }
                6 -> {
                    // At 6 the label picks the action. Cancel swaps the adapter to its error
                    // image, try again restarts from page 0, and anything else sends SELECT to the
                    // TV and closes the screen.
                    if (binding?.btnAction?.text.toString() == getString(com.welnoren.rokuremote.R.string.cancel)) {
                        adapter.setImageError()
                    } else if (binding?.btnAction?.text.toString() == getString(R.string.try_again)) {
                        // Resetting the counter before the shared setCurrentItem below makes that
                        // call land on page 0 as well.
                        positionSelected = 0
                        binding?.viewPager?.setCurrentItem(0)
                    } else {
                        CallApiRuku.clickButtonRemote(KeypressKeyValues.SELECT, this)
                        finish()
                    }
                }
            }
            // Runs for every press that gets past the guards, including steps with no case above
            // such as 3, so the pager follows positionSelected.
            binding?.viewPager?.setCurrentItem(positionSelected)
        }

        numberClick()
        // Later just closes the screen; no request is sent.
        binding?.tvLater?.setOnClickListener {
            finish()
        }
        binding?.llKeyBoard?.setOnClickListener {

            // Toggles between the number row and the content area. When the binding is missing the
            // let yields null, which counts as not visible.
            if (binding?.llNumber?.let { numberRow -> numberRow.visibility == View.VISIBLE } == true) {
                binding?.llNumber?.setVisibility(View.GONE)
                binding?.llContentAdd?.setVisibility(View.VISIBLE)
            } else {
                binding?.llNumber?.setVisibility(View.VISIBLE)
                binding?.llContentAdd?.setVisibility(View.INVISIBLE)
            }
        }
    }

    /**
     * Finishes code entry from the action button. It resets the digit count, sends SELECT now and
     * again after 300 ms, restores the content area and starts the channel check.
     */
    fun actionDone() {
        numberClickKeyboard = 0
        checkKeyBoard()
        CallApiRuku.clickButtonRemote(KeypressKeyValues.SELECT, this)
        // Handler() binds to the calling thread's looper, here the main thread, so the delayed
        // press runs there.
        Handler().postDelayed({
            CallApiRuku.clickButtonRemote(KeypressKeyValues.SELECT, this)
        }, 300)
        binding?.llNumber?.setVisibility(View.GONE)
        binding?.llContentAdd?.setVisibility(View.VISIBLE)
        CallApiRuku.checkChannelAdded(this)
        // The callback assigned here relabels the button continue, jumps to page 5 and posts a
        // call_list_channel MessageEvent on the default EventBus. It is assigned after
        // checkChannelAdded has been called.
        CallApiRuku.action = {
            binding?.btnAction?.text = getString(R.string.txt_continue_lowcase)
            positionSelected = 5
            binding?.viewPager?.setCurrentItem(positionSelected)
            EventBus.getDefault().post(MessageEvent("call_list_channel"))
        }
    }

    /**
     * Turns all four dots off first, then lights the one given. Any value other than 1 to 4 leaves
     * all of them off.
     */
    fun setSelectedDot(position: Int) {
        binding?.imvDot1?.setImageResource(R.drawable.ic_dot_off)
        binding?.imvDot2?.setImageResource(R.drawable.ic_dot_off)
        binding?.imvDot3?.setImageResource(R.drawable.ic_dot_off)
        binding?.imvDot4?.setImageResource(R.drawable.ic_dot_off)
        when (position) {
            1 -> {
                binding?.imvDot1?.setImageResource(R.drawable.ic_dot_selected)
            }
            2 -> {
                binding?.imvDot2?.setImageResource(R.drawable.ic_dot_selected)
            }
            3 -> {
                binding?.imvDot3?.setImageResource(R.drawable.ic_dot_selected)
            }
            4 -> {
                binding?.imvDot4?.setImageResource(R.drawable.ic_dot_selected)
            }
        }
    }

    /**
     * Returns the same layout that bindView inflates.
     */
    override fun getIdLayout(): Int {
        return R.layout.activity_install_channel_roku
    }

    /**
     * Wires the on-screen number pad. Digits and delete go through sendStringLiteral and
     * sendBackspace, while Done and Reset send SELECT presses to the TV.
     */
    fun numberClick() {
        binding?.llKeyBoardNumber?.rltOne?.setOnClickListener {
            sendStringLiteral("1")
        }
        binding?.llKeyBoardNumber?.rltTwo?.setOnClickListener {
            sendStringLiteral("2")
        }
        binding?.llKeyBoardNumber?.rltThree?.setOnClickListener {
            sendStringLiteral("3")
        }
        binding?.llKeyBoardNumber?.rltFour?.setOnClickListener {
            sendStringLiteral("4")
        }
        binding?.llKeyBoardNumber?.rltFive?.setOnClickListener {
            sendStringLiteral("5")
        }
        binding?.llKeyBoardNumber?.rltSix?.setOnClickListener {
            sendStringLiteral("6")
        }
        binding?.llKeyBoardNumber?.rltSeven?.setOnClickListener {
            sendStringLiteral("7")
        }
        binding?.llKeyBoardNumber?.rltEight?.setOnClickListener {
            sendStringLiteral("8")
        }
        binding?.llKeyBoardNumber?.rltNine?.setOnClickListener {
            sendStringLiteral("9")
        }
        binding?.llKeyBoardNumber?.rltZero?.setOnClickListener {
            sendStringLiteral("0")
        }

        binding?.llKeyBoardNumber?.rltDelete?.setOnClickListener {
            sendBackspace()
        }
        // Does the same as actionDone, except that its callback moves to page 3 rather than 5. It
        // also runs whatever the digit count is.
        binding?.llKeyBoardNumber?.rltDone?.setOnClickListener {
            numberClickKeyboard = 0
            checkKeyBoard()

            CallApiRuku.clickButtonRemote(KeypressKeyValues.SELECT, this)
            Handler().postDelayed({
                CallApiRuku.clickButtonRemote(KeypressKeyValues.SELECT, this)
            }, 300)
            binding?.llNumber?.setVisibility(View.GONE)
            binding?.llContentAdd?.setVisibility(View.VISIBLE)
            CallApiRuku.checkChannelAdded(this)
            CallApiRuku.action = {
                binding?.btnAction?.text = getString(R.string.txt_continue_lowcase)
                positionSelected = 3
                binding?.viewPager?.setCurrentItem(positionSelected)

                EventBus.getDefault().post(MessageEvent("call_list_channel"))
            }
        }
        binding?.llKeyBoardNumber?.rltReset?.setOnClickListener {
            // Reset acts only on a full code; with fewer than four digits the press does nothing.
            if (numberClickKeyboard == 4) {
                numberClickKeyboard = 0
                checkKeyBoard()
                binding?.btnAction?.setBackgroundResource(R.drawable.bg_button_short_holde)
                CallApiRuku.clickButtonRemote(KeypressKeyValues.SELECT, this)
                // The second SELECT here waits 500 ms rather than the 300 ms used by Done.
                Handler().postDelayed({
                    CallApiRuku.clickButtonRemote(KeypressKeyValues.SELECT, this)
                }, 500)
            }
        }
    }

    /**
     * Keeps the pad in one of two states based on the digit count. At exactly 4 the action button
     * gets the active background and delete is swapped for reset; at any other count the reverse
     * applies.
     */
    fun checkKeyBoard() {
        if (numberClickKeyboard == 4) {
            binding?.btnAction?.setBackgroundResource(R.drawable.bg_button_all)
            binding?.llKeyBoardNumber?.rltDelete?.invisible()
            binding?.llKeyBoardNumber?.rltReset?.visible()
        } else {
            binding?.btnAction?.setBackgroundResource(
                R.drawable.bg_button_short_holde
            )
            binding?.llKeyBoardNumber?.rltDelete?.visible()
            binding?.llKeyBoardNumber?.rltReset?.invisible()
        }
    }
    /**
     * Lowers the digit count but never below 0, then sends a BACKSPACE keypress to the device URL.
     * The key is sent even at 0, and the empty callbacks drop both success and error results.
     */
    fun sendBackspace() {
        if (numberClickKeyboard > 0) numberClickKeyboard--
        checkKeyBoard()

        val requestUrl = CommandHelper.getDeviceURL(this)
        val request = KeypressRequest(
            requestUrl,
            KeypressKeyValues.BACKSPACE.value
        )
        val jakuRequest = JakuRequest(request, null)

        val task = RequestTask(jakuRequest, object : RequestCallback() {
            override fun onErrorResponse(result: RequestTask.Result) {

            }

            override fun requestResult(
                requestType: RokuRequestTypes,
                result: RequestTask.Result
            ) {

            }
        })
        task.execute(RokuRequestTypes.keypress)
    }
    /**
     * True only for a full four-digit code; the action button's done guard relies on it.
     */
    fun isClickDone(): Boolean {
        return numberClickKeyboard == 4
    }
    /**
     * Counts the digit up to a cap of 4, so a fifth press still reaches the TV without changing
     * the count.
     */
    fun sendStringLiteral(content: String) {
        if (numberClickKeyboard < 4) {
            numberClickKeyboard++
        }
        checkKeyBoard()

        ViewUtils.provideHapticFeedback(this, 20)
        // Sends the digit as text and then again as an external input id. A null capability makes
        // the non-null assignment throw; the exception is only printed and the count stays raised.
        try {
            val textInputControl: TextInputControl =
                TVConnectController.getInstance().connectableDevice.getCapability(
                    TextInputControl::class.java
                )

            textInputControl.sendText(content)

            val externalInputControl: ExternalInputControl =
                TVConnectController.getInstance().connectableDevice.getCapability(
                    ExternalInputControl::class.java
                )

            val externalInputInfo = ExternalInputInfo()
            externalInputInfo.id = content
            externalInputControl.setExternalInput(externalInputInfo, null)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the device to install the channel whose id is ChannelRokuID.MY_CHANNEL. The request
     * runs with the query_active_app type, and its callbacks ignore the result.
     */
    fun installChannel() {
        val requestUrl = CommandHelper.getDeviceURL(this)
        val request =
            InstallV2Request(requestUrl, ChannelRokuID.MY_CHANNEL.id)
        val jakuRequest = JakuRequest(request, null)
        val task = RequestTask(jakuRequest, object : RequestCallback() {
            override fun onErrorResponse(result: RequestTask.Result) {

            }

            override fun requestResult(
                requestType: RokuRequestTypes,
                result: RequestTask.Result
            ) {

            }

        })
        task.execute(RokuRequestTypes.query_active_app)
        // Confirm the install prompt on the TV once it has appeared
        Handler().postDelayed({
            // The 2500 ms delay is not tied to the request finishing, so SELECT is sent whether or
            // not the install request succeeded.
            CallApiRuku.clickButtonRemote(KeypressKeyValues.SELECT, this)
        }, 2500)
    }


}
