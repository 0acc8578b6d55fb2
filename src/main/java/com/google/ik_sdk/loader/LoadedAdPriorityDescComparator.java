package com.google.ik_sdk.loader;

import kotlin.comparisons.ComparisonsKt;

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd;

import java.util.Comparator;

/**
 * Comparator that sorts loaded ads by adPriority in descending order.
 * Used to prioritize ads with higher adPriority values.
 */
public final class LoadedAdPriorityDescComparator implements Comparator<IKSdkBaseLoadedAd> {
    @Override
    public int compare(IKSdkBaseLoadedAd o1, IKSdkBaseLoadedAd o2) {
        // The arguments are swapped to get descending order: adPriority 1, 3, 2 sorts as 3, 2, 1.
        return ComparisonsKt.compareValues(o2.getAdPriority(), o1.getAdPriority());
    }
}
