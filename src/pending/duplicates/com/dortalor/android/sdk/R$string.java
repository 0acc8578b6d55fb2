/*
 * String resource IDs for three ad-network keys or application IDs, the ad label, loading text and
 * update dialog texts, read with getString.
 */
package com.dortalor.android.sdk;

public final class R$string {
    public static final int applovin_key = 2131886220;
    public static final int facebook_application_id = 2131886513;
    public static final int google_application_id = 2131886722;
    public static final int txt_ad = 2131887497;
    public static final int txt_ad_loading = 2131887498;
    public static final int txt_new_version_dialog_title = 2131887520;
    public static final int txt_update_app_dialog = 2131887534;
    public static final int txt_update_now_dialog = 2131887535;
}
