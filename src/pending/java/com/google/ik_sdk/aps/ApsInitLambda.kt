/*
 * Registers the APS SDK for each app key. It resolves the keys from the given ad ids on
 * Dispatchers.Default, then calls AdRegistration.getInstance once per key with the stored context.
 */
package com.google.ik_sdk.aps

import android.content.Context
import com.amazon.device.ads.AdRegistration
import com.google.ik_sdk.params.AppKeyListLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class ApsInitLambda(
    private val adIds: List<String>,
    private val context: Context,
) {

    public suspend fun initialize() {
        val appKeys = withContext(Dispatchers.Default) {
            AppKeyListLoader(adIds)
        }

        for (key in appKeys) {
            AdRegistration.getInstance(key, context)
        }
    }
}
