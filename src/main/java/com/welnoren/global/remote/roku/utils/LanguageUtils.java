/*
 * Turns a stored language code into its localized display name. Each call builds a fresh
 * three-entry list of name and code pairs from string resources, then scans it in order and
 * returns the first name whose code equals the argument.
 */
package com.welnoren.global.remote.roku.utils;

import android.content.Context;

import com.welnoren.global.remote.roku.ui.screen.dialog.language.ObjectLanguage;

import java.util.ArrayList;
import java.util.List;

public abstract class LanguageUtils {

    public static String checkLanguage(Context context, String keyLanguage) {
        List list = new ArrayList();
        String languageName = context.getString(com.welnoren.rokuremote.R.string.lag_english);
        // English has the empty code, so "" maps to the English name.
        list.add(new ObjectLanguage(languageName, ""));
        languageName = context.getString(com.welnoren.rokuremote.R.string.lag_portuguese);
        list.add(new ObjectLanguage(languageName, "pt"));
        languageName = context.getString(com.welnoren.rokuremote.R.string.lag_spanish);
        list.add(new ObjectLanguage(languageName, "es"));

        for (int i = 0; i < list.size(); ++i) {
            // equals is called on keyLanguage, so a null argument throws a NullPointerException
            // instead of returning null.
            if (keyLanguage.equals(((ObjectLanguage) list.get(i)).getKey())) {
                return ((ObjectLanguage) list.get(i)).getName();
            }
        }

        // This is reached for any code outside "", "pt" and "es". For example, "fr" returns null.
        return null;
    }
}
