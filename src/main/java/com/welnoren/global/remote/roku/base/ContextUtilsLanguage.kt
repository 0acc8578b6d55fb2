/*
 * Builds a context whose resources resolve against a given language: updateLocale writes the
 * locale into the current configuration, then either derives a new configuration context or
 * updates the resources in place, depending on API level, and wraps the result.
 */
package com.welnoren.global.remote.roku.base

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList

import java.util.Locale

class ContextUtilsLanguage(base: Context) : ContextWrapper(base) {
    companion object {
        fun updateLocale(c: Context, lang: String): ContextWrapper {
            var c = c
            val locale = Locale(lang)
            val res: Resources = c.getResources()
            val config: Configuration = res.getConfiguration()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val localeList = LocaleList(locale)
                // On API 24 and later this also replaces the process-wide default locale list, not
                // just this configuration.
                LocaleList.setDefault(localeList)
                config.setLocales(localeList)
            } else {
                config.locale = locale
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                c = c.createConfigurationContext(config)
            } else {
                res.updateConfiguration(config, res.displayMetrics)
            }
            return ContextUtilsLanguage(c)
        }
    }
}
