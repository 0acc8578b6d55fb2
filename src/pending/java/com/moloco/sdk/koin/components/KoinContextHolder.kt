package com.moloco.sdk.koin.components

import android.content.Context
import kotlin.lazy
import com.moloco.sdk.internal.MolocoLogger
import org.koin.core.Koin
import org.koin.dsl.koinApplication

/**
 * Tento kontejner drží globální Koin kontext pro celý SDK.
 * Poskytuje centralizovaný přístup k singleton instancím Koin v celém SDK.
 */
internal object KoinContextHolder {
    lateinit var appContext: Context
        private set

    /**
     * Built once, on the first read of koin, with whatever appContext holds at that moment.
     */
    private val koinLazy = lazy {
        koinApplication { KoinAppInitializer.configure(this) }.koin
    }

    val koin: Koin
        get() = koinLazy.value

    /**
     * Uloží aplikační kontext, se kterým se později vytvoří globální Koin kontejner.
     *
     * @param context Android kontext pro inicializaci
     */
    fun init(context: Context) {
        // A repeated call only logs, then still replaces appContext; an already built container
        // keeps the earlier context.
        if (this::appContext.isInitialized) {
            MolocoLogger.error("MolocoSDKKoinContext", "Already initialized!")
        }
        // Keeps the application context, so no Activity is retained.
        appContext = context.applicationContext
    }
}
