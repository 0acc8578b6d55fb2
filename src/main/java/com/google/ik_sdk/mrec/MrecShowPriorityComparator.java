package com.google.ik_sdk.mrec;

import kotlin.comparisons.ComparisonsKt;

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto;

import java.util.Comparator;

/**
 * Comparator that sorts adapters by showPriority in ascending order for MREC ads.
 * Used to order MREC ads by their showing priority.
 */
public final class MrecShowPriorityComparator implements Comparator<IKAdapterDto> {
    @Override
    public int compare(IKAdapterDto o1, IKAdapterDto o2) {
        // Ascending order: showPriority values 2, 0, 1 sort as 0, 1, 2, so the lowest value comes
        // first.
        return ComparisonsKt.compareValues(o1.getShowPriority(), o2.getShowPriority());
    }
}
