/*
 * Holds one show-failure error and, when invoked, forwards it to the public widget listener's
 * failure callback.
 */
package com.dortalor.android.sdk.widgets

import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener

import com.dortalor.android.sdk.data.dto.pub.IKAdError

class IKWidgetAdViewCoreLoadAdCoreAdShowFailAction(
    private val listener: IKShowWidgetAdListener,
    private val error: IKAdError,
) {

    suspend operator fun invoke() {
        listener.onAdShowFail(error)
    }
}
