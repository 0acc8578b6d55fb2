/*
 * Replaces the stored user billing rows with the pending list, clearing the old rows on the IO
 * dispatcher first.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveUserBillingAction(
    private val repo: AdDataRepository,
    private val pendingItems: List<UserBillingDetail>,
) {
    /**
     * Any exception from clearing or inserting comes back as a failed Result instead of being
     * thrown.
     */
    suspend operator fun invoke(): Result<Unit> =
        runCatching {
            withContext(Dispatchers.IO) { ClearUserBillingCoroutine(repo)() }
            repo.dao.insertAllUserBilling(pendingItems)
        }
}
