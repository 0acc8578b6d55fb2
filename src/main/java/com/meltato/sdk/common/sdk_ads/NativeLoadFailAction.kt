/*
 * Wraps loadFailAction as a function type, so invoking it simply calls that lambda.
 */
package com.meltato.sdk.common.sdk_ads

class NativeLoadFailAction(
    private val loadFailAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        loadFailAction()
    }
}
