/*
 * Reports how many more ads a placement may show under optional daily and hourly caps, and clears
 * stored counts through the DAO. remainingCap gets the stored entity through loadAdCap, which
 * zeroes any window whose timestamp is expired or in the future, then subtracts those counts from
 * the caps.
 */
package com.moloco.sdk.internal.adcap

import com.moloco.sdk.internal.db.AdCapDao
import com.moloco.sdk.internal.db.AdCapEntity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.currentTimeMillis
import kotlinx.coroutines.withContext
import kotlin.math.min

internal class AdCapRepository(
    private val placementId: String,
    private val dailyCap: Int?,
    private val hourlyCap: Int?,
    private val adCapDao: AdCapDao
) : AdCapSource {
    override suspend fun clearAdCap() {
        // Clearing runs in the factory scope's Main-dispatcher context.
        withContext(AdCapFactory.scope.coroutineContext) {
            adCapDao.clearAdCap(
                placementId = placementId,
                timestamp = currentTimeMillis()
            )
        }
    }

    override suspend fun remainingCap(): Int? {
        val capDb = loadAdCap()
        // A missing cap counts as 0 here but is ignored by the when below; cap 10 with 12 shown
        // clamps to 0.
        val remainingDaily = ((dailyCap ?: 0) - capDb.dailyCount).coerceAtLeast(0)
        val remainingHourly = ((hourlyCap ?: 0) - capDb.hourlyCount).coerceAtLeast(0)

        // With both caps the tighter wins: daily 10−3=7, hourly 5−4=1, so 1; with neither, null.
        return when {
            hourlyCap != null && dailyCap != null -> {
                min(remainingDaily, remainingHourly)
            }

            dailyCap != null -> {
                remainingDaily
            }

            hourlyCap != null -> {
                remainingHourly
            }

            else -> {
                null
            }
        }
    }

    private suspend fun loadAdCap(): AdCapEntity {
        val adCapEntity = adCapDao.getAdCap(placementId)
        if (adCapEntity == null) {
            // No stored row gives an entity built from the placement id alone.
            return AdCapEntity(placementId)
        }

        val now = currentTimeMillis()

        var dailyCount = adCapEntity.dailyCount
        var dailyTimestamp = adCapEntity.dailyTimestamp
        adCapEntity.dailyTimestamp?.also {
            // A timestamp in the future or older than one day resets the daily window
            if (it > now || 86400000L - (now - it) <= 0L) {
                dailyTimestamp = null
                dailyCount = 0
            }
        }

        var hourlyCount = adCapEntity.hourlyCount
        var hourlyTimestamp = adCapEntity.hourlyTimestamp
        adCapEntity.hourlyTimestamp?.also {
            // A timestamp in the future or older than one hour resets the hourly window
            if (it > now || 3600000L - (now - it) <= 0L) {
                hourlyTimestamp = null
                hourlyCount = 0
            }
        }

        return AdCapEntity(
            placementId,
            dailyCount,
            dailyTimestamp,
            hourlyCount,
            hourlyTimestamp
        )
    }
}
