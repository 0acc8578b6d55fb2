/*
 * Flattens each adapter's ad units into (network, priority, unit) triples and returns them ordered
 * by priority, highest first.
 */
package com.google.ik_sdk.ads2

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

internal class AdUnitSortTask(
    private val adapters: List<IKAdapterDto>,
) {
    operator fun invoke(): List<Triple<String, Int, IKAdUnitDto>> {
        val unsortedList = mutableListOf<Triple<String, Int, IKAdUnitDto>>()
        adapters.forEach { adapter ->
            val adUnits = adapter.adData
            // Adapters with null adData add nothing; a null network becomes an empty string.
            if (adUnits != null) {
                for (unit in adUnits) {
                    unsortedList.add(
                        Triple(
                            adapter.adNetwork ?: "",
                            adapter.showPriority ?: 0,
                            unit
                        )
                    )
                }
            }
        }
        // sortedByDescending is stable, so equal priorities keep adapter order, then unit order; a
        // missing priority counts as 0, e.g. priorities 2, null, 5 come out as 5, 2, 0.
        return unsortedList.sortedByDescending { it.second }
    }
}
