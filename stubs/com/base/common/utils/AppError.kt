// Small replacement for the unserved com.base streaming library, written from the app's calls.
package com.base.common.utils

import java.net.Inet6Address
import java.net.InetAddress

/** Errors of the streaming module; equal errors compare equal, so the app shows each once. */
sealed class AppError {
    /** The server's port is taken. */
    data class AddressInUse(val port: Int) : AppError()

    /** This device has no address the server could be reached on. */
    object AddressNotFound : AppError()

    /** Screen capture could not start. */
    data class CastFailed(val message: String?) : AppError()

    data class Unknown(val message: String?) : AppError()
}

/** The address as it goes into a URL: IPv6 in brackets, without its scope. */
fun InetAddress.asString(): String =
    if (this is Inet6Address) "[" + hostAddress!!.substringBefore('%') + "]" else hostAddress!!
