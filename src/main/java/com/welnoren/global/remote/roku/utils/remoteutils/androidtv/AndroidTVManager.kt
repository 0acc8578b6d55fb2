package com.welnoren.global.remote.roku.utils.remoteutils.androidtv

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Stand-in for the Android TV remote (a device protocol: TLS with a client certificate on the
 * TV's pairing and remote ports, PIN pairing and protobuf messages, which no served package
 * speaks). It lets the callers run: a connection attempt ends in onConnectionFailed, so the
 * connect screens take their failure path; keys and voice go nowhere while nothing is connected.
 */
class AndroidTVManager private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: ConnectionListener? = null

    interface ConnectionListener {
        fun onPinRequested()
        fun onConnected()
        fun onConnectionFailed()
    }

    fun setListener(listener: ConnectionListener?) {
        this.listener = listener
    }

    /** The outcome arrives on the main thread, after the caller has set its listener. */
    fun connect(ip: String?, port: Int, isNew: Boolean) {
        handler.post { listener?.onConnectionFailed() }
    }

    fun sendPinCode(pinCode: String?) {
        handler.post { listener?.onConnectionFailed() }
    }

    fun sendKeyPress(keycode: Int) {}

    fun startVoiceNew() {}

    fun sendVoiceNew(bytes: ByteArray) {}

    fun stopVoiceNew() {}

    companion object {
        @SuppressLint("StaticFieldLeak")
        private val instance = AndroidTVManager()

        @JvmStatic
        fun getInstance(context: Context?): AndroidTVManager = instance
    }
}
