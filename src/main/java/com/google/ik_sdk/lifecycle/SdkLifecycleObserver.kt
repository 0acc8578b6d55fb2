/*
 * Relays the six DefaultLifecycleObserver callbacks to an SDKLifecycleCallback and passes the same
 * owner through unchanged. An instance receives events only once it is registered on a Lifecycle.
 */
package com.google.ik_sdk.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.dortalor.android.sdk.listener.SDKLifecycleCallback

// Forwards every lifecycle event of the observed owner to the SDK callback.
class SdkLifecycleObserver(val callback: SDKLifecycleCallback) : DefaultLifecycleObserver {
  /**
   * Each override runs the interface's default method first and then the callback, so the callback
   * always sees the event after that default step.
   */
  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    callback.onCreate(owner)
  }

  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)
    callback.onDestroy(owner)
  }

  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
    callback.onPause(owner)
  }

  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    callback.onResume(owner)
  }

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
    callback.onStart(owner)
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
    callback.onStop(owner)
  }
}
