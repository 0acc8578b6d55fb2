// Small replacement for the (unserved) jaku Roku ECP library, written from the app's calls.
package com.jaku.model;

/** A Roku's query/device-info fields, as text; the app reads and copies them through these accessors. */
public class Device {
    private String host;
    private String udn;
    private String serialNumber;
    private String deviceId;
    private String vendorName;
    private String modelNumber;
    private String modelName;
    private String wifiMac;
    private String ethernetMac;
    private String networkType;
    private String userDeviceName;
    private String softwareVersion;
    private String softwareBuild;
    private String secureDevice;
    private String language;
    private String country;
    private String locale;
    private String timeZone;
    private String timeZoneOffset;
    private String powerMode;
    private String supportsSuspend;
    private String supportsFindRemote;
    private String supportsAudioGuide;
    private String developerEnabled;
    private String keyedDeveloperId;
    private String searchEnabled;
    private String voiceSearchEnabled;
    private String notificationsEnabled;
    private String notificationsFirstUse;
    private String supportsPrivateListening;
    private String headphonesConnected;
    private String isTv;
    private String isStick;

    public String getHost() { return host; }
    public void setHost(String host) { this.host = host; }
    public String getUdn() { return udn; }
    public void setUdn(String udn) { this.udn = udn; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getVendorName() { return vendorName; }
    public void setVendorName(String vendorName) { this.vendorName = vendorName; }
    public String getModelNumber() { return modelNumber; }
    public void setModelNumber(String modelNumber) { this.modelNumber = modelNumber; }
    public String getModelName() { return modelName; }
    public void setModelName(String modelName) { this.modelName = modelName; }
    public String getWifiMac() { return wifiMac; }
    public void setWifiMac(String wifiMac) { this.wifiMac = wifiMac; }
    public String getEthernetMac() { return ethernetMac; }
    public void setEthernetMac(String ethernetMac) { this.ethernetMac = ethernetMac; }
    public String getNetworkType() { return networkType; }
    public void setNetworkType(String networkType) { this.networkType = networkType; }
    public String getUserDeviceName() { return userDeviceName; }
    public void setUserDeviceName(String userDeviceName) { this.userDeviceName = userDeviceName; }
    public String getSoftwareVersion() { return softwareVersion; }
    public void setSoftwareVersion(String softwareVersion) { this.softwareVersion = softwareVersion; }
    public String getSoftwareBuild() { return softwareBuild; }
    public void setSoftwareBuild(String softwareBuild) { this.softwareBuild = softwareBuild; }
    public String getSecureDevice() { return secureDevice; }
    public void setSecureDevice(String secureDevice) { this.secureDevice = secureDevice; }
    public String getLanguage() { return language; }
    public void setLanguage(String language) { this.language = language; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getLocale() { return locale; }
    public void setLocale(String locale) { this.locale = locale; }
    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }
    public String getTimeZoneOffset() { return timeZoneOffset; }
    public void setTimeZoneOffset(String timeZoneOffset) { this.timeZoneOffset = timeZoneOffset; }
    public String getPowerMode() { return powerMode; }
    public void setPowerMode(String powerMode) { this.powerMode = powerMode; }
    public String getSupportsSuspend() { return supportsSuspend; }
    public void setSupportsSuspend(String supportsSuspend) { this.supportsSuspend = supportsSuspend; }
    public String getSupportsFindRemote() { return supportsFindRemote; }
    public void setSupportsFindRemote(String supportsFindRemote) { this.supportsFindRemote = supportsFindRemote; }
    public String getSupportsAudioGuide() { return supportsAudioGuide; }
    public void setSupportsAudioGuide(String supportsAudioGuide) { this.supportsAudioGuide = supportsAudioGuide; }
    public String getDeveloperEnabled() { return developerEnabled; }
    public void setDeveloperEnabled(String developerEnabled) { this.developerEnabled = developerEnabled; }
    public String getKeyedDeveloperId() { return keyedDeveloperId; }
    public void setKeyedDeveloperId(String keyedDeveloperId) { this.keyedDeveloperId = keyedDeveloperId; }
    public String getSearchEnabled() { return searchEnabled; }
    public void setSearchEnabled(String searchEnabled) { this.searchEnabled = searchEnabled; }
    public String getVoiceSearchEnabled() { return voiceSearchEnabled; }
    public void setVoiceSearchEnabled(String voiceSearchEnabled) { this.voiceSearchEnabled = voiceSearchEnabled; }
    public String getNotificationsEnabled() { return notificationsEnabled; }
    public void setNotificationsEnabled(String notificationsEnabled) { this.notificationsEnabled = notificationsEnabled; }
    public String getNotificationsFirstUse() { return notificationsFirstUse; }
    public void setNotificationsFirstUse(String notificationsFirstUse) { this.notificationsFirstUse = notificationsFirstUse; }
    public String getSupportsPrivateListening() { return supportsPrivateListening; }
    public void setSupportsPrivateListening(String supportsPrivateListening) { this.supportsPrivateListening = supportsPrivateListening; }
    public String getHeadphonesConnected() { return headphonesConnected; }
    public void setHeadphonesConnected(String headphonesConnected) { this.headphonesConnected = headphonesConnected; }
    public String getIsTv() { return isTv; }
    public void setIsTv(String isTv) { this.isTv = isTv; }
    public String getIsStick() { return isStick; }
    public void setIsStick(String isStick) { this.isStick = isStick; }
}
