package com.welnoren.global.remote.roku.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welnoren.global.remote.roku.data.db.model.TVConnected
import com.welnoren.global.remote.roku.data.db.model.TVDao

/**
 * Any change to TVConnected's columns needs a version bump and a migration.
 */
@Database(entities = [TVConnected::class], version = 1, exportSchema = true)
abstract class AppDatabase : RoomDatabase() {
    abstract val tvDao: TVDao
}
