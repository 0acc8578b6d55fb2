/*
 * Checks that the Room DAO saves a TV row, reads it back equal with its generated id, renames it
 * in place and deletes it. The database and DAO come from the app's own AppModule providers. Each
 * test instance builds them fresh on the Robolectric application, and they are closed after each
 * test.
 */
package com.welnoren.global.remote.roku.data.db

import android.app.Application
import com.welnoren.global.remote.roku.data.db.model.TVConnected
import com.welnoren.global.remote.roku.di.AppModule
import com.welnoren.global.remote.roku.ui.screen.select_tv.TVBranch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TVDatabaseTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val database = AppModule.provideDatabase(app)
    private val dao = AppModule.provideTVDao(database)

    @After
    fun close() = database.close()

    @Test
    fun savedTvIsReadBackRenamedAndDeleted() = runBlocking {
        // insertTV returns the new row id as a Long. It is narrowed to Int because TVConnected
        // takes the id as its sixth argument, and the equality check below only holds once that id
        // is filled in.
        val id = dao.insertTV(TVConnected("Living room", "192.0.2.10", TVBranch.ROKU, null, "Roku")).toInt()
        val saved = dao.getAllTV().first().single()
        assertEquals(TVConnected("Living room", "192.0.2.10", TVBranch.ROKU, null, "Roku", id), saved)

        dao.updateTV(id, "Bedroom", saved.position, saved.type, saved.connectableDevice, saved.nameBranch)
        assertEquals("Bedroom", dao.getAllTV().first().single().nameDevice)

        // The row is read back again rather than reusing saved, so the delete gets the renamed
        // entity.
        dao.deleteTV(dao.getAllTV().first().single())
        assertTrue(dao.getAllTV().first().isEmpty())
    }
}
