// Small replacement for the unserved com.base streaming library, written from the app's calls.
package com.base.mjpeg.internal

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import com.base.mjpeg.MjpegSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MjpegSettingsImpl(private val provider: PreferenceDataStoreProvider) : MjpegSettings {
    override val serverPortFlow: Flow<Int> =
        provider.dataStore.data.map { it[SERVER_PORT] ?: DEFAULT_SERVER_PORT }

    override val jpegQualityFlow: Flow<Int> =
        provider.dataStore.data.map { it[JPEG_QUALITY] ?: DEFAULT_JPEG_QUALITY }

    override suspend fun setServerPort(port: Int) {
        provider.dataStore.edit { it[SERVER_PORT] = port }
    }

    private companion object {
        val SERVER_PORT = intPreferencesKey("server_port")
        val JPEG_QUALITY = intPreferencesKey("jpeg_quality")
        const val DEFAULT_SERVER_PORT = 8080
        const val DEFAULT_JPEG_QUALITY = 80
    }
}
