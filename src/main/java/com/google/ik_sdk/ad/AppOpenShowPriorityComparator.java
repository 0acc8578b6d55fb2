package com.google.ik_sdk.ad;

import kotlin.comparisons.ComparisonsKt;

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto;

import java.util.Comparator;

/**
 * Comparator that sorts adapters by showPriority in ascending order for app open ads.
 * Used to order app open ads by their showing priority.
 */
public final class AppOpenShowPriorityComparator implements Comparator<IKAdapterDto> {
    @Override
    public int compare(IKAdapterDto o1, IKAdapterDto o2) {
        // Ascending order: showPriority values 2, 0, 1 sort as 0, 1, 2, so the lowest value is
        // shown first.
        return ComparisonsKt.compareValues(o1.getShowPriority(), o2.getShowPriority());
    }
}
