/*
 * Extends the jaku Device type so a Device's data can carry one extra app-side field. fromDevice
 * makes a new DeviceInfo and assigns each listed property of the source to it, one property at a
 * time. The source object is left unchanged. The only added state is customUserDeviceName, which
 * fromDevice does not set.
 */
package com.connectsdk

import com.jaku.model.Device

class DeviceInfo : Device() {
    companion object {
        /**
         * Any Device property not assigned in this block keeps the default of a new DeviceInfo
         * instead of the source's value.
         */
        fun fromDevice(jakuDevice: Device): DeviceInfo {
            return DeviceInfo().apply {
                host = jakuDevice.host
                udn = jakuDevice.udn
                serialNumber = jakuDevice.serialNumber
                deviceId = jakuDevice.deviceId
                vendorName = jakuDevice.vendorName
                modelNumber = jakuDevice.modelNumber
                modelName = jakuDevice.modelName
                wifiMac = jakuDevice.wifiMac
                ethernetMac = jakuDevice.ethernetMac
                networkType = jakuDevice.networkType
                userDeviceName = jakuDevice.userDeviceName
                softwareVersion = jakuDevice.softwareVersion
                softwareBuild = jakuDevice.softwareBuild
                secureDevice = jakuDevice.secureDevice
                language = jakuDevice.language
                country = jakuDevice.country
                locale = jakuDevice.locale
                timeZone = jakuDevice.timeZone
                timeZoneOffset = jakuDevice.timeZoneOffset
                powerMode = jakuDevice.powerMode
                supportsSuspend = jakuDevice.supportsSuspend
                supportsFindRemote = jakuDevice.supportsFindRemote
                supportsAudioGuide = jakuDevice.supportsAudioGuide
                developerEnabled = jakuDevice.developerEnabled
                keyedDeveloperId = jakuDevice.keyedDeveloperId
                searchEnabled = jakuDevice.searchEnabled
                voiceSearchEnabled = jakuDevice.voiceSearchEnabled
                notificationsEnabled = jakuDevice.notificationsEnabled
                notificationsFirstUse = jakuDevice.notificationsFirstUse
                supportsPrivateListening = jakuDevice.supportsPrivateListening
                headphonesConnected = jakuDevice.headphonesConnected
                isTv = jakuDevice.isTv
                isStick = jakuDevice.isStick
            }
        }
    }

    /**
     * Separate from userDeviceName, which fromDevice copies from the source; this field stays null
     * until something sets it.
     */
    var customUserDeviceName: String? = null
}
