/*
 * Keeps an in-memory table of discovered devices keyed by uuid, where each entry holds the device,
 * its routes per transport and its services per sid, and reports changes to the endpoint discovery
 * service as lists of MergeResult. Explorers call devicesFound and devicesLost, which run under
 * networkLock and hand the report to Store; Store merges or removes routes and returns results
 * only for devices that actually changed, and listeners are skipped when that list is empty.
 * Network events, start and stop rebuild a list of disabled transport ids, which both drops later
 * reports from those transports and strips their routes from stored devices. Store guards changes
 * with updateLock and map reads or replacement with readLock, always taking them in that order.
 * Util holds the field merge rules, where an empty new value does not overwrite a stored one.
 */
package com.zalsalia.whisperlink.internal;

import com.zalsalia.whisperlink.core.platform.PlatformCoreManager;
import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceServices;
import com.zalsalia.whisperlink.service.Dictionary;
import com.zalsalia.whisperlink.service.ExtendedInfo;
import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.NetworkStateSnapshot;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperlink.util.WhisperLinkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoveryManager2 {
  public static final boolean DM_DEBUG = false;
  public static final String TAG = "DiscoveryManager2";
  /**
   * Receives the local device through setLocalDevice and each non-empty result list through
   * onDiscoveryMerged.
   */
  public final EndpointDiscoveryService endpointDiscoveryService;
  public final Store store = new Store();
  /**
   * Transport ids whose reports are ignored and whose routes are stripped. It is rebuilt from
   * empty on each network event, start and stop, and is read and written under networkLock.
   */
  public List<String> disabledTransportIds = new ArrayList<>();
  /**
   * Serialises explorer callbacks, network events and the Store updates made here, so a transport
   * cannot be disabled between the disabled-list check and the merge that follows it.
   */
  public final Object networkLock = new Object();
  /**
   * Last local account hint seen; null until start or reAnnounceDiscoveryRecords sets it.
   */
  public String accountHint = null;

  public DiscoveryManager2(EndpointDiscoveryService endpointDiscoveryService) {
    this.endpointDiscoveryService = endpointDiscoveryService;
  }

  /**
   * Removes the routes of every disabled transport from all records. Callers must already hold
   * networkLock, as onNetworkEvent and stop do.
   */
  private void disableTransports() {
    if (!disabledTransportIds.isEmpty()) {
      List<MergeResult> mergeResults = store.removeRoutes(disabledTransportIds);
      if (!mergeResults.isEmpty()) endpointDiscoveryService.onDiscoveryMerged(mergeResults);
    }
  }

  /**
   * Wraps the single report in a list so both overloads share one locked path.
   */
  public void devicesFound(Explorer explorer, DeviceServices deviceServices) {
    List<DeviceServices> deviceList = new ArrayList<>();
    deviceList.add(deviceServices);
    devicesFound(explorer, deviceList);
  }

  public void devicesFound(Explorer explorer, List<DeviceServices> deviceServicesList) {
    synchronized (networkLock) {
      // The check uses the transport id, not the explorer id, so a device reported only over a
      // disabled transport is not stored until a later event re-enables that transport and the
      // explorer reports it again.
      if (disabledTransportIds.contains(explorer.getTransportIdentifier())) return;
      List<MergeResult> mergeResults = store.merge(explorer, deviceServicesList);
      if (!mergeResults.isEmpty()) endpointDiscoveryService.onDiscoveryMerged(mergeResults);
    }
  }

  public void devicesLost(Explorer explorer, DeviceServices deviceServices) {
    List<DeviceServices> deviceList = new ArrayList<>();
    deviceList.add(deviceServices);
    devicesLost(explorer, deviceList);
  }

  public void devicesLost(Explorer explorer, List<DeviceServices> deviceServicesList) {
    synchronized (networkLock) {
      if (disabledTransportIds.contains(explorer.getTransportIdentifier())) return;
      // Removes only this transport's route, and only when it equals the stored one; the device
      // record itself stays even if it has no routes left.
      List<MergeResult> mergeResults = store.removeRoutes(explorer, deviceServicesList);
      if (!mergeResults.isEmpty()) endpointDiscoveryService.onDiscoveryMerged(mergeResults);
    }
  }

  /**
   * Takes only Store's readLock, not networkLock, and returns a deep copy, or null for an unknown
   * uuid.
   */
  public Device getDevice(String uuid) {
    return store.getDevice(uuid);
  }

  public List<DeviceServices> getDeviceServices(String sid) {
    synchronized (networkLock) {
      return store.getDeviceServices(sid);
    }
  }

  public Object getNetworkLock() {
    return networkLock;
  }

  /**
   * Example: if isWifiOrEthernetOrMobileConnected is true but isWifiOrEthernetConnected is false,
   * only "inet" is disabled, so inet routes are stripped and cloud routes stay; if the first check
   * is false, both are disabled.
   */
  public void onNetworkEvent(NetworkStateSnapshot event) {
    Log.debug(TAG, "onNetworkEvent: " + event);
    synchronized (networkLock) {
      // Clearing first lets a transport re-enabled by this event accept reports again; routes
      // already stripped only come back when explorers report them again.
      disabledTransportIds.clear();
      if (!event.isWifiOrEthernetOrMobileConnected()) {
        disabledTransportIds.add("inet");
        disabledTransportIds.add("cloud");
      } else if (!event.isWifiOrEthernetConnected()) {
        disabledTransportIds.add("inet");
      }
      disableTransports();
    }
  }

  /**
   * Acts only when the local account hint differs from the stored one. It clears the "tcomm"
   * explorer's cache, passes the new local device on, and strips account data from every record.
   */
  public void reAnnounceDiscoveryRecords() {
    // accountHint is read and replaced here without networkLock.
    String oldAccountHint = accountHint;
    Device localDevice = WhisperLinkUtil.getLocalDevice(false);
    accountHint = localDevice.getAccountHint();
    if (!StringUtil.sameString(oldAccountHint, accountHint)) {
      Explorer explorer = null;
      // Picks the first explorer whose id is "tcomm"; if none matches, the cache step is skipped.
      for (Explorer item : PlatformCoreManager.getPlatformManager().getExplorers()) {
        if ("tcomm".equals(item.getExplorerIdentifier())) {
          explorer = item;
          break;
        }
      }

      // invalidate transport explorer caches
      if (explorer != null) explorer.clearCacheForDiscoveryManager2();
      synchronized (networkLock) {
        endpointDiscoveryService.setLocalDevice(localDevice);
        // purgeAccount yields one result per record, so listeners are called whenever the store is
        // not empty.
        List<MergeResult> mergeResults = store.purgeAccount();
        if (!mergeResults.isEmpty()) endpointDiscoveryService.onDiscoveryMerged(mergeResults);
      }
    }
  }

  /**
   * Re-enables all transports; routes stripped by an earlier stop return only when explorers
   * report them again.
   */
  public void start() {
    Device localDevice = WhisperLinkUtil.getLocalDevice(false);
    endpointDiscoveryService.setLocalDevice(localDevice);
    accountHint = localDevice.getAccountHint();
    synchronized (networkLock) {
      disabledTransportIds.clear();
    }
  }

  /**
   * Disables only "inet" and "cloud" and strips those routes; other transports keep working and
   * records are not deleted.
   */
  public void stop() {
    Log.info(TAG, "stop");
    synchronized (networkLock) {
      disabledTransportIds.clear();
      disabledTransportIds.add("inet");
      disabledTransportIds.add("cloud");
      disableTransports();
    }
  }

  /**
   * Drops the whole record whatever transport reported it, and is not blocked by disabled
   * transports.
   */
  public void uuidLost(String uuid) {
    synchronized (networkLock) {
      MergeResult mergeResult = store.removeUuid(uuid);
      if (mergeResult != null) {
        List<MergeResult> list = new ArrayList<>();
        list.add(mergeResult);
        endpointDiscoveryService.onDiscoveryMerged(list);
      }
    }
  }

  /**
   * Map from device uuid to Record. Updates hold updateLock, and map reads or replacement also
   * take readLock, always after updateLock, so getDevice waits only for those short sections and
   * not for an entire merge.
   */
  public static class Store {
    public Map<String, Record> records = new HashMap<>();
    /** Guards reads and replacement of the records map. */
    public final Object readLock = new Object();
    /** Used for multithread update operations. */
    public final Object updateLock = new Object();

    /**
     * Only DiscoveryManager2 can create a Store.
     */
    private Store() {}

    /**
     * The device is deep-copied so a listener cannot alter the stored one; the Description objects
     * are not copied here.
     */
    private DeviceServices createDeviceServices(Record record) {
      DeviceServices deviceServices = new DeviceServices();
      deviceServices.setDevice(record.getDevice().deepCopy());
      for (Description s : record.getServices().values()) {
        deviceServices.addToServices(s);
      }
      return deviceServices;
    }

    /**
     * Debug dump, one line per record with the device and its service sids.
     */
    private void logDB(String hint) {
      synchronized (updateLock) {
        Log.debug(DiscoveryManager2.TAG, "logDB ===== " + hint + " Start =====");
        for (Record record : records.values()) {
          StringBuffer sb = new StringBuffer();
          sb.append("logDB ");
          sb.append(record.getDevice().toString());
          sb.append(", ");
          for (String sid : record.getServices().keySet()) {
            sb.append(sid);
            sb.append(", ");
          }
          Log.debug(DiscoveryManager2.TAG, sb.toString());
        }
        Log.debug(DiscoveryManager2.TAG, "logDB ===== " + hint + " End =====");
      }
    }

    /**
     * Swaps in an empty map under both locks, then builds results from the old map outside the
     * locks. Each result lists every former route as changed, reports the device as changed and
     * all its services as lost. The results go back to the caller only.
     */
    public List<MergeResult> clear() {
      List<MergeResult> mergeResults = new ArrayList<>();
      Map<String, Record> oldRecords;
      synchronized (updateLock) {
        Log.info(DiscoveryManager2.TAG, "Clearing the discovery database.");
        synchronized (readLock) {
          oldRecords = records;
          records = new HashMap<>();
        }
      }
      for (Record record : oldRecords.values()) {
        MergeResult mergeResult = new MergeResult();
        for (String transport : record.getDevice().getRoutes().keySet()) {
          mergeResult.addChangedRoute(transport);
        }
        // The old device is no longer reachable from the map, so its routes can be cleared without
        // locks.
        record.getDevice().getRoutes().clear();
        mergeResult.deviceServices =
            new DeviceServices(record.getDevice(), Collections.<Description>emptyList());
        mergeResult.deviceChanged = true;
        mergeResult.servicesLost = record.getServices();
        mergeResults.add(mergeResult);
      }
      return mergeResults;
    }

    public Device getDevice(String uuid) {
      synchronized (readLock) {
        Record record = records.get(uuid);
        return (record != null) ? record.getDevice().deepCopy() : null;
      }
    }

    /**
     * Returns one entry per device that offers sid, each carrying only that service; the list is
     * empty when no device offers it.
     */
    public List<DeviceServices> getDeviceServices(String sid) {
      List<DeviceServices> deviceServicesCollection = new ArrayList<>();
      synchronized (updateLock) {
        for (Record record : records.values()) {
          if (record.getServices().containsKey(sid)) {
            List<Description> services = new ArrayList<Description>(1);
            services.add(record.getServices().get(sid));
            DeviceServices deviceServices =
                new DeviceServices(record.getDevice().deepCopy(), services);
            deviceServicesCollection.add(deviceServices);
          }
        }
      }
      return deviceServicesCollection;
    }

    /**
     * Builds a fresh device and service map and replaces the record only when something changed;
     * otherwise returns null and leaves the stored record untouched. Services outside the device's
     * hinted access level are dropped before the diff.
     */
    public MergeResult merge(Explorer explorer, Device device, List<Description> descriptions) {
      MergeResult mergeResult = new MergeResult();
      int accessLevel = WhisperLinkUtil.getHintedAuthLevel(device);
      Map<String, Description> newServices = Util.convert(descriptions, accessLevel);
      Device newDevice = new Device();
      synchronized (updateLock) {
        Record record = records.get(device.getUuid());
        // Unknown uuid: every service counts as found, the device counts as changed, and only the
        // reporting transport's route is kept; routes for other transports in the report are
        // ignored.
        if (record == null) {
          Util.diffServices(null, newServices, mergeResult);
          mergeResult.deviceChanged = true;
          Util.copyDeviceInfo(device, newDevice);
          mergeResult.addChangedRoute(explorer.getTransportIdentifier());
          // The report must carry a route for the explorer's transport, otherwise get returns null
          // here.
          Route newRoute = device.getRoutes().get(explorer.getTransportIdentifier()).deepCopy();
          Util.stripInetUri(newRoute, explorer.getTransportIdentifier());
          newDevice.putToRoutes(explorer.getTransportIdentifier(), newRoute);
        } else {
          // The new service map replaces the old one entirely, so a report must list every service
          // the device offers; any sid it leaves out is reported lost.
          Util.diffServices(record.getServices(), newServices, mergeResult);
          mergeResult.deviceChanged =
              Util.mergeDeviceInfo(record.getDevice(), device, newDevice); // merge old -> new
          // Carries over all stored routes, so a report adds or updates only its own transport's
          // route and routes for other transports are kept.
          for (Map.Entry<String, Route> oldRoute : record.getDevice().getRoutes().entrySet()) {
            newDevice.putToRoutes(oldRoute.getKey(), oldRoute.getValue());
          }
          if (Util.mergeRoutes(newDevice, device, explorer.getTransportIdentifier())) {
            mergeResult.addChangedRoute(explorer.getTransportIdentifier());
          }
        }
        // Example: same services, no field that shouldMerge accepts and an identical route leave
        // every change field unset, so the result becomes null.
        if (mergeResult.hasChanges()) {
          record = new Record(newDevice, newServices);
          mergeResult.deviceServices = createDeviceServices(record);
          // The map write happens under readLock so getDevice never reads the map during a put.
          synchronized (readLock) {
            records.put(newDevice.getUuid(), record);
          }
          Log.info(
              DiscoveryManager2.TAG,
              "merge() " + explorer.getExplorerIdentifier() + " " + mergeResult.toString());
        } else {
          mergeResult = null;
          Log.info(
              DiscoveryManager2.TAG,
              "merge() "
                  + explorer.getExplorerIdentifier()
                  + " noChanges uuid="
                  + device.getUuid());
        }
      }
      return mergeResult;
    }

    /**
     * Holds updateLock over the whole batch so no other update interleaves; the nested merge takes
     * the same monitor again, which Java allows. Only changed devices appear in the list.
     */
    public List<MergeResult> merge(Explorer explorer, List<DeviceServices> deviceServicesList) {
      List<MergeResult> mergeResults = new ArrayList<>();
      synchronized (updateLock) {
        for (DeviceServices deviceServices : deviceServicesList) {
          MergeResult mergeResult =
              merge(explorer, deviceServices.getDevice(), deviceServices.getServices());
          if (mergeResult != null) mergeResults.add(mergeResult);
        }
      }
      return mergeResults;
    }

    /**
     * Changes records in place: removes the cloud route and the account-private capability. Every
     * record yields a result marked deviceChanged, even when nothing was removed.
     */
    public List<MergeResult> purgeAccount() {
      List<MergeResult> mergeResults;
      synchronized (updateLock) {
        synchronized (readLock) {
          mergeResults = new ArrayList<>(records.size());
          for (Record record : records.values()) {
            MergeResult mergeResult = new MergeResult();
            mergeResult.deviceChanged = true;
            if ((record.getDevice().getRoutes().remove("cloud")) != null) {
              mergeResult.addChangedRoute("cloud");
            }
            Util.removeAccountPrivateData(record.getDevice());
            mergeResult.deviceServices = createDeviceServices(record);
            mergeResults.add(mergeResult);
          }
        }
      }
      return mergeResults;
    }

    /**
     * Removes the route only when the stored one equals the route in the lost report. Example:
     * stored inet route with secure port 4000, lost report with 4001; they differ, the route is
     * put back and null is returned.
     */
    public MergeResult removeRoute(String uuid, Explorer explorer, Route route) {
      Record record = null;
      MergeResult mergeResult = new MergeResult();
      synchronized (updateLock) {
        synchronized (readLock) {
          record = records.get(uuid);
          if (record != null) {
            // Removing first and putting back on mismatch handles both outcomes with one map
            // lookup.
            Route dbRoute = record.getDevice().getRoutes().remove(explorer.getTransportIdentifier());
            if (dbRoute != null) {
              if (dbRoute.equals(route)) {
                mergeResult.addChangedRoute(explorer.getTransportIdentifier());
              } else {
                record.getDevice().getRoutes().put(explorer.getTransportIdentifier(), dbRoute);
              }
            }
          }
        }
      }
      // routesChanged is set only when the record was found, so record is non-null here.
      if (mergeResult.routesChanged != null) {
        mergeResult.deviceServices = createDeviceServices(record);
        Log.info(
            DiscoveryManager2.TAG,
            "removeRoute() " + explorer.getExplorerIdentifier() + " " + mergeResult.toString());
      } else {
        mergeResult = null;
        Log.info(
            DiscoveryManager2.TAG,
            "removeRoute() " + explorer.getExplorerIdentifier() + " noChanges uuid=" + uuid);
      }
      return mergeResult;
    }

    /**
     * Compares each reported device's route for this explorer's transport with the stored one.
     */
    public List<MergeResult> removeRoutes(
        Explorer explorer, List<DeviceServices> deviceServicesList) {
      List<MergeResult> mergeResults = new ArrayList<>();
      synchronized (updateLock) {
        for (DeviceServices deviceServices : deviceServicesList) {
          MergeResult mergeResult =
              removeRoute(
                  deviceServices.getDevice().getUuid(),
                  explorer,
                  deviceServices.getDevice().getRoutes().get(explorer.getTransportIdentifier()));
          if (mergeResult != null) {
            mergeResults.add(mergeResult);
          }
        }
      }
      return mergeResults;
    }

    /**
     * Strips the listed transports from every record in place. Example: ids [inet, cloud]; a
     * device with inet and other routes gives routesChanged [inet]; a device with neither gives no
     * result. Records stay even with no routes left.
     */
    public List<MergeResult> removeRoutes(List<String> transportIds) {
      List<MergeResult> mergeResults = new ArrayList<>();
      synchronized (updateLock) {
        MergeResult mergeResult = null;
        synchronized (readLock) {
          for (Record record : records.values()) {
            mergeResult = new MergeResult();
            for (String transportId : transportIds) {
              if ((record.getDevice().getRoutes().remove(transportId)) != null) {
                mergeResult.addChangedRoute(transportId);
              }
            }
            if (mergeResult.routesChanged != null) {
              mergeResult.deviceServices = createDeviceServices(record);
              mergeResults.add(mergeResult);
            }
          }
        }
      }
      return mergeResults;
    }

    /**
     * Deletes the record and returns a result holding a copy of the device, all its stored
     * services as lost and an empty service list; returns null for an unknown uuid.
     */
    public MergeResult removeUuid(String uuid) {
      MergeResult mergeResult = null;
      synchronized (updateLock) {
        Record removedRecord;
        synchronized (readLock) {
          removedRecord = records.remove(uuid);
        }
        if (removedRecord != null) {
          mergeResult = new MergeResult();
          mergeResult.deviceServices = new DeviceServices();
          mergeResult.deviceServices.setDevice(removedRecord.getDevice().deepCopy());
          mergeResult.servicesLost = removedRecord.getServices();
        }
      }
      // The result is local to this call, so it is finished outside the locks.
      if (mergeResult != null) {
        mergeResult.deviceChanged = true;
        mergeResult.deviceServices.setServices(new ArrayList<Description>());
        Log.info(DiscoveryManager2.TAG, "removeUuid() " + mergeResult.toString());
      }
      return mergeResult;
    }

    /**
     * Mutable holder. merge replaces a whole Record, while purgeAccount, removeRoute and
     * removeRoutes change its device in place.
     */
    public static class Record {
      public Device device;
      public Map<String, Description> services;

      public Record(Device device, Map<String, Description> services) {
        this.device = device;
        this.services = services;
      }

      public Device getDevice() {
        return device;
      }

      public Map<String, Description> getServices() {
        return services;
      }
    }
  }

  public static class Util {
    /**
     * Keeps services within the access level, keyed by sid; if two share a sid, the later one
     * wins.
     */
    public static Map<String, Description> convert(List<Description> includedServices, int level) {
      Map<String, Description> descriptions = new HashMap<>();
      for (Description description : includedServices) {
        if (WhisperLinkUtil.isServiceWithinAccessLevel(description, level)) {
          descriptions.put(description.getSid(), description);
        }
      }
      return descriptions;
    }

    /**
     * Copies identity fields but no routes. exInfo is never left null, which mergeDeviceInfo
     * relies on when it deep-copies the stored device's exInfo.
     */
    public static void copyDeviceInfo(Device device, Device newDevice) {
      newDevice.setUuid(device.getUuid());
      newDevice.setFriendlyName(device.getFriendlyName());
      newDevice.setAccountHint(device.getAccountHint());
      newDevice.setFamilyHint(device.getFamilyHint());
      newDevice.setCdsId(device.getCdsId());
      newDevice.setDeviceType(device.getDeviceType());
      newDevice.setExtProtocolVersion(device.getExtProtocolVersion());
      newDevice.setExInfo(
          device.getExInfo() != null ? device.getExInfo().deepCopy() : new ExtendedInfo());
    }

    /**
     * Compares by sid only, so a service whose sid stays but whose Description changed is neither
     * found nor lost. Example: old {a, b}, new {b, c} gives found {c} and lost {a}. Empty diffs
     * leave the fields null so hasChanges stays false.
     */
    public static void diffServices(
        Map<String, Description> oldServices,
        Map<String, Description> newServices,
        MergeResult mergeResult) {
      Map<String, Description> diffServicesLost = new HashMap<>();
      Map<String, Description> diffServicesFound = new HashMap<>();
      if (oldServices != null) {
        diffServicesLost.putAll(oldServices);
      }
      if (newServices != null) {
        diffServicesFound.putAll(newServices);
      }
      if (oldServices != null) {
        for (String sid : oldServices.keySet()) {
          diffServicesFound.remove(sid);
        }
      }
      if (newServices != null) {
        for (String sid : newServices.keySet()) {
          diffServicesLost.remove(sid);
        }
      }
      if (!diffServicesFound.isEmpty()) {
        mergeResult.servicesFound = diffServicesFound;
      }
      if (!diffServicesLost.isEmpty()) {
        mergeResult.servicesLost = diffServicesLost;
      }
    }

    /**
     * Merges new capabilities into old if they need to be.
     *
     * @return true if the old info was updated.
     */
    public static boolean mergeDeviceCapabilities(ExtendedInfo oldInfo, ExtendedInfo newInfo) {
      Dictionary newCapabilities = newInfo.getCapabilities();
      Map<String, String> newCapabilitiesMap =
          (newCapabilities != null) ? newCapabilities.getEntries() : null;
      // Missing or empty new capabilities never clear the old ones.
      if (newCapabilitiesMap == null || newCapabilitiesMap.isEmpty()) return false;

      boolean changed = false;
      Dictionary oldCapabilities = oldInfo.getCapabilities();
      Map<String, String> oldCapabilitiesMap =
          (oldCapabilities != null) ? oldCapabilities.getEntries() : null;
      if (oldCapabilitiesMap == null || oldCapabilitiesMap.isEmpty()) {
        // The old side had none, so the new Dictionary is taken as it is.
        oldInfo.setCapabilities(newCapabilities);
        changed = true;
      } else {
        // Keys absent from the new map are kept. Example: old {k:"1"}, new {k:"", j:"2"} adds j,
        // keeps k and returns true.
        for (String key : newCapabilitiesMap.keySet()) {
          String newValue = newCapabilitiesMap.get(key);
          if (shouldMerge(oldCapabilitiesMap.get(key), newValue)) {
            oldCapabilities.putToEntries(key, newValue);
            changed = true;
          }
        }
      }
      return changed;
    }

    /**
     * Merges the new device's extended info into the old device if it needs to be.
     *
     * @return true if the old device was changed.
     */
    public static boolean mergeDeviceExtendedInfo(Device oldDevice, Device newDevice) {
      if (oldDevice.getExInfo() == null) {
        if (newDevice.getExInfo() != null) {
          oldDevice.setExInfo(newDevice.getExInfo().deepCopy());
          return true;
        } else {
          // Both sides had no info: an empty one is set so the steps below can rely on it, and
          // this does not count as a change.
          oldDevice.setExInfo(new ExtendedInfo());
        }
      }

      // Old device's extended info is now guaranteed not to be null.
      if (newDevice.getExInfo() == null) return false; // Nothing to merge into old.

      boolean changed = false;
      ExtendedInfo oldInfo = oldDevice.getExInfo();
      ExtendedInfo newInfo = newDevice.getExInfo();
      // For the int fields, shouldMerge treats 0 as missing: old 3 with new 0 keeps 3, old 0 with
      // new 5 sets 5.
      if (shouldMerge(oldInfo.getDeviceClassMajor(), newInfo.getDeviceClassMajor())) {
        oldInfo.setDeviceClassMajor(newInfo.getDeviceClassMajor());
        changed = true;
      }
      if (shouldMerge(oldInfo.getDeviceClassMinor(), newInfo.getDeviceClassMinor())) {
        oldInfo.setDeviceClassMinor(newInfo.getDeviceClassMinor());
        changed = true;
      }
      if (shouldMerge(oldInfo.getManufacturer(), newInfo.getManufacturer())) {
        oldInfo.setManufacturer(newInfo.getManufacturer());
        changed = true;
      }
      if (shouldMerge(oldInfo.getModel(), newInfo.getModel())) {
        oldInfo.setModel(newInfo.getModel());
        changed = true;
      }
      if (shouldMerge(oldInfo.getOSMajor(), newInfo.getOSMajor())) {
        oldInfo.setOSMajor(newInfo.getOSMajor());
        changed = true;
      }
      if (shouldMerge(oldInfo.getOSMinor(), newInfo.getOSMinor())) {
        oldInfo.setOSMinor(newInfo.getOSMinor());
        changed = true;
      }
      // Using |= ensures the capability merge always runs.
      changed |= mergeDeviceCapabilities(oldInfo, newInfo);
      return changed;
    }

    /**
     * Fills newestDevice from the old and new devices, preferring new values where they should
     * be merged.
     *
     * @return true if the newestDevice differs from the old device.
     */
    public static boolean mergeDeviceInfo(
        Device oldDevice, Device newDevice, Device newestDevice) {
      // Index 0 is the old device and 1 the new one; each generation value picks which device
      // supplies a field. Example: old name "A", new name "" gives shouldMerge false, so
      // generation 0 keeps "A" and adds no change.
      Device[] devices = {oldDevice, newDevice};
      boolean changed = false;
      int generation;

      newestDevice.setUuid(newDevice.getUuid());

      generation = shouldMerge(oldDevice.getFriendlyName(), newDevice.getFriendlyName()) ? 1 : 0;
      newestDevice.setFriendlyName(devices[generation].getFriendlyName());
      changed |= (generation != 0);

      // Unlike the other fields, any difference in account hint takes the new value, even an empty
      // or null one, and counts as a change.
      generation =
          !StringUtil.sameString(oldDevice.getAccountHint(), newDevice.getAccountHint()) ? 1 : 0;
      newestDevice.setAccountHint(devices[generation].getAccountHint());
      changed |= (generation != 0);

      generation = shouldMerge(oldDevice.getFamilyHint(), newDevice.getFamilyHint()) ? 1 : 0;
      newestDevice.setFamilyHint(devices[generation].getFamilyHint());
      changed |= (generation != 0);

      generation = shouldMerge(oldDevice.getCdsId(), newDevice.getCdsId()) ? 1 : 0;
      newestDevice.setCdsId(devices[generation].getCdsId());
      changed |= (generation != 0);

      generation = shouldMerge(oldDevice.getDeviceType(), newDevice.getDeviceType()) ? 1 : 0;
      newestDevice.setDeviceType(devices[generation].getDeviceType());
      changed |= (generation != 0);

      generation =
          shouldMerge(oldDevice.getExtProtocolVersion(), newDevice.getExtProtocolVersion())
              ? 1
              : 0;
      newestDevice.setExtProtocolVersion(devices[generation].getExtProtocolVersion());
      changed |= (generation != 0);

      // The stored device's exInfo is deep-copied so the merge below does not alter the stored
      // device; it is never null for stored devices because both copyDeviceInfo and
      // mergeDeviceExtendedInfo fill it.
      newestDevice.setExInfo(oldDevice.getExInfo().deepCopy());
      changed |= mergeDeviceExtendedInfo(newestDevice, newDevice);
      return changed;
    }

    /**
     * Merges new into old if it needs to be.
     *
     * @return true if the old route was changed.
     */
    public static boolean mergeRoute(Route oldRoute, Route newRoute) {
      // Null new addresses keep the old ones, but ports are always taken from the new route, so a
      // new secure port of 0 replaces a stored 4000 and counts as a change.
      boolean changed = false;
      if (newRoute.ipv4 != null && (!newRoute.ipv4.equals(oldRoute.ipv4))) {
        oldRoute.ipv4 = newRoute.ipv4;
        changed = true;
      }
      if (newRoute.ipv6 != null && (!newRoute.ipv6.equals(oldRoute.ipv6))) {
        oldRoute.ipv6 = newRoute.ipv6;
        changed = true;
      }
      if (newRoute.hardwareAddr != null
          && (!newRoute.hardwareAddr.equals(oldRoute.hardwareAddr))) {
        oldRoute.hardwareAddr = newRoute.hardwareAddr;
        changed = true;
      }
      if (newRoute.getUnsecurePort() != oldRoute.getUnsecurePort()) {
        oldRoute.setUnsecurePort(newRoute.getUnsecurePort());
        changed = true;
      }
      if (newRoute.getSecurePort() != oldRoute.getSecurePort()) {
        oldRoute.setSecurePort(newRoute.getSecurePort());
        changed = true;
      }
      return changed;
    }

    /**
     * Merges new into old if it needs to be.
     *
     * @return true if the oldDevice was changed.
     */
    public static boolean mergeRoutes(Device oldDevice, Device newDevice, String transport) {
      // An existing route is merged in place; mergeRoute never touches the uri, so an inet route
      // keeps the empty uri it got when first added.
      if (oldDevice.getRoutes() != null && oldDevice.getRoutes().containsKey(transport)) {
        return mergeRoute(oldDevice.getRoutes().get(transport), newDevice.getRoutes().get(transport));
      } else {
        Route newRoute = newDevice.getRoutes().get(transport).deepCopy();
        stripInetUri(newRoute, transport);
        oldDevice.putToRoutes(transport, newRoute);
        return true;
      }
    }

    /**
     * Returns true only when a non-empty serial value was removed; purgeAccount ignores the
     * result.
     */
    public static boolean removeAccountPrivateData(Device device) {
      // Remove any data considered private to the account.
      ExtendedInfo extInfo = device.getExInfo();
      if (extInfo != null) {
        Dictionary capabilities = extInfo.getCapabilities();
        if (capabilities != null) {
          Map<String, String> caps = capabilities.getEntries();
          if (caps != null) {
            final String key = "tcommDeviceSerial";
            return !StringUtil.isEmpty(caps.remove(key));
          }
        }
      }
      return false;
    }

    /**
     * Returns true if we should use the value provided by the newer object over the older object.
     * This implementation returns true if the old value is empty and the new value has content, or
     * if the values are not the same (and not empty). If the new is empty but the old is not, we
     * don't overwrite it since the new value could be empty simply because it is missing.
     *
     * @param oldValue old value
     * @param newValue new value which might be empty
     * @return true if the current value should be overwritten.
     */
    public static boolean shouldMerge(String oldValue, String newValue) {
      return (!StringUtil.isEmpty(newValue) && !StringUtil.sameString(oldValue, newValue));
    }

    /**
     * Same rule as the string form, with 0 treated as missing.
     */
    public static boolean shouldMerge(int oldValue, int newValue) {
      return (newValue != 0 && oldValue != newValue);
    }

    /**
     * Changes the route in place, so callers pass a deep copy to leave the reporter's route as it
     * was.
     */
    public static void stripInetUri(Route route, String transport) {
      // Strip out the endpoint uri for the inet transport.
      if (transport.equals("inet")) {
        route.setUri("");
      }
      return;
    }
  }

  /**
   * Describes one device's change. Unset collections stay null, which hasChanges depends on; the
   * getters turn null into empty collections for readers.
   */
  public static class MergeResult {
    public DeviceServices deviceServices;
    public boolean deviceChanged;
    public List<String> routesChanged = null;
    public Map<String, Description> servicesFound = null;
    public Map<String, Description> servicesLost = null;

    /**
     * Created lazily, so a non-null routesChanged means at least one route changed; Store tests it
     * that way.
     */
    private void addChangedRoute(String transportId) {
      if (routesChanged == null) {
        routesChanged = new ArrayList<>();
      }
      routesChanged.add(transportId);
    }

    public DeviceServices getDeviceServices() {
      return deviceServices;
    }

    public List<String> getRoutesChanged() {
      return routesChanged == null ? Collections.<String>emptyList() : routesChanged;
    }

    public Map<String, Description> getServicesFound() {
      return servicesFound == null ? Collections.<String, Description>emptyMap() : servicesFound;
    }

    public Map<String, Description> getServicesLost() {
      return servicesLost == null ? Collections.<String, Description>emptyMap() : servicesLost;
    }

    public boolean hasChanges() {
      return (servicesFound != null
          || servicesLost != null
          || deviceChanged
          || routesChanged != null);
    }

    public boolean isDeviceChanged() {
      return deviceChanged;
    }

    @Override
    public String toString() {
      // Expects deviceServices and its device to be set, as every Store result is before it gets
      // logged.
      StringBuffer sb = new StringBuffer("MergeResult");
      sb.append(" uuid=");
      sb.append(deviceServices.getDevice().getUuid());
      sb.append(" acct=");
      sb.append(deviceServices.getDevice().getAccountHint());
      sb.append(" deviceChanged=");
      sb.append(deviceChanged);
      sb.append(" routesChanged=");
      sb.append(getRoutesChanged());
      sb.append(" svcFound=");
      sb.append(getServicesFound().keySet());
      sb.append(" svcLost=");
      sb.append(getServicesLost().keySet());
      sb.append(" svcs=[");
      // For a newly added device the found services equal the full service list, so the
      // placeholder replaces a repeated list; it also shows when both sizes are 0, as in
      // removeUuid results.
      if (getServicesFound().size() == deviceServices.getServices().size()) {
        sb.append("<same_as_found>");
      } else {
        for (Description d : deviceServices.getServices()) {
          sb.append(d.getSid());
          sb.append(" ");
        }
      }
      sb.append("]");
      return sb.toString();
    }
  }
}
