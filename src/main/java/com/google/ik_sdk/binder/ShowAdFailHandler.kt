/*
 * Handles a failed ad show in three steps. It queues ShowFailCoroutine work on the main dispatcher
 * in the SDK's UI scope. It then starts a cache refresh with 60000L on the default dispatcher.
 * Finally it clears the recorded screen states right away, without waiting for either coroutine.
 */
package com.google.ik_sdk.binder

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.google.ik_sdk.config.CacheRefreshTask
import com.google.ik_sdk.db.InterShowPolicy
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShowAdFailHandler(
    private val listener: IKShowAdListener,
    private val ref: Ref.ObjectRef<Job?>,
    private val timeout: Long
) : (IKAdError) -> Unit {
    override fun invoke(error: IKAdError) {
        IKSdkController.mConfigUiScope.launch(Dispatchers.Main) {
             ShowFailCoroutine(listener, error, ref, timeout)
        }
        // A new scope is created on each failure, so this refresh is not cancelled along with the
        // UI scope.
        CoroutineScope(Dispatchers.Default).launch {
            CacheRefreshTask(60000L).run(this)
        }
        // Start over with an empty list of recorded screen states
        InterShowPolicy.screenStates.clear()
    }
}
