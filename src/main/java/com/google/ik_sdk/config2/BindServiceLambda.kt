/*
 * Binds the context to the service whose action and package are taken from the
 * IKSdkConnectInterface class, with ConnectionManager2.store as the connection, but only after
 * PremiumChecker reports that service available.
 */
package com.google.ik_sdk.config2

import android.content.Context
import android.content.Intent
import com.dortalor.android.sdk.IKSdkConnectInterface
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda expression to handle bindService coroutines
 */
class BindServiceLambda(private val context: Context) {
    /**
     * Lambda implementation - executed when coroutine is launched
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val canFetch = runCatching {  PremiumChecker.isServiceAvailable(context.packageManager) }.getOrNull()
        // A thrown check gives null, so both null and false skip binding.
        if (canFetch != true) return

        runCatching {
            val intent = Intent(IKSdkConnectInterface::class.java.name)
            val pack = IKSdkConnectInterface::class.java.`package`
            // If the interface class has no package, no bind is attempted; any exception from
            // bindService is swallowed by runCatching.
            pack?.let {
                intent.setPackage(pack.name)
                context.bindService(intent, ConnectionManager2.store, Context.BIND_AUTO_CREATE)
            }
        }
    }
}
