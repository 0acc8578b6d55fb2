/*
 * Supplies a factory lambda that builds a new AdManagerBannerCollapse per call.
 */
package com.google.ik_sdk.ads2

object AdManagerBannerCollapseProvider { val instance: () -> com.google.ik_sdk.adload.AdManagerBannerCollapse = { com.google.ik_sdk.adload.AdManagerBannerCollapse() } }
