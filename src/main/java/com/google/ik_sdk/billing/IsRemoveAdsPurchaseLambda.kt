/*
 * Decides whether the user owns any product that removes ads. It returns false when the
 * application, the IAP config or the IAP function is unavailable. Otherwise it compares the loaded
 * IAP packages against a list of remove-ads product IDs that is cached briefly.
 */
package com.google.ik_sdk.billing

import com.google.ik_sdk.config.fetchStringList
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IsRemoveAdsPurchaseLambda {
    suspend fun run(): Boolean {
        val ikBaseApp = IKBaseApplication.getInstance()
        val configIAPData = ikBaseApp?.configIAPData()
        if (ikBaseApp == null || configIAPData == null || configIAPData.enableIAPFunction.not()) return false
        val product: MutableList<String>
        val now = System.currentTimeMillis()

        val timeCache = now - ConsentChecker.removeAdsCache.first
        // The cached list is reused only while it is non-empty and less than 60000 ms old. For
        // example, a list stored at 1,000,000 is still used at 1,030,000, because 30,000 < 60000.
        if (timeCache < 60000 && ConsentChecker.removeAdsCache.second.isNotEmpty())
            product = ConsentChecker.removeAdsCache.second
        else {
            // The configured remove-ads IDs are extended in place with the remotely fetched extra
            // IDs. The result is stored with the current time, which starts the next 60-second
            // window.
            product = IKBaseApplication.getInstance()?.configIAPData()?.listProductIDsRemoveAd()
                ?.apply { addAll(fetchStringList("sdk_other_product_id_will_remove_ads")) }
                ?: arrayListOf()
            ConsentChecker.removeAdsCache = now to product
        }

        // Package loading runs on the Default dispatcher. The result is true if any loaded
        // package's productId appears in the list.
        val hasValidProduct = withContext(Dispatchers.Default) {
            IapPackageLoader().load()
        }.any {
            product.contains((it as SdkIapPackageDto).productId)
        }

        return hasValidProduct
    }
}
