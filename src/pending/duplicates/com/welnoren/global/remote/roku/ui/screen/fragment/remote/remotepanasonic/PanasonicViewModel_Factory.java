/*
 * Builds PanasonicViewModel by pulling a PanasonicRepository from the stored provider and passing
 * it to the constructor. get() is the path the object graph uses, newInstance takes a repository
 * the caller already has, and create() wraps a provider. Each get() call yields a new view model
 * after a fresh provider lookup.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic;

import com.welnoren.global.remote.roku.ui.screen.fragment.remote.remotepanasonic.PanasonicRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PanasonicViewModel_Factory implements Factory<PanasonicViewModel> {
  /**
   * Holding the provider rather than a repository delays the lookup until get() is called.
   */
  private final Provider<PanasonicRepository> panasonicRepositoryProvider;

  public PanasonicViewModel_Factory(
      Provider<PanasonicRepository> panasonicRepositoryProvider) {
    this.panasonicRepositoryProvider = panasonicRepositoryProvider;
  }

  @Override
  public PanasonicViewModel get() {
    return newInstance(panasonicRepositoryProvider.get());
  }

  public static PanasonicViewModel_Factory create(
      Provider<PanasonicRepository> panasonicRepositoryProvider) {
    return new PanasonicViewModel_Factory(panasonicRepositoryProvider);
  }

  public static PanasonicViewModel newInstance(PanasonicRepository panasonicRepository) {
    return new PanasonicViewModel(panasonicRepository);
  }
}
