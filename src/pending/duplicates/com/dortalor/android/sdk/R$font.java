/*
 * Font resource IDs for three Roboto weights, loaded with ResourcesCompat.getFont.
 */
package com.dortalor.android.sdk;

public final class R$font {
    public static final int roboto_light = 2131296263;
    public static final int roboto_medium = 2131296264;
    public static final int roboto_regular = 2131296266;
}
