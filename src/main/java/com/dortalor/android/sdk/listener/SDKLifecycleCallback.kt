/*
 * Callback with one method per lifecycle event of a LifecycleOwner, each given the owner; an
 * implementation must supply all six.
 */
package com.dortalor.android.sdk.listener

import androidx.lifecycle.LifecycleOwner

/** Lifecycle events of an owner that the SDK observes for the app. */
interface SDKLifecycleCallback {
    fun onCreate(owner: LifecycleOwner)
    fun onStart(owner: LifecycleOwner)
    fun onResume(owner: LifecycleOwner)
    fun onPause(owner: LifecycleOwner)
    fun onStop(owner: LifecycleOwner)
    fun onDestroy(owner: LifecycleOwner)
}
