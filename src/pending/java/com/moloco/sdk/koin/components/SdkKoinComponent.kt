/*
 * Gives access to SDK services resolved from the Koin container held by KoinContextHolder.
 * Building an instance stores the application context and hands that same Koin to
 * DevKitKoinContext. The companion keeps one shared instance that callers set and read. The
 * exposed services resolve lazily on first read and are then cached per instance. transport is the
 * exception: it is fetched from TransportFactory on every read. createComponent resolves a new
 * InitComponent for each init response.
 */
package com.moloco.sdk.koin.components

import android.content.Context
import kotlin.Lazy
import kotlin.lazy
import com.moloco.sdk.Init.SDKInitResponse
import com.moloco.sdk.internal.InitComponent
import com.moloco.sdk.internal.services.AppLifecycleTracker
import com.moloco.sdk.internal.services.ConfigService
import com.moloco.sdk.internal.services.init.InitConfig2
import com.moloco.sdk.internal.services.init.NotificationInit
import com.moloco.sdk.xenoss.sdkdevkit.android.core.koin.DevKitKoinContext
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreService
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.DeviceServices2
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.TransportHandle
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatformTools

/**
 * Koin komponenta SDK; zpřístupňuje služby z globálního Koin kontextu SDK.
 */
internal class SdkKoinComponent(val context: Context): KoinComponent {
    companion object {
        private lateinit var component: SdkKoinComponent
        /**
         * Throws if setInstance has not run yet, so callers should check isInitialized first.
         */
        fun getInstance(): SdkKoinComponent {
            return component
        }
        fun isInitialized() = this::component.isInitialized
        fun setInstance(component: SdkKoinComponent) {
            this.component = component
        }
    }

    /**
     * Order matters here. KoinContextHolder.init must store the context before getKoin is called,
     * because that first access builds the container, and building it reads appContext.
     */
    init {
        KoinContextHolder.init(context)
        DevKitKoinContext.setKoin(getKoin())
    }

    private val lazyCore = lazy(KoinPlatformTools.defaultLazyMode()) { get<CoreService>() }
    private val lazyConfig = lazy(KoinPlatformTools.defaultLazyMode()) { get<ConfigService>() }
    private val lazyContext = lazy(KoinPlatformTools.defaultLazyMode()) { get<ConfigService>() }
    private val lazyInitTools = lazy(KoinPlatformTools.defaultLazyMode()) { get<NotificationInit>() }
    private val lazyInitService = lazy(KoinPlatformTools.defaultLazyMode()) { get<NotificationInit>() }
    private val lazyInitConfig = lazy(KoinPlatformTools.defaultLazyMode()) { get<InitConfig2>() }
    private val lazyDeviceServices = lazy(KoinPlatformTools.defaultLazyMode()) { get<DeviceServices2>() }
    private val lazyTransport = lazy(KoinPlatformTools.defaultLazyMode()) { get<TransportHandle>() }
    private val lazyLifecycleService = lazy(KoinPlatformTools.defaultLazyMode()) { get<AppLifecycleTracker>() }

    val configService: ConfigService get() = lazyContext.value

    val initService: NotificationInit get() = lazyInitService.value
    val initConfig: InitConfig2 get() = lazyInitConfig.value
    val deviceServices: DeviceServices2 get() = lazyDeviceServices.value
    val transport: TransportHandle get() = TransportFactory.getTransport()
    val lifecycleService: AppLifecycleTracker get() = lazyLifecycleService.value

    /**
     * Each call wraps a new Lazy and reads it at once. initResponse is passed as a Koin parameter
     * to the InitComponent definition.
     */
    fun createComponent(initResponse: SDKInitResponse): InitComponent {
        return resolveComponent(
            lazy(KoinPlatformTools.defaultLazyMode()) { get<InitComponent> { parametersOf(initResponse) } }
        )
    }

    fun resolveComponent(lazyComponent: Lazy<InitComponent>): InitComponent {
        return lazyComponent.value
    }

    /**
     * This override makes every get in this class resolve from the SDK's own container instead of
     * Koin's default global context.
     */
    override fun getKoin(): Koin = KoinContextHolder.koin

}
