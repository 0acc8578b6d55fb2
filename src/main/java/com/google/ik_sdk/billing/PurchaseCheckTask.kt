/*
 * Decides whether the user holds any paid package and reports success or failure to an optional
 * listener. On the Default dispatcher it can first wait up to six seconds for remote config. It
 * then gathers subscription and in-app product ids from the app's IAP config and from two remote
 * config sources each, and keeps the ids the billing process reports as owned. Ids from failed
 * purchases are added next, and consent is checked with the collected packages. Any package yields
 * onBillingSuccess; otherwise consent is checked without packages and onBillingFail is called.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.billing.IKBillingController
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.google.gson.Gson
import com.google.ik_sdk.config.AdConfigStore
import com.google.ik_sdk.config.fetchStringList
import com.dortalor.android.sdk.IKBaseApplication
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class PurchaseCheckTask(
    private val listener: IKBillingListener?,
    private val waitForRemoteConfig: Boolean
) {
    suspend fun execute() {
        var isSubscribed = false
        var hasPurchase = false
        val allOfPackage = arrayListOf<SdkIapPackageDto>()
        val listIdSub = arrayListOf<String>()
        val listIdPurchase = arrayListOf<String>()

        // Collection runs on Default, while the consent checks and listener calls below run back
        // in the caller's context.
        withContext(Dispatchers.Default) {
            // Give the remote config up to three chances to load
            if (waitForRemoteConfig) {
                if (IKSdkController.getRemoteConfigData().isEmpty()) {
                    delay(2_000L)
                }
                if (IKSdkController.getRemoteConfigData().isEmpty()) {
                    delay(2_000L)
                }
                if (IKSdkController.getRemoteConfigData().isEmpty()) {
                    delay(2_000L)
                }
            }


            listIdSub.addAll(IKBaseApplication.getInstance()?.configIAPData()?.listProductIDsSubscription() ?: emptyList())
            // --- 1. Check Subscriptions ---
            runCatching {
                listIdSub.addAll(fetchStringList("sdk_other_product_id_sub"))

                // Nested so that malformed JSON in other_sub_id skips only those ids and not the
                // subscription check. An empty or missing value parses to null and adds nothing.
                runCatching {
                    val json = AdConfigStore.configMap?.get("other_sub_id")?.getString() ?: ""
                    val type: Type = List::class.java
                    val splitter: List<String>? = Gson().fromJson(json, type)
                    if (splitter != null) listIdSub.addAll(splitter)
                }
                // distinct keeps one package per id even when several sources list it. A null
                // billing process makes every id count as not subscribed.
                val hasSubscription = listIdSub.distinct().filter {
                    IKBillingController.mBillingProcess?.isSubscribed(it) == true
                }
                hasSubscription.forEach {
                    allOfPackage.add(SdkIapPackageDto(it, "subscription"))
                }

                // If anything above throws, the outer runCatching swallows it and isSubscribed
                // stays false.
                isSubscribed = hasSubscription.isNotEmpty()
            }


            listIdPurchase.addAll(IKBaseApplication.getInstance()?.configIAPData()?.listProductIDsPurchase() ?: arrayListOf())
            // --- 2. Check Products (InApp) ---
            runCatching {
                listIdPurchase.addAll(fetchStringList("sdk_other_product_id_in_app"))
                // Same nested parsing as for subscriptions, here reading other_pur_id.
                runCatching {
                    val json = AdConfigStore.configMap?.get("other_pur_id")?.getString() ?: ""
                    val type: Type = List::class.java
                    val splitter: List<String>? = Gson().fromJson(json, type)
                    if (splitter != null) listIdPurchase.addAll(splitter)
                }
                val hasProduct = listIdPurchase.distinct().filter {
                    IKBillingController.mBillingProcess?.isPurchased(it) == true
                }
                hasProduct.forEach {
                    allOfPackage.add(SdkIapPackageDto(it, "inapp"))
                }

                hasPurchase = hasProduct.isNotEmpty()
            }
        }
        // --- 3. Check Failed ---
        val purchaseFail = IKBillingController.checkFailedPurchase(listIdSub, listIdPurchase)
        allOfPackage.addAll(purchaseFail)
        val distinctPackages = allOfPackage.distinct()
        ConsentChecker.checkConsent(allOfPackage)
        // --- 4. Final Result ---
        val hasActivePackage = isSubscribed || hasPurchase || distinctPackages.isNotEmpty()

        if (hasActivePackage) {
            listener?.onBillingSuccess()
        } else {
            ConsentChecker.checkConsent()
            listener?.onBillingFail()
        }
    }
}
