/*
 * Connects to an Android TV in two phases. connect first tries the remote channel with the stored
 * client certificate; only when that fails does it run the first three pairing exchanges, leaving
 * the pairing channel open while the user reads the code. sendPinCode finishes pairing with a hash
 * of both public keys and the code, then tries the remote channel again. A daemon reader thread
 * then answers the TV's messages while sendKeyPress writes key events. Connects, pairing and every
 * socket write go through the one executor, so they never overlap.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.androidtv

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigInteger
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import java.util.Date
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

/**
 * The Android TV remote (Google's Android TV Remote protocol v2). Every message is a protobuf
 * message with a varint length before it, over TLS with the app's own self-signed client
 * certificate (made once, kept in filesDir). The remote channel is the port the TV advertises
 * (6466); a TV that does not know the certificate yet refuses it there, and the app pairs on 6467:
 * the TV shows a code, and the secret sent back proves that both ends hold the code and each
 * other's keys. The network work runs on one background thread; listener calls come on the main
 * thread.
 */
class AndroidTVManager private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor()
    private var context: Context? = null
    private var listener: ConnectionListener? = null
    private var host: String? = null
    /**
     * This is the remote channel's port for the current host; the pairing channel always uses
     * PAIRING_PORT.
     */
    private var port = REMOTE_PORT
    /**
     * Open only between connect asking for the PIN and sendPinCode; its TLS session supplies the
     * two certificates the secret is hashed from.
     */
    private var pairing: Channel? = null
    /**
     * Volatile because the reader thread clears it when its socket ends, while executor tasks read
     * it in sendKeyPress.
     */
    @Volatile
    private var remote: Channel? = null

    interface ConnectionListener {
        fun onPinRequested()
        fun onConnected()
        fun onConnectionFailed()
    }

    /** One TLS connection to the TV and its message reader. */
    private class Channel(val socket: SSLSocket) {
        /**
         * One reader per socket, created once. CodedInputStream buffers ahead, so a second reader
         * on the same stream would miss bytes.
         */
        private val input = CodedInputStream.newInstance(socket.inputStream)

        /**
         * writeByteArrayNoTag writes the length varint and then the bytes. A fresh
         * CodedOutputStream for each message is enough because it is flushed at once.
         */
        fun send(message: ByteArray) = CodedOutputStream.newInstance(socket.outputStream).run {
            writeByteArrayNoTag(message)
            flush()
        }

        /**
         * Blocks until one whole message arrives, then parses its top-level fields. It throws if
         * the socket's read timeout runs out first or the socket closes.
         */
        fun receive(): Map<Int, Any> = fields(input.readByteArray())
    }

    fun setListener(listener: ConnectionListener?) {
        this.listener = listener
    }

    /**
     * The outcome arrives on the main thread, after the caller has set its listener. The port is
     * that of the TV's remote service; isNew tells that it is the newer TVs' "AndroidTV2" service.
     * The messages are those of the protocol's second version either way.
     */
    fun connect(ip: String?, port: Int, isNew: Boolean) {
        host = ip
        // host and port are fields read when the queued work runs, so a second connect replaces
        // them even for work still waiting. A port of 0 or below falls back to REMOTE_PORT, 6466.
        this.port = if (port > 0) port else REMOTE_PORT
        executor.execute {
            // Any earlier pairing or remote channel is closed first, so the old reader thread ends
            // on its closed socket.
            close()
            // Any failure to open the remote channel, not only a refused certificate, leads to the
            // pairing attempt below.
            if (openRemote()) return@execute post { onConnected() }
            // The TV refused the certificate: pair it.
            val ok = runCatching {
                pairing = Channel(open(PAIRING_PORT))
                // Field 10 carries the service name and this phone's model, and pair requires
                // field 11 in the TV's answer.
                pair(10, pb(1 to (context?.packageName ?: "atvremote"), 2 to Build.MODEL), 11)
                // One encoding option: a hexadecimal code of CODE_LENGTH (6) symbols.
                val encoding = pb(1 to HEXADECIMAL, 2 to CODE_LENGTH)
                // Options (20) offer that encoding with this side as input, and configuration (30)
                // then picks it. Only after all three answers does the listener get
                // onPinRequested.
                pair(20, pb(1 to encoding, 3 to ROLE_INPUT), 20)
                pair(30, pb(1 to encoding, 2 to ROLE_INPUT), 31)
            }.isSuccess
            // A failed exchange closes the half-open pairing channel and clears it, so a later
            // sendPinCode fails at once.
            if (!ok) close()
            post { if (ok) onPinRequested() else onConnectionFailed() }
        }
    }

    /** The code the TV shows: its first byte checks the secret made from the rest. */
    fun sendPinCode(pinCode: String?) {
        executor.execute {
            val ok = runCatching {
                // A null code throws here, and so does a non-hex character in toInt(16) below;
                // runCatching turns both into failure.
                val code = pinCode!!.trim()
                // Only exactly six characters pass, after trimming.
                check(code.length == CODE_LENGTH)
                // Example: "A1B2C3" becomes the bytes 0xA1, 0xB2 and 0xC3. The first byte is
                // compared with the hash, and the other two go into it.
                val pin = code.chunked(2).map { it.toInt(16).toByte() }
                val channel = pairing!!
                val digest = MessageDigest.getInstance("SHA-256")
                // The order matters: this phone's key comes first, then the TV's, each as modulus
                // and then exponent. Any other order gives a different secret.
                for (certificate in listOf(channel.socket.session.localCertificates[0], channel.socket.session.peerCertificates[0])) {
                    val key = certificate.publicKey as RSAPublicKey
                    // toByteArray gives a 2048-bit modulus as 257 bytes with a leading zero;
                    // unsigned() drops that byte, so 256 bytes are hashed.
                    digest.update(key.modulus.unsigned())
                    digest.update(key.publicExponent.unsigned())
                }
                digest.update(pin.drop(1).toByteArray())
                val secret = digest.digest()
                // A wrong code usually fails this first-byte test before anything is sent. One
                // that passes still needs the TV's answer below.
                check(secret[0] == pin[0]) { "Wrong code" }
                // The secret goes in field 40 and must get the TV's 41 reply. Because of the &&
                // below, the remote channel is opened only after that reply.
                pair(40, pb(1 to secret), 41)
            }.isSuccess && openRemote()
            // The pairing channel is closed whatever the outcome, so calling sendPinCode again
            // without a new connect fails.
            runCatching { pairing?.socket?.close() }
            pairing = null
            post { if (ok) onConnected() else onConnectionFailed() }
        }
    }

    fun sendKeyPress(keycode: Int) {
        // Without a remote channel this does nothing, and send errors are swallowed. Field 10
        // holds the key code with DIRECTION_SHORT.
        executor.execute { runCatching { remote?.send(pb(10 to pb(1 to keycode, 2 to DIRECTION_SHORT))) } }
    }

    fun startVoiceNew() {}

    fun sendVoiceNew(bytes: ByteArray) {}

    fun stopVoiceNew() {}

    private fun post(call: ConnectionListener.() -> Unit) {
        // The listener is read when the posted call runs, not when it is posted, so the one set by
        // then receives it. With no listener set, the outcome is dropped.
        handler.post { listener?.call() }
    }

    /** Sends one pairing message and checks that the TV answers OK with the expected one. */
    private fun pair(field: Int, message: ByteArray, answer: Int) {
        val channel = pairing!!
        // Every pairing message carries protocol version 2 and status 200 beside the payload in
        // the given field.
        channel.send(pb(1 to PROTOCOL_VERSION, 2 to STATUS_OK, field to message))
        val reply = channel.receive()
        // Both the OK status and the expected answer field must be present. Anything else throws,
        // and the callers' runCatching turns that into failure.
        check(reply[2] == STATUS_OK && reply.containsKey(answer)) { "The TV answered $reply" }
    }

    /**
     * Opens the remote channel; true once the TV has sent its first message, which means it took
     * the certificate. A reader thread then answers the TV's configuration and pings.
     */
    private fun openRemote(): Boolean {
        // A connect or handshake error returns false instead of throwing, which sends connect on
        // to pairing.
        val channel = Channel(runCatching { open(port) }.getOrNull() ?: return false)
        // This first read still runs under the 5-second timeout set in open. A TV that refuses the
        // certificate or stays silent fails here, and the socket is closed.
        if (runCatching { answer(channel, channel.receive()) }.isFailure) return false.also { channel.socket.close() }
        remote = channel
        Thread {
            // A timeout of 0 lets the reader wait for the TV's next message without limit once
            // connected.
            channel.socket.soTimeout = 0
            runCatching { while (true) answer(channel, channel.receive()) }
            channel.socket.close()
            // remote is cleared only if it still holds this channel, so an old reader that ends
            // after a reconnect leaves the new channel in place.
            if (remote == channel) remote = null
        }.apply { isDaemon = true }.start()
        return true
    }

    private fun answer(channel: Channel, message: Map<Int, Any>) {
        // Field 1 gets this phone's configuration, and field 2 gets FEATURES back. A ping in field
        // 8 gets field 9 with the number from the ping's field 1, or 0 if there is none. Any other
        // message gets no answer.
        val reply = when {
            message.containsKey(1) -> pb(1 to pb(1 to FEATURES, 2 to pb(
                1 to Build.MODEL, 2 to Build.MANUFACTURER, 3 to 1, 4 to "1",
                5 to (context?.packageName ?: "atvremote"), 6 to "1.0.0")))
            message.containsKey(2) -> pb(2 to pb(1 to FEATURES))
            message.containsKey(8) -> pb(9 to pb(1 to (fields(message[8] as ByteArray)[1] ?: 0)))
            else -> return
        }
        // Replies go through the executor, so they never interleave with a key press written to
        // the same socket.
        executor.execute { runCatching { channel.send(reply) } }
    }

    /**
     * Runs on the executor. Closing the remote socket also makes its reader thread fail its read
     * and end.
     */
    private fun close() {
        runCatching { pairing?.socket?.close() }
        runCatching { remote?.socket?.close() }
        pairing = null
        remote = null
    }

    private fun open(port: Int): SSLSocket {
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        // The same PASSWORD protects both the keystore file and its key entry.
        keys.init(keyStore(), PASSWORD)
        val tls = SSLContext.getInstance("TLS")
        // The TV's certificate is self-signed; the pairing secret binds its key instead.
        tls.init(keys.keyManagers, arrayOf(TrustTv), null)
        val socket = tls.socketFactory.createSocket() as SSLSocket
        // The connect waits at most TIMEOUT, 5 seconds, and so does each read until openRemote
        // lifts the read limit.
        socket.connect(InetSocketAddress(host, port), TIMEOUT)
        socket.soTimeout = TIMEOUT
        socket.startHandshake()
        return socket
    }

    /** The client certificate and its key, made on first use and kept in filesDir. */
    private fun keyStore(): KeyStore {
        // context!! throws when getInstance never had a non-null context, and the callers'
        // runCatching turns that into a failed connection.
        val file = File(context!!.filesDir, "androidtv_remote.p12")
        val store = KeyStore.getInstance("PKCS12")
        // An existing file is reused, so the TV keeps the same client certificate after the first
        // pairing. Deleting the file means pairing again.
        if (file.exists()) return store.apply { file.inputStream().use { load(it, PASSWORD) } }
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val name = X500Name("CN=atvremote")
        val now = System.currentTimeMillis()
        // The serial number is the creation time in milliseconds. The certificate is valid from
        // one day before now until 3650 days after, about ten years.
        val holder = JcaX509v3CertificateBuilder(
            name, BigInteger.valueOf(now), Date(now - DAY), Date(now + 3650 * DAY), name, pair.public
        ).build(JcaContentSignerBuilder("SHA256withRSA").build(pair.private))
        // load(null, null) starts an empty PKCS12 store before the entry is added.
        store.load(null, null)
        store.setKeyEntry("remote", pair.private, PASSWORD, arrayOf(JcaX509CertificateConverter().getCertificate(holder)))
        file.outputStream().use { store.store(it, PASSWORD) }
        return store
    }

    @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
    private object TrustTv : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    companion object {
        private const val REMOTE_PORT = 6466
        private const val PAIRING_PORT = 6467
        private const val TIMEOUT = 5000
        private const val DAY = 86_400_000L
        private val PASSWORD = "atvremote".toCharArray()
        private const val PROTOCOL_VERSION = 2
        private const val STATUS_OK = 200
        private const val HEXADECIMAL = 3
        private const val CODE_LENGTH = 6
        private const val ROLE_INPUT = 1
        private const val DIRECTION_SHORT = 3

        /** The remote features the app asks for: ping, key, IME, voice, power, volume, app links. */
        private const val FEATURES = 622

        @SuppressLint("StaticFieldLeak")
        private val instance = AndroidTVManager()

        @JvmStatic
        fun getInstance(context: Context?): AndroidTVManager = instance.apply {
            // Only the application context is kept, so the singleton holds no activity. A null
            // argument keeps the context set earlier.
            if (context != null) this.context = context.applicationContext
        }

        /** A protobuf message of numbered fields: Int as varint, String and ByteArray length-delimited. */
        private fun pb(vararg fields: Pair<Int, Any>): ByteArray {
            val bytes = ByteArrayOutputStream()
            val out = CodedOutputStream.newInstance(bytes)
            // Fields are written in the order given, and a value of any other type is left out
            // without error.
            for ((number, value) in fields) when (value) {
                is Int -> out.writeInt32(number, value)
                is String -> out.writeString(number, value)
                is ByteArray -> out.writeByteArray(number, value)
            }
            out.flush()
            return bytes.toByteArray()
        }

        /** The fields of a protobuf message: varints as Int, length-delimited ones as ByteArray. */
        private fun fields(message: ByteArray): Map<Int, Any> {
            val input = CodedInputStream.newInstance(message)
            val fields = HashMap<Int, Any>()
            while (true) {
                // readTag returns 0 at the end of the message, which ends the loop.
                val tag = input.readTag()
                if (tag == 0) return fields
                // The low three bits are the wire type. For example, tag 82 is field 10 (82 ushr
                // 3) with wire type 2 (82 and 7). If a field number repeats, only its last value
                // is kept.
                when (tag and 7) {
                    // readInt64().toInt() keeps the low 32 bits, so an Int written by writeInt32,
                    // a negative one included, reads back unchanged.
                    0 -> fields[tag ushr 3] = input.readInt64().toInt()
                    2 -> fields[tag ushr 3] = input.readByteArray()
                    else -> input.skipField(tag)
                }
            }
        }

        /** An RSA number as the secret hashes it: big-endian, without the sign byte. */
        private fun BigInteger.unsigned(): ByteArray = toByteArray().let {
            // A value whose top bit is set gets a leading 0 byte from toByteArray, which is
            // dropped here. Zero stays as a single 0 byte.
            if (it.size > 1 && it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it
        }
    }
}
