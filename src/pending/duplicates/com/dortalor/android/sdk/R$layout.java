/*
 * Layout resource IDs for ad dialogs, native templates, interstitial and open-ad activities,
 * banners, shimmer placeholders and the update dialog, passed to LayoutInflater.inflate or
 * setContentView.
 */
package com.dortalor.android.sdk;

public final class R$layout {
    public static final int dialog_ads_loading = 2131558663;
    public static final int ik_temp_native_banner_normal = 2131558779;
    public static final int ik_temp_native_exit = 2131558780;
    public static final int ik_temp_native_normal = 2131558781;
    public static final int ikm_at_nf = 2131558782;
    public static final int ikml_inter_activity = 2131558783;
    public static final int ikml_open_activity = 2131558784;
    public static final int layout_activity_loading_ad = 2131558820;
    public static final int layout_banner_collapse = 2131558821;
    public static final int layout_banner_control_none_loading = 2131558822;
    /**
     * Each native layout is a separate inflation. The R$id views it declares can only be found
     * after inflating that layout.
     */
    public static final int layout_native_full = 2131558830;
    public static final int layout_native_yandex = 2131558831;
    public static final int shimmer_loading_banner = 2131559002;
    public static final int shimmer_loading_native = 2131559003;
    public static final int shimmer_loading_native_banner = 2131559004;
    public static final int shimmer_loading_native_banner_large = 2131559005;
    public static final int update_app_dialog = 2131559033;
}
