/*
 * Holds one lazily built Koin module with the shared networking definitions from
 * NetworkModuleConfig.
 */
package com.moloco.sdk.koin.modules

import org.koin.core.module.Module
import org.koin.dsl.module

internal object NetworkModule {
    private val module = module(
        createdAtStart = false,
        moduleDeclaration = NetworkModuleConfig::configure,
    )

    fun getModule(): Module = module
}
