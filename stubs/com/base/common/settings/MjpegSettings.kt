// Small replacement for the unserved com.base streaming library, written from the app's calls.
package com.base.common.settings

import kotlinx.coroutines.flow.Flow

/** The stream's settings as the app reads them. */
interface MjpegSettings {
    /** The port the HTTP server listens on. */
    val serverPortFlow: Flow<Int>

    /** JPEG quality of each frame, 0..100. */
    val jpegQualityFlow: Flow<Int>
}
