/*
 * Exposes KeyModule's constant true as a Factory<Boolean> under the HiltViewModelMap.KeySet
 * qualifier, marking PanasonicViewModel's key as present. get() and provide() both delegate to
 * KeyModule.provide, and create() hands out the one instance kept in InstanceHolder.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class PanasonicViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PanasonicViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PanasonicViewModel_HiltModules.KeyModule.provide();
  }

  public abstract static class InstanceHolder {
    /**
     * The factory holds no state, so this one instance can serve every create() call.
     */
    public static final PanasonicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PanasonicViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
