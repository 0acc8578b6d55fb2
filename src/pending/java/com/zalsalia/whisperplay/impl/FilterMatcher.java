package com.zalsalia.whisperplay.impl;

import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.platform.PlatformManager;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.transport.TExternalCommunicationChannelFactory;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.TransportUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class is responsible for matching a &quot;filter&quot; with Description data. A filter represents the minimum
 * requirements for an advertised service.
 */
public class FilterMatcher {

    public static class FilterResult {
        public boolean passes = false;
        public List<String> channelIds = null;
    }

    // description pair keys
    public static final String CHANNELS = "Channels";
    public static final String SERVICE_ID = "ServiceIdentifier";

    // filter pair keys and proximity values
    @Deprecated
    public static final String PROXIMITY = "Proximity";
    public static final String SAME_ACCOUNT = "SameAccount";
    public static final String SAME_HOUSEHOLD = "SameHousehold";
    public static final String SAME_BUILDING = "SAME_BUILDING";
    public static final String ANYWHERE = "ANYWHERE";

    /**
     * Matches LOCAL_NETWORK only as a whole comma-separated token, and the groups keep the
     * separators. Example: "bt,LOCAL_NETWORK,cloud" becomes "bt,inet,cloud", while
     * "MY_LOCAL_NETWORK" is left as is.
     */
    public static final String CHANNEL_FIND_LOCAL_NETWORK = "(^|,)LOCAL_NETWORK(,|$)";
    public static final String CHANNEL_REPLACE_INET = "$1inet$2";
    public static final List<String> PASSIVE_TRANSPORTS = Arrays.asList("inet", "cloud");

    public static final String TAG = "FilterMatcher";

    /**
     * originalFilter keeps the caller's channel names for getFilter(). filter holds the legacy
     * names and drives matching, equals and hashCode.
     */
    public final Map<String, String> originalFilter;
    public final Map<String, String> filter;
    public final Boolean requiresSameAccount;
    public final Boolean requiresSameHousehold;

    public FilterMatcher(final @NotNull Map<String, String> filter) {
        this.originalFilter = new HashMap<String, String>(filter);
        // convert the channel names from new to legacy, e.g.
        // LOCAL_NETWORK -> inet
        this.filter = new HashMap<String, String>(filter);
        if (this.filter.containsKey(CHANNELS)) {
            this.filter.put(CHANNELS, convertToLegacyChannelNames(this.filter.get(CHANNELS)));
        }
        // Boolean.valueOf is true only for "true" in any case. Absent or other values give false,
        // never null, so unboxing in requiresSameAccount() and requiresSameHousehold() does not
        // throw.
        requiresSameAccount = Boolean.valueOf(filter.get(SAME_ACCOUNT));
        requiresSameHousehold = Boolean.valueOf(filter.get(SAME_HOUSEHOLD));
    }

    @NotNull
    public List<String> getActiveTransports() {
        return getActiveTransportsFromChannels();
    }

    @NotNull
    private List<String> getActiveTransportsFromChannels() {
        List<String> channels = toList(this.filter.get(CHANNELS));
        Log.debug(TAG, String.format("getActiveTransportsFromChannels gets channels: %s", channels));
        // toList returns an immutable list when empty, so removeAll runs only on the mutable copy.
        // Example: "bt,inet,cloud" yields [bt].
        if (channels != null && !channels.isEmpty()) {
            channels.removeAll(PASSIVE_TRANSPORTS);
        }

        return channels;
    }

    public List<String> getChannelsAsList() {
        return toList(this.filter.get(CHANNELS));
    }

    /**
     * Return the channels of the matching proximity.
     *
     * @param device the discovered device
     * @param explorerId the explorerId of the Description
     * @return List of channels that can be used for communication (could be empty)
     */
    public List<String> getChannelsOfMatchingProximity(final Device device, final String explorerId) {
        if (WhisperLinkUtil.isLocalDevice(device)) {
            // return empty channel set for the local device.
            return Collections.<String> emptyList();
        }
        String proximity = filter.get(FilterMatcher.PROXIMITY);
        Log.debug(TAG, String.format("passesFilter, found proximity: %s, pass in explorerId: %s", proximity, explorerId));

        // check if the proximity matches
        List<String> result = null;
        // Null means the device fails the proximity rule. An empty list means no channel
        // constraint. Otherwise the list holds the channels to use.
        if (proximity == null) {
            // no proximity specified! so channels and proximity checks don't apply
            result = Collections.<String> emptyList();
        } else if (useSameBuildingProximity(proximity)) {
            // Special check for same building proximity -- we want to discard
            // anything that was discovered with anything other than inet.
            if (explorerId != null) {
                // dis-allow SAME_BUILDING for anything but INET discovery.
                String transportId = TransportUtil.getTransportIdByExplorerId(explorerId);
                if ("inet".equals(transportId)) {
                    result = getFilterResultChannelList("inet");
                }
            } else {
                // without an explorer id, require an inet route on the device.
                if (getDeviceConnectedTransports(device).contains("inet")) {
                    result = getFilterResultChannelList("inet");
                }
            }
        } else if (ANYWHERE.equals(proximity)) {
            // The only other proximity value that is allowed is ANYWHERE, which
            // is equivalent to omitting proximity. In this case, we return
            // empty channel set.
            result = Collections.<String> emptyList();
        } else {
            Log.warning(TAG, String.format("Proximity %s is not supported yet.", proximity));
            result = null;
        }

        return result;
    }

    /**
     * Return the channels of the matching transport.
     *
     * @param device the discovered device
     * @return List of channels that can be used for communication (could be empty)
     */
    public List<String> getChannelsOfMatchingTransport(final Device device) {
        if (WhisperLinkUtil.isLocalDevice(device)) {
            // return empty channel set for the local device.
            return Collections.<String> emptyList();
        }

        // check if the channels match
        List<String> result = null;
        List<String> channels = toList(filter.get(FilterMatcher.CHANNELS));
        if (channels == null || channels.isEmpty()) {
            // no channels specified! so channels checks don't apply
            result = Collections.<String> emptyList();
        } else {
            // Filter order decides the pick. With channels "bt,inet" and device routes {inet}, the
            // result is [inet, bt]. It stays null if no filter channel is a device route.
            for (String filterChannelOption : channels) {
                if (device.getRoutes().containsKey(filterChannelOption)) {
                    // put the matching channel first, followed by the other filter channels.
                    result = getFilterResultChannelList(filterChannelOption, channels);
                    break;
                }
            }
        }

        return result;
    }

    public Map<String, String> getFilter() {
        return originalFilter;
    }

    public String getServiceId() {
        return filter.get(FilterMatcher.SERVICE_ID);
    }

    /**
     * Hash and equality use the translated filter, so filters that differ only in LOCAL_NETWORK
     * versus inet are equal.
     */
    @Override
    public int hashCode() {
        return this.filter.hashCode();
    }

    // True when channels are given and none of them is a passive transport.
    public boolean isActiveSearchOnly() {
        List<String> activeTransports = toList(filter.get(FilterMatcher.CHANNELS));
        Log.debug(TAG, String.format("isActiveSearchOnly gets channels: %s", activeTransports));
        if (activeTransports == null || activeTransports.isEmpty()) {
            return false;
        } else {
            return !activeTransports.removeAll(PASSIVE_TRANSPORTS);
        }
    }

    // Whether the search should be time searched or continuously searched.
    public boolean isTimedSearch() {
        // timed when a proximity is specified or there are active transports.
        if (filter.containsKey(FilterMatcher.PROXIMITY)) {
            return true;
        }
        List<String> activeTransports = getActiveTransportsFromChannels();
        return activeTransports != null && !activeTransports.isEmpty();
    }

    public boolean passesDescription(final Description description) {
        return getServiceId().equals(description.getSid());
    }

    /**
     * Check if the account in the service requirements is the same as the one currently logged in on the device.
     *
     * @param localDevice local device
     * @param remoteDevice remote device
     * @return true if same account is not required or the hinted auth level is same account, false otherwise
     */
    public boolean passesSameAccount(final Device localDevice, final Device remoteDevice) {
        int authorizationHint;
        boolean result = true;
        if (requiresSameAccount()) {
            authorizationHint = WhisperLinkUtil.getHintedAuthLevel(localDevice, remoteDevice);
            // 1337 is the hinted auth level of the same account
            if (authorizationHint != 1337) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Check if the account in the service and filter are in the same household.
     *
     * @param localDevice local device
     * @param remoteDevice remote device
     * @return true if same household is not required, if localDevice has a cloud route, or if the hinted auth level
     *         is same account, false otherwise
     */
    public boolean passesSameHousehold(final Device localDevice, final Device remoteDevice) {
        boolean result = true;
        // A cloud route on the local device waives the household check entirely.
        if (requiresSameHousehold() && !localDevice.getRoutes().containsKey("cloud")) {
            int authorizationHint = WhisperLinkUtil.getHintedAuthLevel(localDevice, remoteDevice);
            // 1337 is the hinted auth level of the same account
            if (authorizationHint != 1337) {
                result = false;
            }
        }
        return result;

    }

    public boolean requiresSameAccount() {
        return this.requiresSameAccount;
    }

    public boolean requiresSameHousehold() {
        return this.requiresSameHousehold;
    }

    @Override
    public String toString() {
        return "Filter[sid=" + getServiceId() + " account=" + this.requiresSameAccount + " household=" + this.requiresSameHousehold + " channels=" + filter.get(CHANNELS) + "]";
    }

    /**
     * replaceFirst rewrites only the first LOCAL_NETWORK token. Null passes through unchanged.
     */
    public static String convertToLegacyChannelNames(String newChannelNames) {
        if (newChannelNames != null) {
            return newChannelNames.replaceFirst(FilterMatcher.CHANNEL_FIND_LOCAL_NETWORK, FilterMatcher.CHANNEL_REPLACE_INET);
        } else {
            return newChannelNames;
        }
    }
    /**
     * Utility method for creating a FilterResult's channel list. It inserts the first parameter as the first element in the array list and appends the second
     * parameter as the remaining elements.
     */
    private List<String> getFilterResultChannelList(final String firstElement, final List<String> remainingElements) {
        // An empty first element yields null, which callers read as no match.
        if (StringUtil.isEmpty(firstElement)) {
            return null;
        }
        // this makes a mutable copy so it doesn't modify the original list.
        List<String> reorderedChannels = new ArrayList<String>(remainingElements);
        // remove drops only the first occurrence. Example: ("inet", [bt, inet, cloud]) gives
        // [inet, bt, cloud].
        reorderedChannels.remove(firstElement);
        reorderedChannels.add(0, firstElement);

        return reorderedChannels;
    }

    private List<String> getFilterResultChannelList(String... inputSequence) {
        List<String> channelList = new ArrayList<String>();
        for (String element : inputSequence) {
            channelList.add(element);
        }
        return channelList;
    }

    public static boolean isActiveTransport(String transportId) {
        if (transportId == null) {
            return false;
        } else if (!PASSIVE_TRANSPORTS.contains(transportId)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isTransportReadyForConnection(String transportId) {
        boolean result = false;

        PlatformManager mgr = PlatformManager.getPlatformManager();
        // Without a platform manager, even active transports report not ready.
        if (mgr == null) {
            Log.error(TAG, "isTransportReadyForConnection getting null platform manager");
            return result;
        }

        if (isActiveTransport(transportId)) {
            // active transports are all ready for connection
            result = true;
        } else {
            // passive transports' readiness depends on the channel factory's status
            TExternalCommunicationChannelFactory factory = mgr.getExternalChannel(transportId);
            if (factory != null) {
                result = factory.isChannelReady();
            }
        }

        return result;
    }

    private List<String> toList(final String val) {
        if (StringUtil.isEmpty(val)) {
            // This empty list is immutable, so callers must not modify it.
            return Collections.emptyList();
        }
        // Splits on bare commas without trimming. "inet, cloud" yields " cloud", which no longer
        // matches PASSIVE_TRANSPORTS. The returned copy is mutable.
        return new ArrayList<String>(Arrays.asList(val.split(",")));
    }

    private boolean useSameBuildingProximity(String proximity) {
        // any proximity other than ANYWHERE is treated as same building.
        if (proximity != null && !ANYWHERE.equals(proximity)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof FilterMatcher)) {
            return false;
        }
        FilterMatcher that = (FilterMatcher) obj;
        return this.filter.equals(that.filter);
    }

    /**
     * Returns the set of transports reported by the device.
     *
     * @return empty set for null device, or if the device has no network routes. The key set of the routes for the specific device, otherwise.
     */
    public static Set<String> getDeviceConnectedTransports(Device device) {
        if (device == null || device.getRoutesSize() == 0) {
            Log.debug(TAG, String.format("getDeviceConnectedTransports: returning empty transports for Device:%s", WhisperLinkUtil.getFormattedDeviceUuidAndRoutes(device)));
            return Collections.emptySet();
        }
        Log.debug(TAG, String.format("getDeviceConnectedTransports: Device:%s, Transports:%s", WhisperLinkUtil.getFormattedDeviceUuidAndRoutes(device), device.getRoutes().keySet()));
        return device.getRoutes().keySet();
    }

    /**
     * Find and return the connectable transport for the specified device.
     *
     * @param device the discovered device
     * @param transportPreferences the list of preferred transports
     * @return the first route of the device that is preferred and ready, or {@code null} if the device is not connectable.
     */
    public static String getConnectableTransport(final Device device, final List<String> transportPreferences) {
        if (device == null || device.getRoutesSize() == 0) {
            // no routes, so not connectable!
            return null;
        }

        // go through the transports the device has routes for
        for (String preferredTransport : device.getRoutes().keySet()) {
            if (transportPreferences.contains(preferredTransport)) {
                if (isTransportReadyForConnection(preferredTransport)) {
                    return preferredTransport;
                }
            }
        }
        return null;
    }

}
