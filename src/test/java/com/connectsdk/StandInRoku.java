// A stand-in Roku for tests: answers SSDP M-SEARCH for roku:ecp on a UDP port of 127.0.0.1 and
// serves ECP (device description, query/device-info, query/apps, keypress, launch) over HTTP.
package com.connectsdk;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.RokuService;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Binds an HTTP server and a UDP socket to the loopback address, each on a port the system picks.
 * The constructor starts both, plus a daemon thread that answers searches; close() stops them all.
 */
public class StandInRoku implements AutoCloseable {
    /** Each ECP request received, as "METHOD /path". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final DatagramSocket ssdp;
    private final HttpServer http;

    public StandInRoku(String friendlyName) throws IOException {
        InetAddress local = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(local, 0), 0);
        http.createContext("/", exchange -> {
            // The raw path keeps any percent-escapes as the client sent them, and requests records
            // that form.
            String path = exchange.getRequestURI().getRawPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            String body;
            // "/" serves the device description that the LOCATION header of the SSDP reply points
            // at. friendlyName is inserted exactly as given.
            if (path.equals("/")) {
                body = "<root><device><friendlyName>" + friendlyName + "</friendlyName><manufacturer>Roku</manufacturer>"
                        + "<modelName>Stand-in</modelName><UDN>uuid:stand-in-roku</UDN></device></root>";
            } else if (path.equals("/query/device-info")) {
                body = "<device-info><user-device-name>" + friendlyName + "</user-device-name></device-info>";
            } else if (path.equals("/query/apps")) {
                body = "<apps><app id=\"12\">Netflix</app><app id=\"837\">YouTube</app></apps>";
            } else if (path.startsWith("/keypress/") || path.startsWith("/launch/")) {
                body = "";
            } else {
                // -1 sends no body, and close() ends the exchange because no response stream was
                // opened.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // With this server a length of 0 means a chunked body of unknown length, so an empty
            // body is sent as -1, meaning no body at all.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
        ssdp = new DatagramSocket(0, local);
        Thread t = new Thread(this::answerSearches, "stand-in-roku-ssdp");
        t.setDaemon(true);
        t.start();
    }

    public int ssdpPort() {
        return ssdp.getLocalPort();
    }

    /**
     * The TV that discovery has filed with this stand-in's ECP service, or null until then: an
     * earlier test's stand-in may still be filed under 127.0.0.1, and is read again only later.
     */
    public ConnectableDevice found() {
        for (ConnectableDevice device : DiscoveryManager.getInstance().getCompatibleDevices().values()) {
            DeviceService ecp = device.getServiceByName(RokuService.ID);
            if (ecp != null && ecp.getServiceDescription().getPort() == http.getAddress().getPort()) return device;
        }
        return null;
    }

    private void answerSearches() {
        // One buffer is reused for every datagram. A datagram longer than 2048 bytes is cut short,
        // and getLength() bounds the text that is read.
        byte[] buf = new byte[2048];
        // close() makes the blocked receive throw, and the catch below then ends the thread.
        while (!ssdp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buf, buf.length);
                ssdp.receive(packet);
                String search = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII);
                // Other datagrams are dropped and the loop waits again. The match is exact text,
                // so a search whose ST line lacks the space after the colon goes unanswered.
                if (!search.startsWith("M-SEARCH") || !search.contains("ST: roku:ecp")) continue;
                byte[] reply = ("HTTP/1.1 200 OK\r\nCache-Control: max-age=3600\r\nST: roku:ecp\r\n"
                        + "USN: uuid:roku:ecp:stand-in\r\nLOCATION: http://127.0.0.1:" + http.getAddress().getPort()
                        + "/\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                // The reply goes straight back to the sender's address and port.
                ssdp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                // Any I/O failure, including the SocketException that close() causes, ends the
                // thread.
                return;
            }
        }
    }

    @Override
    public void close() {
        // The socket is closed first so the answer thread stops. stop(0) then shuts the HTTP
        // server without waiting for exchanges in progress.
        ssdp.close();
        http.stop(0);
    }
}
