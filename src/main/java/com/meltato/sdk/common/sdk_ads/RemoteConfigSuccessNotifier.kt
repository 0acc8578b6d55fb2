/*
 * Runs the pending init-success action, then clears the listener so that later calls do nothing.
 */
package com.meltato.sdk.common.sdk_ads

internal class RemoteConfigSuccessNotifier(private val ads: ConfigAds) {
    fun notifySuccess() {
        ads.onDataInitSuccessListener?.action?.invoke()
        ads.onDataInitSuccessListener = null
    }
}
