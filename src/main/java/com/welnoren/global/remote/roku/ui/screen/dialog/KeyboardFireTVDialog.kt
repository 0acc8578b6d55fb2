/*
 * Hands typed text, or a backspace command, to RemoteFireTVFragment's static
 * fireTVButtonPressDialog with this dialog's context. Send dismisses after sending, while the
 * backspace button leaves the dialog open so it can be pressed again and again. The class and both
 * actions are open, so a subclass can reuse the layout and change where the text goes.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.welnoren.global.remote.roku.databinding.DialogKeyboardFireTvBinding
import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotefiretv.RemoteFireTVFragment

/**
 * Types text on a Fire TV through its REST API: Send sends what was written, the other button
 * deletes the last character on the TV.
 */
open class KeyboardFireTVDialog(activity: Activity) : Dialog(activity) {
    lateinit var binding: DialogKeyboardFireTvBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogKeyboardFireTvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.txtRename.setOnClickListener {
            sendText(binding.edtPinCodeInput.text.toString())
            dismiss()
        }
        binding.txtReplace.setOnClickListener { backspace() }
    }

    open fun sendText(text: String) = RemoteFireTVFragment.fireTVButtonPressDialog(text, context)

    /**
     * The word backspace itself is passed as the text argument.
     */
    open fun backspace() = RemoteFireTVFragment.fireTVButtonPressDialog("backspace", context)
}
