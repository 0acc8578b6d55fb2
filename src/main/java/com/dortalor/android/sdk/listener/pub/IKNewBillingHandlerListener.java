/*
 * Receives billing events: setup, errors, completed purchases with their order and token
 * identifiers, restored history, and whether billing data was saved.
 */
package com.dortalor.android.sdk.listener.pub;

import com.dortalor.android.sdk.data.dto.pub.IKBillingError;

public interface IKNewBillingHandlerListener {
    void onBillingDataSave(boolean saved);

    void onBillingError(IKBillingError error);

    void onBillingInitialized();

    void onProductPurchased(String productId, String orderId, String purchaseToken);

    void onPurchaseHistoryRestored();
}
