/*
 * Gets the TVDao for a given AppDatabase from AppModule's single instance. It throws through
 * Dagger's Preconditions rather than handing a null DAO to any field that receives it.
 */
package com.welnoren.global.remote.roku.di;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.welnoren.global.remote.roku.data.db.AppDatabase;
import com.welnoren.global.remote.roku.data.db.model.TVDao;

public abstract class AppModule_ProvideTVDaoFactory implements Provider {
  public static TVDao provideTVDao(AppDatabase value) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTVDao(value));
  }
}
