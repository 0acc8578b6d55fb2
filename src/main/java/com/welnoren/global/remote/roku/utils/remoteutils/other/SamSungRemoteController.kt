/*
 * Keeps one app-wide controller that owns at most one SamsungRemoteManeger at a time. connect
 * retires any previous manager, builds a new one with the token saved for that IP, and stores the
 * token the TV returns once it accepts the phone. disconnect only closes the socket and keeps the
 * manager, so a later send through samsungRemoteManeger reopens it.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.other

import android.annotation.SuppressLint
import android.content.Context
import com.welnoren.rokuremote.R

/**
 * Holds the Samsung TV this phone talks to. connect opens the TV's remote channel; the TV's token
 * is kept per address, so a TV that accepted the phone once does not ask again.
 */
class SamSungRemoteController private constructor(private val context: Context) {
    var samsungRemoteManeger: SamsungRemoteManeger? = null
        private set

    interface SamSungConnectListener {
        fun onSuccess()
        fun onError(isPinCode: Boolean)
    }

    /** isPinCode: the TV pairs with a PIN; its failure is reported with the same flag. */
    fun connect(ip: String?, port: Int, isPinCode: Boolean, listener: SamSungConnectListener?) {
        // The old TV's channel is closed before a new manager replaces it.
        samsungRemoteManeger?.disconnect()
        if (ip == null) {
            samsungRemoteManeger = null
            listener?.onError(isPinCode)
            return
        }
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // lateinit lets the callback read manager.token, because the manager only exists once its
        // constructor has run.
        lateinit var manager: SamsungRemoteManeger
        manager = SamsungRemoteManeger(ip, port, context.getString(R.string.app_name), prefs.getString(ip, null)) { ok ->
            if (ok) {
                // The token set when ms.channel.connect arrived is stored under this IP, so the
                // next connect to the same address passes it back.
                prefs.edit().putString(ip, manager.token).apply()
                listener?.onSuccess()
            } else {
                // The identity check stops an older manager's failure from clearing a newer
                // manager.
                if (samsungRemoteManeger === manager) samsungRemoteManeger = null
                listener?.onError(isPinCode)
            }
        }
        samsungRemoteManeger = manager
        manager.connect()
    }

    /** Closes the open channel; the TV stays known and the next key opens it again. */
    fun disconnect() {
        samsungRemoteManeger?.disconnect()
    }

    companion object {
        private const val PREFS = "samsung_tokens"

        @SuppressLint("StaticFieldLeak")
        private var instance: SamSungRemoteController? = null

        /**
         * The instance keeps the application context, so passing null works only after the first
         * call; a first call with null throws.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): SamSungRemoteController =
            instance ?: SamSungRemoteController(context!!.applicationContext).also { instance = it }
    }
}
