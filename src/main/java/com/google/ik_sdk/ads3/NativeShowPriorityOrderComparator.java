package com.google.ik_sdk.ads3;

import kotlin.comparisons.ComparisonsKt;

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto;

import java.util.Comparator;

/**
 * Comparator that sorts {@link IKAdapterDto} ascending by showPriority for native ads.
 */
public final class NativeShowPriorityOrderComparator implements Comparator<IKAdapterDto> {
    @Override
    public int compare(IKAdapterDto o1, IKAdapterDto o2) {
        // Ascending order: showPriority values 2, 0, 1 sort as 0, 1, 2.
        return ComparisonsKt.compareValues(o1.getShowPriority(), o2.getShowPriority());
    }
}
