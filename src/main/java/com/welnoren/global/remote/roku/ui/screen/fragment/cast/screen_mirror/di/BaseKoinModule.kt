/*
 * Builds the Koin modules that the MJPEG streaming code needs: its generated module plus the app's
 * own definitions.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.screen_mirror.di

import com.base.common.AppState
import com.base.common.AppStateFlowProvider
import com.base.common.settings.MjpegSettings
import com.base.mjpeg.MjpegKoinModule
import com.base.mjpeg.internal.MjpegSettingsImpl
import com.base.mjpeg.internal.PreferenceDataStoreProvider
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.module.Module
import org.koin.dsl.module
import org.koin.ksp.generated.module

/** The streaming module's definitions, and what the app gives it: the state flow and the settings it reads. */
fun getBaseKoinModule(): List<Module> = listOf(
    MjpegKoinModule().module,
    module {
        // single gives every injection this one provider, so its state flow is shared and starts
        // from AppState()'s defaults.
        single<AppStateFlowProvider> {
            object : AppStateFlowProvider {
                override val mutableAppStateFlow = MutableStateFlow(AppState())
            }
        }
        // get() resolves PreferenceDataStoreProvider's argument from the Koin graph when the
        // settings are first requested.
        single<MjpegSettings> { MjpegSettingsImpl(PreferenceDataStoreProvider(get())) }
    }
)
