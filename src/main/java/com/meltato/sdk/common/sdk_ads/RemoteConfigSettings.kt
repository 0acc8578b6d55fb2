/*
 * Applied to a Firebase settings builder. Fetches within 120 seconds reuse cached values, and each
 * fetch times out after 8 seconds.
 */
package com.meltato.sdk.common.sdk_ads

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

val RemoteConfigSettings: (FirebaseRemoteConfigSettings.Builder) -> Unit = {
    builder: FirebaseRemoteConfigSettings.Builder ->
    builder
        .setMinimumFetchIntervalInSeconds(120L)
        .setFetchTimeoutInSeconds(8L)
}
