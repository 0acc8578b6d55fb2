/*
 * Supplies the device name from DeviceNameHelper each time this function object is invoked.
 */
package com.google.ik_sdk.config2

object InstanceProviderLambda : () -> String? {
    override fun invoke(): String? {
        return DeviceNameHelper.getDeviceName()
    }
}
