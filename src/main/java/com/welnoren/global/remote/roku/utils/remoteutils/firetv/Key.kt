package com.welnoren.global.remote.roku.utils.remoteutils.firetv

object Key {

    // The values come from a native library that is not in the tree. Without it each value is
    // empty, and the callers' failure paths run.
    val apiKey: String get() = if (loaded) nativeApiKey() else ""
    val port: String get() = if (loaded) nativePort() else ""
    val pingPort: String get() = if (loaded) nativePingPort() else ""

    private external fun nativeApiKey(): String
    private external fun nativePort(): String
    private external fun nativePingPort(): String

    private var loaded = false

    init {
        // The library must be loaded before any external method runs; this happens on first access
        // to Key.
        try {
            System.loadLibrary("native-lib")
            loaded = true
        } catch (e: UnsatisfiedLinkError) {
        }
    }

}
