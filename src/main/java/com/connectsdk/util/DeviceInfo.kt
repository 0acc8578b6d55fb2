/*
 * Wraps the library's Device type with one extra nullable name field and a factory that turns an
 * existing Device into a DeviceInfo. fromDevice creates a fresh instance and moves each inherited
 * property across through its getter and setter pair. The added customUserDeviceName is never
 * filled by the factory, so it stays separate from the copied userDeviceName.
 */
package com.connectsdk.util

import com.jaku.model.Device

/**
 * DeviceInfo - Device info wrapper extending Jaku Device
 */
class DeviceInfo : Device() {
    /**
     * Custom user device name, kept apart from the inherited userDeviceName.
     */
    var customUserDeviceName: String? = null

    /**
     * The factory sits in the companion so callers can convert a Device without already holding a
     * DeviceInfo.
     */
    companion object {
        /**
         * Create DeviceInfo from Jaku Device object.
         *
         * @param jakuDevice Jaku Device object to copy from
         * @return DeviceInfo with copied values
         */
        fun fromDevice(jakuDevice: Device): DeviceInfo {
            // The new object starts with whatever the Device constructor sets, so any inherited
            // property not assigned below keeps that default.
            val info = DeviceInfo()
            // Each value is passed exactly as its getter returns it, with no null check or
            // conversion, so a null or empty source field ends up the same on the copy.
            info.setHost(jakuDevice.getHost())
            info.setUdn(jakuDevice.getUdn())
            info.setSerialNumber(jakuDevice.getSerialNumber())
            info.setDeviceId(jakuDevice.getDeviceId())
            info.setVendorName(jakuDevice.getVendorName())
            info.setModelNumber(jakuDevice.getModelNumber())
            info.setModelName(jakuDevice.getModelName())
            info.setWifiMac(jakuDevice.getWifiMac())
            info.setEthernetMac(jakuDevice.getEthernetMac())
            info.setNetworkType(jakuDevice.getNetworkType())
            // Only the inherited userDeviceName is copied here; customUserDeviceName stays null,
            // and a caller who needs it must set it after fromDevice returns.
            info.setUserDeviceName(jakuDevice.getUserDeviceName())
            info.setSoftwareVersion(jakuDevice.getSoftwareVersion())
            info.setSoftwareBuild(jakuDevice.getSoftwareBuild())
            info.setSecureDevice(jakuDevice.getSecureDevice())
            info.setLanguage(jakuDevice.getLanguage())
            info.setCountry(jakuDevice.getCountry())
            info.setLocale(jakuDevice.getLocale())
            info.setTimeZone(jakuDevice.getTimeZone())
            info.setTimeZoneOffset(jakuDevice.getTimeZoneOffset())
            info.setPowerMode(jakuDevice.getPowerMode())
            info.setSupportsSuspend(jakuDevice.getSupportsSuspend())
            info.setSupportsFindRemote(jakuDevice.getSupportsFindRemote())
            info.setSupportsAudioGuide(jakuDevice.getSupportsAudioGuide())
            info.setDeveloperEnabled(jakuDevice.getDeveloperEnabled())
            info.setKeyedDeveloperId(jakuDevice.getKeyedDeveloperId())
            info.setSearchEnabled(jakuDevice.getSearchEnabled())
            info.setVoiceSearchEnabled(jakuDevice.getVoiceSearchEnabled())
            info.setNotificationsEnabled(jakuDevice.getNotificationsEnabled())
            info.setNotificationsFirstUse(jakuDevice.getNotificationsFirstUse())
            info.setSupportsPrivateListening(jakuDevice.getSupportsPrivateListening())
            info.setHeadphonesConnected(jakuDevice.getHeadphonesConnected())
            info.setIsTv(jakuDevice.getIsTv())
            info.setIsStick(jakuDevice.getIsStick())
            // The returned object is new, and the shown code only calls getters on jakuDevice,
            // never its setters.
            return info
        }
    }
}
