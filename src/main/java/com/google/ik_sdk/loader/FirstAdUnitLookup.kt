/*
 * Returns the adapter's first ad unit, or null when adData is null or empty.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto

internal class FirstAdUnitLookup(
    private val adapter: IKAdapterDto
) {
    suspend operator fun invoke(): IKAdUnitDto? {
        return adapter.adData?.firstOrNull()
    }
}
