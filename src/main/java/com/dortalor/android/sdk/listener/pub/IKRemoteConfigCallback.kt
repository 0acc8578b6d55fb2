/*
 * Callback giving all fetched values as a map by key, or a bare failure.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue

/**
 * Result of a remote config fetch: every value by its key, or a failure.
 */
interface IKRemoteConfigCallback {
    fun onSuccess(data: HashMap<String, IKRemoteConfigValue>)

    fun onFail()
}
