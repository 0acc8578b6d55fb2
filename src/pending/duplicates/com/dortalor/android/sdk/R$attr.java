/*
 * Holds one custom attribute ID, and R$styleable.IKWidgetAdViewCore repeats the same value.
 */
package com.dortalor.android.sdk;

public final class R$attr {
    public static final int ikwad_preview_layout = 2130969233;
}
