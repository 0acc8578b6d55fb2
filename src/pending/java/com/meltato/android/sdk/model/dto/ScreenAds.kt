/*
 * Names the ad screen positions, each carrying a lowercase string value.
 */
package com.meltato.android.sdk.model.dto

enum class ScreenAds(var value: String) {
    START("start"),
    START_CUSTOM("start_custom"),
    IN_APP("in_app"),
    IN_APP_CUSTOM("in_app_custom"),
    BACK_APP("back_app")
}
