/*
 * Creates a new AdLoader2 each time it is invoked.
 */
package com.google.ik_sdk.ad

import com.google.ik_sdk.adload.AdLoader2

object AdManagerFactory: () -> AdLoader2{
    override fun invoke(): AdLoader2 {
        return AdLoader2()
    }
}
