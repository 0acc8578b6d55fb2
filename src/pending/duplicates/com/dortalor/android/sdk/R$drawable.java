/*
 * Drawable resource IDs for ad backgrounds, rounded corners, close buttons, icons and the update
 * dialog image. They are resolved with ContextCompat.getDrawable or set on views through
 * setBackgroundResource and setImageResource. All values here are distinct. As compile-time
 * constants they are inlined into callers, so any value change needs those callers rebuilt.
 */
package com.dortalor.android.sdk;

public final class R$drawable {
    public static final int ads_icon = 2131230886;
    public static final int all_circle_white_bg = 2131230931;
    public static final int baseline_notifications_24 = 2131231027;
    public static final int bg_ads_button = 2131231031;
    public static final int bg_ads_round = 2131231033;
    /**
     * bg_btn_ads_round, bg_btn_ads_round_open and bg_btn_ads_round_open_left are separate
     * resources with the consecutive IDs 2131231071 to 2131231073. Choose them by name, never by
     * arithmetic on the IDs.
     */
    public static final int bg_btn_ads_close = 2131231070;
    public static final int bg_btn_ads_round = 2131231071;
    public static final int bg_btn_ads_round_open = 2131231072;
    public static final int bg_btn_ads_round_open_left = 2131231073;
    public static final int bg_btn_loading_action = 2131231075;
    public static final int bg_button_action_native_full_ads = 2131231077;
    public static final int bg_card_ads_round4 = 2131231092;
    public static final int bg_close_ads = 2131231099;
    public static final int bg_corner_banner = 2131231128;
    public static final int bg_corner_exit = 2131231129;
    public static final int bg_dialog_update_ads = 2131231136;
    public static final int bg_native_ads_round = 2131231166;
    public static final int bg_native_ads_round_12 = 2131231167;
    public static final int bg_native_banner_card_ads_round = 2131231168;
    public static final int bg_native_full_gradient = 2131231169;
    public static final int bg_native_full_text_ads_round_all = 2131231170;
    public static final int bg_native_text_ads_round = 2131231171;
    public static final int bg_native_text_ads_round_2 = 2131231172;
    public static final int bg_native_text_ads_round_all = 2131231173;
    public static final int bg_native_text_ads_round_exit = 2131231174;
    public static final int bg_rounded_ads = 2131231182;
    public static final int bg_rounded_rate = 2131231183;
    public static final int bg_text_ads_grey = 2131231203;
    public static final int bg_text_ads_grey_r10 = 2131231204;
    public static final int bg_text_ads_normal = 2131231205;
    /**
     * The close icon comes in separate bottom and top drawables, and R$id has matching bottom and
     * top close-button view IDs.
     */
    public static final int ic_close_collapse_bottom = 2131231765;
    public static final int ic_close_collapse_top = 2131231766;
    public static final int ic_update_app_dialog = 2131232192;
    public static final int ikm_at_img_r16 = 2131232243;
    /**
     * ikm_at_nf shares its name with R$layout.ikm_at_nf but has a different ID: 2131232244 here
     * against 2131558782 there. Passing one to an API that expects the other resource type finds
     * the wrong kind of resource or none.
     */
    public static final int ikm_at_nf = 2131232244;
    public static final int ikm_at_nf_bn = 2131232245;
    public static final int ikm_at_nf_close = 2131232246;
    public static final int ikm_ic_next_24 = 2131232247;
    public static final int ikm_ic_star_rate = 2131232248;
    public static final int img_ikm_nf_default = 2131232298;
}
