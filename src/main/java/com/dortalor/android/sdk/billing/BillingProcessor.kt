/*
 * Billing state lives in two places: the Google Play client for live queries and flows, and two
 * PreferenceCaches that answer isPurchased and isSubscribed at once from the last load. Work is
 * launched on uiScope on the main thread, while Play's callbacks update the caches and persist
 * them through LoadPurchaseCacheLambda. Per-product listeners are keyed by product id in
 * sdkBillingListener, and the payload records the type and id of the flow in progress. initialize
 * must connect first; until then most query paths report BILLING_SERVICE_NOT_READY or "not
 * connected" instead of calling Play.
 */
package com.dortalor.android.sdk.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.google.ik_sdk.billing.BillingAction
import com.google.ik_sdk.billing.BillingActionHandler
import com.google.ik_sdk.billing.BillingConnectionListener
import com.google.ik_sdk.billing.BillingErrorNotifier2
import com.google.ik_sdk.billing.ConsumePurchaseLambda
import com.google.ik_sdk.billing.ErrorReportLambda
import com.google.ik_sdk.billing.LoadPurchaseCacheLambda
import com.google.ik_sdk.billing.PreferenceCache
import com.google.ik_sdk.billing.ProductDetailsCallback
import com.google.ik_sdk.billing.PurchaseAcknowledger
import com.google.ik_sdk.billing.PurchaseFlowLambda
import com.google.ik_sdk.billing.PurchaseReportCallback
import com.google.ik_sdk.billing.PurchaseReportFallbackCallback
import com.google.ik_sdk.billing.PurchaseTypeLambda
import com.google.ik_sdk.billing.SkuDetailsForwarder
import com.google.ik_sdk.billing.SubscriptionReportCallback
import com.google.ik_sdk.billing.VersionCheckLambda
import com.google.ik_sdk.billing.deliverSkuDetailsCoroutine
import com.google.ik_sdk.billing.launchBillingFlowCoroutine
import com.google.ik_sdk.billing.launchSubscriptionFlowCoroutine
import com.google.ik_sdk.billing.queryPurchases
import com.google.ik_sdk.billing.reconnectCoroutine
import com.google.ik_sdk.datastore.PreferenceKeys
import com.google.ik_sdk.datastore.PreferenceStore
import com.google.ik_sdk.session.BillingEventListener
import com.google.ik_sdk.session.BillingPurchaseCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

/**
 * The SDK's Google Play Billing client. It connects (and reconnects, with a doubling delay), keeps
 * the owned one-time products and subscriptions in two DataStore caches, starts purchase and
 * subscription flows, acknowledges and consumes purchases, and reports each outcome to
 * [billingListener] and to the per-product listeners in [sdkBillingListener]. Where the Play Store's
 * billing service is absent the connection fails, the errors reach the listeners and nothing is
 * owned.
 */
class BillingProcessor(context: Context, var billingListener: BillingEventListener?) {

    /**
     * Holds the application context, not the context passed in, so an Activity given here is not
     * kept alive.
     */
    private val appContext: Context = context.applicationContext
    /**
     * A supervisor scope on the main thread: a failure in one report or flow does not cancel the
     * others.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The first reconnect delay; with doubling, retries wait 1 s, 2 s, 4 s, 8 s and so on.
     */
    var reconnectMilliseconds = 1000L
    var isHistoryTaskExecuted = false
    var mLastProductId: String? = null
    /**
     * Concurrent, because Play's callbacks and the main thread both touch it. One listener per
     * product id: a new flow for the same id replaces the older listener, and a null listener
     * cannot be stored.
     */
    val sdkBillingListener: MutableMap<String, BillingPurchaseCallback> = ConcurrentHashMap()
    /**
     * Shared by reference with the connection listener, so every retry reads and raises the same
     * count.
     */
    private val retryCount = Ref.IntRef()
    private var payload: String? = null
    /**
     * Owned one-time products and subscriptions are kept apart, so isPurchased and isSubscribed
     * each read only their own kind.
     */
    internal val cachedProducts = PreferenceCache(appContext, ".products.cache.v2_6")
    internal val cachedSubscriptions = PreferenceCache(appContext, ".subscriptions.cache.v2_6")
    /**
     * Prefixed with the package name, so this flag is kept per app.
     */
    private val restoredKey = PreferenceKeys.booleanKey(appContext.packageName + "_preferences.products.restored.v2_6")

    /**
     * Every purchase update from Play is handled on uiScope. Play Billing needs pending purchases
     * enabled before build.
     */
    var billingService: BillingClient? = BillingClient.newBuilder(appContext)
        .setListener { result, purchases -> uiScope.launch { queryPurchases(result, purchases, this@BillingProcessor) } }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * False both when the client is null and when it is not ready.
     */
    val isConnected: Boolean
        get() = billingService?.isReady == true

    /** Connects to Google Play; the caches are reloaded first when another process changed them. */
    fun initialize() {
        // Launch only schedules the cache checks, so nothing orders the connection below after
        // them.
        uiScope.launch {
            VersionCheckLambda(cachedProducts).run()
            VersionCheckLambda(cachedSubscriptions).run()
        }
        // A throw from startConnection becomes a BILLING_SERVICE_NOT_READY report instead of a
        // crash.
        runCatching { billingService?.startConnection(BillingConnectionListener(this, retryCount)) }
            .onFailure { reportBillingError(IKSdkBillingErrorCode.BILLING_SERVICE_NOT_READY, it) }
    }

    fun retryBillingClientConnection() {
        uiScope.launch { reconnectCoroutine(this@BillingProcessor) }
    }

    /**
     * A read failure counts as "not restored", so a restore runs again rather than being skipped.
     */
    suspend fun isPurchaseHistoryRestored(): Boolean =
        runCatching { PreferenceStore.read(restoredKey, false) }.getOrDefault(false)

    suspend fun setPurchaseHistoryRestored() {
        // A failed write is swallowed, so the flag may read false again on the next start.
        runCatching { PreferenceStore.write(restoredKey, true) }
    }

    fun reportBillingError(errorCode: IKSdkBillingErrorCode, error: Throwable?) {
        uiScope.launch { ErrorReportLambda(this@BillingProcessor, errorCode, error).invoke() }
    }

    /**
     * Several connection codes fold into one, and anything unlisted, OK and ITEM_ALREADY_OWNED
     * included, becomes BILLING_ERROR_OTHER_ERROR; only failure codes should be passed.
     */
    fun mapResponseCode(responseCode: Int): IKSdkBillingErrorCode = when (responseCode) {
        BillingResponseCode.USER_CANCELED -> IKSdkBillingErrorCode.BILLING_USER_CANCELED
        BillingResponseCode.SERVICE_DISCONNECTED, BillingResponseCode.SERVICE_UNAVAILABLE,
        BillingResponseCode.BILLING_UNAVAILABLE -> IKSdkBillingErrorCode.BILLING_SERVICE_NOT_READY
        BillingResponseCode.ITEM_UNAVAILABLE -> IKSdkBillingErrorCode.BILLING_PRODUCT_NOT_FOUND
        BillingResponseCode.ITEM_NOT_OWNED -> IKSdkBillingErrorCode.BILLING_ERROR_CONSUME_FAILED
        else -> IKSdkBillingErrorCode.BILLING_ERROR_OTHER_ERROR
    }

    /**
     * Read from the cache only, with no Play call; it reflects the last load or purchase.
     */
    fun isPurchased(productId: String): Boolean = cachedProducts.data.containsKey(productId)

    fun isSubscribed(productId: String): Boolean = cachedSubscriptions.data.containsKey(productId)

    fun getPurchaseInfo(productId: String): PurchaseInfo? = cachedProducts.data[productId]

    fun getSubscriptionPurchaseInfo(productId: String): PurchaseInfo? = cachedSubscriptions.data[productId]

    fun savePurchasePayload(value: String?) {
        payload = value
    }

    /**
     * With no flow in progress, this gives "" rather than null.
     */
    fun purchasePayload(): String = payload.orEmpty()

    /**
     * Reloads the owned one-time products, then the subscriptions; [callback] runs its execute()
     * when both answered and its onError() otherwise.
     */
    fun loadOwnedPurchasesFromGoogleAsync(callback: BillingAction?) {
        // A null callback becomes a BillingAction with no overrides, so the report chain never
        // checks for null.
        val target = callback ?: object : BillingAction {}
        // Only the INAPP query starts here; the subscription load and the final report are reached
        // through the nested callbacks.
        loadPurchasesByTypeAsync(
            BillingClient.ProductType.INAPP,
            cachedProducts,
            SubscriptionReportCallback(this, PurchaseReportFallbackCallback(this, target), PurchaseReportCallback(this, target))
        )
    }

    /** Replaces [cache] with the purchases of [type] that Google Play reports as owned. */
    internal fun loadPurchasesByTypeAsync(type: String, cache: PreferenceCache, callback: BillingAction) {
        val client = billingService
        // Fails before touching the cache, so the cache keeps its last contents.
        if (client == null || !isConnected) {
            callback.onPurchasesError(IKSdkBillingErrorCode.BILLING_SERVICE_NOT_READY)
            return
        }
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
            if (result.responseCode != BillingResponseCode.OK) {
                // A failed query also leaves the cache as it was.
                callback.onPurchasesError(IKSdkBillingErrorCode.BILLING_ERROR_FAILED_LOAD_PURCHASES)
                return@queryPurchasesAsync
            }
            // Cleared before the refill, so a product no longer owned drops out. Only PURCHASED
            // counts: with A purchased and B pending, the cache holds A alone.
            cache.data.clear()
            // One purchase can cover several products, and each product id gets the same
            // PurchaseInfo.
            purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach { purchase ->
                purchase.products.forEach { cache.data[it] = PurchaseInfo(purchase.originalJson, purchase.signature) }
            }
            // The cache is saved before success is reported, so the callback sees the stored
            // state.
            uiScope.launch {
                LoadPurchaseCacheLambda(cache).invoke()
                callback.onPurchasesSuccess()
            }
        }
    }

    fun reportPurchasesSuccess(callback: BillingAction) {
        uiScope.launch(Dispatchers.Main) { callback.execute() }
    }

    fun reportPurchasesError(error: IKSdkBillingErrorCode, callback: BillingAction) {
        uiScope.launch(Dispatchers.Main) { callback.onError(error) }
    }

    fun purchase(activity: Activity, productId: String, listener: BillingPurchaseCallback?) {
        uiScope.launch { PurchaseFlowLambda(this@BillingProcessor, productId, BillingClient.ProductType.INAPP, listener, activity).invoke() }
    }

    fun subscribe(activity: Activity, productId: String, listener: BillingPurchaseCallback?) {
        uiScope.launch { PurchaseFlowLambda(this@BillingProcessor, productId, BillingClient.ProductType.SUBS, listener, activity).invoke() }
    }

    /** Replaces the subscription [oldProductId] with [productId]. */
    fun updateSubscription(activity: Activity, oldProductId: String, productId: String, listener: BillingPurchaseCallback) {
        // Not connected: a reconnect starts, and the error goes back at once; the caller must try
        // again later.
        if (!isConnected) {
            retryBillingClientConnection()
            listener.onBillingError(productId, IKSdkBillingErrorCode.BILLING_SERVICE_NOT_READY)
            return
        }
        // Registered before the query, so the flow's outcome can find this listener by product id.
        sdkBillingListener[productId] = listener
        // The payload is the type and the id joined by a colon, for example
        // "subs:premium_monthly".
        savePurchasePayload("${BillingClient.ProductType.SUBS}:$productId")
        val notFound = { _: String -> listener.onBillingError(productId, IKSdkBillingErrorCode.BILLING_PRODUCT_NOT_FOUND) }
        // Both a failed query and an empty result end as BILLING_PRODUCT_NOT_FOUND.
        queryProductDetails(productId, BillingClient.ProductType.SUBS, notFound) { details ->
            if (details.isEmpty()) {
                sdkBillingListener.remove(productId)
                listener.onBillingError(productId, IKSdkBillingErrorCode.BILLING_PRODUCT_NOT_FOUND)
            } else {
                uiScope.launch {
                    launchSubscriptionFlowCoroutine(details, this@BillingProcessor, oldProductId, BillingClient.ProductType.SUBS,
                        BillingFlowReplacementMode, activity, listener)
                }
            }
        }
    }

    fun startPurchaseFlow(activity: Activity, productType: String, details: List<ProductDetails>, listener: BillingPurchaseCallback?) {
        uiScope.launch { launchBillingFlowCoroutine(details, productType, this@BillingProcessor, activity, listener) }
    }

    /** Google Play says the product is owned already: reload the owned purchases, then report it. */
    fun handleItemAlreadyOwned(productId: String, listener: BillingPurchaseCallback?) {
        loadOwnedPurchasesFromGoogleAsync(BillingActionHandler(this, productId, listener))
    }

    fun handleOwnedPurchaseTransaction(productId: String, listener: BillingPurchaseCallback?) {
        // The in-app cache is checked before the subscription cache; a product in neither gives
        // FAILED_LOAD_PURCHASES.
        val info = getPurchaseInfo(productId) ?: getSubscriptionPurchaseInfo(productId)
        if (info == null) {
            listener?.onBillingError(productId, IKSdkBillingErrorCode.BILLING_ERROR_FAILED_LOAD_PURCHASES)
            return
        }
        // The global listener hears the purchase before the per-product listener hears the
        // success.
        billingListener?.onProductPurchased(productId, info)
        listener?.onBillingSuccess(productId)
    }

    fun handlePurchase(purchase: Purchase) {
        uiScope.launch { PurchaseAcknowledger.acknowledge(uiScope, this@BillingProcessor, purchase) }
    }

    /** Stores an acknowledged purchase in its cache, then consumes it or reports it. */
    suspend fun verifyAndCachePurchase(purchase: Purchase) {
        val info = PurchaseInfo(purchase.originalJson, purchase.signature)
        // When originalJson does not parse, null is passed and PurchaseTypeLambda decides the type
        // without it.
        val type = PurchaseTypeLambda(this, runCatching { JSONObject(purchase.originalJson) }.getOrNull())()
        // Anything other than SUBS, including an undecided type, is stored with the one-time
        // products.
        val cache = if (type == BillingClient.ProductType.SUBS) cachedSubscriptions else cachedProducts
        purchase.products.forEach { cache.data[it] = info }
        // Saved before the payload is cleared and before consuming, so the purchase stays on
        // record even if a consume fails.
        LoadPurchaseCacheLambda(cache).invoke()
        // Cleared, so a later flow does not find this purchase's type and id.
        savePurchasePayload(null)
        purchase.products.forEach { ConsumePurchaseLambda(this, it, info).run() }
    }

    fun consumePurchaseAsync(productId: String, callback: BillingAction) {
        // The token comes only from the in-app cache; a subscription or an unknown id has none and
        // fails below without calling Play.
        val token = getPurchaseInfo(productId)?.purchaseData?.purchaseToken
        val client = billingService
        if (token == null || client == null) {
            BillingErrorNotifier2(callback, IKSdkBillingErrorCode.BILLING_ERROR_CONSUME_FAILED).run()
            return
        }
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(token).build()) { result, _ ->
            if (result.responseCode == BillingResponseCode.OK) {
                // On OK the product leaves the in-app cache, so isPurchased turns false; success
                // is reported without waiting for the save.
                cachedProducts.data.remove(productId)
                uiScope.launch { LoadPurchaseCacheLambda(cachedProducts).invoke() }
                callback.onConsumeSuccess()
            } else {
                // Mapped for the caller: ITEM_NOT_OWNED, for example, becomes
                // BILLING_ERROR_CONSUME_FAILED.
                BillingErrorNotifier2(callback, mapResponseCode(result.responseCode)).run()
            }
        }
    }

    /** Looks up the store details of one product; [listener] hears them or the reason there are none. */
    fun getSkuDetailsAsync(productId: String, productType: String, listener: ProductDetailsCallback?) {
        val forwarder = SkuDetailsForwarder(listener, this)
        // Not connected: the error goes to the forwarder at once, and Play is not asked.
        if (!isConnected) {
            forwarder.onSkuDetailsError("Billing service is not connected")
            return
        }
        // An empty result still counts as a response here, an empty list rather than an error,
        // unlike updateSubscription.
        queryProductDetails(productId, productType, forwarder::onSkuDetailsError) { details ->
            forwarder.onSkuDetailsResponse(details.map { SdkProductDetails(it) })
        }
    }

    private fun queryProductDetails(
        productId: String,
        productType: String,
        onError: (String) -> Unit = {},
        onResult: (List<ProductDetails>) -> Unit,
    ) {
        val product = QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()
        // A non-OK answer passes Play's debug message, which may be empty. The elvis branch fires
        // only when billingService is null, since a call that ran yields Unit.
        billingService?.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()) { result, details ->
            if (result.responseCode == BillingResponseCode.OK) onResult(details) else onError(result.debugMessage)
        } ?: onError("Billing service is not connected")
    }

    fun reportSkuDetailsResponseCaller(list: List<*>, listener: ProductDetailsCallback) {
        // Delivered on the main thread, whatever thread Play answered on.
        uiScope.launch(Dispatchers.Main) { deliverSkuDetailsCoroutine(listener, list) }
    }

    fun reportSkuDetailsErrorCaller(error: String, listener: ProductDetailsCallback?) {
        uiScope.launch(Dispatchers.Main) { listener?.onSkuDetailsError(error) }
    }

    private companion object {
        /** Play's SubscriptionReplacementMode.WITH_TIME_PRORATION. */
        const val BillingFlowReplacementMode = 1
    }
}
