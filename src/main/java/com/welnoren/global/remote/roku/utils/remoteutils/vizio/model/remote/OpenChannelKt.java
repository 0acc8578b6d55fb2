/*
 * Supplies a fixed catalog of named channel entries, each pairing a display name with a
 * ValueChannel built from an integer, a string id and a string payload. The single static method
 * builds the whole list again on every call, so callers get fresh objects in the same order each
 * time and share no state.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.vizio.model.remote;

import kotlin.collections.CollectionsKt;

import java.util.List;

/**
 * Declared abstract with only a static member, so it works as a holder and cannot be instantiated
 * directly.
 */
public abstract class OpenChannelKt {
    /**
     * Returns the entries in declaration order; Kotlin's listOf over an array gives a list that is
     * not meant for adding or removing entries.
     */
    public static final List<ValueChannelVizioDto> getListVizioChannel() {
        // The integer splits entries into groups: 2 for most, whose third string is empty or a
        // launch address; 0 for three entries with an eight-character hex id and a JSON payload
        // holding a namespace and a message object; 3 and 5 for one entry each, both with id "1".
        // Ids repeat across entries, for example "21" appears twice under 2, so a lookup by id can
        // match more than one entry.
        return CollectionsKt.listOf(new ValueChannelVizioDto[]{new ValueChannelVizioDto("Hulu", new ValueChannel(2, "3", "")), new ValueChannelVizioDto("Prime Video", new ValueChannel(2, "4", "")), new ValueChannelVizioDto("Crackle", new ValueChannel(2, "5", "")), new ValueChannelVizioDto("iHeartRadio", new ValueChannel(2, "6", "")), new ValueChannelVizioDto("Fandango Now", new ValueChannel(2, "7", "")), new ValueChannelVizioDto("Plex", new ValueChannel(2, "9", "")), new ValueChannelVizioDto("NBC", new ValueChannel(2, "10", "")), new ValueChannelVizioDto("Baeble", new ValueChannel(2, "11", "")), new ValueChannelVizioDto("Curiosity Stream", new ValueChannel(2, "12", "")), new ValueChannelVizioDto("Newsy", new ValueChannel(2, "15", "")), new ValueChannelVizioDto("Dove Channel", new ValueChannel(2, "16", "")), new ValueChannelVizioDto("ConTV", new ValueChannel(2, "18", "")), new ValueChannelVizioDto("Toon Goggles", new ValueChannel(2, "21", "")), new ValueChannelVizioDto("Vudu", new ValueChannel(2, "21", "https://my.vudu.com/castReceiver/index.html?launch-source=app-icon")), new ValueChannelVizioDto("WatchFree", new ValueChannel(2, "22", "")), new ValueChannelVizioDto("FilmRise", new ValueChannel(2, "24", "")), new ValueChannelVizioDto("TasteIt", new ValueChannel(2, "26", "")), new ValueChannelVizioDto("AsianCrush", new ValueChannel(2, "27", "https://html5.asiancrush.com/?ua=viziosmartcast")), new ValueChannelVizioDto("DAZN", new ValueChannel(2, "34", "")), new ValueChannelVizioDto("Flixfling", new ValueChannel(2, "36", "")), new ValueChannelVizioDto("CBS All Access", new ValueChannel(2, "37", "")), new ValueChannelVizioDto("FitFusion by Jillian Michaels", new ValueChannel(2, "39", "")), new ValueChannelVizioDto("Redbox", new ValueChannel(2, "41", "")), new ValueChannelVizioDto("CBS CBS News", new ValueChannel(2, "42", "")), new ValueChannelVizioDto("Cocoro TV", new ValueChannel(2, "55", "")), new ValueChannelVizioDto("Love Destination", new ValueChannel(2, "57", "")), new ValueChannelVizioDto("Haystack TV", new ValueChannel(0, "898AF734", "{\"CAST_NAMESPACE\":\"urn:x-cast:com.google.cast.media\",\"CAST_MESSAGE\":{\"type\":\"LOAD\",\"media\":{},\"autoplay\":true,\"currentTime\":0,\"customData\":{\"platform\":\"sctv\"}}}")), new ValueChannelVizioDto("XUMO", new ValueChannel(0, "36E1EA1F", "{\"CAST_NAMESPACE\":\"urn:x-cast:com.google.cast.media\",\"CAST_MESSAGE\":{\"type\":\"LOAD\",\"media\":{},\"autoplay\":true,\"currentTime\":0,\"customData\":{}}}")), new ValueChannelVizioDto("Pluto TV", new ValueChannel(0, "E6F74C01", "{\"CAST_NAMESPACE\":\"urn:x-cast:tv.pluto\",\"CAST_MESSAGE\":{\"command\":\"initializePlayback\",\"channel\":\"\",\"episode\":\"\",\"time\":0}}")), new ValueChannelVizioDto("Netflix", new ValueChannel(3, "1", "")), new ValueChannelVizioDto("YouTubeTV", new ValueChannel(5, "1", ""))});
    }
}
