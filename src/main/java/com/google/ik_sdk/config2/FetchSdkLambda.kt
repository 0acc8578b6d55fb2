/*
 * Suspends and returns PremiumChecker.isPremium() untyped, as Any?.
 */
package com.google.ik_sdk.config2

internal suspend fun fetchSdk(): Any? = PremiumChecker.isPremium()
