/*
 * Connects to a Fire TV over ADB on a background thread and reports the result to a listener that
 * may be set before or after the result arrives. The outcome is stored under the instance lock, so
 * setListener can replay it. On success the ADB connection is exposed and TVConnectController is
 * switched to send keys over ADB. The PIN path is separate: startRemoteControl checks a token
 * against the TV's REST API and saves it in shared preferences when the TV accepts it.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.firetv

import android.content.Context
import android.util.Base64
import com.welnoren.global.remote.roku.ui.screen.service.ChannelApi
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.connectsdk.TVConnectController
import com.tananaev.adblib.AdbBase64
import com.tananaev.adblib.AdbConnection
import com.tananaev.adblib.AdbCrypto
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fire TV over ADB (port 5555, the phone's key kept in the app's files) or, with a PIN token, over
 * the TV's local REST API.
 */
class FireTVManager(private val context: Context?) {
    var adbConnection: AdbConnection? = null
        private set
    private var listener: FireTVListener? = null
    /**
     * The last outcome is kept so a listener set later still hears it, and every later setListener
     * call replays it.
     */
    private var outcome: ((FireTVListener) -> Unit)? = null

    interface FireTVListener {
        fun onPinRequested() {}
        fun onConnected()
        fun onConnectionFailed(error: String?)
    }

    /** The callers set it after createConnection: an outcome that came first is passed on now. */
    fun setListener(listener: FireTVListener) {
        // Storing the listener and reading the outcome in one locked step means an outcome
        // reported at the same moment is delivered once: either replayed here or called by report.
        val done = synchronized(this) { this.listener = listener; outcome }
        done?.invoke(listener)
    }

    private fun report(result: (FireTVListener) -> Unit) {
        // The callback runs outside the lock on the reporting thread. For a connection that is the
        // background thread, not the main thread.
        synchronized(this) { outcome = result; listener }?.let(result)
    }

    /**
     * Opens the TCP connection and starts the ADB handshake, which ends when the user allows this
     * phone on the TV; the listener hears the outcome.
     */
    fun createConnection(ipAddress: String?) {
        if (ipAddress == null) {
            // A null address fails at once, on the calling thread.
            report { it.onConnectionFailed("no address") }
            return
        }
        try {
            val socket = Socket()
            val thread = Thread {
                try {
                    // The TCP connect gives up after 5 seconds. No limit is set around
                    // connection.connect(), which returns once the TV allows this phone.
                    socket.connect(InetSocketAddress(ipAddress, ADB_PORT), 5000)
                    val connection = AdbConnection.create(socket, loadCrypto())
                    // Set before the handshake, so adbConnection is non-null while authorization
                    // is still pending. It is cleared again on failure.
                    adbConnection = connection
                    connection.connect()
                    // The remote sends its keys over this session from now on.
                    TVConnectController.getInstance().byAdbFireTV = true
                    report { it.onConnected() }
                } catch (e: Exception) {
                    adbConnection = null
                    report { it.onConnectionFailed(e.message) }
                }
            }
            thread.start()
            // The caller waits at most one second. A slower handshake keeps running and reports
            // later, after this method has returned.
            thread.join(1000)
        } catch (e: Exception) {
            // This catches only errors from starting or joining the thread; connection errors are
            // reported by the thread itself.
            report { it.onConnectionFailed(e.message) }
        }
    }

    private fun loadCrypto(): AdbCrypto {
        val base64 = AdbBase64 { data -> Base64.encodeToString(data, Base64.NO_WRAP) }
        // Without a context, the key files go to java.io.tmpdir, or to the working directory if
        // that property is unset.
        val dir = context?.filesDir ?: File(System.getProperty("java.io.tmpdir") ?: ".")
        val privateKey = File(dir, "adb_private.key")
        val publicKey = File(dir, "adb_public.key")
        // If either file is missing or loading fails, a new pair is generated and written over
        // both files.
        if (privateKey.exists() && publicKey.exists()) {
            try {
                return AdbCrypto.loadAdbKeyPair(base64, privateKey, publicKey)
            } catch (ignore: Exception) {
            }
        }
        return AdbCrypto.generateAdbKeyPair(base64).also { it.saveAdbKeyPair(privateKey, publicKey) }
    }

    /**
     * Checks the token the TV showed as a PIN against its REST API and keeps it for the remote.
     */
    fun startRemoteControl(url: String, token: String, result: (Boolean, String?) -> Unit) {
        try {
            // The request runs asynchronously, and result is called from Retrofit's callback. This
            // catch only covers errors while building or queueing the request.
            ChannelApi.getService(url).checkHealth(Key.apiKey, token)
                .enqueue(object : Callback<Any?> {
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        // The token is saved only on a 2xx response, and before result is called,
                        // so the caller finds it already stored.
                        if (response.isSuccessful) SharedPrefsUtil.getInstance().fireTVToken = token
                        // On failure the second argument is the HTTP status message; on success it
                        // is null.
                        result(response.isSuccessful, if (response.isSuccessful) null else response.message())
                    }

                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        result(false, t.message)
                    }
                })
        } catch (e: Throwable) {
            result(false, e.message)
        }
    }

    companion object {
        const val ADB_PORT = 5555
    }
}
