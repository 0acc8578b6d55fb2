/*
 * Returns the existing shared Room database if one is set, otherwise rechecks under a lock and
 * builds one.
 */
package com.google.ik_sdk.db

import android.content.Context
import androidx.room.Room
import com.dortalor.android.sdk.data.db.IKSdkRoomDB

internal class RoomDbProvider {
    fun getDatabase(context: Context): IKSdkRoomDB = IKSdkRoomDB.instance ?: synchronized(this) {
        IKSdkRoomDB.instance ?: Room.databaseBuilder(
            context,
            IKSdkRoomDB::class.java,
            "ikm_sdk_database.db",
        )
            .fallbackToDestructiveMigration()
            .build()
    }
}
