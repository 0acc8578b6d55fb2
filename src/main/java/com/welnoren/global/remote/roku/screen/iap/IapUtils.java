/*
 * Wraps a shared preference helper's purchase flag: isPayment reads it and setPayment stores it.
 */
package com.welnoren.global.remote.roku.screen.iap;

import com.meltato.sdk.common.sdk_ads.utils.PreferUtils;

public class IapUtils {

    public static boolean isPayment() {
        return PreferUtils.INSTANCE.isPurchaseSubscribeApp();
    }


    public static void setPayment(boolean isPay) {
        PreferUtils.INSTANCE.setPurchaseSubscribeApp(isPay);
    }
}
