/*
 * Callback for the outcome of billing setup: an error, or notice that setup finished.
 */
package com.dortalor.android.sdk.listener.pub;

import com.dortalor.android.sdk.data.dto.pub.IKBillingError;

public interface IKBillingInitialListener {
    void onInitError(IKBillingError error);

    void onInitialized();
}
