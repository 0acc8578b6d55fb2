package com.google.ik_sdk.config

import com.google.ik_sdk.db.GetUserBillingAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the list on IO and passes it, or an empty list, to [callback].
 */
internal class LoadListJob(
    private val repository: AdLoadController,
    private val callback: ((List<String>) -> Unit)?,
) {

    suspend fun run() {
        val h = repository.getRepository()
        // A null repository yields an empty list, so callback still runs; errors from the action
        // are not caught here.
        val list = (h?.let {
            withContext(Dispatchers.IO) { GetUserBillingAction(it)().map { bill -> bill.orderId } }
        } ?: ArrayList<String>())
        callback?.invoke(list)
    }
}
