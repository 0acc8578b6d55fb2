/*
 * Receives fetch results: onComplete after every finished fetch, and an optional onError on
 * failure.
 */
package com.dortalor.android.firebase_sdk

import com.google.android.gms.tasks.Task

interface IKFirebaseRemoteConfigListener {
    fun onComplete(task: Task<*>)
    fun onError(error: Exception) {}
}
