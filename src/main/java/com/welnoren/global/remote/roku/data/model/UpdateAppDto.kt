/*
 * Update-prompt settings with defaults; @Keep stops code shrinking from removing or renaming these
 * fields.
 */
package com.welnoren.global.remote.roku.data.model

import androidx.annotation.Keep

@Keep
data class UpdateAppDto(
    var isShow: Boolean? = false,
    var forceUpdate: Boolean? = false,
    var title: String? = "",
    var description: String? = "",
    var isApi: Boolean? = false,
)
