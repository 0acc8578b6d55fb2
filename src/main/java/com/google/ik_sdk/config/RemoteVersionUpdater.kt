/*
 * Runs on each remote config update, but stores remote_version and mirrors it to Firebase
 * Analytics only when that key is among the updated keys; errors stay in the Result.
 */
package com.google.ik_sdk.config

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.ik_sdk.datastore.PreferenceKeys2
import com.google.ik_sdk.datastore.PreferenceStore
import com.dortalor.android.sdk.IKBaseApplication

// Persists a changed, non-blank remote version and reports it as a user property.
suspend fun remoteVersionUpdater(update: ConfigUpdate): Result<Unit> =
    runCatching {
        val key = "remote_version"
        if (!update.updatedKeys.contains(key)) return@runCatching
        // A blank value or missing remote config stops here and leaves the stored preference
        // unchanged.
        val version = RemoteConfigManager.remoteConfig?.getString(key)?.ifBlank { null } ?: return@runCatching
        PreferenceStore.write(PreferenceKeys2.remoteVersionKey, version)
        IKBaseApplication.context()?.let { ctx ->
            FirebaseAnalytics.getInstance(ctx).setUserProperty("remote_version", version)
        }
    }
