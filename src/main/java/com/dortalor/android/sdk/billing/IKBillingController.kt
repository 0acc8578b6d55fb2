/*
 * Keeps one billing client in a global object and routes the app's billing calls through it.
 * initBilling must run first, because most calls read mBillingProcess and, while it is null,
 * either report BILLING_SERVICE_NOT_READY or run without the client. Work is launched on one
 * main-thread scope, so results reach the app's listeners on the UI thread. Owned-product checks
 * and purchases go through callback objects handed to the client's async reload. Price requests
 * wrap the value listener in PriceListener, which turns product details into the shown price and
 * the price before a sale.
 */
package com.dortalor.android.sdk.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.billing.dto.SdkProductDetails
import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.data.dto.pub.SdkIapPackageDto
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail
import com.dortalor.android.sdk.listener.pub.IKBillingDetailListener
import com.dortalor.android.sdk.listener.pub.IKBillingHandlerListener
import com.dortalor.android.sdk.listener.pub.IKBillingListener
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener
import com.dortalor.android.sdk.listener.pub.IKBillingValueListener
import com.google.ik_sdk.billing.BillingCallbackListener
import com.google.ik_sdk.billing.BillingDetailsMatcher
import com.google.ik_sdk.billing.BillingErrorNotifier
import com.google.ik_sdk.billing.BillingHandlerAdapter
import com.google.ik_sdk.billing.BillingServiceChecker
import com.google.ik_sdk.billing.DetailsListFallbackCallback
import com.google.ik_sdk.billing.IapCheckCallback
import com.google.ik_sdk.billing.ProductDetailsListCallback
import com.google.ik_sdk.billing.PurchaseAction
import com.google.ik_sdk.billing.PurchaseCallback
import com.google.ik_sdk.billing.PurchaseCheckTask
import com.google.ik_sdk.billing.ReCheckLambda
import com.google.ik_sdk.billing.SubscribeAction
import com.google.ik_sdk.billing.UpdateSubscriptionAction
import com.google.ik_sdk.billing.runCallbackCoroutine
import com.google.ik_sdk.billing.trackPurchase
import com.google.ik_sdk.db.AdDataRepository
import com.google.ik_sdk.db.GetUserBillingAction
import com.google.ik_sdk.session.BillingEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The app's billing entry. It starts the SDK's Play Billing client ([BillingProcessor]), hands the
 * app's listener the client's events, checks which products the user owns (PurchaseCheckTask), reads
 * prices and starts purchases and subscriptions. Nothing counts as bought unless Google Play reports
 * the purchase.
 */
object IKBillingController {

    /**
     * Null until initBilling succeeds, and no method of this object clears it again. Every
     * purchase, subscribe and price call tests it first.
     */
    var mBillingProcess: BillingProcessor? = null
    /**
     * Only one handler is kept: setting a new one replaces the previous one, and null or
     * removeHandlerListener drops it.
     */
    var mListener: BillingEventListener? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and the launches after it.
     * Dispatchers.Main puts every launched block on the UI thread.
     */
    val mBillingUiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Hears the purchase check that runs once the client connects. */
    val mFirstIapStatusListener: IKBillingListener = com.google.ik_sdk.billing.BillingEventListener()

    @JvmStatic
    fun isIabServiceAvailable(context: Context): Boolean = BillingServiceChecker.isBillingServiceAvailable(context)

    @JvmStatic
    fun setBillingListener(listener: IKBillingHandlerListener?) {
        // The app's listener is wrapped in an adapter, and a null listener clears the stored one,
        // the same as removeHandlerListener.
        mListener = listener?.let { BillingHandlerAdapter(it) }
    }

    @JvmStatic
    fun removeHandlerListener() {
        mListener = null
    }

    /** Starts the billing client once; later calls keep the running one. */
    @JvmStatic
    fun initBilling(context: Context) {
        // A second call returns here even when given another context, so only the first call's
        // context reaches BillingProcessor.
        if (mBillingProcess != null) return
        // mBillingProcess is assigned only after initialize returns. If construction or initialize
        // throws, it stays null, so a later call can try again, and the error goes to
        // BillingErrorNotifier on the main scope.
        runCatching {
            mBillingProcess = BillingProcessor(context, BillingCallbackListener()).also { it.initialize() }
        }.onFailure {
            mBillingUiScope.launch { BillingErrorNotifier(IKSdkBillingErrorCode.BILLING_SERVICE_NOT_READY, it).execute() }
        }
    }

    /** Runs [block] on the main thread; the listeners of the app hear every result there. */
    fun postResult(block: () -> Unit) {
        // runCatching swallows any exception from the block or from runCallbackCoroutine, so a
        // throwing listener does not reach the scope.
        mBillingUiScope.launch(Dispatchers.Main) { runCatching { runCallbackCoroutine(block) } }
    }

    /** Checks the owned products as the client last loaded them. */
    fun checkIAP(listener: IKBillingListener?, waitForRemoteConfig: Boolean = false) {
        mBillingUiScope.launch { PurchaseCheckTask(listener, waitForRemoteConfig).execute() }
    }

    /** Reloads the owned products from Google Play, then checks them. */
    fun reCheckIAP(listener: IKBillingListener, waitForRemoteConfig: Boolean) {
        val action = IapCheckCallback(listener, waitForRemoteConfig)
        val processor = mBillingProcess
        // With no client there is nothing to reload, so the same callback runs through
        // ReCheckLambda on the main scope. Otherwise the client invokes it when its reload
        // finishes.
        if (processor == null) {
            mBillingUiScope.launch { ReCheckLambda(action)() }
        } else {
            processor.loadOwnedPurchasesFromGoogleAsync(action)
        }
    }

    /**
     * Overload for Java callers, with waitForRemoteConfig set to false.
     */
    @JvmStatic
    fun reCheckIAP(listener: IKBillingListener) = reCheckIAP(listener, false)

    /**
     * Products whose purchase the remote list of users' billings names as ended in error: the order
     * ids of owned products matched against that list.
     */
    suspend fun checkFailedPurchase(subIds: List<String>, inAppIds: List<String>): List<SdkIapPackageDto> {
        // A missing repository and a failed read both give an empty detail list, so the match then
        // runs against nothing.
        val details: List<UserBillingDetail> = runCatching { AdDataRepository.getInstance()?.let { GetUserBillingAction(it)() }.orEmpty() }.getOrDefault(emptyList())
        // Both id lists are copied into new ArrayLists, and the matcher gets a dd/MM/yyyy
        // formatter in Locale.US.
        return BillingDetailsMatcher(
            details, arrayListOf(), SimpleDateFormat("dd/MM/yyyy", Locale.US), ArrayList(inAppIds), ArrayList(subIds)
        ).match()
    }

    fun trackingIAP(productId: String, info: PurchaseInfo?) = trackPurchase(productId, info)

    /** Splits a purchase token into the 100-character pieces that an analytics value holds. */
    fun splitToken(token: String): List<String> = token.chunked(100)

    fun getSubscriptionDetail(productId: String, listener: IKBillingDetailListener?) {
        getDetail(productId, BillingClient.ProductType.SUBS, listener) { ProductDetailsListCallback(it) }
    }

    fun getPurchaseDetail(productId: String, listener: IKBillingDetailListener?) {
        getDetail(productId, BillingClient.ProductType.INAPP, listener) { DetailsListFallbackCallback(it) }
    }

    /**
     * callback builds the client-side callback from the listener, so subscriptions and one-time
     * products share the same null check and request.
     */
    private fun getDetail(
        productId: String,
        type: String,
        listener: IKBillingDetailListener?,
        callback: (IKBillingDetailListener?) -> com.google.ik_sdk.billing.ProductDetailsCallback,
    ) {
        val processor = mBillingProcess
        if (processor == null) {
            // Without a client the listener hears the not-ready message at once, on the caller's
            // thread, not through postResult.
            listener?.onError(IKSdkBillingErrorCode.BILLING_SERVICE_NOT_READY.message)
            return
        }
        processor.getSkuDetailsAsync(productId, type, callback(listener))
    }

    /** A subscription's price as shown, and the price before a sale of [discount] percent. */
    @JvmStatic
    fun getPriceSubscribe(productId: String, discount: Int, listener: IKBillingValueListener) {
        getSubscriptionDetail(productId, PriceListener(discount, listener))
    }

    @JvmStatic
    fun getPricePurchase(productId: String, discount: Int, listener: IKBillingValueListener) {
        getPurchaseDetail(productId, PriceListener(discount, listener))
    }

    private class PriceListener(private val discount: Int, private val listener: IKBillingValueListener) :
        IKBillingDetailListener {
        override fun onSuccess(details: Any?) {
            // A null result is reported the same way as a missing product.
            val d = details as SdkProductDetails? ?: return onError(IKSdkBillingErrorCode.BILLING_PRODUCT_NOT_FOUND.message)
            // The price before the sale adds discount percent of the current price. For example,
            // priceValue 80000.0 with discount 25 gives 80000 + 0.25 × 80000 = 100000. discount /
            // 100f is float division, so 15 gives 0.15 rather than 0.
            val before = d.priceValue + (discount / 100f) * d.priceValue
            // Formats with thousands separators and no decimals: 100000.0 becomes "100,000" and
            // 4.99 rounds to "5". If formatting fails, the raw Double text is used.
            val format = runCatching { DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US)).format(before) }
                .getOrDefault(before.toString())
            // The first value is Google Play's formatted price with its currency; the second is
            // only the number.
            listener.onResult(d.priceText, format)
        }

        override fun onError(message: String) {
            // Every error, whatever its message, reaches the app as BILLING_PRODUCT_NOT_FOUND.
            listener.onError(IKBillingError(IKSdkBillingErrorCode.BILLING_PRODUCT_NOT_FOUND))
        }
    }

    /** Buys a one-time product once the owned products are reloaded; an owned one is not bought again. */
    @JvmStatic
    fun purchase(activity: Activity, productId: String, listener: IKBillingPurchaseListener) {
        val processor = mBillingProcess
        if (processor == null) {
            listener.onBillingFail(productId, IKBillingError(IKSdkBillingErrorCode.BILLING_SERVICE_NOT_READY))
            return
        }
        // PurchaseCallback gets the reload result together with the activity, product id and
        // listener.
        processor.loadOwnedPurchasesFromGoogleAsync(PurchaseCallback(activity, productId, listener))
    }

    fun handlePurchase(activity: Activity, sku: String, listener: IKBillingPurchaseListener?) {
        // Checked against the client's owned list. With a null client this test fails and the
        // purchase flow is still launched.
        if (mBillingProcess?.isPurchased(sku) == true) {
            postResult { listener?.onProductAlreadyPurchased(sku) }
            return
        }
        mBillingUiScope.launch {
            // A null listener launches nothing, so no purchase flow starts without a listener to
            // hear its result.
            listener?.let { PurchaseAction(activity, sku, it).execute() }
        }
    }

    @JvmStatic
    fun subscribe(activity: Activity, productId: String, listener: IKBillingPurchaseListener?) {
        // Unlike the already-subscribed result, this failure is delivered synchronously on the
        // caller's thread.
        if (mBillingProcess == null) {
            listener?.onBillingFail(productId, IKBillingError(IKSdkBillingErrorCode.BILLING_SERVICE_NOT_READY))
            return
        }
        // An existing subscription to the same product id is reported through postResult, and no
        // flow starts.
        if (mBillingProcess?.isSubscribed(productId) == true) {
            postResult { listener?.onProductAlreadyPurchased(productId) }
            return
        }
        mBillingUiScope.launch { SubscribeAction(activity, productId, listener).execute() }
    }

    /** Replaces the subscription [oldProductId] with [productId]. */
    @JvmStatic
    fun updateSubscription(activity: Activity, oldProductId: String, productId: String, listener: IKBillingPurchaseListener) {
        // No already-subscribed check is made here; the whole replacement is left to
        // UpdateSubscriptionAction.
        if (mBillingProcess == null) {
            listener.onBillingFail(productId, IKBillingError(IKSdkBillingErrorCode.BILLING_SERVICE_NOT_READY))
            return
        }
        mBillingUiScope.launch { UpdateSubscriptionAction(activity, oldProductId, productId, listener).execute() }
    }
}
