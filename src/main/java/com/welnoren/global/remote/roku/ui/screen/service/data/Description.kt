/*
 * Response body; description stays null when the key is absent.
 */
package com.welnoren.global.remote.roku.ui.screen.service.data

import com.google.gson.annotations.SerializedName

data class Description(@SerializedName("description") var description: String? = null)
