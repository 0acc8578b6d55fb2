package com.welnoren.global.remote.roku.data.model

import androidx.annotation.Keep

/**
 * The offer on the last page of the new onboarding: its title, its text (a format string that
 * takes the price) and the product it sells.
 */
@Keep
data class PremiumIntroDto(
    var title: String = "",
    var description: String = "",
    var orderId: String = "",
)
