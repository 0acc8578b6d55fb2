package com.google.ik_sdk.ads3;

import com.dortalor.android.sdk.data.dto.AdNetwork;

/**
 * Maps {@link AdNetwork} constants to the case indices of a switch over them.
 */
public abstract class NativeNetworkSwitchMapAlt {
    public static final int[] $SwitchMap$com$dortalor$android$sdk$data$dto$AdNetwork;

    static {
        // The numbering matches NativeNetworkSwitchMap, but each array serves only its own switch;
        // unlisted networks stay 0.
        int[] ordinals = new int[AdNetwork.values().length];
        // Each lookup is guarded in case the constant is missing at runtime.
        try {
            ordinals[AdNetwork.AD_MOB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetwork.AD_MANAGER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetwork.AD_MAX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dortalor$android$sdk$data$dto$AdNetwork = ordinals;
    }
}
