/*
 * Configures a Remote Config settings builder when applied to it as a function.
 */
package com.google.ik_sdk.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal object RemoteConfigSettingsInit : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        // Fetches less than 300 seconds (five minutes) apart are served from the cached values.
        builder.setMinimumFetchIntervalInSeconds(300L)
        builder.setFetchTimeoutInSeconds(30L)
    }
}
