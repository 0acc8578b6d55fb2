/*
 * Request body for pinDisplay; by default Gson leaves out a null friendlyName.
 */
package com.welnoren.global.remote.roku.ui.screen.service.data

import com.google.gson.annotations.SerializedName

data class TVDevice(@SerializedName("friendlyName") private var friendlyName: String? = null)
