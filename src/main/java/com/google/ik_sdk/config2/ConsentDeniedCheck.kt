/*
 * Returns true unless ConsentChecker reports a remove-ads purchase; that lookup runs on
 * Dispatchers.Default.
 */
package com.google.ik_sdk.config2

import com.google.ik_sdk.billing.ConsentChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun isConsentDenied(): Boolean {
    val isRemoved = withContext(Dispatchers.Default) { ConsentChecker.isRemoveAdsPurchased() }
    return !isRemoved
}
