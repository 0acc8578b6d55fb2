/*
 * Request body for the text call; it always carries a non-null text string.
 */
package com.welnoren.global.remote.roku.ui.screen.service.data

import com.google.gson.annotations.SerializedName

data class Text(@SerializedName("text") private var text: String)
