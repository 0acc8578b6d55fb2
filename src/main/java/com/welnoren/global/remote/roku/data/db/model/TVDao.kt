/*
 * Reads and writes rows of tv_connected_table. Updates target a row by id and set each field one
 * by one rather than passing a whole entity, and readers observe the list as a Flow.
 */
package com.welnoren.global.remote.roku.data.db.model

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.welnoren.global.remote.roku.ui.screen.select_tv.TVBranch
import kotlinx.coroutines.flow.Flow

@Dao
interface TVDao {

    /**
     * ABORT throws on a key clash; when id is 0, the returned Long is the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertTV(tv: TVConnected): Long

    @Query("""
        UPDATE tv_connected_table 
        SET nameDevice = :nameDevice, 
            position = :position, 
            type = :type, 
            connectableDevice = :connectableDevice, 
            nameBranch = :nameBranch 
        WHERE id = :id
    """)
    suspend fun updateTV(
        id: Int,
        nameDevice: String,
        position: String,
        type: TVBranch,
        connectableDevice: String?,
        nameBranch: String?
    )

    @Delete
    suspend fun deleteTV(tv: TVConnected)

    /**
     * The Flow emits again on every table change, listing the oldest id first.
     */
    @Query("SELECT * FROM tv_connected_table ORDER BY id ASC")
    fun getAllTV(): Flow<List<TVConnected>>
}
