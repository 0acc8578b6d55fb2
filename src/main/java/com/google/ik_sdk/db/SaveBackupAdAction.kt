/*
 * Replaces the stored backup-ad DTO by clearing the existing rows and then inserting the new one,
 * without touching PairCache.otherCache.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBackupAdAction(
    private val repository: AdDataRepository,
    private val backupAdDto: IKSdkBackupAdDto
) {
    suspend operator fun invoke() {
        // Only the deletion runs on the IO dispatcher; the insert runs on the caller's context.
        withContext(Dispatchers.IO) {
            repository.dao.deleteAllOther()
        }
        repository.dao.insertOther(backupAdDto)
    }
}
