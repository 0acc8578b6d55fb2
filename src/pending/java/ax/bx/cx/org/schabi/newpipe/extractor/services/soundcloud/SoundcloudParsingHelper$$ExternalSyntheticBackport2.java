/*
 * Makes a Map with one key-value pair: the pair becomes an AbstractMap.SimpleEntry in a
 * one-element array, which goes to
 * PeertubeTrendingLinkHandlerFactory$$ExternalSyntheticBackport1.m, and that call's Map is
 * returned.
 */
package ax.bx.cx.org.schabi.newpipe.extractor.services.soundcloud;

import ax.bx.cx.org.schabi.newpipe.extractor.services.peertube.linkHandler.PeertubeTrendingLinkHandlerFactory$$ExternalSyntheticBackport1;

import java.util.AbstractMap;
import java.util.Map;

public abstract class SoundcloudParsingHelper$$ExternalSyntheticBackport2 {
  public static Map mapOf(Object obj1, Object obj2) {
    return PeertubeTrendingLinkHandlerFactory$$ExternalSyntheticBackport1.m(
        new Map.Entry[] {new AbstractMap.SimpleEntry<>(obj1, obj2)});
  }
}
