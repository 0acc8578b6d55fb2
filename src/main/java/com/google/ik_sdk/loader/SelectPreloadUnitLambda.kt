/*
 * Picks the unit to preload: those labelled "preload" if any, else all units, then the highest
 * adPriority with null counted as 0.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import kotlinx.coroutines.CoroutineScope

class SelectPreloadUnitLambda(
    private val dto: IKAdapterDto
) : suspend (CoroutineScope) -> IKAdUnitDto? {
    override suspend fun invoke(scope: CoroutineScope): IKAdUnitDto? {
        val units = dto.adData
        val priority = units?.filter { it.label == "preload" }
        val candidates = priority?.takeIf { it.isNotEmpty() } ?: units

        // Ties keep the earlier unit; null adData gives null.
        return candidates?.maxByOrNull { it.adPriority ?: 0 }
    }
}
