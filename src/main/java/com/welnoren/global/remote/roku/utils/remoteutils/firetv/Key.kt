package com.welnoren.global.remote.roku.utils.remoteutils.firetv

object Key {

    external fun getApiKey(): String
    external fun getPort(): String
    external fun getPingPort(): String

    init {
        // The library must be loaded before any external method runs; this happens on first access
        // to Key.
        System.loadLibrary("native-lib")
    }

}
