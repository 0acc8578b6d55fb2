/*
 * Adapts PinCodeDialog's listener interface to a Kotlin lambda. The private Relay is handed to the
 * dialog at construction and forwards the PIN from onOk to whatever lambda is set later.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.sony

import android.content.Context
import com.welnoren.global.remote.roku.ui.screen.dialog.PinCodeDialog

/**
 * The number-pad PIN dialog of a TV's pairing (Sony, Vizio): the code typed goes to the listener
 * set with setCodeListener.
 */
class DialogPinCode private constructor(context: Context, private val relay: Relay) :
    PinCodeDialog(context, false, relay) {

    constructor(context: Context) : this(context, Relay())

    fun setCodeListener(listener: (String) -> Unit) {
        relay.listener = listener
    }

    private class Relay : DialogListener {
        var listener: ((String) -> Unit)? = null

        override fun onOk(pinCode: String) {
            listener?.invoke(pinCode)
        }

        /**
         * Cancelling reaches no caller callback.
         */
        override fun onCancel() {}
    }
}
