/*
 * Subclasses the password transformation but returns the source unchanged, so typed characters
 * stay visible rather than masked.
 */
package com.welnoren.global.remote.roku.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class NumericKeyBoardTransformationMethod extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return source;
    }
}
