/*
 * Handles the billing client's connection callbacks for a BillingProcessor. A successful setup
 * resets the reconnect delay. Once per processor, it then loads owned purchases off the main
 * thread if history is not yet restored, and notifies the listener on Main. A failed setup retries
 * while the shared counter is below five and reports the mapped error every time. A disconnect
 * triggers a retry only when the processor reports it is not connected.
 */
package com.google.ik_sdk.billing

import com.dortalor.android.sdk.billing.BillingProcessor
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class BillingConnectionListener(
    private val billingProcessor: BillingProcessor,
    private val retryCount: Ref.IntRef
) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        if (!billingProcessor.isConnected) {
            billingProcessor.retryBillingClientConnection()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingResponseCode.OK) {
            // Only a successful setup resets this delay; the failure path leaves the processor's
            // current delay unchanged.
            billingProcessor.reconnectMilliseconds = 2000L
            if (!billingProcessor.isHistoryTaskExecuted) {
                billingProcessor.uiScope.launch(Dispatchers.Main) {
                    val shouldNotifyRestored = withContext(Dispatchers.Default) {
                        if (!billingProcessor.isPurchaseHistoryRestored()) {
                            billingProcessor.loadOwnedPurchasesFromGoogleAsync(null)
                            true
                        } else {
                            false
                        }
                    }
                    // Set before the callbacks run, so a later successful setup skips this block.
                    // onPurchaseHistoryRestored fires only when this run started the load.
                    billingProcessor.isHistoryTaskExecuted = true
                    if (shouldNotifyRestored) {
                        billingProcessor.setPurchaseHistoryRestored()
                        billingProcessor.billingListener?.onPurchaseHistoryRestored()
                    }
                    billingProcessor.billingListener?.onBillingInitialized()
                }
            }
        } else {
            // The counter is never reset here. Starting from 0, the first five failures each retry
            // and the sixth does not, while the error is reported in every case.
            if (retryCount.element < 5) {
                retryCount.element++
                billingProcessor.retryBillingClientConnection()
            }
            billingProcessor.reportBillingError(
                billingProcessor.mapResponseCode(billingResult.responseCode),
                Exception(billingResult.debugMessage)
            )
        }
    }
}
