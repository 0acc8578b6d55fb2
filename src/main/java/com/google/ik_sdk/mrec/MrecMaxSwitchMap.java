package com.google.ik_sdk.mrec;

import com.dortalor.android.sdk.data.dto.AdNetwork;

/**
 * Maps {@link AdNetwork} constants to the case indices of a switch over them.
 */
public abstract class MrecMaxSwitchMap {
    public static final int[] $SwitchMap$com$dortalor$android$sdk$data$dto$AdNetwork;

    static {
        int[] ordinals = new int[AdNetwork.values().length];
        // The lookup is guarded in case the constant is missing at runtime.
        try {
            // Only AD_MAX gets a case, so every other network stays 0 and falls through to the
            // switch's default.
            ordinals[AdNetwork.AD_MAX.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dortalor$android$sdk$data$dto$AdNetwork = ordinals;
    }
}
