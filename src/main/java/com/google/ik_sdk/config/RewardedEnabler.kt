/*
 * Starts ad loading on the controller, launches context setup on the main dispatcher and records
 * the rewarded flag.
 */
package com.google.ik_sdk.config

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RewardedEnabler(
    private val adManager: AdLoadController,
    private val context: Context,
    private val enableRewarded: Boolean
) {
    suspend fun enable() {
        adManager.loadAds()
        adManager.addContainAdActivity()
        RemoteConfigManager.remoteConfig
        // Nothing waits for this launch, so enable returns and sets the flag before
        // ContextInitCoroutine may have finished.
        CoroutineScope(Dispatchers.Main).launch {
            ContextInitCoroutine(context).invoke()
        }
        adManager.mEnableRewarded = enableRewarded
    }
}
