/*
 * Applies a slide-in-from-right, slide-out-to-left transition. It takes effect when called right
 * after startActivity or finish.
 */
package com.welnoren.global.remote.roku.utils;

import android.app.Activity;

public abstract class FileUtils {

    public static void nextScreen(Activity c) {
        c.overridePendingTransition(
                com.welnoren.rokuremote.R.anim.slide_in_right,
                com.welnoren.rokuremote.R.anim.slide_out_left
        );
    }
}
