/*
 * Serves Engine.IO long-polling on one HTTP context. A request without a known sid opens a session
 * and gets its open packet. A POST on a session feeds its packets to onPacket, and any other
 * request waits for what onPacket queued for that session. Replies reach the device only through
 * these per-session queues.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.socket_client

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * A stand-in for the pairing server and the TV (or browser) behind it, on 127.0.0.1: socket.io
 * over Engine.IO 4's HTTP long-polling (no upgrade). A device's "msgSocket" with the [code] that
 * the TV shows is answered with "msgStatusConnect" status true, any other code with false.
 */
class StandInMirrorPeer(private val code: String) : AutoCloseable {
    /** The "msgSocket" payloads received. */
    val received = LinkedBlockingQueue<JSONObject>()
    /** What each Engine.IO session has to be sent, by session id. */
    private val sessions = ConcurrentHashMap<String, LinkedBlockingQueue<String>>()
    /**
     * Port 0 picks a free port. The cached pool lets a POST be served while a GET of the same
     * session is blocked waiting for packets.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        executor = Executors.newCachedThreadPool()
        createContext("/socket.io/") { handle(it) }
        start()
    }
    val url get() = "http://127.0.0.1:${server.address.port}/"

    private fun handle(exchange: HttpExchange) {
        val sid = exchange.requestURI.query.orEmpty().split('&').firstOrNull { it.startsWith("sid=") }?.substring(4)
        val outgoing = sid?.let { sessions[it] }
        val reply = when {
            exchange.requestMethod == "POST" && outgoing != null -> {
                exchange.requestBody.reader().readText().split('\u001e').forEach { onPacket(it, outgoing) }
                "ok"
            }
            // Session ids count up from peer0, because size is read before the new queue is
            // stored. The empty upgrades list keeps the client on polling.
            outgoing == null -> "0" + JSONObject(
                mapOf("sid" to "peer${sessions.size}".also { sessions[it] = LinkedBlockingQueue() }, "upgrades" to JSONArray(), "pingInterval" to 25000, "pingTimeout" to 20000, "maxPayload" to 1000000)
            )
            else -> generateSequence(outgoing.poll(5, TimeUnit.SECONDS) ?: "6") { outgoing.poll() }.joinToString("\u001e")
        }
        val bytes = reply.toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/plain; charset=UTF-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun onPacket(packet: String, outgoing: LinkedBlockingQueue<String>) {
        when {
            packet == "40" -> outgoing.add("""40{"sid":"device-socket"}""")
            packet.startsWith("42") -> {
                val event = JSONArray(packet.substring(2))
                if (event.getString(0) == "msgSocket") {
                    val data = event.getJSONObject(1)
                    received.add(data)
                    // A payload without key yields an empty string, so it matches only an empty
                    // code.
                    outgoing.add("""42["msgStatusConnect",{"status":${data.optString("key") == code}}]""")
                }
            }
        }
    }

    override fun close() = server.stop(0)
}
