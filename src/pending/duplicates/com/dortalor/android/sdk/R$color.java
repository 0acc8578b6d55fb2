/*
 * Maps color resource names to the integer IDs that Resources.getColor or ContextCompat.getColor
 * take, for ad screens, dialogs and loading views. Each field is a static final int compile-time
 * constant, so the compiler copies its value into every class that reads it. A changed value only
 * reaches those classes once they are recompiled.
 */
package com.dortalor.android.sdk;

public final class R$color {
    public static final int ads_black = 2131099675;
    public static final int ads_blue_button = 2131099676;
    public static final int ads_blue_color = 2131099677;
    public static final int ads_grey = 2131099678;
    /**
     * Each _press color has the ID right after its base color. For example, ads_purple_1 is
     * 2131099679 and ads_purple_1_press is 2131099680.
     */
    public static final int ads_purple_1 = 2131099679;
    public static final int ads_purple_1_press = 2131099680;
    public static final int ads_purple_2 = 2131099681;
    public static final int ads_purple_2_press = 2131099682;
    public static final int light_transparent = 2131099947;
    public static final int purple_200 = 2131100128;
    public static final int purple_500 = 2131100129;
    public static final int purple_700 = 2131100130;
    public static final int sdk_load_bg_color = 2131100136;
    public static final int sdk_load_bg_color_30 = 2131100137;
    public static final int stocke_card = 2131100150;
    public static final int teal_200 = 2131100159;
    public static final int teal_700 = 2131100160;
    /**
     * From here on the fields are in neither name nor value order, and since lookups go by name,
     * field order changes nothing.
     */
    public static final int colorindicator = 2131099835;
    public static final int color_atc_dialog = 2131099775;
    public static final int color_text_cancel = 2131099820;
    public static final int color_blue_ads = 2131099779;
    public static final int color_text_update = 2131099825;
    public static final int color_ads_bg = 2131099771;
    public static final int color_ads_border = 2131099772;
    public static final int color_ads_text_grey = 2131099774;
    public static final int color_gray_2_ads = 2131099788;
    public static final int color_ads_text_bg = 2131099773;
    public static final int color_ads = 2131099770;
    public static final int color_text_ads_des = 2131099818;
    public static final int color_white_ads = 2131099834;
    public static final int color_text_ads_des_inter = 2131099819;
    public static final int color_nt_tt = 2131099801;
    public static final int color_nt_des = 2131099800;
    public static final int color_shimmer = 2131099816;
    public static final int ikm_bg_transparent = 2131099946;
    public static final int ikm_bg_inter_nex_transparent = 2131099945;
}
