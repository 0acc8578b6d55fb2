package com.google.ik_sdk.loader;

import kotlin.comparisons.ComparisonsKt;

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto;

import java.util.Comparator;

/**
 * Comparator that sorts ad units by adPriority in descending order (higher priority first).
 */
public final class AdUnitPriorityReverseComparator implements Comparator<IKAdUnitDto> {
    @Override
    public int compare(IKAdUnitDto o1, IKAdUnitDto o2) {
        // The order is the same as AdUnitPriorityDescComparator: adPriority 5, 9 sorts as 9, 5.
        return ComparisonsKt.compareValues(o2.getAdPriority(), o1.getAdPriority());
    }
}
