// Small replacement for the unserved com.base streaming library, written from the app's calls.
package com.base.mjpeg

/** The stream's settings, and where the server's port is set. */
interface MjpegSettings : com.base.common.settings.MjpegSettings {
    suspend fun setServerPort(port: Int)
}
