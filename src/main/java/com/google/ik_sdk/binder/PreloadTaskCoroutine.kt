/*
 * Runs BindServiceLambda for the activity on the IO dispatcher, passing the withContext scope, and
 * suspends the caller until that work completes.
 */
package com.google.ik_sdk.binder

import android.app.Activity
import com.google.ik_sdk.config2.BindServiceLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun preloadTaskCoroutine(activity: Activity) {
    withContext(Dispatchers.IO) { BindServiceLambda(activity)(this) }
}
