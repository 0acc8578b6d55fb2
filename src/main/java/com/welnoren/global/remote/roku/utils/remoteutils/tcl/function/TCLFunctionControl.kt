/*
 * Turns remote-control button presses into one-line XML key-down messages and writes them to a TV
 * over a TCP socket owned elsewhere. Every button method passes a fixed TCLKeyCode to send. send
 * builds the XML text, encodes it to bytes and starts a coroutine on the IO dispatcher to write
 * them. The socket is read through a property reference at write time, so the owner must have it
 * connected before key presses arrive. The callback hears only about failures: a successful write
 * or a null socket produces no callback at all.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.tcl.function

import com.welnoren.global.remote.roku.utils.remoteutils.common.Error
import com.welnoren.global.remote.roku.utils.remoteutils.common.ResultCallback
import com.welnoren.global.remote.roku.utils.remoteutils.tcl.TCLKeyCode
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.Socket

/**
 * socket is a reference to a mutable property rather than a Socket value, so reassigning that
 * property changes which connection the next send writes to, without rebuilding this object.
 */
class TCLFunctionControl constructor(val socket: KMutableProperty0<Socket?>) {


    // Writes a key-down XML command to the TV socket on the IO dispatcher
    fun send(scope: CoroutineScope, code: TCLKeyCode, callback: ResultCallback) {
        // The key code's data is inserted as-is into the keyCode attribute of the message. Only a
        // TR_DOWN event is ever built here, with no matching key-up.
        val keyCode = code.data
        val data =
            "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><action name=\"setKey\" eventAction=\"TR_DOWN\" keyCode=\"${keyCode}\" /></root>"
        // toByteArray with no charset encodes as UTF-8, which matches the encoding named in the
        // XML header. The bytes are built on the caller's thread, so the coroutine only does the
        // blocking write.
        val byteArray = data.toByteArray()
        // launch returns at once, so send never waits for the write. Each press gets its own
        // coroutine on the multi-threaded IO dispatcher, and nothing here orders two such writes.
        scope.launch(Dispatchers.IO) {
            try {
                // The safe calls skip the write when the property holds null, and then neither
                // callback method runs. Nothing is read back from the TV.
                socket.get()?.getOutputStream()?.write(byteArray)
            } catch (e: Exception) {
                // Every exception from getOutputStream or write, such as one from a closed socket,
                // is reported as this single error value.
                callback.onFail(Error.DEVICE_NOT_SUPPORT_COMMAND)

            }

        }
    }

    /**
     * Forwards whatever key code the caller passes, with no check that it relates to channels.
     */
    fun launchChannel(coroutineScope: CoroutineScope, keyCode: TCLKeyCode, resultCallback: ResultCallback) {
        send(coroutineScope, keyCode, resultCallback)
    }

    /**
     * Each method from here down is a one-key wrapper around send and shares its fire-and-forget
     * and failure-only callback behaviour.
     */
    fun smartTV(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.SmartTV, resultCallback)
    }

    fun sleep(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Sleep, resultCallback)
    }

    fun source(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Source, resultCallback)
    }

    fun up(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Up, resultCallback)
    }

    fun down(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Down, resultCallback)
    }

    fun left(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Left, resultCallback)
    }

    fun right(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Right, resultCallback)
    }

    fun ok(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Ok, resultCallback)
    }

    fun volumeUp(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.VolumeUp, resultCallback)
    }

    fun mute(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Mute, resultCallback)
    }

    fun playPause(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.PlayPause, resultCallback)
    }

    fun volumeDown(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.VolumeDown, resultCallback)
    }

    fun back(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Back, resultCallback)
    }

    fun channelUp(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.ChannelUp, resultCallback)
    }

    fun channelDown(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.ChannelDown, resultCallback)
    }

    /**
     * The method name differs from the key it sends: chList sends ChannelList. Likewise, menu
     * below sends MainMenu.
     */
    fun chList(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.ChannelList, resultCallback)
    }

    fun menu(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.MainMenu, resultCallback)
    }

    fun exit(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Exit, resultCallback)
    }

    fun search(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Search, resultCallback)
    }

    fun red(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Red, resultCallback)
    }

    fun green(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Green, resultCallback)
    }

    fun blue(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Blue, resultCallback)
    }

    fun yellow(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Yellow, resultCallback)
    }

    /**
     * The digit methods send one key per call. Entering channel 12 takes one() then two(), which
     * start two independent coroutines whose write order this class does not fix.
     */
    fun one(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.One, resultCallback)
    }

    fun two(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Two, resultCallback)
    }

    fun three(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Three, resultCallback)
    }

    fun four(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Four, resultCallback)
    }

    fun five(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Five, resultCallback)
    }

    fun six(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Six, resultCallback)
    }

    fun seven(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Seven, resultCallback)
    }

    fun eight(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Eight, resultCallback)
    }

    fun nine(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Nine, resultCallback)
    }

    /**
     * zero completes the digit keys and, like the others, needs a connected socket for anything to
     * reach the TV.
     */
    fun zero(coroutineScope: CoroutineScope, resultCallback: ResultCallback) {
        send(coroutineScope, TCLKeyCode.Zero, resultCallback)
    }
}
