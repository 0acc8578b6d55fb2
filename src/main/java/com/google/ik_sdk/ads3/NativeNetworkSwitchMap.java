package com.google.ik_sdk.ads3;

import com.dortalor.android.sdk.data.dto.AdNetwork;

/**
 * Maps {@link AdNetwork} constants to the case indices of a switch over them.
 */
public abstract class NativeNetworkSwitchMap {
    public static final int[] $SwitchMap$com$dortalor$android$sdk$data$dto$AdNetwork;

    static {
        // AD_MOB, AD_MANAGER and AD_MAX map to cases 1, 2 and 3, while all other networks stay 0
        // and match no case.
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
