/*
 * Supplies a lambda that builds a new PreloadAdManager each time it is invoked.
 */
package com.google.ik_sdk.interstitial2

object AdManagerFactory {
    
    val createAdManager: () -> PreloadAdManager = {
        PreloadAdManager()
    }
}
