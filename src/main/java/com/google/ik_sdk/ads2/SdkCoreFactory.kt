/*
 * Singleton function object; each invoke builds a new AdSdkCore instance.
 */
package com.google.ik_sdk.ads2

import com.google.ik_sdk.adload.AdSdkCore

object SdkCoreFactory : () -> AdSdkCore {
    override fun invoke(): AdSdkCore = AdSdkCore()
}
