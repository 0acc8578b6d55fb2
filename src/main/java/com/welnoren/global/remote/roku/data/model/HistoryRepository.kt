/*
 * Forwards each call to HistoryBrowserDao. readAllData is fetched once, at construction, and the
 * write calls suspend, so they must run from a coroutine.
 */
package com.welnoren.global.remote.roku.data.model

import androidx.lifecycle.LiveData

/** The web browser's history, kept in HistoryDatabase. */
class HistoryRepository(private val historyBrowserDao: HistoryBrowserDao) {
    /**
     * One LiveData instance, shared by every reader of this repository.
     */
    val readAllData: LiveData<List<HistoryBrowser>> = historyBrowserDao.readAllData()

    suspend fun addHistory(historyBrowser: HistoryBrowser) = historyBrowserDao.addHistory(historyBrowser)

    suspend fun updateHistory(historyBrowser: HistoryBrowser) = historyBrowserDao.updateHistory(historyBrowser)

    suspend fun deleteHistory(historyBrowser: HistoryBrowser) = historyBrowserDao.deleteHistory(historyBrowser)

    suspend fun deleteAllHistory() = historyBrowserDao.deleteAllHistory()
}
