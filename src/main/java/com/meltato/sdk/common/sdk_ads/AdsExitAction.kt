/*
 * Shared function object that does nothing when invoked and returns Unit.
 */
package com.meltato.sdk.common.sdk_ads

internal object AdsExitAction : () -> Unit {
    override fun invoke() = Unit
}
