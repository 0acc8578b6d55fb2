/*
 * Adapts an optional dismiss callback into a plain function; a null callback is ignored.
 */
package com.meltato.sdk.common.sdk_ads

class ConfigAdsRewardDismiss(private val onAdsDismiss: (() -> Unit)?) : () -> Unit{
    override fun invoke() {
        onAdsDismiss?.invoke()
    }
}
