/*
 * A function object that takes an ad position and ad unit. When called, it runs FirstAdShownTrack
 * on the Main dispatcher, starts CacheRefreshTask in a new Default-dispatcher scope, and clears
 * InterShowPolicy.screenStates.
 */
package com.google.ik_sdk.binder

import com.dortalor.android.sdk.IKSdkController
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.google.ik_sdk.config.CacheRefreshTask
import com.google.ik_sdk.db.InterShowPolicy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class ShowTimeoutHandler(
    private val listener: IKShowAdListener?,
    private val adRef: Ref.ObjectRef<Job?>,
    private val startTime: Long,
    ) : (Int, String) -> Unit {
            override operator fun invoke(adPosition: Int, adUnit: String) {
        IKSdkController.mConfigUiScope.launch(Dispatchers.Main) {
            FirstAdShownTrack(
                listener,
                adRef,
                startTime,
                adPosition,
                adUnit
            )()
        }
        // This scope is not tied to mConfigUiScope, so cancelling that scope does not stop the
        // refresh.
        CoroutineScope(Dispatchers.Default).launch {
            CacheRefreshTask(60000L).run(this)
        }
        // This runs right away, possibly before either launched coroutine has started.
        InterShowPolicy.screenStates.clear()
    }
}
