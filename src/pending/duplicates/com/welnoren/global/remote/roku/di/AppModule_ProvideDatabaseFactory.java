/*
 * Asks AppModule's single instance for the AppDatabase for an Application. Dagger's Preconditions
 * throws if the module returns null.
 */
package com.welnoren.global.remote.roku.di;

import android.app.Application;

import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.welnoren.global.remote.roku.data.db.AppDatabase;

public abstract class AppModule_ProvideDatabaseFactory implements Provider {
  public static AppDatabase provideDatabase(Application value) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDatabase(value));
  }
}
