package com.google.ik_sdk.ad;

import com.dortalor.android.sdk.data.dto.AdNetwork;

/**
 * Maps {@link AdNetwork} constants to the case indices of a switch over them.
 */
public abstract class AppOpenNetworkSwitchMap {
    public static final int[] $SwitchMap$com$dortalor$android$sdk$data$dto$AdNetwork;

    static {
        // Networks not listed stay 0 and hit no case; unlike the interstitial map, AD_IK is case 3
        // and AD_MAX is case 4 here.
        int[] ordinals = new int[AdNetwork.values().length];
        // Each lookup is guarded in case the constant is missing at runtime.
        try {
            ordinals[AdNetwork.AD_MOB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetwork.AD_MANAGER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetwork.AD_IK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetwork.AD_MAX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dortalor$android$sdk$data$dto$AdNetwork = ordinals;
    }
}
