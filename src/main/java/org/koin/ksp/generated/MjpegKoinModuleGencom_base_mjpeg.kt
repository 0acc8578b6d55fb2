/*
 * Builds the Koin module for the MJPEG streaming feature: one app-wide singleton exposed as
 * StreamingModule, plus four definitions living inside MjpegKoinScope. Scoped definitions are
 * created lazily, once per scope instance, and feed each other. The preference store feeds the
 * settings, and the settings and network helper in turn feed the streaming service. The service
 * also needs two parameters from whoever resolves it.
 */
package org.koin.ksp.generated

import android.content.Context
import com.base.common.AppStateFlowProvider
import com.base.common.module.StreamingModule
import com.base.mjpeg.MjpegKoinModule
import com.base.mjpeg.MjpegKoinScope
import com.base.mjpeg.MjpegSettings
import com.base.mjpeg.internal.MjpegSettingsImpl
import com.base.mjpeg.internal.PreferenceDataStoreProvider
import com.base.mjpeg.MjpegModuleService
import com.base.mjpeg.MjpegStreamingModule
import com.base.mjpeg.internal.MjpegStreamingService
import com.base.mjpeg.internal.NetworkHelper
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Every read of this property returns the same Module object declared below, so loading it twice
 * reuses the same definitions.
 */
public val MjpegKoinModule.module: Module
  get() = com_base_mjpeg_MjpegKoinModule

public val com_base_mjpeg_MjpegKoinModule: Module = module {
  val qualifier = StringQualifier("MjpegStreamingModule")
  // A single is created once for the whole Koin application; the bind makes it resolvable as
  // StreamingModule, but only together with this string qualifier.
  single(qualifier) {
      MjpegStreamingModule()
  } bind StreamingModule::class
  scope<MjpegKoinScope> {
      val qualifier_0 = PreferenceDataStoreProvider::class
      val factory_0 = ScopedInstanceFactory(BeanDefinition(this.scopeQualifier, qualifier_0, null, definition = {
          PreferenceDataStoreProvider(get<Context>())
      }, kind = Kind.Scoped, secondaryTypes = emptyList()))
      // Indexing registers the factory under its class and the scope qualifier; without this step,
      // lookups inside MjpegKoinScope would not find the definition.
      this.module.indexPrimaryType(factory_0)
      KoinDefinition(this.module, factory_0)
      val qualifier_1 = MjpegSettingsImpl::class
      val factory_2 = ScopedInstanceFactory(BeanDefinition(this.scopeQualifier, qualifier_1, null, definition = {
          MjpegSettingsImpl(get<PreferenceDataStoreProvider>())
      }, kind = Kind.Scoped, secondaryTypes = emptyList()))
      this.module.indexPrimaryType(factory_2)
      // Binding the interface lets consumers ask for MjpegSettings and receive this scope's single
      // MjpegSettingsImpl instance.
      KoinDefinition(this.module, factory_2).bind(MjpegSettings::class)
      val qualifier_3 = MjpegStreamingService::class
      // The service and the state flow come from the parameters passed at resolution time
      val factory_3 = ScopedInstanceFactory(BeanDefinition(this.scopeQualifier, qualifier_3, null, definition = { params ->
          MjpegStreamingService(
              params.get<MjpegModuleService>(),
              params.get(),
              get<AppStateFlowProvider>(),
              get<NetworkHelper>(),
              get<MjpegSettings>()
          )
      }, kind = Kind.Scoped, secondaryTypes = emptyList()))
      this.module.indexPrimaryType(factory_3)
      KoinDefinition(this.module, factory_3).bind(MjpegStreamingService::class)
      // Order inside the scope block does not matter, because the service resolves NetworkHelper
      // only when it is first requested.
      val qualifier_5 = NetworkHelper::class
      val factory_5 = ScopedInstanceFactory(BeanDefinition(this.scopeQualifier, qualifier_5, null, definition = {
          NetworkHelper(get<Context>())
      }, kind = Kind.Scoped, secondaryTypes = emptyList()))
      this.module.indexPrimaryType(factory_5)
      KoinDefinition(this.module, factory_5)
  }
}
