/*
 * Lists tracking event names, each mapped to the snake_case string kept in value.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

enum class TrackingEventName(val value: String) {
    AD_STATUS("ad_status"),
    FLOW_START("flow_start"),
    AD_TRACK("ad_track"),
    TRACKING_OPEN_ADS("tracking_open_ads"),
    FLOW_IN_APP("flow_in_app"),

}
