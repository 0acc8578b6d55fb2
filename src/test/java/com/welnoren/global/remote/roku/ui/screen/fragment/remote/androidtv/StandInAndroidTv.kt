/*
 * Plays an Android TV on 127.0.0.2. It runs two TLS servers, an HTTP device description, an SSDP
 * responder and an mDNS responder, all started in the constructor and stopped by close. Pairing
 * and remote messages are length-prefixed protobuf, built by pb and read by fields. A pairing that
 * ends with the right secret adds the phone's certificate to trusted, which the remote server then
 * requires. code and keys are written by server threads and read by the test.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.androidtv

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import com.sun.net.httpserver.HttpServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.math.BigInteger
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import java.util.concurrent.CopyOnWriteArrayList
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLServerSocket
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager
import kotlin.random.Random

/**
 * A stand-in Android TV at its own loopback address [ADDRESS] (Google's Android TV Remote protocol
 * v2): pairing on 6467 shows a code (in [code]) and, when the phone's secret matches it, trusts the
 * phone's certificate; the remote channel on 6466 lets only trusted certificates in and records the
 * injected key codes. It is found like a Google TV: DIAL by SSDP (on [ssdpPort] of 127.0.0.1, its
 * description over HTTP), and its Cast (8009) and remote (6466) services by an mDNS query, answered
 * by unicast on connectsdk.mdns.address / connectsdk.mdns.port.
 */
class StandInAndroidTv : Closeable {
    /**
     * Volatile because a pairing thread sets it while the test thread reads it and resets it to
     * null.
     */
    @Volatile var code: String? = null
    val pairings = CopyOnWriteArrayList<String>()
    val keys = CopyOnWriteArrayList<Int>()
    private val trusted = CopyOnWriteArrayList<X509Certificate>()
    private val connections = CopyOnWriteArrayList<Socket>()
    /**
     * The TV's RSA key and certificate, served on both TLS ports and hashed into each pairing
     * secret.
     */
    private val held = HeldCertificate.Builder().rsa2048().build()
    /**
     * Declared after held and trusted, which the servers use. Both servers bind fixed ports on
     * ADDRESS, so only one instance can run at a time.
     */
    private val servers = listOf(server(6467, false) { pair(it) }, server(6466, true) { remote(it) })
    private val http = HttpServer.create(InetSocketAddress(ADDRESS, 0), 0).apply {
        createContext("/") { exchange ->
            val body = ("<root><device><friendlyName>$NAME</friendlyName><manufacturer>Google</manufacturer>" +
                "<modelName>Chromecast</modelName><UDN>uuid:stand-in-atv</UDN></device></root>").toByteArray()
            exchange.responseHeaders.add("Application-URL", "http://$ADDRESS:${address.port}/apps/")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    /**
     * Answers only queries that name the DIAL search target; LOCATION points at the HTTP
     * description above.
     */
    private val ssdp = answer(DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) { query ->
        if (!String(query).contains("ST: $DIAL")) null
        else "HTTP/1.1 200 OK\r\nST: $DIAL\r\nLOCATION: http://$ADDRESS:${http.address.port}/\r\n\r\n".toByteArray()
    }
    val ssdpPort get() = ssdp.localPort
    /**
     * Both system properties must be set before construction, or the !! on the missing port fails
     * it.
     */
    private val mdns = answer(DatagramSocket(InetSocketAddress(System.getProperty("connectsdk.mdns.address"),
        Integer.getInteger("connectsdk.mdns.port")!!))) { mdnsAnswer(it) }

    /**
     * Closing the sockets makes their blocking accept, read and receive calls fail, which ends
     * every server loop.
     */
    override fun close() {
        (servers + connections + ssdp + mdns).forEach { it.close() }
        http.stop(0)
    }

    /** Answers each datagram the socket receives with what [reply] makes of it, if anything. */
    private fun answer(socket: DatagramSocket, reply: (ByteArray) -> ByteArray?) = socket.also {
        Thread {
            val buf = ByteArray(2048)
            while (!socket.isClosed) {
                val packet = DatagramPacket(buf, buf.size)
                // receive fails once the socket is closed, and that ends the thread.
                if (runCatching { socket.receive(packet) }.isFailure) break
                val answer = reply(packet.data.copyOf(packet.length)) ?: continue
                runCatching { socket.send(DatagramPacket(answer, answer.size, packet.socketAddress)) }
            }
        }.apply { isDaemon = true }.start()
    }

    /** A DNS answer (names compressed) with PTR, SRV, TXT and A records for each service type the query asks for. */
    private fun mdnsAnswer(query: ByteArray): ByteArray? {
        // The query is read as ISO-8859-1, one char per byte, so a label's bytes show up as a
        // substring. A query naming neither type gets no reply.
        val asked = listOf(Triple("_googlecast", "Stand-in-Cast", 8009), Triple("_androidtvremote2", NAME, 6466))
            .filter { String(query, Charsets.ISO_8859_1).contains(it.first) }
        if (asked.isEmpty()) return null
        val out = ByteBuffer.allocate(1024)
        val offsets = HashMap<String, Int>()
        fun name(name: String) {
            var rest = name
            while (rest.isNotEmpty()) {
                offsets[rest]?.let { out.putShort((0xC000 or it).toShort()); return }
                offsets[rest] = out.position()
                val label = rest.substringBefore('.').toByteArray()
                out.put(label.size.toByte()).put(label)
                rest = rest.substringAfter('.', "")
            }
            out.put(0)
        }
        var records = 0
        // Writes owner, type, class 1 and TTL 120, then leaves two bytes for the data length. It
        // runs data, then fills in how many bytes data wrote.
        fun record(owner: String, type: Int, data: () -> Unit) {
            records++
            name(owner)
            out.putShort(type.toShort()).putShort(1).putInt(120)
            val at = out.position()
            out.putShort(0)
            data()
            out.putShort(at, (out.position() - at - 2).toShort())
        }
        // The header is the query's id, then flags, then four zero counts. The answer count at
        // offset 6 is set once all records are written.
        out.putShort(ByteBuffer.wrap(query).getShort(0)).putShort(0x8400.toShort()).putLong(0)
        for ((type, instance, port) in asked) {
            val service = "$type._tcp.local"
            record(service, 12) { name("$instance.$service") }
            record("$instance.$service", 33) { out.putInt(0).putShort(port.toShort()); name("stand-in-tv.local") }
            // Cast names the TV in its TXT record; the remote service's instance name is the TV's name.
            if (port == 8009) record("$instance.$service", 16) { "fn=$NAME".toByteArray().let { out.put(it.size.toByte()).put(it) } }
            record("stand-in-tv.local", 1) { out.put(InetAddress.getByName(ADDRESS).address) }
        }
        out.putShort(6, records.toShort())
        return out.array().copyOf(out.position())
    }

    private fun server(port: Int, trustedOnly: Boolean, serve: (SSLSocket) -> Unit): SSLServerSocket {
        val trust = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String?) {
                if (trustedOnly && chain[0] !in trusted) throw CertificateException("not paired")
            }
            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
            override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
        }
        val tls = SSLContext.getInstance("TLS")
        tls.init(arrayOf(HandshakeCertificates.Builder().heldCertificate(held).build().keyManager), arrayOf(trust), null)
        val server = tls.serverSocketFactory.createServerSocket(port, 5, InetAddress.getByName(ADDRESS)) as SSLServerSocket
        // Every phone must present a certificate: pairing hashes it and the remote server checks
        // it.
        server.needClientAuth = true
        Thread {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() as SSLSocket }.getOrNull() ?: break
                connections += socket
                // A handshake or protocol error, including a read failing at stream end, ends only
                // this connection.
                Thread { runCatching { socket.use { it.startHandshake(); serve(it) } } }.apply { isDaemon = true }.start()
            }
        }.apply { isDaemon = true }.start()
        return server
    }

    private fun pair(socket: SSLSocket) {
        val input = CodedInputStream.newInstance(socket.inputStream)
        var secret = ByteArray(0)
        while (true) {
            val message = fields(input.readByteArray())
            val (status, answer) = when {
                // A message with field 10 counts as a pairing request and is recorded in pairings.
                message.containsKey(10) -> 200 to pb(11 to pb(1 to "Stand-in TV")).also { pairings += "request" }
                message.containsKey(20) -> 200 to pb(20 to pb(1 to pb(1 to 3, 2 to 6), 3 to 1))
                message.containsKey(30) -> {
                    val shown = Random.nextBytes(2)
                    secret = MessageDigest.getInstance("SHA-256").run {
                        // Hash order: the phone's key, then the TV's, each as modulus then
                        // exponent without a sign byte, then the two shown bytes.
                        for (certificate in listOf(socket.session.peerCertificates[0], held.certificate)) {
                            val key = certificate.publicKey as RSAPublicKey
                            update(key.modulus.unsigned())
                            update(key.publicExponent.unsigned())
                        }
                        update(shown)
                        digest()
                    }
                    // Six hex digits: the digest's first byte, then the two shown bytes. %X
                    // formats a negative Byte as its unsigned value, so 0xA5 gives A5.
                    code = "%02X%02X%02X".format(secret[0], shown[0], shown[1])
                    200 to pb(31 to ByteArray(0))
                }
                (fields(message[40] as ByteArray)[1] as ByteArray).contentEquals(secret) -> {
                    trusted += socket.session.peerCertificates[0] as X509Certificate
                    200 to pb(41 to pb(1 to secret))
                }
                else -> 402 to ByteArray(0)
            }
            // Every reply is a status envelope followed by the answer's fields; concatenated
            // protobuf encodings read as one message.
            send(socket, pb(1 to 2, 2 to status) + answer)
        }
    }

    private fun remote(socket: SSLSocket) {
        send(socket, pb(1 to pb(1 to 622, 2 to pb(1 to "Stand-in TV"))))
        val input = CodedInputStream.newInstance(socket.inputStream)
        while (true) {
            val message = fields(input.readByteArray())
            // Only messages with field 10 count as keys; the nested field 1 is the key code.
            message[10]?.let { keys += fields(it as ByteArray)[1] as Int }
        }
    }

    /**
     * writeByteArrayNoTag writes a varint length before the bytes, which is the framing
     * readByteArray expects on the other side.
     */
    private fun send(socket: Socket, message: ByteArray) =
        CodedOutputStream.newInstance(socket.outputStream).run { writeByteArrayNoTag(message); flush() }

    private fun pb(vararg fields: Pair<Int, Any>): ByteArray {
        val bytes = ByteArrayOutputStream()
        val out = CodedOutputStream.newInstance(bytes)
        for ((number, value) in fields) when (value) {
            is Int -> out.writeInt32(number, value)
            is String -> out.writeString(number, value)
            is ByteArray -> out.writeByteArray(number, value)
        }
        out.flush()
        return bytes.toByteArray()
    }

    /**
     * The field number is the tag shifted right by 3. Wire type 0 is read as a varint cut to Int,
     * and any other wire type as length-delimited bytes. readTag returns 0 at the end, and a
     * repeated field keeps its last value.
     */
    private fun fields(message: ByteArray): Map<Int, Any> {
        val input = CodedInputStream.newInstance(message)
        val fields = HashMap<Int, Any>()
        while (true) {
            val tag = input.readTag()
            if (tag == 0) return fields
            fields[tag ushr 3] = if (tag and 7 == 0) input.readInt64().toInt() else input.readByteArray()
        }
    }

    /**
     * BigInteger.toByteArray adds a leading zero when the top bit is set, giving 257 bytes for a
     * 2048-bit modulus; that zero is dropped here.
     */
    private fun BigInteger.unsigned(): ByteArray = toByteArray().let { if (it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it }

    companion object {
        /** Apart from the other tests' stand-in TVs on 127.0.0.1, so that discovery keeps them apart. */
        const val ADDRESS = "127.0.0.2"
        const val NAME = "Bedroom TV"
        private const val DIAL = "urn:dial-multiscreen-org:service:dial:1"
    }
}
