/*
 * Decides per screen whether an interstitial may show, keeping one counter record per screen name;
 * later configs for an already known screen are not reapplied.
 */
package com.google.ik_sdk.db

import com.dortalor.android.sdk.data.dto.sdk.data.IKMapShowInterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDetailDto

internal object InterShowPolicy {
    /**
     * Shared by all calls; an entry is added only when no screenName matches.
     */
    val screenStates = mutableListOf<IKMapShowInterDto>()

    fun shouldShowInter(configDto: IKSdkProdInterDetailDto): Boolean {
        val screenState = run {
            val existing = screenStates.find { it.screenName == configDto.screenName }
            if (existing == null) {
                val newState = IKMapShowInterDto(
                    screenName = configDto.screenName,
                    isFirstTime = configDto.isFirstTime ?: true,
                    timeShow = configDto.timeShow ?: 500L,
                    countSinceLastAd = 1,
                    showAdFrequency = configDto.run {
                        // A null, zero or negative frequency becomes 1, so new records never
                        // divide by zero below.
                        if (((showAdFrequency
                                ?: 1)
                                > 0) && showAdFrequency != null
                        ) showAdFrequency ?: 1 else 1
                    },
                )
                screenStates += newState
                newState
            } else existing
        }

        // Frequency 3: call 1 shows, calls 2 and 3 skip (count goes 1 to 3), and call 4 shows
        // since 3 % 3 == 0.
        return if (screenState.isFirstTime) {
            // Lần đầu hiển thị
            if (configDto.countFirstTime == true) {
                // Starting the count at 2 moves the next show one call earlier.
                screenState.countSinceLastAd++
            }
            screenState.isFirstTime = false
            true
        } else {
            // Các lần sau
            try {
                if ((screenState.countSinceLastAd % screenState.showAdFrequency) != 0) {
                    screenState.countSinceLastAd++
                    false
                } else {
                    screenState.countSinceLastAd++
                    true
                }
            } catch (_: Throwable) {
                // A failure counts as a skip, but the counter still advances.
                screenState.countSinceLastAd++
                false
            }
        }
    }
}
