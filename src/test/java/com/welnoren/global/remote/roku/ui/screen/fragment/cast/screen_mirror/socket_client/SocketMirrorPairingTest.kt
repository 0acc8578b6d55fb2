/*
 * Runs SocketMirror against a StandInMirrorPeer, which it finds through the mirror.socket.url
 * system property; the property must be set before connect. Listener callbacks become strings in a
 * queue, so the test thread can wait on them with a timeout. tearDown disconnects and clears the
 * property, so no later test inherits either.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.socket_client

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Pairing with the TV: the code typed or scanned goes to the peer with the stream's address. */
@RunWith(RobolectricTestRunner::class)
class SocketMirrorPairingTest {
    /**
     * poll returns null after its timeout, so a callback that never comes fails the assertEquals
     * instead of hanging the test.
     */
    private val events = LinkedBlockingQueue<String>()
    private val listener = object : SocketListener {
        override fun onConnectError() { events.add("error") }
        override fun onDisconnected() {}
        override fun onResponse(enable: Boolean) { events.add("response $enable") }
    }

    @After
    fun tearDown() {
        SocketMirror.disconnect()
        System.clearProperty("mirror.socket.url")
    }

    @Test
    fun peerAnswersTheCodeItShows() {
        StandInMirrorPeer("4821").use { peer ->
            System.setProperty("mirror.socket.url", peer.url)
            SocketMirror.connect("4821", "http://192.0.2.1:8080", listener)
            assertEquals("response true", events.poll(10, TimeUnit.SECONDS))
            val sent = peer.received.poll(1, TimeUnit.SECONDS)!!
            assertEquals("device-socket", sent.getString("socketIdDevice"))
            assertEquals("http://192.0.2.1:8080", sent.getString("ipShareFromDevice"))
            SocketMirror.disconnect()

            // 0000 differs from the peer's code, so the same peer now answers false.
            SocketMirror.connect("0000", "http://192.0.2.1:8080", listener)
            assertEquals("response false", events.poll(10, TimeUnit.SECONDS))
        }
    }

    @Test
    fun noPeerIsAConnectError() {
        // The port was just freed by a closed ServerSocket, so nothing listens there and connect
        // must report an error.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("mirror.socket.url", "http://127.0.0.1:$port/")
        SocketMirror.connect("4821", "http://192.0.2.1:8080", listener)
        assertEquals("error", events.poll(10, TimeUnit.SECONDS))
    }
}
