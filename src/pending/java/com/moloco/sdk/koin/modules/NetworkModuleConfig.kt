/*
 * Adds singleton definitions for the core HTTP client and the JSON instance, each obtained from
 * its provider only when first resolved.
 */
package com.moloco.sdk.koin.modules

import com.moloco.sdk.internal.JsonProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.core.CoreProvider
import org.koin.core.module.Module

internal object NetworkModuleConfig {

    fun configure(module: Module) = module.apply {
        single { CoreProvider.provideHttpClient() }
        single { JsonProvider.provideJson() }
    }
}
