/*
 * Creates a new AdLoaderHost each time it is invoked.
 */
package com.google.ik_sdk.ad

import com.google.ik_sdk.ads.AdLoaderHost

object IkAdFactory: () -> AdLoaderHost {
    override fun invoke(): AdLoaderHost {
       return  AdLoaderHost()
    }
}
