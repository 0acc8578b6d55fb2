/*
 * Provides one Room database per application and the TV DAO taken from it, so every injection
 * point shares the same storage.
 */
package com.welnoren.global.remote.roku.di

import android.app.Application
import androidx.room.Room
import com.welnoren.global.remote.roku.data.db.AppDatabase
import com.welnoren.global.remote.roku.data.db.model.TVDao
import com.welnoren.global.remote.roku.utils.Const
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideDatabase(app: Application): AppDatabase {
        // If the schema version changes without a migration, Room wipes and rebuilds the tables
        // instead of failing, discarding stored TV records.
        return Room.databaseBuilder(
            app,
            AppDatabase::class.java,
            Const.DATABASE_NAME
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    @Singleton
    fun provideTVDao(appDatabase: AppDatabase): TVDao = appDatabase.getTvDao()
}
