/*
 * Adapts a BillingAction into a suspend callable that runs its execute().
 */
package com.google.ik_sdk.billing

internal class ReCheckLambda(private val target: BillingAction) {
    suspend operator fun invoke() {
        target.execute()
    }
}
