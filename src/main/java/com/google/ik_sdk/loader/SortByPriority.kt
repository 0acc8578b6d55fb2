/*
 * Sorts the list in place by descending priority, skipping lists of zero or one item, and returns
 * any exception as a failed Result.
 */
package com.google.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

internal object SortByPriority : (MutableList<IKSdkBaseLoadedAd>) -> Result<Unit> {
    override fun invoke(list: MutableList<IKSdkBaseLoadedAd>): Result<Unit> =
        runCatching {
            if (list.size > 1) {
                list.sortWith(LoadedAdPriorityDescComparator())
            }
        }
}
