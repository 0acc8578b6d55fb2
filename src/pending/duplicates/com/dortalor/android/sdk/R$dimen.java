/*
 * Dimension resource IDs for ad view heights, icon and button sizes, padding and margins, turned
 * into pixels by calls such as Resources.getDimensionPixelSize.
 */
package com.dortalor.android.sdk;

public final class R$dimen {
    public static final int height_native_ads = 2131166145;
    public static final int ads_button_size = 2131165928;
    public static final int text_details = 2131166502;
    public static final int ads_icon_size = 2131165929;
    public static final int sdk_loading_size = 2131166481;
    public static final int ads_padding = 2131165931;
    public static final int sdk_native_height = 2131166482;
    public static final int height_full_ads = 2131166144;
    public static final int sdk_icon_round = 2131166480;
    public static final int ads_margin_gone = 2131165930;
}
