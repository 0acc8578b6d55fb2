package com.google.ik_sdk.interstitial;

import com.dortalor.android.sdk.data.dto.AdNetwork;

/**
 * Maps {@link AdNetwork} constants to the case indices of a switch over them.
 */
public abstract class InterstitialNetworkSwitchMap {
    public static final int[] $SwitchMap$com$dortalor$android$sdk$data$dto$AdNetwork;

    static {
        // Sized to the enum, so every ordinal is a valid index; networks not listed stay 0 and
        // match no case.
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
        try {
            ordinals[AdNetwork.AD_FAIR_BID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdNetwork.AD_IK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // These are case labels of a single switch, starting at 1 because 0 means unmatched; they
        // do not follow enum ordinals.
        $SwitchMap$com$dortalor$android$sdk$data$dto$AdNetwork = ordinals;
    }
}
