/*
 * start() runs one catch-all HTTP handler, then connects a ConnectableDevice with a RokuService to
 * it and makes that device the controller's current one. stop() disconnects the controller before
 * stopping the server. The companion's waitFor is shared by the other tests to poll a condition
 * while pumping the main looper.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import android.net.Uri
import android.os.Looper
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.RokuService
import com.connectsdk.service.ServiceDescription
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A stand-in Roku on this machine: ECP on 127.0.0.1:8060 (the port the cast code names), connected
 * as the app's TV. Like the TV, it fetches what it is asked to show (u= or uri=) and keeps the
 * requests and the fetched bytes.
 */
class StandInRokuTv {
    val requests = CopyOnWriteArrayList<String>()
    val fetched = CopyOnWriteArrayList<ByteArray>()
    /**
     * The port is fixed rather than 0 and is bound when the object is constructed, so only one
     * instance can hold it at a time.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8060), 0)

    fun start(): StandInRokuTv {
        server.createContext("/") { exchange ->
            val uri = exchange.requestURI.toString()
            requests += uri
            val q = Uri.parse(uri)
            (q.getQueryParameter("u") ?: q.getQueryParameter("uri"))?.let { fetched += URL(it).readBytes() }
            val body = if (uri.startsWith("/query/device-info")) "<device-info/>".toByteArray() else ByteArray(0)
            // Length -1 sends no body; only device-info queries get the XML element.
            exchange.sendResponseHeaders(200, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val device = ConnectableDevice("127.0.0.1")
        device.addService(RokuService(ServiceDescription(RokuService.ID, "127.0.0.1", 8060)))
        device.connect()
        waitFor { device.isConnected }
        TVConnectController.getInstance().setConnectableDevice(device)
        return this
    }

    fun stop() {
        TVConnectController.getInstance().disconnect()
        server.stop(0)
    }

    companion object {
        fun waitFor(condition: () -> Boolean) {
            // Polls for up to 5 s of wall time, running queued main-looper tasks each round. The
            // final assert turns a timeout into a test failure.
            val end = System.currentTimeMillis() + 5000
            while (!condition() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertTrue(condition())
        }
    }
}
