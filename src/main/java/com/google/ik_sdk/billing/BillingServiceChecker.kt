/*
 * Reports whether the Play Store package exposes the in-app billing bind service. It asks the
 * package manager which services match that intent.
 */
package com.google.ik_sdk.billing

import android.content.Context
import android.content.Intent

object BillingServiceChecker {
    @JvmStatic
    fun isBillingServiceAvailable(context: Context): Boolean {
        val packageManager = context.packageManager
        return try {
            val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
            intent.setPackage("com.android.vending")

            val list = packageManager.queryIntentServices(intent, 0)
            list.isNotEmpty()
        } catch (e: Exception) {
            // A failing package manager query counts as unavailable, not as an error.
            false
        }
    }
}
