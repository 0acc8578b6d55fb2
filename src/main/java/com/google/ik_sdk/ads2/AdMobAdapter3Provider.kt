/*
 * Supplies a factory lambda that builds a new AdMobAdapter3 per call.
 */
package com.google.ik_sdk.ads2

object AdMobAdapter3Provider { val instance: () -> com.google.ik_sdk.admob.AdMobAdapter3 = { com.google.ik_sdk.admob.AdMobAdapter3() } }
