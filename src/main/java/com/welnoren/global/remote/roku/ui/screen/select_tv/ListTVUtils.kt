/*
 * Converts TV brands between three forms: a localized display name, a TVBranch constant and a
 * drawable resource id. getListTV and getListRemoteIR build lists of TVItem pairs, each an icon id
 * plus a name read from string resources through the given Context. A name picked from such a list
 * can be passed to getTypeTV to get its constant back, and getIcon turns that constant into an
 * icon id. Nothing is kept between calls; each method rebuilds its result, so the strings come
 * from the Context's current resources.
 */
package com.welnoren.global.remote.roku.ui.screen.select_tv

import android.content.Context
import com.welnoren.rokuremote.R

/**
 * Singleton with no fields, so its members can be called in any order from any code that has a
 * Context.
 */
object ListTVUtils {

    /**
     * Finds the TVBranch for a display name by comparing it with each brand's string resource. The
     * comparison is exact String equality, so a difference in case or spacing, or a name resolved
     * from another language's resources, gives no match. Text that matches no brand, an empty
     * string included, returns OTHER, the same result as the explicit "other" name.
     */
    fun getTypeTV(context: Context, data: String): TVBranch {
        // The branch conditions are not constants, so Kotlin checks them from top to bottom and
        // calls getString for each one until a result equals data. A name near the end, such as
        // Vizio, therefore costs over thirty resource lookups. If two resources ever resolved to
        // the same text, the earlier branch would win.
        return when (data) {
            context.getString(R.string.text_acer) -> {
                TVBranch.ACER
            }

            context.getString(R.string.text_android_tv) -> {
                TVBranch.ANDROID_TV
            }

            context.getString(R.string.text_asus) -> {
                TVBranch.ASUS
            }

            context.getString(R.string.text_bbk) -> {
                TVBranch.BBK
            }

            context.getString(R.string.text_beko) -> {
                TVBranch.BEKO
            }

            context.getString(R.string.text_challenger) -> {
                TVBranch.CHALLENGER
            }

            context.getString(R.string.text_chromecast) -> {
                TVBranch.CHROME_CAST
            }

            context.getString(R.string.text_comcast) -> {
                TVBranch.COM_CAST
            }

            context.getString(R.string.text_dell) -> {
                TVBranch.DELL
            }

            context.getString(R.string.text_dexp) -> {
                TVBranch.DEXP
            }

            context.getString(R.string.text_element) -> {
                TVBranch.ELEMENT
            }

            context.getString(R.string.text_fire_tv) -> {
                TVBranch.FIRE_TV
            }

            context.getString(R.string.text_fujutsu) -> {
                TVBranch.FUJITSU
            }

            context.getString(R.string.text_hisense) -> {
                TVBranch.HISENSE
            }

            context.getString(R.string.text_hitachi) -> {
                TVBranch.HITACHI
            }

            context.getString(R.string.text_insignia) -> {
                TVBranch.INSIGNIA
            }

            context.getString(R.string.text_lg) -> {
                TVBranch.LG
            }

            context.getString(R.string.text_panasonic) -> {
                TVBranch.PANASONIC
            }

            context.getString(R.string.text_philco) -> {
                TVBranch.PHILCO
            }

            context.getString(R.string.text_philips) -> {
                TVBranch.PHILIPS
            }

            context.getString(R.string.text_rca) -> {
                TVBranch.RCA
            }

            context.getString(R.string.text_rubin) -> {
                TVBranch.RUBIN
            }

            context.getString(R.string.text_roku) -> {
                TVBranch.ROKU
            }

            context.getString(R.string.text_samsung) -> {
                TVBranch.SAMSUNG
            }

            context.getString(R.string.text_sanyo) -> {
                TVBranch.SANYO
            }

            context.getString(R.string.text_sharp) -> {
                TVBranch.SHARP
            }

            context.getString(R.string.text_sony) -> {
                TVBranch.SONY
            }

            context.getString(R.string.text_tcl) -> {
                TVBranch.TCL
            }

            context.getString(R.string.text_telefunken) -> {
                TVBranch.TELEFUNKEN
            }

            context.getString(R.string.text_toshiba) -> {
                TVBranch.TOSHIBA
            }

            context.getString(R.string.text_veon) -> {
                TVBranch.VEON
            }

            context.getString(R.string.text_vestel) -> {
                TVBranch.VESTEL
            }

            context.getString(R.string.text_vizio) -> {
                TVBranch.VIZIO
            }

            // This branch and the else branch return the same value, so callers get OTHER either
            // way. The branch only marks the "other" name as a recognized choice.
            context.getString(R.string.text_other) -> {
                TVBranch.OTHER
            }

            else -> TVBranch.OTHER

        }
    }

    /**
     * Returns the drawable resource id to show for a brand. The when is used as an expression over
     * TVBranch and has no else, so it must list every TVBranch value. Adding a value to TVBranch
     * stops this from compiling until an icon is given here.
     */
    fun getIcon(type: TVBranch): Int {
        return when (type) {
            TVBranch.ACER -> {
                R.drawable.ic_acer
            }

            TVBranch.ANDROID_TV -> {
                R.drawable.ic_android_tv_2
            }

            TVBranch.ASUS -> {
                R.drawable.ic_asus
            }

            TVBranch.BBK -> {
                R.drawable.ic_bbk
            }

            TVBranch.BEKO -> {
                R.drawable.ic_beko
            }

            TVBranch.CHALLENGER -> {
                R.drawable.ic_challenger
            }

            TVBranch.CHROME_CAST -> {
                R.drawable.ic_chromecast_2
            }

            TVBranch.COM_CAST -> {
                R.drawable.ic_comcast
            }

            TVBranch.DELL -> {
                R.drawable.ic_dell
            }

            TVBranch.DEXP -> {
                R.drawable.ic_dexp
            }

            TVBranch.ELEMENT -> {
                R.drawable.ic_element
            }

            TVBranch.FIRE_TV -> {
                R.drawable.ic_fire_tv_2
            }

            TVBranch.FUJITSU -> {
                R.drawable.ic_fujitsu
            }

            TVBranch.HISENSE -> {
                R.drawable.ic_hisense
            }

            TVBranch.HITACHI -> {
                R.drawable.ic_hitachi
            }

            TVBranch.INSIGNIA -> {
                R.drawable.ic_insignia
            }

            TVBranch.LG -> {
                R.drawable.ic_lg_2
            }

            TVBranch.PANASONIC -> {
                R.drawable.ic_panasonic
            }

            TVBranch.PHILCO -> {
                R.drawable.philo
            }

            TVBranch.PHILIPS -> {
                R.drawable.ic_philips
            }

            TVBranch.RCA -> {
                R.drawable.ic_rca
            }

            TVBranch.RUBIN -> {
                R.drawable.ic_rubin
            }

            TVBranch.ROKU -> {
                R.drawable.ic_roku_2
            }

            TVBranch.SAMSUNG -> {
                R.drawable.ic_samsung_2
            }

            TVBranch.SANYO -> {
                R.drawable.ic_sanyo
            }

            TVBranch.SHARP -> {
                R.drawable.ic_sharp
            }

            TVBranch.SONY -> {
                R.drawable.ic_sony_2
            }

            TVBranch.TCL -> {
                R.drawable.ic_tcl_2
            }

            TVBranch.TELEFUNKEN -> {
                R.drawable.ic_telefunken
            }

            TVBranch.TOSHIBA -> {
                R.drawable.ic_toshiba
            }

            TVBranch.VEON -> {
                R.drawable.ic_veon
            }

            TVBranch.VESTEL -> {
                R.drawable.ic_vestel
            }

            TVBranch.VIZIO -> {
                R.drawable.ic_vizio
            }

            // OTHER gets the same icon as the "other" item in both list builders, so a name that
            // getTypeTV does not recognize still shows that icon.
            TVBranch.OTHER -> {
                R.drawable.ic_other_2
            }
        }
    }

    /**
     * Builds the full brand list of 34 items, one for each name that getTypeTV checks, with the
     * "other" item last. The icons are written here directly and are not taken from getIcon, so
     * the two mappings are kept separately. Each call makes a new list and reads the strings
     * again, so calling it after a locale change gives the updated names.
     */
    fun getListTV(context: Context): List<TVItem> {
        // Each name here is one of the strings getTypeTV matches, so passing an item's name back to getTypeTV yields its
        // branch.
        return listOf(
            TVItem(R.drawable.ic_acer, context.getString(R.string.text_acer)),
            TVItem(R.drawable.ic_android_tv_2, context.getString(R.string.text_android_tv)),
            TVItem(R.drawable.ic_asus, context.getString(R.string.text_asus)),
            TVItem(R.drawable.ic_bbk, context.getString(R.string.text_bbk)),
            TVItem(R.drawable.ic_beko, context.getString(R.string.text_beko)),
            TVItem(R.drawable.ic_challenger, context.getString(R.string.text_challenger)),
            TVItem(R.drawable.ic_chromecast_2, context.getString(R.string.text_chromecast)),
            TVItem(R.drawable.ic_comcast, context.getString(R.string.text_comcast)),
            TVItem(R.drawable.ic_dell, context.getString(R.string.text_dell)),
            TVItem(R.drawable.ic_dexp, context.getString(R.string.text_dexp)),
            TVItem(R.drawable.ic_element, context.getString(R.string.text_element)),
            TVItem(R.drawable.ic_fire_tv_2, context.getString(R.string.text_fire_tv)),
            TVItem(R.drawable.ic_fujitsu, context.getString(R.string.text_fujutsu)),
            TVItem(R.drawable.ic_hisense, context.getString(R.string.text_hisense)),
            TVItem(R.drawable.ic_hitachi, context.getString(R.string.text_hitachi)),
            TVItem(R.drawable.ic_insignia, context.getString(R.string.text_insignia)),
            TVItem(R.drawable.ic_lg_2, context.getString(R.string.text_lg)),
            TVItem(R.drawable.ic_panasonic_2, context.getString(R.string.text_panasonic)),
            TVItem(R.drawable.ic_philco, context.getString(R.string.text_philco)),
            TVItem(R.drawable.ic_philips, context.getString(R.string.text_philips)),
            TVItem(R.drawable.ic_rca, context.getString(R.string.text_rca)),
            TVItem(R.drawable.ic_rubin, context.getString(R.string.text_rubin)),
            TVItem(R.drawable.ic_roku_2, context.getString(R.string.text_roku)),
            TVItem(R.drawable.ic_samsung_2, context.getString(R.string.text_samsung)),
            TVItem(R.drawable.ic_sanyo, context.getString(R.string.text_sanyo)),
            TVItem(R.drawable.ic_sharp, context.getString(R.string.text_sharp)),
            TVItem(R.drawable.ic_sony_2, context.getString(R.string.text_sony)),
            TVItem(R.drawable.ic_tcl_2, context.getString(R.string.text_tcl)),
            TVItem(R.drawable.ic_telefunken, context.getString(R.string.text_telefunken)),
            TVItem(R.drawable.ic_toshiba, context.getString(R.string.text_toshiba)),
            TVItem(R.drawable.ic_veon, context.getString(R.string.text_veon)),
            TVItem(R.drawable.ic_vestel, context.getString(R.string.text_vestel)),
            TVItem(R.drawable.ic_vizio, context.getString(R.string.text_vizio)),
            TVItem(R.drawable.ic_other_2, context.getString(R.string.text_other)),
        )
    }

    /**
     * Builds the same kind of list as getListTV but with 30 items. It leaves out Android TV,
     * Chromecast, Fire TV and Roku and keeps the other names, icons and order. Each name in it is
     * one that getTypeTV checks, so an item chosen here goes through the same lookups as an item
     * from the full list.
     */
    fun getListRemoteIR(context: Context): List<TVItem> {
        // listOf returns a read-only List, so a caller that needs to add or remove brands must
        // copy it first.
        return listOf(
            TVItem(R.drawable.ic_acer, context.getString(R.string.text_acer)),
            TVItem(R.drawable.ic_asus, context.getString(R.string.text_asus)),
            TVItem(R.drawable.ic_bbk, context.getString(R.string.text_bbk)),
            TVItem(R.drawable.ic_beko, context.getString(R.string.text_beko)),
            TVItem(R.drawable.ic_challenger, context.getString(R.string.text_challenger)),
            TVItem(R.drawable.ic_comcast, context.getString(R.string.text_comcast)),
            TVItem(R.drawable.ic_dell, context.getString(R.string.text_dell)),
            TVItem(R.drawable.ic_dexp, context.getString(R.string.text_dexp)),
            TVItem(R.drawable.ic_element, context.getString(R.string.text_element)),
            TVItem(R.drawable.ic_fujitsu, context.getString(R.string.text_fujutsu)),
            TVItem(R.drawable.ic_hisense, context.getString(R.string.text_hisense)),
            TVItem(R.drawable.ic_hitachi, context.getString(R.string.text_hitachi)),
            TVItem(R.drawable.ic_insignia, context.getString(R.string.text_insignia)),
            TVItem(R.drawable.ic_lg_2, context.getString(R.string.text_lg)),
            TVItem(R.drawable.ic_panasonic_2, context.getString(R.string.text_panasonic)),
            TVItem(R.drawable.ic_philco, context.getString(R.string.text_philco)),
            TVItem(R.drawable.ic_philips, context.getString(R.string.text_philips)),
            TVItem(R.drawable.ic_rca, context.getString(R.string.text_rca)),
            TVItem(R.drawable.ic_rubin, context.getString(R.string.text_rubin)),
            TVItem(R.drawable.ic_samsung_2, context.getString(R.string.text_samsung)),
            TVItem(R.drawable.ic_sanyo, context.getString(R.string.text_sanyo)),
            TVItem(R.drawable.ic_sharp, context.getString(R.string.text_sharp)),
            TVItem(R.drawable.ic_sony_2, context.getString(R.string.text_sony)),
            TVItem(R.drawable.ic_tcl_2, context.getString(R.string.text_tcl)),
            TVItem(R.drawable.ic_telefunken, context.getString(R.string.text_telefunken)),
            TVItem(R.drawable.ic_toshiba, context.getString(R.string.text_toshiba)),
            TVItem(R.drawable.ic_veon, context.getString(R.string.text_veon)),
            TVItem(R.drawable.ic_vestel, context.getString(R.string.text_vestel)),
            TVItem(R.drawable.ic_vizio, context.getString(R.string.text_vizio)),
            TVItem(R.drawable.ic_other_2, context.getString(R.string.text_other))
        )
    }
}
