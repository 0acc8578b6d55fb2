/*
 * Hands the cached config to the registered remote callback, if any.
 */
package com.google.ik_sdk.config

suspend fun NotifyConfigSuccess() {
    val config = RemoteConfigManager.remoteCallback
    config?.onSuccess(RemoteConfigManager.cache)
}
