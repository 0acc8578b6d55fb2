package com.google.ik_sdk.ads2

import com.google.ik_sdk.adload.InlineBannerSizeLoader

/**
 * Creates a new [InlineBannerSizeLoader] on each call.
 */
internal object AdFactoryLambda : Function0<Any>
{
    /**
     * Each call builds a separate InlineBannerSizeLoader; nothing is cached here.
     */
    override fun invoke(): Any = InlineBannerSizeLoader()
}
