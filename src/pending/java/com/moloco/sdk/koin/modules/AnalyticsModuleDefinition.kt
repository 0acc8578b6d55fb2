package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.AppLifecycleTracker
import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener
import com.moloco.sdk.internal.services.analytics.AnalyticsSink
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions

internal object AnalyticsModuleDefinition {

    /**
     * Definuje moduly analytics a lifecycle.
     * Zaregistruje analytics service, analytics listener a lifecycle service jako factory.
     *
     * @param module Modul, do kterého se definice přidají
     */
    fun defineModule(module: Module) {
        // Each get builds a new sink; resolution parameters are passed on to the factory.
        module.factory<AnalyticsSink> { AnalyticsServiceFactory.createAnalyticsService(this, it) }

        val listenerBean = module.factory {
            // Both constructor arguments are resolved by type from the same container.
            SingleObserverBackgroundThenForegroundAnalyticsListener(get(), get())
        }
        listenerBean.onOptions(null)

        // Each get builds a new tracker with its own listener; SdkKoinComponent keeps the first
        // one it resolves.
        module.factory<AppLifecycleTracker> { LifecycleServiceFactory.createLifecycleService(this, it) }
    }
}
