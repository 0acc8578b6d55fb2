/*
 * Holds one entry of the list returned by getApps, with each property bound to its JSON key.
 */
package com.welnoren.global.remote.roku.ui.screen.service.data

import com.google.gson.annotations.SerializedName

data class App(
    @SerializedName("appId")
    var appId: String,
    @SerializedName("iconArtSmallUri")
    val iconArtSmallUri: String,
    @SerializedName("isInstalled")
    val isInstalled: Boolean,
    @SerializedName("name")
    var name: String
)
