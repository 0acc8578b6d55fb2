/*
 * Creates PanasonicRepositoryImpl through its no-argument constructor. get() and the static
 * newInstance return a new object on each call, while create() returns the one stateless factory
 * kept in InstanceHolder.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic;

import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic.PanasonicRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PanasonicRepositoryImpl_Factory implements Factory<PanasonicRepositoryImpl> {
  @Override
  public PanasonicRepositoryImpl get() {
    return newInstance();
  }

  public static PanasonicRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PanasonicRepositoryImpl newInstance() {
    // No scope is recorded and nothing is cached, so two calls give two distinct repositories.
    return new PanasonicRepositoryImpl();
  }

  public abstract static class InstanceHolder {
    public static final PanasonicRepositoryImpl_Factory INSTANCE = new PanasonicRepositoryImpl_Factory();
  }
}
