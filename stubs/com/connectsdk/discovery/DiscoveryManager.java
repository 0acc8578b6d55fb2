// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.discovery;

import android.content.Context;

import com.connectsdk.core.Util;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.ServiceDescription;
import com.connectsdk.service.command.ServiceCommandError;
import com.jaku.api.QueryRequests;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds TVs with SSDP: sends an M-SEARCH for each search target, reads each reply's LOCATION,
 * fetches the device description there over HTTP and files the service under the TV's IP address.
 * It searches again every rescan interval; a TV that stops answering for three intervals is
 * removed. Listeners are called on the main thread.
 *
 * The SSDP address and port default to the multicast group that SSDP defines, or to the system
 * properties connectsdk.ssdp.address / connectsdk.ssdp.port; setSsdpTarget changes them, e.g. to
 * 127.0.0.1 and a stand-in TV's port.
 */
public class DiscoveryManager {
    private static DiscoveryManager instance;

    /** SSDP search target → service id. Mutable, so a caller may search for fewer or other kinds. */
    public final Map<String, String> searchTargets = new ConcurrentHashMap<>();

    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final Object wake = new Object();
    private volatile String ssdpAddress = System.getProperty("connectsdk.ssdp.address", "239.255.255.250");
    private volatile int ssdpPort = Integer.getInteger("connectsdk.ssdp.port", 1900);
    private volatile int searchTimeoutMs = 3000;
    private final long rescanIntervalMs = 10000;
    private Thread thread;
    private boolean searchAgain;

    private DiscoveryManager() {
        searchTargets.put("roku:ecp", "Roku");
        searchTargets.put("urn:dial-multiscreen-org:service:dial:1", "DIAL");
        searchTargets.put("urn:lge-com:service:webos-second-screen:1", "webOS TV");
        searchTargets.put("urn:schemas-upnp-org:device:MediaRenderer:1", "DLNA");
    }

    public static synchronized void init(Context context) {
        if (instance == null) instance = new DiscoveryManager();
    }

    public static synchronized DiscoveryManager getInstance() {
        init(null);
        return instance;
    }

    public void setSsdpTarget(String address, int port) {
        ssdpAddress = address;
        ssdpPort = port;
    }

    /** How long each search waits for replies. */
    public void setSearchTimeout(int milliseconds) {
        searchTimeoutMs = milliseconds;
    }

    public void addListener(DiscoveryManagerListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    /** The TVs found so far, by IP address. */
    public Map<String, ConnectableDevice> getCompatibleDevices() {
        synchronized (devices) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(devices));
        }
    }

    /** Starts searching in the background; when already running, searches again at once. */
    public synchronized void start() {
        if (thread != null) {
            synchronized (wake) {
                searchAgain = true; // also when a search is under way: it is followed by another
                wake.notifyAll();
            }
            return;
        }
        thread = new Thread(this::loop, "ssdp-discovery");
        thread.setDaemon(true);
        thread.start();
    }

    private void loop() {
        while (true) {
            try {
                search();
            } catch (IOException e) {
                ServiceCommandError error = new ServiceCommandError(0, "SSDP search failed: " + e.getMessage());
                Util.runOnUI(() -> {
                    for (DiscoveryManagerListener l : listeners) l.onDiscoveryFailed(this, error);
                });
            }
            removeSilent();
            try {
                synchronized (wake) {
                    if (!searchAgain) wake.wait(rescanIntervalMs);
                    searchAgain = false;
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void search() throws IOException {
        try (DatagramSocket socket = new DatagramSocket()) {
            InetAddress target = InetAddress.getByName(ssdpAddress);
            for (String st : searchTargets.keySet()) {
                byte[] msg = ("M-SEARCH * HTTP/1.1\r\nHOST: " + ssdpAddress + ":" + ssdpPort
                        + "\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: " + st + "\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII);
                socket.send(new DatagramPacket(msg, msg.length, target, ssdpPort));
            }
            long end = System.currentTimeMillis() + searchTimeoutMs;
            byte[] buf = new byte[4096];
            for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
                socket.setSoTimeout((int) left);
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    break;
                }
                Map<String, String> headers = parseHeaders(
                        new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
                String serviceId = searchTargets.get(String.valueOf(headers.get("ST")));
                String location = headers.get("LOCATION");
                if (serviceId != null && location != null) found(serviceId, location);
            }
        }
    }

    private static Map<String, String> parseHeaders(String reply) {
        Map<String, String> headers = new LinkedHashMap<>();
        for (String line : reply.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toUpperCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        return headers;
    }

    /** Files one SSDP reply; a service seen before only has its time of last reply updated. */
    private void found(String serviceId, String location) {
        ConnectableDevice device;
        URL url;
        try {
            url = new URL(location);
        } catch (IOException e) {
            return;
        }
        String ip = url.getHost();
        synchronized (devices) {
            device = devices.get(ip);
        }
        DeviceService known = device == null ? null : device.getServiceByName(serviceId);
        int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
        // A service that answers from another port than before is read again.
        if (known != null && known.getServiceDescription().getPort() == port) {
            device.lastSeen(System.currentTimeMillis());
            return;
        }
        ServiceDescription description = new ServiceDescription(serviceId, ip, port);
        description.setLocation(location);
        try {
            describe(description, url);
        } catch (IOException e) {
            return; // a TV whose description can't be read is not listed
        }
        boolean added = device == null;
        if (added) device = new ConnectableDevice(ip);
        device.addService(DeviceService.create(description));
        device.lastSeen(System.currentTimeMillis());
        synchronized (devices) {
            devices.put(ip, device);
        }
        ConnectableDevice d = device;
        Util.runOnUI(() -> {
            for (DiscoveryManagerListener l : listeners) {
                if (added) l.onDeviceAdded(this, d);
                else l.onDeviceUpdated(this, d);
            }
        });
    }

    /** Reads friendlyName, manufacturer, modelName and UDN, and DIAL's Application-URL header. */
    private static void describe(ServiceDescription description, URL location) throws IOException {
        HttpURLConnection c = (HttpURLConnection) location.openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            Element root = QueryRequests.parseXml(out.toString(StandardCharsets.UTF_8.name()));
            description.setDetails(text(root, "UDN"), text(root, "friendlyName"), text(root, "manufacturer"),
                    text(root, "modelName"), c.getHeaderField("Application-URL"));
        } finally {
            c.disconnect();
        }
    }

    private static String text(Element root, String tag) {
        NodeList nodes = root.getElementsByTagName(tag);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    private void removeSilent() {
        long cutoff = System.currentTimeMillis() - 3 * (rescanIntervalMs + searchTimeoutMs);
        synchronized (devices) {
            for (ConnectableDevice d : new ArrayList<>(devices.values())) {
                if (d.lastSeen() < cutoff) {
                    devices.remove(d.getIpAddress());
                    Util.runOnUI(() -> {
                        for (DiscoveryManagerListener l : listeners) l.onDeviceRemoved(this, d);
                    });
                }
            }
        }
    }
}
