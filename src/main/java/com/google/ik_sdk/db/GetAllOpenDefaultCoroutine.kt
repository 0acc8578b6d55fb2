/*
 * Invoking it returns the DAO's getAllOpenDefault result as is, with no caching.
 */
package com.google.ik_sdk.db

internal class GetAllOpenDefaultCoroutine(
    private val repository: AdDataRepository
) {

    suspend operator fun invoke()= repository.dao.getAllOpenDefault()

}
