package com.welnoren.global.remote.roku.ui.screen.iap;

import com.welnoren.global.remote.roku.utils.SharedPrefsUtil;
import com.dortalor.android.sdk.utils.IKUtils;

public abstract class IapUtils {
    final static String PURCHASED_SUBSCRIBED_KEY = "PURCHASED_SUBSCRIBED_APP";
    final static String TURN_OFF_AD_KEY = "TURN_OFF_AD";

    /**
     * Reads the SDK's purchase state, which is separate from the locally stored flag below.
     */
    public static boolean isPayment() {
        return IKUtils.isUserIAPAvailable();
    }

    /**
     * Nothing here ever clears this flag. Once set, it stays true in preferences.
     */
    public static void setPurchasedSubscribed() {
        SharedPrefsUtil.getInstance().put(PURCHASED_SUBSCRIBED_KEY, Boolean.TRUE);
    }

    public static boolean getPurchasedSubscribed() {
        // Reads false when the key has never been written.
        return SharedPrefsUtil.getInstance().mSharedPreferences.getBoolean(PURCHASED_SUBSCRIBED_KEY, false);
    }

    /**
     * Stores that ads are to stay off after a purchase; the purchase state itself stays with the
     * SDK's isPayment.
     */
    public static void setTurnOffAd(boolean turnOffAd) {
        SharedPrefsUtil.getInstance().put(TURN_OFF_AD_KEY, turnOffAd);
    }
}
