/*
 * Invoking it runs the DAO's deleteAllUserBilling and leaves PairCache unchanged.
 */
package com.google.ik_sdk.db

internal class ClearUserBillingCoroutine(
    private val repository: AdDataRepository
) {

    suspend operator fun invoke() {
        repository.dao.deleteAllUserBilling()
    }
}
