/*
 * Builds the cap source for a placement, using the shared database's DAO unless one is passed in;
 * its Main-dispatcher scope also supplies the context AdCapRepository uses for clearing.
 */
package com.moloco.sdk.internal.adcap

import com.moloco.sdk.internal.db.AdCapDao
import com.moloco.sdk.internal.db.AdCapDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

internal abstract class AdCapFactory{
    internal companion object {
        internal val scope = CoroutineScope(Dispatchers.Main)

        internal fun create(
            placementId: String,
            dailyCap: Int?,
            hourlyCap: Int?,
            adCapDao: AdCapDao = AdCapDatabase.getInstance().adCapDao(),
        ): AdCapSource = AdCapRepository(placementId, dailyCap, hourlyCap, adCapDao)
    }
}
