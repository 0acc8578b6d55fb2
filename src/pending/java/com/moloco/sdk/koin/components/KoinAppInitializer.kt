/*
 * Sets up the SDK's Koin application. It binds the application context stored in
 * KoinContextHolder, then registers the network, core, storage, transport, services, init,
 * publisher and analytics modules, in that call order.
 */
package com.moloco.sdk.koin.components

import com.moloco.sdk.koin.modules.AnalyticsModule
import com.moloco.sdk.koin.modules.InitModule
import com.moloco.sdk.koin.modules.NetworkModule
import com.moloco.sdk.koin.modules.PublisherModule
import com.moloco.sdk.koin.modules.SdkModules
import com.moloco.sdk.koin.modules.ServicesModule
import com.moloco.sdk.koin.modules.TransportModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

internal object KoinAppInitializer {

    /**
     * Nakonfiguruje Koin aplikaci pro SDK.
     * Nastaví Android kontext a zaregistruje moduly SDK.
     *
     * @param koinApplication Koin aplikace k nakonfigurování
     */
    fun configure(koinApplication: KoinApplication) {
        // appContext is lateinit, so reading it throws unless KoinContextHolder.init has already
        // stored a context. configure therefore must run only after init.
        val appContext = KoinContextHolder.appContext
        koinApplication.androidContext(appContext)

        koinApplication.modules(NetworkModule.getModule())
        koinApplication.modules(SdkModules.coreModule)
        koinApplication.modules(SdkModules.storageModule)
        koinApplication.modules(TransportModule.module)
        koinApplication.modules(ServicesModule.module)
        koinApplication.modules(InitModule.getModule(), PublisherModule.module)
        koinApplication.modules(AnalyticsModule.module)
    }
}
