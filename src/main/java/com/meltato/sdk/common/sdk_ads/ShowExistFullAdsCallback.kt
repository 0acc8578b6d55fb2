/*
 * Function object that runs an optional completion callback when invoked.
 */
package com.meltato.sdk.common.sdk_ads

internal class ShowExistFullAdsCallback(private val callbackDone: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callbackDone?.invoke()
    }
}
