/*
 * Copies the remote_version Remote Config value into PreferenceStore and, when an application
 * context is available, sets it as a Firebase Analytics user property.
 */
package com.google.ik_sdk.config

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import com.dortalor.android.sdk.IKBaseApplication

class RemoteVersionSync {

    suspend operator fun invoke() {
        runCatching {
            val version = RemoteConfigManager.remoteConfig?.getString("remote_version") ?: ""
            // A blank or unavailable value returns early, so neither the stored preference nor the
            // analytics property is overwritten.
            if (version.isBlank()) return@runCatching

            PreferenceStore.write(PreferenceKeys2.remoteVersion, version)
            val context = IKBaseApplication.context()
            if (context != null) {
                FirebaseAnalytics.getInstance(context).setUserProperty("remote_version", version)
            }
        }
    }

}
