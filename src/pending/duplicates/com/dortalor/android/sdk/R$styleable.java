/*
 * Holds the attribute array and index used with obtainStyledAttributes for one widget.
 */
package com.dortalor.android.sdk;

public final class R$styleable {
    /**
     * Its only entry equals R$attr.ikwad_preview_layout (2130969233), so TypedArray index 0 below
     * reads that attribute.
     */
    public static final int[] IKWidgetAdViewCore = {2130969233};
    public static final int IKWidgetAdViewCore_ikwad_preview_layout = 0;
}
