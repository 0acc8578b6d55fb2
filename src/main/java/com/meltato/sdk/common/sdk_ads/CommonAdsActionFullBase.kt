/*
 * Turns a subclass's onLoadFailed into a plain no-argument function, so it can go wherever a () ->
 * Unit is expected.
 */
package com.meltato.sdk.common.sdk_ads

/**
 * An action for CommonAdsAction whose work is written as onLoadFailed: running the action runs it.
 */
abstract class CommonAdsActionFullBase : () -> Unit {
    abstract fun onLoadFailed()

    override fun invoke() = onLoadFailed()
}
