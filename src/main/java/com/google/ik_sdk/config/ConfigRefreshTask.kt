/*
 * Runs one ad load through the given controller on each call to run().
 */
package com.google.ik_sdk.config

class ConfigRefreshTask(
    private val loader: AdLoadController
) {

    suspend fun run() {
        loader.loadAds()
    }
}
