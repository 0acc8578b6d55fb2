/*
 * Adapts an optional show-failure callback into a plain function that does nothing when the
 * callback is null.
 */
package com.meltato.sdk.common.sdk_ads

class ConfigAdsRewardShowFail(private val onAdsShowFail: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        onAdsShowFail?.invoke()
    }
}
