/*
 * Wraps one BillingClient. initialize connects it, the load calls fill caches of owned purchases
 * and product details, and purchase or subscribe start a flow only for a product whose details are
 * cached. Every purchase update goes to onPurchasesUpdated, which records the purchase,
 * acknowledges it and tells the handler. Owned-state checks read only these maps, so they answer
 * false until a load or a purchase fills them.
 */
package com.meltato.sdk.common.sdk_ads.billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams

/**
 * The ads SDK's in-app billing client, on Google Play Billing: it keeps the owned one-time products
 * and subscriptions, looks up prices and starts purchase flows. Where the Play Store's billing
 * service is absent or does not connect, nothing is owned.
 */
class BillingProcessor(context: Context, licenseKey: String, private val handler: IBillingHandler?) {

    interface IBillingHandler {
        fun onProductPurchased(productId: String, details: PurchaseInfo?)
        fun onPurchaseHistoryRestored()
        fun onBillingError(errorCode: Int, error: Throwable?)
        fun onBillingInitialized()
    }

    interface IPurchasesResponseListener {
        fun onPurchasesSuccess()
        fun onPurchasesError()
    }

    interface ISkuDetailsResponseListener {
        fun onSkuDetailsResponse(skuDetails: MutableList<SkuDetails>?)
        fun onSkuDetailsError(error: String?)
    }

    /**
     * Maps product id to purchase for one-time products; a purchase covering several products
     * appears under each of their ids.
     */
    private val ownedProducts = HashMap<String, PurchaseInfo>()
    private val ownedSubscriptions = HashMap<String, PurchaseInfo>()
    /**
     * Filled by loadDetails and read by launchFlow, so a product's details must be looked up
     * before it can be bought.
     */
    private val productDetails = HashMap<String, ProductDetails>()
    private var initialized = false
    /**
     * Type of the last launched flow; onPurchasesUpdated uses it to choose which owned map
     * receives incoming purchases.
     */
    private var flowType = BillingClient.ProductType.INAPP

    /**
     * Built on the application context so it holds no activity; its listener sends every purchase
     * update to onPurchasesUpdated.
     */
    private val client: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    fun initialize() {
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // The setup result arrives asynchronously. On OK the handler hears
                // onBillingInitialized; otherwise it hears onBillingError with the code and no
                // throwable.
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    initialized = true
                    handler?.onBillingInitialized()
                } else {
                    handler?.onBillingError(result.responseCode, null)
                }
            }

            override fun onBillingServiceDisconnected() {
                initialized = false
            }
        })
    }

    fun isInitialized(): Boolean = initialized

    fun isConnected(): Boolean = client.isReady

    fun isPurchased(productId: String): Boolean = ownedProducts.containsKey(productId)

    fun isSubscribed(productId: String): Boolean = ownedSubscriptions.containsKey(productId)

    fun getPurchaseInfo(productId: String): PurchaseInfo? = ownedProducts[productId]

    fun getSubscriptionPurchaseInfo(productId: String): PurchaseInfo? = ownedSubscriptions[productId]

    /** Reloads both kinds of owned purchases; the listener hears success only when both answer. */
    fun loadOwnedPurchasesFromGoogleAsync(listener: IPurchasesResponseListener?) {
        // With no ready client, the listener hears an error at once and neither map changes.
        if (!client.isReady) {
            listener?.onPurchasesError()
            return
        }
        // The subscription query starts only after the one-time query answers, so the last
        // callback sees both results; a failed first query does not stop the second.
        loadOwned(BillingClient.ProductType.INAPP, ownedProducts) { inAppOk ->
            loadOwned(BillingClient.ProductType.SUBS, ownedSubscriptions) { subsOk ->
                if (inAppOk && subsOk) listener?.onPurchasesSuccess() else listener?.onPurchasesError()
            }
        }
    }

    /**
     * On OK the map is cleared and refilled with PURCHASED items only, leaving pending ones out;
     * on failure it keeps its old contents. Example: one purchase of products a and b adds two
     * keys that share one PurchaseInfo.
     */
    private fun loadOwned(type: String, into: HashMap<String, PurchaseInfo>, done: (Boolean) -> Unit) {
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
            val ok = result.responseCode == BillingClient.BillingResponseCode.OK
            if (ok) {
                into.clear()
                purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
                    .forEach { purchase -> purchase.products.forEach { into[it] = PurchaseInfo(purchase) } }
            }
            done(ok)
        }
    }

    fun getPurchaseListingDetailsAsync(productId: String, listener: ISkuDetailsResponseListener?) =
        loadDetails(productId, BillingClient.ProductType.INAPP, listener)

    fun getSubscriptionListingDetailsAsync(productId: String, listener: ISkuDetailsResponseListener?) =
        loadDetails(productId, BillingClient.ProductType.SUBS, listener)

    /**
     * Caches every returned detail by product id before handing the same list to the listener as
     * SkuDetails, so a later purchase or subscribe call can find it.
     */
    private fun loadDetails(productId: String, type: String, listener: ISkuDetailsResponseListener?) {
        if (!client.isReady) {
            listener?.onSkuDetailsError("Billing service is not connected")
            return
        }
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(type).build()
        client.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        ) { result, details ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                listener?.onSkuDetailsError(result.debugMessage)
                return@queryProductDetailsAsync
            }
            details.forEach { productDetails[it.productId] = it }
            listener?.onSkuDetailsResponse(details.map { SkuDetails(it) }.toMutableList())
        }
    }

    fun purchase(activity: Activity?, productId: String): Boolean =
        launchFlow(activity, productId, BillingClient.ProductType.INAPP)

    fun subscribe(activity: Activity?, productId: String): Boolean =
        launchFlow(activity, productId, BillingClient.ProductType.SUBS)

    /** A flow starts only for a product whose details were looked up on this connection. */
    private fun launchFlow(activity: Activity?, productId: String, type: String): Boolean {
        val details = productDetails[productId]
        // Returns false without launching when there is no activity, the client is not ready,
        // details were never loaded, or the details are of the other type, such as a subscription
        // id passed to purchase.
        if (activity == null || !client.isReady || details == null || details.productType != type) return false
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // Only subscriptions have offers, so only they get an offer token, taken from their first
        // offer.
        details.subscriptionOfferDetails?.firstOrNull()?.let { params.setOfferToken(it.offerToken) }
        flowType = type
        val flow = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params.build())).build()
        // True means the purchase screen launched, not that a purchase finished; the outcome comes
        // later through onPurchasesUpdated.
        return client.launchBillingFlow(activity, flow).responseCode == BillingClient.BillingResponseCode.OK
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Any non-OK update, a user cancel included, reaches the handler as an error code and
        // records nothing.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            handler?.onBillingError(result.responseCode, null)
            return
        }
        purchases?.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.forEach { purchase ->
            val info = PurchaseInfo(purchase)
            val owned = if (flowType == BillingClient.ProductType.SUBS) ownedSubscriptions else ownedProducts
            purchase.products.forEach { owned[it] = info }
            // Play Billing refunds purchases left unacknowledged, so each new one gets an
            // acknowledge request here.
            if (!purchase.isAcknowledged) {
                client.acknowledgePurchase(
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                ) {}
            }
            // Called once per product, after the owned map is updated, so the matching isPurchased
            // or isSubscribed check already returns true inside the callback.
            purchase.products.forEach { handler?.onProductPurchased(it, info) }
        }
    }

    companion object {
        /** True only where the Play Store's in-app billing service can be bound on this device. */
        @JvmStatic
        fun isIabServiceAvailable(context: Context): Boolean {
            // Asks the package manager for a service answering the Play Store's billing bind
            // action; an empty list means there is none on this device.
            val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                .setPackage("com.android.vending")
            return context.packageManager.queryIntentServices(intent, 0).isNotEmpty()
        }
    }
}
