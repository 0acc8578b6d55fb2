/*
 * Sets up the networks listed in the stored MAX configs. It first loads the configs on the Default
 * dispatcher, then walks the list once: an "aps" entry registers its app key and marks MAX as the
 * mediating network, a "bigo" entry initializes BigoAdSdk with the trimmed app id, and other names
 * are skipped.
 */
package com.google.ik_sdk.ads5

import android.content.Context
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sg.bigo.ads.BigoAdSdk
import sg.bigo.ads.api.AdConfig

suspend fun CoroutineScope.initAdNetworks(context: Context) {
    withContext(Dispatchers.Default) { loadMaxConfig() }
    runCatching {
        // A null config list means no network is initialized.
        val configs = AdConfigHolder.maxConfigs ?: return@runCatching
        configs.forEach { cfg ->
            when (cfg.name) {
                "aps" -> {
                    // Each network has its own try block, so one network's failure does not stop
                    // the others.
                    runCatching {
                        cfg.appKey?.let { AdRegistration.getInstance(it, context) }
                        AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
                    }
                }
                "bigo" -> {
                    runCatching {
                        val config = AdConfig.Builder()
                            .apply { cfg.appKey?.let { setAppId(it.trim()) } }
                            .build()
                        BigoAdSdk.initialize(context, config) { }
                    }
                }
            }
        }
    }
}
