/*
 * Mirrors the text field on the TV key by key. A TextWatcher turns each edit into keypress
 * requests, deletions first and then insertions, sent through RequestTask to the device URL that
 * CommandHelper gives for this activity. Close only dismisses, and what was already typed stays on
 * the TV.
 */
package com.welnoren.global.remote.roku.ui.screen.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.connectsdk.util.CommandHelper
import com.connectsdk.util.RequestTask
import com.connectsdk.util.RokuRequestTypes
import com.jaku.core.JakuRequest
import com.jaku.core.KeypressKeyValues
import com.jaku.request.KeypressRequest
import com.welnoren.global.remote.roku.databinding.DialogFragmentTextInputBinding

/**
 * Keyboard for the Roku: each character typed is pressed on the TV as a literal key, each one
 * deleted as Backspace.
 */
class TextInputDialog(private val activity: Activity) : Dialog(activity) {
    private lateinit var binding: DialogFragmentTextInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogFragmentTextInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnClose.setOnClickListener { dismiss() }
        binding.textBox.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Example: an autocomplete that replaces "ab" with "abc" reports start 0, before 2
                // and count 3, which sends two backspaces, then a, b and c.
                repeat(before) { press(KeypressKeyValues.BACKSPACE.value) }
                // Only the inserted range, from start up to start + count, is read, so a single
                // typed letter sends one keypress.
                s?.subSequence(start, start + count)?.forEach {
                    press(KeypressKeyValues.LIT_.value + it)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun press(key: String) {
        val request = KeypressRequest(CommandHelper.getDeviceURL(activity), key)
        RequestTask(JakuRequest(request, null), null).execute(RokuRequestTypes.keypress)
    }
}
