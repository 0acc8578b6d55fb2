/*
 * Registers the init flow's singletons into a given Koin module: the init response component, the
 * notification sender, the init configuration and a wrapper that reuses that configuration. Each
 * is built at most once, on first resolution.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.Init
import com.moloco.sdk.internal.InitComponent
import com.moloco.sdk.internal.InitResponseService
import com.moloco.sdk.internal.InternalProvider
import com.moloco.sdk.internal.services.ClockProvider
import com.moloco.sdk.internal.services.ConfigProvider
import com.moloco.sdk.internal.services.init.InitConfig
import com.moloco.sdk.internal.services.init.InitConfig2
import com.moloco.sdk.internal.services.init.InitConfigImpl
import com.moloco.sdk.internal.services.init.InitServiceWrapper
import com.moloco.sdk.internal.services.init.NotificationInit
import com.moloco.sdk.internal.services.init.NotificationInitImpl
import com.moloco.sdk.internal.services.usertracker.UserTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.core.CoreProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreService
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportProvider
import org.koin.core.module.Module
import org.koin.dsl.bind

internal object InitModuleConfig {

    fun configure(module: Module) = module.apply {
        // Both arguments are resolved from the container, so an Init.SDKInitResponse and a
        // CoreService must be registered elsewhere before this is requested. The bind also makes
        // the instance resolvable as InitComponent.
        single { InitResponseService(get<Init.SDKInitResponse>(), get<CoreService>()) } bind InitComponent::class

        single<NotificationInit> {
            NotificationInitImpl(
                "https://noti-{{region}}.ads-service.example/sdk/init",
                InternalProvider.provide(),
                PersistentTransportProvider.providePersistentTransport(),
            )
        }

        // ConfigProvider, ClockProvider and UserTracker come from the container, while the HTTP
        // client is taken directly from CoreProvider rather than through get.
        single<InitConfig> {
            InitConfigImpl(
                get<ConfigProvider>(),
                get<ClockProvider>(),
                get<UserTracker>(),
                "2.3.0",
                "https://sdkapi.dsp-api.example/v2/init",
                5000L,
                CoreProvider.provideHttpClient(),
            )
        }

        // Receives the InitConfig singleton defined above and can also be resolved as InitConfig2.
        single { InitServiceWrapper(get<InitConfig>()) } bind InitConfig2::class
    }
}
