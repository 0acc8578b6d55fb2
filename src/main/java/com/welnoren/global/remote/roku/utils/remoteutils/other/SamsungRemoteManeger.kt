/*
 * Keeps one websocket to a Samsung TV plus a queue of JSON commands waiting for it. Every public
 * command builds a message and hands it to send, which writes it at once when the channel is open,
 * or queues it and opens a socket. Listener sets open on ms.channel.connect, flushes the queue and
 * reports the first acceptance through onConnect on the main thread; a failure drops the socket
 * and the queue. webSocket, open and pending are shared between callers and OkHttp's threads and
 * are guarded by the instance lock.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.other

import android.os.Handler
import android.os.Looper
import android.util.Base64
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/**
 * One Samsung TV's remote channel: the websocket /api/v2/channels/samsung.remote.control on port
 * 8001 (plain) or 8002 (TLS, with the token the TV handed out). The TV accepts the phone once
 * (ms.channel.connect); after that a closed channel is opened again for the next message.
 */
class SamsungRemoteManeger(
    private val ip: String,
    private val port: Int,
    private val appName: String,
    var token: String?,
    private val onConnect: (Boolean) -> Unit
) {
    /**
     * onConnect and the app-list listener are always called through this handler, so UI code runs
     * on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var webSocket: WebSocket? = null
    /**
     * This is true only between ms.channel.connect and a close or failure. A socket that exists
     * but has not been accepted yet still has open false, so messages get queued.
     */
    private var open = false
    /**
     * Holds messages sent while the channel was not open. They are flushed in order on
     * ms.channel.connect and dropped on failure.
     */
    private val pending = ArrayList<String>()
    /**
     * Only one app-list request is awaited at a time; a second getAllChanel replaces the first
     * listener.
     */
    private var channelListener: GetAllChannelListener? = null

    /** True once the TV has accepted this phone. */
    var isConnected = false
        /**
         * This is never reset by a close or failure, so onConnect(true) fires once per manager and
         * later failures never post onConnect(false).
         */
        private set

    interface GetAllChannelListener {
        fun onSuccess(channels: String?)
        fun onFail(error: String?)
    }

    fun getIP(): String = ip

    @Synchronized
    fun connect() {
        // When a socket already exists, open or still handshaking, connect does nothing, so a
        // burst of queued sends opens only one socket.
        if (webSocket != null) return
        // NO_WRAP keeps line breaks out of the base64 app name that goes into the query string.
        val name = Base64.encodeToString(appName.toByteArray(), Base64.NO_WRAP)
        // Only port 8002 selects wss and the TLS-configured client; any other port uses plain ws.
        val secure = port == 8002
        var url = (if (secure) "wss" else "ws") + "://$ip:$port/api/v2/channels/samsung.remote.control?name=$name"
        // A saved token is appended only when it is non-empty, as &token=<token> after the name
        // parameter.
        if (!token.isNullOrEmpty()) url += "&token=$token"
        webSocket = client(secure).newWebSocket(Request.Builder().url(url).build(), Listener())
    }

    @Synchronized
    fun disconnect() {
        // 1000 is the normal-closure code. The field is cleared at once, so onClosed's identity
        // check ignores this socket's late close.
        webSocket?.close(1000, null)
        webSocket = null
        open = false
    }

    fun sendKeyEvent(key: String) {
        // For example, sendKeyEvent("KEY_VOLUP") sends params {Cmd: Click, DataOfCmd: KEY_VOLUP,
        // Option: "false", TypeOfRemote: SendRemoteKey}.
        send(JSONObject().put("method", "ms.remote.control").put(
            "params", JSONObject().put("Cmd", "Click").put("DataOfCmd", key)
                .put("Option", "false").put("TypeOfRemote", "SendRemoteKey")
        ).toString())
    }

    /** Moves the TV's pointer by dx, dy. */
    fun moveMouse(dx: Int, dy: Int) {
        // dx and dy move the pointer relative to where it is. Time is the current epoch time in
        // milliseconds, sent as a string.
        send(JSONObject().put("method", "ms.remote.control").put(
            "params", JSONObject().put("Cmd", "Move").put("TypeOfRemote", "ProcessMouseDevice")
                .put("Position", JSONObject().put("x", dx).put("y", dy).put("Time", System.currentTimeMillis().toString()))
        ).toString())
    }

    fun leftClick() {
        send(JSONObject().put("method", "ms.remote.control").put(
            "params", JSONObject().put("Cmd", "LeftClick").put("TypeOfRemote", "ProcessMouseDevice")
        ).toString())
    }

    /** Opens url in the TV's browser. */
    fun sendUrlBrowser(url: String?) {
        // When url is null, org.json's put leaves metaTag out of the data object.
        send(JSONObject().put("method", "ms.channel.emit").put(
            "params", JSONObject().put("event", "ed.apps.launch").put("to", "host").put(
                "data", JSONObject().put("appId", "org.tizen.browser")
                    .put("action_type", "NATIVE_LAUNCH").put("metaTag", url)
            )
        ).toString())
    }

    /** Asks the TV for its installed apps; the listener gets the TV's JSON answer. */
    fun getAllChanel(listener: GetAllChannelListener) {
        // The listener is stored before sending, so the reply (matched by its ed.installedApp.get
        // event) finds it.
        channelListener = listener
        send(JSONObject().put("method", "ms.channel.emit").put(
            "params", JSONObject().put("event", "ed.installedApp.get").put("to", "host")
        ).toString())
    }

    @Synchronized
    private fun send(message: String) {
        // Messages are written only after the TV accepted the channel; anything earlier waits in
        // pending.
        if (open) {
            webSocket?.send(message)
        } else {
            // The first queued message opens a socket; later ones find webSocket set and only
            // queue.
            pending.add(message)
            connect()
        }
    }

    private inner class Listener : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            // Frames that are not JSON are ignored.
            val json = try { JSONObject(text) } catch (e: Exception) { return }
            when (json.optString("event")) {
                "ms.channel.connect" -> {
                    // A non-empty token in the accept message replaces the current one; the
                    // controller's callback then saves it.
                    json.optJSONObject("data")?.optString("token")?.takeIf { it.isNotEmpty() }?.let { token = it }
                    // first is read before isConnected is set, so a reopened channel that is
                    // accepted again does not post onConnect a second time.
                    val first = !isConnected
                    isConnected = true
                    // Opening and flushing happen under the lock, so no concurrent send can slip
                    // in between them, and queued messages go out before newer ones.
                    synchronized(this@SamsungRemoteManeger) {
                        open = true
                        pending.forEach { webSocket.send(it) }
                        pending.clear()
                    }
                    if (first) handler.post { onConnect(true) }
                }
                "ms.channel.unauthorized", "ms.channel.timeOut" -> fail(webSocket, json.optString("event"))
                "ed.installedApp.get" -> channelListener?.let { l ->
                    channelListener = null
                    // The listener receives the whole raw message. It is cleared first, so one
                    // answer reaches it only once.
                    handler.post { l.onSuccess(text) }
                }
            }
        }

        /**
         * A network failure takes the same path as the TV refusing or timing out the pairing.
         */
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) =
            fail(webSocket, t.message)

        /**
         * Only the current socket's close resets the state. The queue is kept, and the next send
         * reopens the channel.
         */
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            synchronized(this@SamsungRemoteManeger) {
                if (this@SamsungRemoteManeger.webSocket === webSocket) {
                    this@SamsungRemoteManeger.webSocket = null
                    open = false
                }
            }
        }

        private fun fail(webSocket: WebSocket, error: String?) {
            // This is read before anything changes, so onConnect(false) reports only failures that
            // happen before the TV ever accepted the phone.
            val wasConnected = isConnected
            synchronized(this@SamsungRemoteManeger) {
                if (this@SamsungRemoteManeger.webSocket === webSocket) {
                    this@SamsungRemoteManeger.webSocket = null
                    open = false
                }
                // pending is cleared whichever socket failed, current or already replaced.
                pending.clear()
            }
            // cancel releases the socket at once, without a close handshake.
            webSocket.cancel()
            if (!wasConnected) handler.post { onConnect(false) }
            // A waiting app-list request fails with the event name, such as
            // ms.channel.unauthorized, or with the exception message.
            channelListener?.let { l ->
                channelListener = null
                handler.post { l.onFail(error) }
            }
        }
    }

    companion object {
        /** The TVs answer on 8002 with their own self-signed certificate. */
        private fun client(secure: Boolean): OkHttpClient {
            val builder = OkHttpClient.Builder()
            if (secure) {
                val trustAll = object : X509TrustManager {
                    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
                    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
                    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
                }
                val ssl = SSLContext.getInstance("TLS")
                ssl.init(null, arrayOf(trustAll), SecureRandom())
                builder.sslSocketFactory(ssl.socketFactory, trustAll).hostnameVerifier { _, _ -> true }
            }
            return builder.build()
        }
    }
}
