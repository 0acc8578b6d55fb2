package com.welnoren.global.remote.roku.data.model

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * With no schema file exported, any entity change still needs a version bump.
 */
@Database(entities = [HistoryBrowser::class], version = 1, exportSchema = false)
abstract class HistoryDatabase : RoomDatabase() {
    abstract fun historyBrowserDao(): HistoryBrowserDao

    companion object {

        // Singleton prevents multiple instances of database opening at the same time.
        @Volatile
        private var INSTANCE: HistoryDatabase? = null

        fun getDatabase(context: Context): HistoryDatabase {
            // if the INSTANCE is not null, then return it,
            // if it is, then create the database
            return INSTANCE ?: synchronized(this) {
                // The application context keeps an Activity from being held for the app's
                // lifetime.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    HistoryDatabase::class.java,
                    "history_database"
                ).build()
                // Stored before returning so later calls skip the lock; @Volatile makes this write
                // visible to other threads.
                INSTANCE = instance
                instance
            }
        }
    }
}
