package com.google.ik_sdk.config2

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.google.ik_sdk.billing.ConsentChecker

/**
 * The engine's purchase gate. Named after the check it makes, it answers whether ads may run:
 * true unless a purchase that removes ads is on record (offline and unpaid: true).
 */
object PremiumChecker {
    suspend fun isPremium(): Boolean = !ConsentChecker.isRemoveAdsPurchased()

    @SuppressLint("HardwareIds")
    fun getDeviceId(context: Context?): String? =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }
}
