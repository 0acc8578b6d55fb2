/*
 * Registers PanasonicViewModel with Hilt's view-model lookup in two halves: BindsModule, in the
 * view-model component, maps the class key to the instance typed as ViewModel, while KeyModule, in
 * the activity-retained component, adds the same class key to the key set with the value true.
 * Both use LazyClassKey on PanasonicViewModel, so the two entries match.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = PanasonicViewModel.class
)
public final class PanasonicViewModel_HiltModules {
  /**
   * Private constructors keep these holders from being instantiated; the modules are used only
   * through their static and abstract members.
   */
  private PanasonicViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(PanasonicViewModel.class)
    public abstract ViewModel binds(PanasonicViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PanasonicViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
