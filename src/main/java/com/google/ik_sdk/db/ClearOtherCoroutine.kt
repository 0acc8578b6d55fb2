/*
 * Invoking it runs the DAO's deleteAllOther and leaves PairCache unchanged.
 */
package com.google.ik_sdk.db

internal class ClearOtherCoroutine(
    private val repository: AdDataRepository
) {

    suspend operator fun invoke() {
        repository.dao.deleteAllOther()
    }
}
