/*
 * Ties each ad format to its lowercase config name. The banner variants and native banner count as
 * formats of their own.
 */
package com.dortalor.android.sdk.data.dto.pub

/**
 * Ad formats of the SDK; value is the format's name in the remote config.
 */
enum class IKAdFormat(val value: String) {
    BANNER("banner"),
    BANNER_INLINE("banner_inline"),
    BANNER_COLLAPSE("banner_collapse"),
    NATIVE("native"),
    NATIVE_BANNER("native_banner"),
    MREC("mrec"),
    INTER("inter"),
    REWARD("reward"),
    OPEN("open")
}
