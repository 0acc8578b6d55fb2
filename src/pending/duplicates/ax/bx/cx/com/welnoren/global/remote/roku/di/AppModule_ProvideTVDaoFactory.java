/*
 * Builds the TVDao binding by fetching an AppDatabase from the stored provider and passing it to
 * AppModule's provideTVDao. Both get() and the static provideTVDao go through that one call, which
 * throws on a null DAO.
 */
package com.welnoren.global.remote.roku.di;

import com.welnoren.global.remote.roku.data.db.AppDatabase;
import com.welnoren.global.remote.roku.data.db.model.TVDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideTVDaoFactory implements Factory<TVDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public AppModule_ProvideTVDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public TVDao get() {
    // The database lookup runs again on each get() call, and this class keeps no DAO between
    // calls.
    return provideTVDao(appDatabaseProvider.get());
  }

  public static AppModule_ProvideTVDaoFactory create(Provider<AppDatabase> appDatabaseProvider) {
    return new AppModule_ProvideTVDaoFactory(appDatabaseProvider);
  }

  public static TVDao provideTVDao(AppDatabase appDatabase) {
    // checkNotNullFromProvides throws here, so a null DAO never reaches an injected field.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTVDao(appDatabase));
  }
}
