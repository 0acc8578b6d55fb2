/*
 * Gives a screen access to stored browser history. The init block builds a repository from the
 * database's DAO and exposes its list as LiveData. Each write method hands its work to the
 * repository on a background coroutine.
 */
package com.welnoren.global.remote.roku.ui.screen.webcast.history.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.welnoren.global.remote.roku.data.model.HistoryRepository

import com.welnoren.global.remote.roku.data.model.HistoryBrowser
import com.welnoren.global.remote.roku.data.model.HistoryDatabase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: HistoryRepository
    val readAllData: LiveData<List<HistoryBrowser>>

    init {
        val historyDao = HistoryDatabase.getDatabase(application).historyBrowserDao()
        repository = HistoryRepository(historyDao)
        // Assigned once here, so the screen observes this LiveData instead of querying the
        // repository itself.
        readAllData = repository.readAllData
    }

    fun addHistory(historyBrowser: HistoryBrowser) {
        // Launched in viewModelScope on Dispatchers.IO, so the call returns at once and the work
        // is cancelled if the ViewModel is cleared. Each call starts its own coroutine, so this
        // code does not fix the order in which writes finish.
        viewModelScope.launch(Dispatchers.IO) {
            repository.addHistory(historyBrowser)
        }
    }

    fun updateHistory(historyBrowser: HistoryBrowser) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateHistory(historyBrowser = historyBrowser)
        }
    }

    fun deleteHistory(historyBrowser: HistoryBrowser) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteHistory(historyBrowser = historyBrowser)
        }
    }

    fun deleteAllHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAllHistory()
        }
    }
}
