/*
 * Native reload failure callback that forwards the failure to the optional adapter, if one is set.
 */
package com.bmik.android.sdk.widgets

import com.bmik.android.sdk.listener.CustomSDKAdsListenerAdapter

internal class ReLoadNativeAdsOnFail(
    private val adapter: CustomSDKAdsListenerAdapter?
) : () -> Unit {
    override fun invoke() {
        adapter?.onAdsLoadFail()
    }

}
