/*
 * Lists ad lifecycle outcomes, each carrying a fixed lowercase string value.
 */
package com.meltato.android.sdk.model.dto

enum class StatusAdsResult(val value: String) {
    LOAD_FAIL("load_failed"),
    CLOSE("closed"),
    SHOWED("showed"),
    LOADED("loaded"),
    CLICKED("clicked"),
    IMPRESSION("impression"),

    SHOW_FAIL("show_failed"),
    START_LOAD("start_load"),
    PRE_SHOW("pre_show")

}
