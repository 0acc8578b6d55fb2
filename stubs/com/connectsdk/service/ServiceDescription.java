// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.service;

/** What discovery learnt about one service of a TV: its SSDP reply and its device description. */
public class ServiceDescription {
    String serviceId;
    String ipAddress;
    int port;
    String uuid;
    String friendlyName;
    String manufacturer;
    String modelName;
    String applicationUrl;
    String location;

    public ServiceDescription(String serviceId, String ipAddress, int port) {
        this.serviceId = serviceId;
        this.ipAddress = ipAddress;
        this.port = port;
    }

    public String getServiceID() { return serviceId; }
    public String getIpAddress() { return ipAddress; }
    public int getPort() { return port; }
    public String getUUID() { return uuid; }
    public String getFriendlyName() { return friendlyName; }
    public String getManufacturer() { return manufacturer; }
    public String getModelName() { return modelName; }
    public String getLocation() { return location; }

    /** Where the TV's device description is read (the SSDP reply's LOCATION). */
    public void setLocation(String location) { this.location = location; }

    /** The description's details: unique device name, names, and DIAL's Application-URL. */
    public void setDetails(String uuid, String friendlyName, String manufacturer, String modelName,
                           String applicationUrl) {
        this.uuid = uuid;
        this.friendlyName = friendlyName;
        this.manufacturer = manufacturer;
        this.modelName = modelName;
        this.applicationUrl = applicationUrl;
    }
}
