/*
 * Enumerates the two ad media formats, each carrying a string value.
 */
package com.dortalor.android.sdk.ads.model

enum class DortaLorAdFormat(var value: String) {
    DISPLAY("DISPLAY"),
    VIDEO("VIDEO")
}
