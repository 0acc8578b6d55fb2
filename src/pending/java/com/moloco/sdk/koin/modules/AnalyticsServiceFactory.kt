package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.services.analytics.AnalyticsSink
import com.moloco.sdk.internal.services.analytics.AnalyticsSinkImpl
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.DeviceServices2
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsServiceFactory {

    /**
     * Vytvoří instanci AnalyticsService s potřebnými závislostmi.
     *
     * @param scope Koin scope pro získání závislostí
     * @param parametersHolder Parametry pro factory
     * @return Instance AnalyticsService
     */
    fun createAnalyticsService(scope: Scope, parametersHolder: ParametersHolder): AnalyticsSink {
        // Transport is taken from TransportFactory, not from the container. CoreService and
        // DeviceServices2 must be defined in another registered module, or resolution throws.
        return AnalyticsSinkImpl(
            TransportFactory.getTransport(),
            scope.get<CoreService>(),
            scope.get<DeviceServices2>()
        )
    }
}
