/*
 * Supplies a factory lambda that builds a new BannerInlineSizeLoader per call.
 */
package com.google.ik_sdk.ads2

object BannerInlineSizeLoaderProvider { val instance: () -> com.google.ik_sdk.admob.BannerInlineSizeLoader = { com.google.ik_sdk.admob.BannerInlineSizeLoader() } }
