/*
 * Supplies a fresh AdMobAdNetwork on each invoke, through one shared function object.
 */
package com.google.ik_sdk.ads4

import com.google.ik_sdk.admob.AdMobAdNetwork

internal class ComponentFactoryProvider : () -> AdMobAdNetwork {
    override fun invoke(): AdMobAdNetwork = AdMobAdNetwork()

    companion object {
        val instance = ComponentFactoryProvider()
    }
}
