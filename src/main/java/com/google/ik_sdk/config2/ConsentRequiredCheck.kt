/*
 * Returns true only when PremiumChecker is enabled and no remove-ads purchase is found; when it is
 * disabled, the purchase lookup is skipped.
 */
package com.google.ik_sdk.config2

import com.google.ik_sdk.billing.ConsentChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun isConsentRequired(): Boolean {
    if (!PremiumChecker.isEnabled()) return false
    val isRemoved = withContext(Dispatchers.Default) { ConsentChecker.isRemoveAdsPurchased() }
    return !isRemoved
}
