/*
 * Hands the cached config map to the registered callback, if any.
 */
package com.google.ik_sdk.config

fun onSuccessLambda() {
    RemoteConfigManager.remoteCallback?.onSuccess(RemoteConfigManager.cache)
}
