/*
 * Callable wrapper exposing the DAO's getAllUserBilling result as a list.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail

internal class GetUserBillingAction(
    private val repository: AdDataRepository
) {
    suspend operator fun invoke(): List<UserBillingDetail> {
        // A null DAO result becomes an empty list, so callers always get a non-null value.
        return repository.dao.getAllUserBilling() ?: emptyList()
    }
}
