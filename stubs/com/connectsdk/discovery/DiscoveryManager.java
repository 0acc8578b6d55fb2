// Small replacement for the (unserved) ConnectSDK library (the app's modified copy), written from the app's calls.
package com.connectsdk.discovery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Finds TVs with SSDP: sends an M-SEARCH for each search target, reads each reply's LOCATION,
 * fetches the device description there over HTTP and files the service under the TV's IP address.
 * Then with mDNS (DNS-SD): one DNS query for the PTR records of the Cast and Android TV remote
 * service types; each answer's SRV record gives the service's port and host, the host's A record
 * its address and the TXT record's "fn" its name (else the service instance's own name).
 * It searches again every rescan interval; a TV that has not answered the last three searches is
 * removed. Listeners are called on the main thread.
 *
 * The SSDP and mDNS addresses and ports default to the multicast groups that SSDP and mDNS define,
 * or to the system properties connectsdk.ssdp.address / connectsdk.ssdp.port and
 * connectsdk.mdns.address / connectsdk.mdns.port; setSsdpTarget changes SSDP's, e.g. to 127.0.0.1
 * and a stand-in TV's port.
 */
public class DiscoveryManager {
    private static DiscoveryManager instance;
    /** DNS record types. */
    private static final short PTR = 12, SRV = 33, TXT = 16, A = 1;

    /** SSDP search target → service id. Mutable, so a caller may search for fewer or other kinds. */
    public final Map<String, String> searchTargets = new ConcurrentHashMap<>();

    /** mDNS service type → service id. */
    private final Map<String, String> mdnsTypes = new LinkedHashMap<>();

    private final Map<String, ConnectableDevice> devices = new LinkedHashMap<>();
    private final List<DiscoveryManagerListener> listeners = new CopyOnWriteArrayList<>();
    private final Object wake = new Object();
    private volatile String ssdpAddress = System.getProperty("connectsdk.ssdp.address", "239.255.255.250");
    private volatile int ssdpPort = Integer.getInteger("connectsdk.ssdp.port", 1900);
    private final String mdnsAddress = System.getProperty("connectsdk.mdns.address", "224.0.0.251");
    private final int mdnsPort = Integer.getInteger("connectsdk.mdns.port", 5353);
    private volatile int searchTimeoutMs = 3000;
    private final long rescanIntervalMs = 10000;
    private Thread thread;
    private boolean searchAgain;
    /** The number of searches so far; a device's lastSeen is the number of the last that found it. */
    private long searches;

    private DiscoveryManager() {
        searchTargets.put("roku:ecp", "Roku");
        searchTargets.put("urn:dial-multiscreen-org:service:dial:1", "DIAL");
        searchTargets.put("urn:lge-com:service:webos-second-screen:1", "webOS TV");
        searchTargets.put("urn:schemas-upnp-org:device:MediaRenderer:1", "DLNA");
        mdnsTypes.put("_googlecast._tcp.local.", "Chromecast");
        mdnsTypes.put("_androidtvremote._tcp.local.", "AndroidTV");
        mdnsTypes.put("_androidtvremote2._tcp.local.", "AndroidTV2");
    }

    public static synchronized void init(Context context) {
        if (instance == null) instance = new DiscoveryManager();
    }

    /**
     * In this stub, getInstance makes the manager itself and init ignores the context. In
     * ConnectSDK, getInstance throws an Error until init(Context) has run.
     */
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

    /**
     * The listener hears of each TV found from now on and, posted to the main thread, of those found
     * before: discovery starts with the app, a screen may listen later.
     */
    public void addListener(DiscoveryManagerListener listener) {
        if (listeners.contains(listener)) return;
        Collection<ConnectableDevice> known = getCompatibleDevices().values();
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(listener)) for (ConnectableDevice d : known) listener.onDeviceAdded(this, d);
        });
    }

    public void removeListener(DiscoveryManagerListener listener) {
        listeners.remove(listener);
    }

    /** The TVs found so far, by IP address (an Android TV remote service by IP address and service id). */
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
        thread = new Thread(this::loop, "discovery");
        thread.setDaemon(true);
        thread.start();
    }

    private void loop() {
        while (true) {
            searches++;
            try {
                search();
            } catch (IOException e) {
                ServiceCommandError error = new ServiceCommandError(0, "Search failed: " + e.getMessage());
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
        List<byte[]> messages = new ArrayList<>();
        for (String st : searchTargets.keySet()) {
            messages.add(("M-SEARCH * HTTP/1.1\r\nHOST: " + ssdpAddress + ":" + ssdpPort
                    + "\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: " + st + "\r\n\r\n")
                    .getBytes(StandardCharsets.US_ASCII));
        }
        ask(ssdpAddress, ssdpPort, messages, packet -> {
            Map<String, String> headers = parseHeaders(
                    new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
            String serviceId = searchTargets.get(String.valueOf(headers.get("ST")));
            String location = headers.get("LOCATION");
            if (serviceId != null && location != null) found(serviceId, location);
        });
        ByteBuffer query = ByteBuffer.allocate(512);
        query.putInt(0).putShort((short) mdnsTypes.size()).putShort((short) 0).putInt(0);
        for (String type : mdnsTypes.keySet()) {
            for (String label : type.split("\\.")) {
                byte[] bytes = label.getBytes(StandardCharsets.UTF_8);
                query.put((byte) bytes.length).put(bytes);
            }
            query.put((byte) 0).putShort(PTR).putShort((short) 1);
        }
        ask(mdnsAddress, mdnsPort, Collections.singletonList(Arrays.copyOf(query.array(), query.position())),
                this::mdnsAnswer);
    }

    /** Sends the messages from one socket and hands on each reply that comes within the search timeout. */
    private void ask(String address, int port, List<byte[]> messages, Consumer<DatagramPacket> reply) throws IOException {
        try (DatagramSocket socket = new DatagramSocket()) {
            InetAddress target = InetAddress.getByName(address);
            for (byte[] msg : messages) socket.send(new DatagramPacket(msg, msg.length, target, port));
            long end = System.currentTimeMillis() + searchTimeoutMs;
            byte[] buf = new byte[9000];
            for (long left; (left = end - System.currentTimeMillis()) > 0; ) {
                socket.setSoTimeout((int) left);
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                try {
                    socket.receive(packet);
                } catch (SocketTimeoutException e) {
                    break;
                }
                reply.accept(packet);
            }
        }
    }

    /** Reads one DNS answer and files each service of a wanted type that it names with its SRV record. */
    private void mdnsAnswer(DatagramPacket packet) {
        ByteBuffer in = ByteBuffer.wrap(packet.getData(), 0, packet.getLength());
        Map<String, String> types = new LinkedHashMap<>(), hosts = new HashMap<>(), names = new HashMap<>(),
                addresses = new HashMap<>();
        Map<String, Integer> ports = new HashMap<>();
        try {
            in.position(4);
            int questions = in.getShort() & 0xffff;
            int records = (in.getShort() & 0xffff) + (in.getShort() & 0xffff) + (in.getShort() & 0xffff);
            for (int i = 0; i < questions; i++) {
                name(in);
                in.getInt();
            }
            for (int i = 0; i < records; i++) {
                String owner = name(in);
                short type = in.getShort();
                in.getShort();
                in.getInt();
                int length = in.getShort() & 0xffff;
                int end = in.position() + length;
                String wanted = owner.toLowerCase(Locale.ROOT);
                if (type == PTR && mdnsTypes.containsKey(wanted)) {
                    types.put(name(in), wanted);
                } else if (type == SRV) {
                    in.getInt();
                    ports.put(owner, in.getShort() & 0xffff);
                    hosts.put(owner, name(in));
                } else if (type == TXT) {
                    while (in.position() < end) {
                        byte[] text = new byte[in.get() & 0xff];
                        in.get(text);
                        String entry = new String(text, StandardCharsets.UTF_8);
                        if (entry.startsWith("fn=")) names.put(owner, entry.substring(3));
                    }
                } else if (type == A && length == 4) {
                    byte[] address = new byte[4];
                    in.get(address);
                    addresses.put(owner, InetAddress.getByAddress(address).getHostAddress());
                }
                in.position(end);
            }
        } catch (RuntimeException | UnknownHostException e) {
            return; // not a DNS message that this reader can follow
        }
        for (Map.Entry<String, String> service : types.entrySet()) {
            String instance = service.getKey();
            Integer port = ports.get(instance);
            if (port == null) continue;
            String ip = addresses.get(hosts.get(instance));
            if (ip == null) ip = packet.getAddress().getHostAddress();
            String serviceId = mdnsTypes.get(service.getValue());
            String name = names.get(instance);
            if (name == null) name = instance.substring(0, Math.max(0, instance.length() - service.getValue().length() - 1));
            // Cast joins the device of its IP address, like the SSDP services. The Android TV remote
            // service is a device of its own under the same name: the app's connect screens look for
            // it beside the TV's Cast entry and hand it to AndroidTVManager.
            String key = serviceId.startsWith("AndroidTV") ? ip + " " + serviceId : ip;
            if (seen(key, serviceId, port)) continue;
            ServiceDescription description = new ServiceDescription(serviceId, ip, port);
            description.setDetails(instance, name, null, null, null);
            file(key, description);
        }
    }

    /** The DNS name at the buffer's position, read past; a compressed name follows its pointers back. */
    private static String name(ByteBuffer in) {
        StringBuilder name = new StringBuilder();
        int at = in.position();
        int after = -1;
        for (int length; (length = in.get(at) & 0xff) != 0; ) {
            if (length >= 0xc0) {
                int to = (length & 0x3f) << 8 | in.get(at + 1) & 0xff;
                if (to >= at) throw new IllegalArgumentException("DNS name pointer does not point back");
                if (after < 0) after = at + 2;
                at = to;
            } else {
                name.append(new String(in.array(), at + 1, length, StandardCharsets.UTF_8)).append('.');
                at += length + 1;
            }
        }
        in.position(after < 0 ? at + 1 : after);
        return name.toString();
    }

    private static Map<String, String> parseHeaders(String reply) {
        Map<String, String> headers = new LinkedHashMap<>();
        for (String line : reply.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toUpperCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        return headers;
    }

    /** Files one SSDP reply; a service seen before only has its last search updated. */
    private void found(String serviceId, String location) {
        URL url;
        try {
            url = new URL(location);
        } catch (IOException e) {
            return;
        }
        String ip = url.getHost();
        int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
        if (seen(ip, serviceId, port)) return;
        ServiceDescription description = new ServiceDescription(serviceId, ip, port);
        description.setLocation(location);
        try {
            describe(description, url);
        } catch (IOException e) {
            return; // a TV whose description can't be read is not listed
        }
        file(ip, description);
    }

    /** True, and the device's last search updated, when the device under the key has the service at this port. */
    private boolean seen(String key, String serviceId, int port) {
        ConnectableDevice device;
        synchronized (devices) {
            device = devices.get(key);
        }
        DeviceService known = device == null ? null : device.getServiceByName(serviceId);
        // A service that answers from another port than before is read again.
        if (known == null || known.getServiceDescription().getPort() != port) return false;
        device.lastSeen(searches);
        return true;
    }

    /** Adds the service to the device under the key, or to a new device there. */
    private void file(String key, ServiceDescription description) {
        ConnectableDevice device;
        synchronized (devices) {
            device = devices.get(key);
        }
        boolean added = device == null;
        if (added) device = new ConnectableDevice(description.getIpAddress());
        device.addService(DeviceService.create(description));
        device.lastSeen(searches);
        synchronized (devices) {
            devices.put(key, device);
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
        synchronized (devices) {
            for (Iterator<ConnectableDevice> i = devices.values().iterator(); i.hasNext(); ) {
                ConnectableDevice d = i.next();
                if (d.lastSeen() <= searches - 3) {
                    i.remove();
                    Util.runOnUI(() -> {
                        for (DiscoveryManagerListener l : listeners) l.onDeviceRemoved(this, d);
                    });
                }
            }
        }
    }
}
