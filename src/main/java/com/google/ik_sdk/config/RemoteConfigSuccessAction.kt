/*
 * Delivers the current RemoteConfigManager.cache to the callback's onSuccess as the remote config
 * result.
 */
package com.google.ik_sdk.config

import com.dortalor.android.sdk.listener.pub.IKRemoteConfigCallback

class RemoteConfigSuccessAction(
    private val callback: IKRemoteConfigCallback
) {
    fun invoke() {
        callback.onSuccess(RemoteConfigManager.cache)
    }
}
