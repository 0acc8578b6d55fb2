/*
 * Room queries for the browser history table; reads are observed as LiveData, and writes are
 * suspend calls.
 */
package com.welnoren.global.remote.roku.data.model

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface HistoryBrowserDao {
    /**
     * IGNORE skips an entry whose id already exists instead of replacing it; use updateHistory to
     * change it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addHistory(historyBrowser: HistoryBrowser)

    @Update
    suspend fun updateHistory(historyBrowser: HistoryBrowser)

    @Delete
    suspend fun deleteHistory(historyBrowser: HistoryBrowser)

    @Query("DELETE FROM history_browser")
    suspend fun deleteAllHistory()

    @Query("SELECT * FROM history_browser ORDER BY id DESC")
    fun readAllData(): LiveData<List<HistoryBrowser>>
}
