package com.google.ik_sdk.loader;

import kotlin.comparisons.ComparisonsKt;

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto;

import java.util.Comparator;

/**
 * Comparator that sorts ad units by adPriority in descending order.
 * Used to prioritize ad units with higher adPriority values.
 */
public final class AdUnitPriorityDescComparator implements Comparator<IKAdUnitDto> {
    @Override
    public int compare(IKAdUnitDto o1, IKAdUnitDto o2) {
        // Because o2 comes before o1, the order is descending: adPriority 1, 3, 2 sorts as 3, 2,
        // 1.
        return ComparisonsKt.compareValues(o2.getAdPriority(), o1.getAdPriority());
    }
}
