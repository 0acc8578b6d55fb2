package com.google.ik_sdk.ads2

import com.google.ik_sdk.admob.AdMobAdapter2

/**
 * Creates a new [AdMobAdapter2] on each call.
 */
internal object ManagerFactory : Function0<Any>
{
    /**
     * Each call builds a separate AdMobAdapter2; nothing is cached here.
     */
    override fun invoke(): Any = AdMobAdapter2()
}
