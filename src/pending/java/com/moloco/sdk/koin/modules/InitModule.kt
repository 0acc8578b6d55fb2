/*
 * Wraps the init definitions from InitModuleConfig in one Koin module that builds nothing until
 * first requested.
 */
package com.moloco.sdk.koin.modules

import org.koin.core.module.Module
import org.koin.dsl.module

internal object InitModule {
    private val module = module(
        createdAtStart = false,
        moduleDeclaration = InitModuleConfig::configure,
    )

    fun getModule(): Module = module
}
