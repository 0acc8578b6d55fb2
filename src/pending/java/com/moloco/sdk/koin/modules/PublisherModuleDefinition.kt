package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.publisher.PublisherImpl
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions

internal object PublisherModuleDefinition {

    /**
     * Definuje publisher modul.
     * Zaregistruje PublisherImpl jako factory s PublisherAdapter jako sekundární typ.
     *
     * @param module Modul, do kterého se definice přidá
     */
    fun defineModule(module: Module) {
        // A factory, so every get yields a new PublisherImpl.
        val bean = module.factory {
            PublisherImpl()
        }
        // Makes the same definition resolvable as PublisherAdapter as well.
        bean.onOptions(SecondaryTypeBinder::bindSecondaryTypes)
    }
}
