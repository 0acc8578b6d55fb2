/*
 * Function-typed wrapper that forwards to an optional callback and does nothing when it is null.
 */
package com.meltato.sdk.common.sdk_ads

class NativeBannerFailCallback(private val callback: (() -> Unit)?) :  () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }

}
