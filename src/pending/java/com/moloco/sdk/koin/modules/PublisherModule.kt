/*
 * Wraps PublisherModuleDefinition's registrations into a single Koin module.
 */
package com.moloco.sdk.koin.modules

import org.koin.core.module.Module
import org.koin.dsl.module

internal object PublisherModule {

    val module: Module = module {
        PublisherModuleDefinition.defineModule(this)
    }
}
