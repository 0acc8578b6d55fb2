/*
 * Theme and style resource IDs for the ad screens, applied with setTheme or from the manifest.
 */
package com.dortalor.android.sdk;

public final class R$style {
    public static final int AppTheme_Ads = 2131951661;
    public static final int IkmTranslucent = 2131951956;
    public static final int AdsAppTheme = 2131951616;
    public static final int DA_Translucent = 2131951897;
}
