// Small replacement for the (unserved) jaku Roku ECP library, written from the app's calls.
package com.jaku.api;

import com.jaku.core.JakuRequest;
import com.jaku.model.Channel;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

public abstract class QueryRequests {

    /** GET {device}/query/apps and read each &lt;app id=…&gt;title&lt;/app&gt;. */
    public static List<Channel> queryAppsRequest(String url) throws IOException {
        NodeList apps = parseXml(JakuRequest.http("GET", JakuRequest.join(url, "query/apps")))
                .getElementsByTagName("app");
        List<Channel> channels = new ArrayList<>();
        for (int i = 0; i < apps.getLength(); i++) {
            Element app = (Element) apps.item(i);
            Channel channel = new Channel();
            channel.setId(app.getAttribute("id"));
            channel.setTitle(app.getTextContent().trim());
            channels.add(channel);
        }
        return channels;
    }

    public static Element parseXml(String xml) throws IOException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
                    .getDocumentElement();
        } catch (Exception e) {
            throw new IOException("Malformed ECP reply", e);
        }
    }
}
