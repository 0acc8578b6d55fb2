package com.moloco.sdk.koin.modules

import androidx.lifecycle.ProcessLifecycleOwner
import com.moloco.sdk.internal.services.AppLifecycleTracker
import com.moloco.sdk.internal.services.LifecycleObserver2
import com.moloco.sdk.internal.services.SingleObserverBackgroundThenForegroundAnalyticsListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LifecycleServiceFactory {

    /**
     * Vytvoří instanci LifecycleService s potřebnými závislostmi.
     *
     * @param scope Koin scope pro získání závislostí
     * @param parametersHolder Parametry pro factory
     * @return Instance LifecycleService
     */
    fun createLifecycleService(scope: Scope, parametersHolder: ParametersHolder): AppLifecycleTracker {
        // Observes the process-wide lifecycle, so foreground and background refer to the whole
        // app, not one Activity. The listener is a factory definition, so each tracker gets its
        // own.
        return LifecycleObserver2(
            ProcessLifecycleOwner.get().lifecycle,
            scope.get<SingleObserverBackgroundThenForegroundAnalyticsListener>()
        )
    }
}
