package com.welnoren.global.remote.roku.ui.screen.fragment.remote.androidtv

import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.math.BigInteger
import java.net.InetAddress
import java.net.Socket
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
 * A stand-in Android TV on 127.0.0.1 (Google's Android TV Remote protocol v2): pairing on 6467
 * shows a code (in [code]) and, when the phone's secret matches it, trusts the phone's certificate;
 * the remote channel on 6466 lets only trusted certificates in and records the injected key codes.
 */
class StandInAndroidTv : Closeable {
    @Volatile var code: String? = null
    val pairings = CopyOnWriteArrayList<String>()
    val keys = CopyOnWriteArrayList<Int>()
    private val trusted = CopyOnWriteArrayList<X509Certificate>()
    private val connections = CopyOnWriteArrayList<Socket>()
    private val held = HeldCertificate.Builder().rsa2048().build()
    private val servers = listOf(server(6467, false) { pair(it) }, server(6466, true) { remote(it) })

    override fun close() = (servers + connections).forEach { it.close() }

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
        val server = tls.serverSocketFactory.createServerSocket(port, 5, InetAddress.getByName("127.0.0.1")) as SSLServerSocket
        server.needClientAuth = true
        Thread {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() as SSLSocket }.getOrNull() ?: break
                connections += socket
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
                message.containsKey(10) -> 200 to pb(11 to pb(1 to "Stand-in TV")).also { pairings += "request" }
                message.containsKey(20) -> 200 to pb(20 to pb(1 to pb(1 to 3, 2 to 6), 3 to 1))
                message.containsKey(30) -> {
                    val shown = Random.nextBytes(2)
                    secret = MessageDigest.getInstance("SHA-256").run {
                        for (certificate in listOf(socket.session.peerCertificates[0], held.certificate)) {
                            val key = certificate.publicKey as RSAPublicKey
                            update(key.modulus.unsigned())
                            update(key.publicExponent.unsigned())
                        }
                        update(shown)
                        digest()
                    }
                    code = "%02X%02X%02X".format(secret[0], shown[0], shown[1])
                    200 to pb(31 to ByteArray(0))
                }
                (fields(message[40] as ByteArray)[1] as ByteArray).contentEquals(secret) -> {
                    trusted += socket.session.peerCertificates[0] as X509Certificate
                    200 to pb(41 to pb(1 to secret))
                }
                else -> 402 to ByteArray(0)
            }
            send(socket, pb(1 to 2, 2 to status) + answer)
        }
    }

    private fun remote(socket: SSLSocket) {
        send(socket, pb(1 to pb(1 to 622, 2 to pb(1 to "Stand-in TV"))))
        val input = CodedInputStream.newInstance(socket.inputStream)
        while (true) {
            val message = fields(input.readByteArray())
            message[10]?.let { keys += fields(it as ByteArray)[1] as Int }
        }
    }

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

    private fun fields(message: ByteArray): Map<Int, Any> {
        val input = CodedInputStream.newInstance(message)
        val fields = HashMap<Int, Any>()
        while (true) {
            val tag = input.readTag()
            if (tag == 0) return fields
            fields[tag ushr 3] = if (tag and 7 == 0) input.readInt64().toInt() else input.readByteArray()
        }
    }

    private fun BigInteger.unsigned(): ByteArray = toByteArray().let { if (it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it }
}
