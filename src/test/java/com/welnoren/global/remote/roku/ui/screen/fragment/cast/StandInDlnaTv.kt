/*
 * start() registers the description and control contexts and starts the server. It then builds a
 * ConnectableDevice with a DLNAService whose description location points at that server, connects
 * it, waits for the connection and installs the device in TVConnectController, so the app's cast
 * code talks to this server. Tests read actions and fetched afterwards and call close() to stop
 * the server.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast

import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.DLNAService
import com.connectsdk.service.ServiceDescription
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.welnoren.global.remote.roku.ui.screen.fragment.cast.StandInRokuTv.Companion.waitFor
import org.w3c.dom.Element
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import javax.xml.parsers.DocumentBuilderFactory

/**
 * A stand-in DLNA TV (UPnP MediaRenderer) on a free port of 127.0.0.1, connected as the app's TV:
 * its device description and AVTransport's SOAP control. Like the TV, it fetches the URI that
 * SetAVTransportURI hands it; it keeps each action with its arguments ("Seek REL_TIME 00:01:15")
 * and reports 1:00 played of 2:00 to GetPositionInfo.
 */
class StandInDlnaTv : AutoCloseable {
    /**
     * The server's handler thread writes these lists while the test thread reads them, hence
     * CopyOnWriteArrayList.
     */
    val actions = CopyOnWriteArrayList<String>()
    val fetched = CopyOnWriteArrayList<ByteArray>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    fun start(): StandInDlnaTv {
        server.createContext("/description.xml") {
            reply(it, "<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device><friendlyName>Bedroom TV</friendlyName>" +
                "<serviceList><service><serviceType>$AV</serviceType><controlURL>/control/AVTransport</controlURL>" +
                "</service></serviceList></device></root>")
        }
        server.createContext("/control/AVTransport") { exchange ->
            val action = exchange.requestHeaders.getFirst("SOAPAction").trim('"').substringAfter('#')
            val body = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(exchange.requestBody).documentElement
            // The action's element is looked up with the literal u: prefix, so requests are
            // expected to use that prefix.
            val args = (body.getElementsByTagName("u:$action").item(0) as Element).childNodes
            val values = (0 until args.length).map { args.item(it) }
                .filter { it.nodeName !in setOf("InstanceID", "CurrentURIMetaData") }.map { it.textContent }
            actions += (listOf(action) + values).joinToString(" ")
            // The URI is fetched inside the handler, so the SOAP reply is sent only after the
            // bytes have been read.
            if (action == "SetAVTransportURI") fetched += URL(values[0]).readBytes()
            // Only GetPositionInfo gets content; every other action gets an empty response
            // element.
            val out = if (action == "GetPositionInfo") "<TrackDuration>0:02:00</TrackDuration><RelTime>0:01:00</RelTime>" else ""
            reply(exchange, "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" +
                "<u:${action}Response xmlns:u=\"$AV\">$out</u:${action}Response></s:Body></s:Envelope>")
        }
        server.start()
        val description = ServiceDescription(DLNAService.ID, "127.0.0.1", server.address.port)
        // The location sends the service to the /description.xml context served above.
        description.location = "http://127.0.0.1:${server.address.port}/description.xml"
        val device = ConnectableDevice("127.0.0.1")
        device.addService(DLNAService(description))
        device.connect()
        // waitFor pumps the main looper, where the connection's callbacks can run.
        waitFor { device.isConnected }
        TVConnectController.getInstance().setConnectableDevice(device)
        return this
    }

    private fun reply(exchange: HttpExchange, xml: String) {
        val bytes = xml.toByteArray()
        exchange.responseHeaders.add("Content-Type", "text/xml; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    override fun close() = server.stop(0)

    private companion object {
        const val AV = "urn:schemas-upnp-org:service:AVTransport:1"
    }
}
