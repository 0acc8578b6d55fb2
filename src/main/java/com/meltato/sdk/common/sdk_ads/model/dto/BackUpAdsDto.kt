/*
 * Parcelable ad name and id pair; both default, so it can be built with no arguments.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BackUpAdsDto(
    val adsName: String = "",
    val idAds: String = ""
) : Parcelable
