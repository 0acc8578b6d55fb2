/*
 * Wraps a BillingProcessor in a process-wide singleton. It connects to Play billing, works out
 * whether the user owns remove-ads, subscription or one-time products, and stores the answers in
 * PreferUtils flags. initBilling must run first: until it builds the processor, the price lookups
 * never call back and subscribe/purchase report failure. After the processor initializes, checkIAP
 * scans fixed and remotely configured product ids, notifies the registered IBillingHandler
 * listeners, and then cross-checks server-side billing records. Purchase events go to the same
 * listeners and are reported to Adjust, and the price helpers turn listing details into display
 * strings.
 */
package com.meltato.sdk.common.sdk_ads.billing

import android.app.Activity
import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustPlayStoreSubscription
import com.meltato.sdk.common.sdk_ads.ConfigAds
import com.meltato.sdk.common.sdk_ads.utils.LoggerAds
import com.meltato.sdk.common.sdk_ads.utils.PreferUtils
import com.google.gson.Gson
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BillingHelper {

    /**
     * Stays null until initBilling passes the availability check. Every other method goes through
     * it with safe calls, so before that they silently do nothing or report failure.
     */
    private var mBillingProcess: BillingProcessor? = null
    /**
     * Extra handlers that get the processor's events after this class has updated the PreferUtils
     * flags. Add and remove them with addHandlerListener and removeHandlerListener.
     */
    private val mListener = ArrayList<BillingProcessor.IBillingHandler>()

    fun initBilling(
        context: Context,
        onBillingUnavailable: () -> Unit,
        onBillingSuccess: () -> Unit,
        onBillingFail: ((Int) -> Unit)? = null,
    ) {
        // When the billing service is missing, only onBillingUnavailable runs. No processor is
        // created, and none of the other callbacks ever fire.
        if (BillingProcessor.isIabServiceAvailable(context).not()) {
            onBillingUnavailable()
            return
        }
        // A connected processor is kept as is, so repeated calls don't rebuild it. Any processor
        // that isn't connected is replaced by a new one.
        if (this.mBillingProcess?.isConnected() == true) return
        this.mBillingProcess = BillingProcessor(
            context,
            "YOUR_PLAY_LICENSE_KEY",
            object : BillingProcessor.IBillingHandler {
                override fun onBillingInitialized() {
                    // Runs a first ownership check right away from the processor's current state.
                    // The owned-purchase reload below then repeats the check, with a no-op success
                    // callback, once fresh data arrives. Listeners can therefore get
                    // onBillingInitialized twice.
                    checkIAP(onBillingSuccess)

                    mBillingProcess?.loadOwnedPurchasesFromGoogleAsync(object :
                        BillingProcessor.IPurchasesResponseListener {
                        override fun onPurchasesSuccess() {
                            // có order
                            checkIAP {}
                        }

                        override fun onPurchasesError() {
                            // ko có order
                        }

                    })
                }

                override fun onProductPurchased(productId: String, info: PurchaseInfo?) {
                    // remove ads
                    val isRemoveAds = mBillingProcess?.isPurchased("") == true
                    // The flag is overwritten, not OR-ed, so a purchase event can also clear a
                    // value that checkIAP set earlier.
                    PreferUtils.isPurchaseRemoveAds = isRemoveAds
                    if (isRemoveAds) {
                        onBillingSuccess()
                    }
                    LoggerAds.d("BillingHelper:onProductPurchased,productId=${productId} RemoveAds: $isRemoveAds")

                    // subscribe app
                    val isPurchasedId = if (productId == "onetime_base") {
                        mBillingProcess?.isPurchased("onetime_base") == true
                    } else {
                        mBillingProcess?.isSubscribed(productId) == true
                    }
                    PreferUtils.isPurchaseSubscribeApp = isPurchasedId

                    if (isPurchasedId) {
                        onBillingSuccess()
                    }

                    for (billingHandler in mListener) {
                        billingHandler.onProductPurchased(productId, info)
                    }

                    try {
                        // The Adjust event uses subscription listing details. If details or
                        // purchase info are missing, it still fires with price 0, an empty
                        // currency and empty order, signature and token strings.
                        getSkuDetail(productId) { skuDetails ->
                            val productPriceAdjust = skuDetails?.priceLong ?: 0L
                            val priceCurrency = skuDetails?.currency ?: ""
                            val orderId = info?.purchaseData?.orderId ?: ""
                            val signature = info?.signature ?: ""
                            val purToken = info?.purchaseData?.purchaseToken ?: ""

                            val subscription = AdjustPlayStoreSubscription(
                                productPriceAdjust,
                                priceCurrency,
                                productId,
                                orderId,
                                signature,
                                purToken
                            )
                            val purchaseTimeMillis = info?.purchaseData?.purchaseTime?.time ?: 0L
                            subscription.setPurchaseTime(purchaseTimeMillis)
                            Adjust.trackPlayStoreSubscription(subscription)
                        }
                    } catch (e: Exception) {
                    }
                }

                override fun onPurchaseHistoryRestored() {
                    LoggerAds.e("BillingHelper:onPurchaseHistoryRestored RemoveAds")
                    for (billingHandler in mListener) {
                        billingHandler.onPurchaseHistoryRestored()
                    }
                }

                override fun onBillingError(errorCode: Int, error: Throwable?) {
                    LoggerAds.e("BillingHelper:onBillingError RemoveAds,errorCode=$errorCode,error=${error?.stackTraceToString()}")
                    onBillingFail?.invoke(errorCode)
                    for (billingHandler in mListener) {
                        billingHandler.onBillingError(errorCode, error)
                    }
                }
            })
        val processor = this.mBillingProcess
        try {
            // Initialization exceptions are swallowed. When that happens none of the handler
            // callbacks fire, and the caller only sees that no callback came.
            if (processor != null && this.mBillingProcess?.isInitialized() == false) {
                processor.initialize()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Recomputes ownership, notifies the listeners and calls onBillingSuccess if anything is
     * owned. The two lookups run off the main thread, and the results are applied back on Main.
     */
    private fun checkIAP(
        onBillingSuccess: () -> Unit,
    ) {
        // remove ads
        val isRemoveAds = mBillingProcess?.isPurchased("") == true
        PreferUtils.isPurchaseRemoveAds = isRemoveAds

        // subscribe app
        GlobalScope.launch(Dispatchers.Main) {
            var isSubApp = false
            var isPurApp = false
            // The subscription check takes the fixed ids plus a JSON string array stored in the
            // remote config under "other_sub_id". A missing key gives an empty string. If parsing
            // gives null, only the fixed list is checked, and any exception leaves isSubApp false.
            withContext(Dispatchers.Default) {
                try {
                    val defSub = arrayListOf(
                        "monthly_base",
                        "yearly_base",
                        "weekly_base",
                        "id_sale_lifetime",
                        "onetime_base",
                        "id_sale_month",
                        "id_sale_years",
                        "id_super_feedback_no_pay",
                        "id_super_feedback_pay",
                    )
                    val otherSubJson =
                        ConfigAds.instance.mOtherConfig["other_sub_id"]?.toString().orEmpty()
                    val otherSub = Gson().fromJson<List<String>?>(otherSubJson, List::class.java)
                    if (otherSub != null) {
                        defSub.addAll(otherSub)
                    }
                    isSubApp = defSub.any { mBillingProcess?.isSubscribed(it) == true }
                } catch (e: Throwable) {
                }
            }
            // Same pattern for one-time products, with extra ids under "other_pur_id". One owned
            // id is enough, e.g. owning only "id_super_sale" makes isPurApp true.
            withContext(Dispatchers.Default) {
                try {
                    val defSub = arrayListOf(
                        "purchase_remove_ads",
                        "id_sale_lifetime",
                        "id_super_sale"
                    )
                    val otherSubJson =
                        ConfigAds.instance.mOtherConfig["other_pur_id"]?.toString().orEmpty()
                    val otherSub = Gson().fromJson<List<String>?>(otherSubJson, List::class.java)
                    if (otherSub != null) {
                        defSub.addAll(otherSub)
                    }
                    isPurApp = defSub.any { mBillingProcess?.isPurchased(it) == true }
                } catch (e: Throwable) {
                }
            }

            // Subscriptions and one-time products share one flag. Remove-ads was already stored
            // before the coroutine started.
            PreferUtils.isPurchaseSubscribeApp = isSubApp || isPurApp

            // notify listeners that billing is initialized
            for (billingHandler in mListener) {
                billingHandler.onBillingInitialized()
            }
            // Runs after the listeners have been told billing is ready, so the flags it may set
            // later arrive after that notification.
            checkFailedPurchase()

            // billing success
            if (isRemoveAds || isSubApp || isPurApp) {
                onBillingSuccess()
            }
        }
    }

    /**
     * Matches server-side billing records against the order ids the processor knows. A record
     * counts only if its endDate, parsed as dd/MM/yyyy, is not after now. A match sets a
     * PreferUtils flag to true and never sets one to false.
     */
    private fun checkFailedPurchase() {
        val subIdList = listOf<String>(
            "purchase_remove_ads",
            "monthly_base",
            "yearly_base",
            "weekly_base",
            "id_sale_lifetime",
            "onetime_base",
            "id_sale_month",
            "id_sale_years",
            "id_sale_lifetime",
            "id_super_sale",
            "id_super_feedback_no_pay",
            "id_super_feedback_pay"
        )
        val purchaseRemoveAdsId = listOf<String>(
            ""
        )
        val purchaseIdList = listOf<String>(
            "onetime_base"
        )
        ConfigAds.instance.getListUserBilling {
            // Each record has its own try, so an endDate that fails to parse skips only that
            // record.
            it.forEach {
                try {
                    val dateFormat = SimpleDateFormat(
                        "dd/MM/yyyy",
                        Locale.US
                    )
                    val oldDate: Date? = dateFormat.parse(it.endDate)
                    val currentTime = Date()
                    if (oldDate != null && !oldDate.after(currentTime)) {
                        purchaseRemoveAdsId.forEach { idPackage ->
                            val orderId =
                                mBillingProcess?.getSubscriptionPurchaseInfo(idPackage)?.purchaseData?.orderId
                            if (orderId == it.orderId) {
                                PreferUtils.isPurchaseRemoveAds = true
                                // Returning from the getListUserBilling lambda ends the whole scan
                                // at the first match, and the remaining records are not checked.
                                return@getListUserBilling
                            }
                        }
                        purchaseIdList.forEach { idPackage ->
                            val orderId = mBillingProcess?.getPurchaseInfo(idPackage)?.purchaseData?.orderId
                            if (orderId == it.orderId) {
                                PreferUtils.isPurchaseSubscribeApp = true
                                return@getListUserBilling
                            }
                        }
                        // Compares the order id of each subscription id's purchase info with the
                        // record's orderId. A null order id never equals a non-null record id.
                        subIdList.forEach { idPackage ->
                            val orderId =
                                mBillingProcess?.getSubscriptionPurchaseInfo(idPackage)?.purchaseData?.orderId
                            if (orderId == it.orderId) {
                                PreferUtils.isPurchaseSubscribeApp = true
                                return@getListUserBilling
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    /**
     * Looks up one-time product listing details and passes the first result, or null on an error
     * or an empty list. With no processor the callback never runs.
     */
    fun getPurchaseSkuDetail(
        productId: String,
        callback: (skuDetails: SkuDetails?) -> Unit,
    ) {
        mBillingProcess?.getPurchaseListingDetailsAsync(
            productId,
            object : BillingProcessor.ISkuDetailsResponseListener {
                override fun onSkuDetailsResponse(skuDetails: MutableList<SkuDetails>?) {
                    val skuDetail = skuDetails?.firstOrNull()
                    callback(skuDetail)
                }

                override fun onSkuDetailsError(error: String?) {
                    callback(null)
                }
            })
    }

    /**
     * Returns the listing's own price text plus a second string, the price raised by discount
     * percent. For example 100.0 with discount 20 gives 100 + 0.2 × 100 = 120.0, shown as "120".
     * Without details the first string is "0 " followed by the currency text, which is empty.
     */
    fun getValuePurchase(
        productId: String,
        discount: Int = 0,
        callback: (price: Pair<String, String>) -> Unit,
    ) {
        this.getPurchaseSkuDetail(productId) {
            val priceOrigin = it?.priceValue ?: 0.0
            val priceDiscount = priceOrigin + (discount / 100f) * priceOrigin

            val priceTextOrigin =
                it?.priceText ?: "${priceOrigin.formatValue()} ${it?.currency.orEmpty()}"
            val priceTextDiscount = "${priceDiscount.formatValue()}"
            callback(Pair(priceTextOrigin, priceTextDiscount))
        }
    }

    /**
     * Same as getPurchaseSkuDetail but for subscription listings. It is also used for the Adjust
     * report after a purchase.
     */
    fun getSkuDetail(
        productId: String,
        callback: (skuDetails: SkuDetails?) -> Unit,
    ) {
        mBillingProcess?.getSubscriptionListingDetailsAsync(
            productId,
            object : BillingProcessor.ISkuDetailsResponseListener {
                override fun onSkuDetailsResponse(skuDetails: MutableList<SkuDetails>?) {
                    val skuDetail = skuDetails?.firstOrNull()
                    callback(skuDetail)
                }

                override fun onSkuDetailsError(error: String?) {
                    callback(null)
                }
            })
    }

    fun getValueSubscribe(
        productId: String,
        discount: Int = 0,
        callback: (price: Pair<String, String>) -> Unit,
    ) {
        this.getSkuDetail(productId) {
            val priceOrigin = it?.priceValue ?: 0.0
            val priceDiscount = priceOrigin + (discount / 100f) * priceOrigin

            val priceTextOrigin =
                it?.priceText ?: "${priceOrigin.formatValue()} ${it?.currency.orEmpty()}"
            val priceTextDiscount = "${priceDiscount.formatValue()}"
            callback(Pair(priceTextOrigin, priceTextDiscount))
        }
    }

    /**
     * Rounds to whole units with comma grouping in US symbols, e.g. 1234.6 becomes "1,235". If
     * formatting fails, it falls back to the plain toString of the number.
     */
    private fun Double.formatValue(): String {
        return try {
            val formatSymbol = DecimalFormatSymbols(Locale.US)
            val decimalFormat = DecimalFormat("#,##0", formatSymbol)
            decimalFormat.format(this)
        } catch (e: Exception) {
            "${this}"
        }
    }

    /**
     * After the subscribe call, an already-subscribed product takes precedence, so
     * onProductIsBilling runs even when the launch returned true. Otherwise the launch result
     * picks success or failure.
     */
    fun subscribe(
        activity: Activity?,
        productId: String,
        onProductIsBilling: () -> Unit,
        onBillingSuccess: () -> Unit,
        onBillingFailure: (() -> Unit)?,
    ) {
        if (mBillingProcess == null) {
            onBillingFailure?.invoke()
            return
        }
        val isBilling = mBillingProcess?.subscribe(activity, productId) == true
        if (mBillingProcess?.isSubscribed(productId) == true) {
            onProductIsBilling()
        } else if (isBilling) {
            onBillingSuccess()
        } else {
            onBillingFailure?.invoke()
        }
    }

    fun addHandlerListener(listener: BillingProcessor.IBillingHandler) {
        mListener.add(listener)
    }

    /**
     * Same decision order as subscribe, but it uses purchase and isPurchased for one-time
     * products.
     */
    fun purchase(
        activity: Activity?,
        productId: String,
        onProductIsBilling: () -> Unit,
        onBillingSuccess: () -> Unit,
        onBillingFailure: (() -> Unit)?,
    ) {
        if (mBillingProcess == null) {
            onBillingFailure?.invoke()
            return
        }
        val isBilling = mBillingProcess?.purchase(activity, productId) == true
        if (mBillingProcess?.isPurchased(productId) == true) {
            onProductIsBilling()
        } else if (isBilling) {
            onBillingSuccess()
        } else {
            onBillingFailure?.invoke()
        }
    }

    fun removeHandlerListener(handler: BillingProcessor.IBillingHandler?) {
        // A null handler is ignored. List removal deletes only the first equal entry, so a
        // listener added twice stays registered once.
        if (handler != null) mListener.remove(handler)
    }

    companion object {
        private lateinit var instance: BillingHelper

        /**
         * Synchronized, so concurrent first calls create only one instance. The lateinit
         * isInitialized check replaces a null check.
         */
        @Synchronized
        fun getInstance(): BillingHelper {
            if (!Companion::instance.isInitialized) {
                instance = BillingHelper()
            }
            return instance
        }
    }
}
