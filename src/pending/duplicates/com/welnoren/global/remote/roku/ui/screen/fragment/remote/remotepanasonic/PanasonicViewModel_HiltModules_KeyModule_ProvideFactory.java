/*
 * Returns the same view model key string, passed through Dagger's checkNotNullFromProvides, which
 * throws if the provided value is null.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class PanasonicViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  public static String provide() {
    return (String) Preconditions.checkNotNullFromProvides(PanasonicViewModel_HiltModules$KeyModule.provide());
  }
}
