/*
 * Parcelable record of one ad unit: name, id, type and an enabled flag that defaults to true.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdsDetail(
    val adsName: String,
    val idAds: String,
    val adsType: String,
    val enableAds: Boolean = true
) : Parcelable
