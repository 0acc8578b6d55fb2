/*
 * Sends one block of typed text, through its TextInputControl capability, to the device the shared
 * controller currently holds. Send reads the input field, tries to send it and always dismisses.
 * If no device is held, or the device lacks the capability, the ?. chain skips the send without
 * notice.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import com.connectsdk.TVConnectController
import com.connectsdk.service.capability.TextInputControl
import com.welnoren.global.remote.roku.databinding.DialogKeyboardBinding

/**
 * Types text on the connected TV (LG webOS) through the device's text input: Send sends what was
 * written, the other button closes.
 */
class KeyboardDialog(activity: Activity) : Dialog(activity) {
    private lateinit var binding: DialogKeyboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogKeyboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.txtRename.setOnClickListener {
            TVConnectController.getInstance().connectableDevice
                ?.getCapability(TextInputControl::class.java)
                ?.sendText(binding.edtPinCodeInput.text.toString())
            dismiss()
        }
        // This button only closes, and nothing is sent.
        binding.txtReplace.setOnClickListener { dismiss() }
    }
}
