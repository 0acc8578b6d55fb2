/*
 * Holds three nullable strings, screen, format and backupFormat, each defaulting to an empty
 * string when omitted.
 */
package com.meltato.android.sdk.model.dto

data class IKMapWidgetConfig(
    val screen: String? = "",
    val format: String? = "",
    val backupFormat: String? = ""
)
