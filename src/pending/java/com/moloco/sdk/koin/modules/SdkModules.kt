package com.moloco.sdk.koin.modules

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.moloco.sdk.internal.services.AndroidSystemServices
import com.moloco.sdk.internal.services.AndroidSystemServicesImpl
import com.moloco.sdk.internal.services.AppInfoProvider
import com.moloco.sdk.internal.services.AppInfoProviderImpl
import com.moloco.sdk.internal.services.ClockProvider
import com.moloco.sdk.internal.services.ClockProviderImpl
import com.moloco.sdk.internal.services.DeviceInfoProvider
import com.moloco.sdk.internal.services.DeviceInfoProviderImpl
import com.moloco.sdk.internal.services.HttpClientProvider
import com.moloco.sdk.internal.services.HttpClientProviderImpl
import com.moloco.sdk.internal.services.PermissionChecker
import com.moloco.sdk.internal.services.PermissionCheckerImpl
import com.moloco.sdk.internal.services.PreferencesDataStore
import com.moloco.sdk.internal.services.PreferencesRepository
import com.moloco.sdk.internal.services.ResourceLoader
import com.moloco.sdk.internal.services.ResourceLoaderImpl
import com.moloco.sdk.internal.services.proto.ProtoEventEncoder
import com.moloco.sdk.internal.services.proto.ProtoEventEncoderImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

// ============================================
// Koin Module Definitions
// ============================================

/**
 * Storage module providing persistent data storage using Android Jetpack DataStore.
 *
 * This module configures:
 * - PreferencesRepository: backed by a preferences DataStore
 *
 * ## Storage Details
 * - DataStore File: "moloco_sdk_preferences"
 */
val storageModule: Module = module {
    // Single DataStore instance
    single<PreferencesRepository> {
        // Kept in single because DataStore allows only one active instance per file in a process;
        // a second one on the same file fails on access. The file lambda runs lazily, and
        // androidContext() throws unless Koin was started with an Android context.
        val dataStore = PreferenceDataStoreFactory.create(produceFile = {
            androidContext().preferencesDataStoreFile("moloco_sdk_preferences")
        })
        // Callers receive only the PreferencesRepository type, not the DataStore itself.
        PreferencesDataStore(dataStore)
    }
}

/**
 * Core module providing fundamental SDK services.
 *
 * Each implementation is created per request and bound to its interface.
 */
val coreModule: Module = module {
    // Each factoryOf call builds a new instance on every lookup, with constructor parameters
    // resolved from Koin. Any parameter type not declared in a loaded module fails only when that
    // lookup happens.
    factoryOf(::AppInfoProviderImpl) { bind<AppInfoProvider>() }
    factoryOf(::DeviceInfoProviderImpl) { bind<DeviceInfoProvider>() }
    factoryOf(::PermissionCheckerImpl) { bind<PermissionChecker>() }
    factoryOf(::ResourceLoaderImpl) { bind<ResourceLoader>() }
    factoryOf(::ClockProviderImpl) { bind<ClockProvider>() }

    // Protocol buffer serialization services
    factoryOf(::ProtoEventEncoderImpl) { bind<ProtoEventEncoder>() }

    factoryOf(::HttpClientProviderImpl) { bind<HttpClientProvider>() }

    // Android system services
    factoryOf(::AndroidSystemServicesImpl) { bind<AndroidSystemServices>() }
}
