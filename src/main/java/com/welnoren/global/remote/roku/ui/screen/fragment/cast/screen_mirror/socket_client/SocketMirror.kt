/*
 * Keeps one shared Socket.IO client that connects to the pairing server, registers itself once
 * connected and reports results to a SocketListener. connect builds the socket, attaches connect,
 * disconnect, error and msgStatusConnect handlers, then opens it. On connect, msgSocket emits the
 * socket id, key and url as JSON, and the server's msgStatusConnect reply reaches the listener as
 * a Boolean. disconnect closes the socket and drops its handlers.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.socket_client

import io.socket.client.IO
import io.socket.client.Socket
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.socket_client.DataSocket
import com.welnoren.global.remote.roku.utils.Lgx
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object SocketMirror {
    /** The pairing server's address; the web tab's link (label_tv_link) shows it. */
    const val URL = "https://bcastmirror.com/"
    @JvmField
    var mSocket: Socket? = null
    fun connect(key: String, url: String, socketListener: SocketListener) {
        try {
            Lgx.d("start connect")
            // Each call replaces mSocket; the handlers below attach to this new instance only.
            // The pairing server; the system property "mirror.socket.url" points it elsewhere (a
            // stand-in peer in tests).
            mSocket = IO.socket(System.getProperty("mirror.socket.url", URL))
            mSocket?.on(Socket.EVENT_CONNECT) { args ->
                Lgx.d("EVENT_CONNECT "+mSocket?.id())
                // The socket id goes in as msgSocket's key, the caller's key as appKey and url as
                // className.
                msgSocket(mSocket?.id(),key, url,socketListener)
            }

            mSocket?.on(Socket.EVENT_DISCONNECT) {
                Lgx.d("EVENT_DISCONNECT")
                socketListener.onDisconnected()
            }

            mSocket?.on(Socket.EVENT_CONNECT_ERROR) { args ->
                Lgx.d("CONNECT_ERROR" + JSONArray(args))
                socketListener.onConnectError()
            }

            // Attached to the new mSocket before it connects, so the handler is in place when the
            // reply to the emit arrives.
            msgStatusResponse {
                Lgx.d("msgStatusResponse" + it)
                socketListener.onResponse(it)
            }
            mSocket?.connect()
        } catch (e: Throwable) {
            Lgx.d("throw")
            socketListener.onConnectError()
        }

    }
    fun disconnect(){
        mSocket?.disconnect()
        // off() with no arguments removes every listener, so a later connect starts with only its
        // own handlers.
        mSocket?.off()

    }

    fun msgSocket(key: String?,appKey: String, className: String?, socketListener: SocketListener) {
        // A null id, as when the socket has no session, counts as a failed registration.
        if (key == null){
            socketListener.onResponse(false)
            return
        }
        val dataSocket = DataSocket(key,appKey, className!!,"mirror","roku_universal")
        // The Gson output is reparsed into a JSONObject so the payload is sent as a JSON object
        // rather than a string.
        val json = Gson().toJson(dataSocket)
        try {
            val msgJson = JSONObject(json)
            Lgx.d("msgJson " + msgJson)
            mSocket?.emit("msgSocket",msgJson)
            Lgx.d("msgStatusResponse msgSocket")
        } catch (e: JSONException) {
            Lgx.d("msgStatusResponse " + e.message)
            socketListener.onResponse(false)
            e.printStackTrace()
        }
    }

    fun msgStatusResponse(function: (status: Boolean) -> Unit) {
        mSocket?.on("msgStatusConnect") { args ->
            try {
                // The first argument must be an object with a boolean status; anything else takes
                // the JSONException path and reports false.
                val data = JSONArray(args)
                val status = data.getJSONObject(0).getBoolean("status")
                Lgx.d("msgStatusResponse " + status)
                function(status)
            } catch (e: JSONException) {
                Lgx.d("msgStatusResponse " + e.message)
                function(false)
            }
        }
    }
}
