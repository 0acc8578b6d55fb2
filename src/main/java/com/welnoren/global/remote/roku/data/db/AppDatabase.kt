/*
 * Room database whose only table stores connected TVs, with its queries reached through tvDao.
 */
package com.welnoren.global.remote.roku.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.welnoren.global.remote.roku.data.db.model.TVConnected
import com.welnoren.global.remote.roku.data.db.model.TVDao

/**
 * Schema version 1; raising it needs a migration or a destructive fallback.
 */
@Database(entities = [TVConnected::class], version = 1, exportSchema = true)
@TypeConverters(TVConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract val tvDao: TVDao
}
