/*
 * Supplies the Firebase Remote Config instance as a function object, so callers invoke the
 * provider to obtain it.
 */
package com.google.ik_sdk.config

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig

internal object RemoteConfigProvider : () -> FirebaseRemoteConfig {
    override fun invoke(): FirebaseRemoteConfig = Firebase.remoteConfig
}
