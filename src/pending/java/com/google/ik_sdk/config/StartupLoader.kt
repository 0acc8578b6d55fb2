package com.google.ik_sdk.config

import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class StartupLoader(private val onComplete: (() -> Unit)?) {
    suspend fun CoroutineScope.load() {
        try {
            val raw = RemoteConfigHolder.getRemoteConfigInstance()?.getString("update_app_config") ?: ""
            AdConfigStore.setConfigJson(raw)
        } catch (e: Throwable) { }
        // Started before the 30 s check, but awaited only in the full branch, so on the short path
        // onComplete can run before it finishes.
        val deferredCore = async(Dispatchers.Default) { }
        // A run within 30 s of the previous one only waits briefly and skips the startup jobs.
        if (System.currentTimeMillis() - RemoteConfigHolder.getLastFetchTime() < 30_000L) {
            delay(500L)
        } else {
            // Stamped before the jobs start, so a second call within 30 s skips them even if this
            // run is still in progress or later fails.
            RemoteConfigHolder.setLastFetchTime(System.currentTimeMillis())
            val d0 = async { }
            val d1 = async(Dispatchers.Default) { }
            val d2 = async { }
            val d3 = async { }
            val d4 = async { }
            val d5 = async { }
            val d6 = async { }
            val d7 = async { }
            val d8 = async { }
            val d9 = async { }
            val d10 = async { }
            val d11 = async { }
            val d12 = async(Dispatchers.Default) { }
            val d13 = async { }
            try {
                val remote0 = RemoteConfigHolder.getRemoteConfigInstance()
                // A missing config instance writes false, overwriting any stored value.
                val ncl = remote0?.getBoolean("enable_loadingNCL") ?: false
                PreferenceStore.putBoolean(PreferenceKeys2.enableLoadingNclKey(), ncl)
            } catch (e: Throwable) { }
            val d14 = async(Dispatchers.Default) { }
            val d15 = async(Dispatchers.Default) { }
            val d16 = async(Dispatchers.Default) { }
            try {
                val maxJson = RemoteConfigHolder.getRemoteConfigInstance()?.getString("max_mediation_config") ?: ""
                // A blank value keeps the previously stored config rather than clearing it.
                if (maxJson.isNotBlank()) PreferenceStore.putString(PreferenceKeys2.maxMediationConfigKey(), maxJson)
            } catch (e: Throwable) { }
            val d17 = async(Dispatchers.Default) { }
            val d18 = async { }
            val d19 = async { }
            val d20 = async { }
            // A failing job rethrows from its await, and onComplete is then never reached.
            deferredCore.await()
            d16.await()
            d1.await()
            d6.await()
            d12.await()
            d14.await()
            d15.await()
            d0.await()
            d2.await()
            d3.await()
            d4.await()
            d5.await()
            d7.await()
            d8.await()
            d10.await()
            d9.await()
            d11.await()
            d13.await()
            d17.await()
            d18.await()
            d19.await()
            d20.await()
        }
        onComplete?.invoke()
    }
}
