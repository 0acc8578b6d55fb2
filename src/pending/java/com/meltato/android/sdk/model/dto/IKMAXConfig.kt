/*
 * Groups an optional name, app key, and banner, inter and reward strings.
 */
package com.meltato.android.sdk.model.dto

data class IKMAXConfig(
    val name: String?,
    val appKey: String?,
    val banner: String?,
    val inter: String?,
    val reward: String?,
)
