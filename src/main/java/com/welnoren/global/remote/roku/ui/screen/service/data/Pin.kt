/*
 * Request body for pinVerify; Gson still writes the private field under the key pin.
 */
package com.welnoren.global.remote.roku.ui.screen.service.data

import com.google.gson.annotations.SerializedName

data class Pin(@SerializedName("pin") private var pin: String? = null)
