/*
 * Wraps a parsed VAST DOM and reads values out of it with XPath. parse builds the wrapper.
 * mediaUrl, duration and clickThrough take the first match, or all matches for click trackers.
 * eventUrls groups the Tracking URLs by AdEvent.
 */
package com.dortalor.sdk.ads

import java.io.StringReader
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathFactory
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.NodeList
import org.xml.sax.InputSource

/**
 * A VAST document (the markup of a VIDEO ad): media file, duration, tracking and click URLs.
 */
class VastAd(private val document: Document) {

    class ClickThrough(private val url: String?, private val trackers: List<String>) {
        fun url() = url
        fun trackers() = trackers
    }

    /**
     * A new XPath object is made for each query, and any evaluation error becomes null instead of
     * an exception.
     */
    private fun nodes(expression: String): NodeList? = runCatching {
        XPathFactory.newInstance().newXPath().evaluate(expression, document, XPathConstants.NODESET) as NodeList
    }.getOrNull()

    /** Trimmed text of every node the expression matches; null when it is not valid XPath. */
    fun evaluateXPath(expression: String): List<String>? {
        val list = nodes(expression) ?: return null
        // Blank matches are dropped, so a MediaFile that holds only white space yields no URL.
        return (0 until list.length).map { list.item(it).textContent.trim() }.filter { it.isNotEmpty() }
    }

    fun errorUrls(expression: String) = evaluateXPath(expression)

    /**
     * When there are several MediaFile elements, the first in document order is taken.
     */
    fun mediaUrl() = evaluateXPath("//MediaFile")?.firstOrNull()

    fun duration() = evaluateXPath("//Duration")?.firstOrNull()

    fun clickThrough() = ClickThrough(
        evaluateXPath("//ClickThrough")?.firstOrNull(),
        evaluateXPath("//ClickTracking") ?: emptyList()
    )

    /** Tracking URLs by event; events this client does not report are left out. */
    fun eventUrls(): HashMap<AdEvent, List<String>> {
        val result = HashMap<AdEvent, List<String>>()
        val list = nodes("//Tracking") ?: return result
        for (i in 0 until list.length) {
            val node = list.item(i) as Element
            // Tracking elements with an event outside AdEvent, such as creativeView, are skipped.
            val event = AdEvent.entries.firstOrNull { it.name == node.getAttribute("event") } ?: continue
            // URLs for the same event accumulate in document order, so two start trackers give a
            // two-item list.
            result[event] = result[event].orEmpty() + node.textContent.trim()
        }
        return result
    }

    companion object {
        /** Null when the markup is not XML. */
        fun parse(xml: String): VastAd? = runCatching {
            VastAd(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(InputSource(StringReader(xml))))
        }.getOrNull()
    }
}
