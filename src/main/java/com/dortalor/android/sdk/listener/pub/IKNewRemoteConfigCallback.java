/*
 * Delivers a remote config fetch outcome: an error, or a map of config values keyed by name.
 */
package com.dortalor.android.sdk.listener.pub;

import com.dortalor.android.sdk.data.dto.pub.IKError;

import java.util.HashMap;

public interface IKNewRemoteConfigCallback {
    void onFail(IKError error);

    void onSuccess(HashMap<String, Object> configs);
}
