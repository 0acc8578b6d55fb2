/*
 * Holds connection state shared across the lambdas: the connection object passed to bindService,
 * the connected interface, bound and cooldown flags, and a main-thread scope whose SupervisorJob
 * ResetCooldownLambda cancels.
 */
package com.google.ik_sdk.config2

import android.annotation.SuppressLint
import com.google.ik_sdk.db.AdDataRepository
import com.dortalor.android.sdk.IKSdkConnectInterface
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object ConnectionManager2 {
    val items = mutableListOf<String>()
    val supervisorJob: CompletableJob = SupervisorJob()
    val scope = CoroutineScope(Dispatchers.Main + supervisorJob)
    val store = IKSdkServiceConnection()

    @SuppressLint("StaticFieldLeak")
    var connectInterface: IKSdkConnectInterface? = null

    @JvmField
    var isBound = false

    var cooldown = false

    suspend fun isItEnabled(): Boolean {
        // Gives false when the repository instance or the ik_native_ct_it detail is missing,
        // otherwise that detail's enable value.
        return AdDataRepository.getInstance()?.getCustomNclDetail("ik_native_ct_it")?.enable ?: return false
    }

    suspend fun isOpEnabled(): Boolean {
        return AdDataRepository.getInstance()?.getCustomNclDetail("ik_native_ct_op")?.enable ?: return false
    }

}
