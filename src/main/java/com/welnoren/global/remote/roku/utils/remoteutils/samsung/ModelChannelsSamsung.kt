/*
 * Gson shapes for the installed-apps answer; the inner data list maps onto Channels and is null
 * when the answer lacks it.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.samsung

import com.google.gson.annotations.SerializedName

/** The TV's answer to ed.installedApp.get: {"data":{"data":[apps]},"event":…}. */
data class ModelChannelsSamsung(
    val data: DataChannels,
    val event: String?
)

data class DataChannels(
    @SerializedName("data") val dataChannels: List<Channels>?
)
