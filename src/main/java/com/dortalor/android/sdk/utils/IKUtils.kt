/*
 * Answers whether the user paid by reading the purchases the billing layer stored through
 * IapPackageLoader, and reads ActivityLockRegistry for connectivity.
 */
package com.dortalor.android.sdk.utils

import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.google.ik_sdk.billing.IapPackageLoader
import com.google.ik_sdk.config2.ActivityLockRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * Answers for the app about the user's purchases and the connection. A user counts as paid only
 * where the billing layer stored a purchase.
 */
object IKUtils {

    /**
     * True when the purchases that billing stored hold any package; none stored means unpaid.
     */
    @JvmStatic
    fun isUserIAPAvailable(): Boolean =
        runCatching { runBlocking(Dispatchers.IO) { IapPackageLoader().load().isNotEmpty() } }
            .getOrDefault(false)

    /**
     * True when the stored purchases hold this package's product.
     */
    suspend fun isProductIAPAsync(dto: SdkIapPackageDto): Boolean =
        isProductIAPAsync(listOf(dto))

    /**
     * True when the stored purchases hold the product of any of these packages.
     */
    suspend fun isProductIAPAsync(products: List<Any>): Boolean {
        // Keeps the product ids of entries that are SdkIapPackageDto; other entries and null ids
        // drop out.
        val ids = products.mapNotNull { (it as? SdkIapPackageDto)?.productId }
        // With no id to match, returns false without loading.
        if (ids.isEmpty()) return false
        // Example: ids ["pro"] against stored packages with ids "pro" and null gives true; a
        // stored package with a null id never matches. Unlike isUserIAPAvailable, a load failure
        // here reaches the caller.
        return IapPackageLoader().load().any { (it as? SdkIapPackageDto)?.productId in ids }
    }

    @JvmStatic
    fun isConnectionAvailable(): Boolean = ActivityLockRegistry.isConnected
}
