/*
 * Sends analytics events through IKTrackingHelper, each built as an event name plus a Bundle of
 * string fields. Most methods copy their arguments straight into the bundle. connectDeviceLoaded
 * reads the discovery manager's compatible devices, records in shared preferences that a device
 * was seen, and reports the count, names and types, using getTVType to pick one label for each TV.
 * connectDevice and connectStatus read the saved device name and service from the
 * TVConnectController singleton, so they report whatever it holds when they are called. Connect
 * and screen events go through sendTracking, while every screen_mirror_2 event uses logEvent.
 */
package com.welnoren.global.remote.roku.utils.tracking

import android.os.Bundle

import com.welnoren.global.remote.roku.ui.screen.connect.TVObject
import com.dortalor.android.sdk.tracking.IKTrackingHelper

import com.welnoren.global.remote.roku.utils.convertToListTVObject
import com.welnoren.global.remote.roku.utils.SharedPrefsUtil
import com.welnoren.global.remote.roku.utils.TVType
import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager

/**
 * Every connect_2 event carries action_type: "start" from connectFrom, "end" from disconnect, and
 * "action" with an action_name for the rest. screen_mirror_2 follows the same start/action/end
 * pattern.
 */
object Tracking {

    @JvmStatic
    fun trackOnCreate(actionType: String, actionName: String) {
        // Both strings are stored exactly as given, so the caller alone decides the wording of
        // each screen_active event.
        IKTrackingHelper.sendTracking(
            "screen_active",
            Bundle().apply {
                putString("action_type", actionType)
                putString("action_name", actionName)
            }
        )
    }

    /**
     * The boolean becomes the measure_status text, so true sends "success" and false sends "fail".
     */
    fun trackPermission(actionName: String, isSuccess: Boolean) {
        IKTrackingHelper.sendTracking(
            "permission",
            Bundle().apply {
                putString("action_name", actionName)
                putString("measure_status", if (isSuccess) "success" else "fail")
            }
        )
    }

    @JvmStatic
    fun connectFrom(from: String) {
        IKTrackingHelper.sendTracking(
            "connect_2",
            Bundle().apply {
                putString("action_type", "start")
                putString("from", from)
            }
        )
    }

    /**
     * A null tvType is still put into the bundle, as a null value under type_tv.
     */
    @JvmStatic
    fun selectBranchTV(tvType: String?) {
        IKTrackingHelper.sendTracking(
            "connect_2",
            Bundle().apply {
                putString("action_type", "action")
                putString("action_name", "branch_select")
                putString("type_tv", tvType)
            }
        )
    }

    /**
     * All five values may be null and are sent unchanged, unlike connectDevice, which replaces
     * spaces in the name and service.
     */
    @JvmStatic
    fun trackSaveDevice(
        deviceName: String?,
        tvType: String?,
        nameService: String?,
        location: String?,
        saveOption: String?,
    ) {
        IKTrackingHelper.sendTracking(
            "connect_2",
            Bundle().apply {
                putString("action_type", "action")
                putString("action_name", "save_device")
                putString("name_device", deviceName)
                putString("type_tv", tvType)
                putString("name_service", nameService)
                putString("location", location)
                putString("saving_option", saveOption)
            }
        )
    }

    fun connectDeviceLoaded() {
        val listConnectableDevices = arrayListOf<ConnectableDevice>()
        // Only compatibleDevices is read, so found devices outside that map are neither counted
        // nor named.
        listConnectableDevices.addAll(DiscoveryManager.getInstance().compatibleDevices.values)
        // This method only ever sets has_device to true and never clears it.
        if (listConnectableDevices.isNotEmpty()) {
            SharedPrefsUtil.getInstance().put("has_device", true)
        }
        // device_number below is the size of this converted list, not of the discovered device
        // list.
        val listTv = listConnectableDevices.convertToListTVObject()

        IKTrackingHelper.sendTracking(
            "connect_2",
            Bundle().apply {
                putString("action_type", "action")
                putString("action_name", "device_loaded")
                putString("device_number", listTv.size.toString())
                putString(
                    "list_device_name",
                    listTv.joinToString {
                        // Inner spaces become underscores after trimming, and a null name gives an
                        // empty entry. For example, ["Living Room ", null] gives "Living_Room, "
                        // with joinToString's default ", " separator.
                        it.tvName?.trim()?.replace(" ", "_") ?: ""
                    }
                )
                // Types are joined in the same order as list_device_name, so the two strings line
                // up entry by entry with the ", " separator.
                putString("type_tv", listTv.joinToString { getTVType(it) })
            }
        )
    }

    /**
     * An empty arrType throws, because the loop is skipped and arrType[0] is out of range.
     */
    fun getTVType(it: TVObject): String {
        // A single non-null type must map to a name or the !! throws, while a null entry reports
        // "Other".
        return if (it.arrType.size == 1) {
            //one TV connect
            if (it.arrType[0] != null) TVType.getTVType(it.arrType[0])!! else "Other"
        } else {
            var isChromecast = false
            var position = 0
            // For example, with arrType [Chromecast, DLNA, Roku] the Chromecast check marks
            // position 0, but the Roku match at index 2 returns the Roku label at once. With
            // [DLNA, Chromecast] the loop finishes and the label at position 1 is returned.
            for (j in 0 until it.arrType.size) {
                if (TVType.checkService(
                        it.arrType[j],
                        "Chromecast"
                    )
                ) {
                    isChromecast = true
                    position = j
                }
                // The first webOS TV, Roku or FireTV entry wins at once. Failing that, the last
                // Chromecast entry wins because position is overwritten, and failing both the
                // first entry is used.
                if (TVType.checkService(
                        it.arrType[j],
                        "webOS TV"
                    ) || TVType.checkService(
                        it.arrType[j],
                        "Roku"
                    )
                    || TVType.checkService(it.arrType[j], "FireTV")
                ) {
                    return TVType.getTVType(it.arrType[j])
                }
            }

            // Reached only when no webOS TV, Roku or FireTV entry matched during the loop.
            if (isChromecast) {
                return TVType.getTVType(it.arrType[position])
            } else {
                return TVType.getTVType(it.arrType[0])
            }
        }
    }

    fun connectDevice(connectableDevice: ConnectableDevice?) {
        var tvType = TVType.getTVType(connectableDevice)
        // An unknown or "Other" type falls back to the saved device name with every space
        // replaced. For example, "Living Room TV" becomes "Living_Room_TV".
        if (tvType == null || tvType == "Other") {
            // nameDeviceSave is used here and below with no null check, so the controller must
            // hold a saved name before this event is sent.
            tvType = TVConnectController.getInstance().nameDeviceSave
            if (tvType.contains(" ")) {
                tvType = tvType.replace(" ".toRegex(), "_")
            }
        }

        // name_device is always the saved name from the controller, even when the device itself is
        // passed, so a device that isn't the saved one is reported under the saved name.
        var nameDeviceSave = TVConnectController.getInstance().nameDeviceSave
        if (nameDeviceSave.contains(" ")) {
            nameDeviceSave = nameDeviceSave.replace(" ".toRegex(), "_")
        }

        // A null service stays null and is sent as a null value. Only a present value with spaces
        // is rewritten, for example "My Service" becomes "My_Service".
        var nameService: String? = TVConnectController.getInstance().nameService
        nameService?.let {
            if (it.contains(" ")) {
                nameService = it.replace(" ".toRegex(), "_")
            }
        }

        // The string "null" is sent only when there is no device or no service description. A
        // present description with null fields sends real nulls.
        var manufacturer: String? = "null"
        var modelName: String? = "null"
        connectableDevice?.let { device ->
            device.serviceDescription?.let {
                // Both fields come from the same description, so either both are real values or
                // nulls, or both keep the "null" string.
                manufacturer = device.serviceDescription?.manufacturer
                modelName = device.serviceDescription?.modelName
            }
        }

        IKTrackingHelper.sendTracking(
            "connect_2",
            Bundle().apply {
                putString("action_type", "action")
                putString("action_name", "device_select")
                putString("type_tv", tvType)
                putString("name_device", nameDeviceSave)
                putString("name_service", nameService)
                putString("manufacturer", manufacturer)
                putString("model_name", modelName)
            }
        )
    }

    fun connectStatus(connectableDevice: ConnectableDevice?, isSuccess: Boolean) {
        // This builds the same fields as connectDevice, so keep both in step for device_select and
        // device_connect to match.
        var tvType = TVType.getTVType(connectableDevice)
        if (tvType == null || tvType == "Other") {
            tvType = TVConnectController.getInstance().nameDeviceSave
            if (tvType.contains(" ")) {
                tvType = tvType.replace(" ".toRegex(), "_")
            }
        }

        var nameDeviceSave = TVConnectController.getInstance().nameDeviceSave
        if (nameDeviceSave.contains(" ")) {
            nameDeviceSave = nameDeviceSave.replace(" ".toRegex(), "_")
        }

        var nameService: String? = TVConnectController.getInstance().nameService
        nameService?.let {
            if (it.contains(" ")) {
                nameService = it.replace(" ".toRegex(), "_")
            }
        }

        var manufacturer: String? = "null"
        var modelName: String? = "null"
        connectableDevice?.let { device ->
            device.serviceDescription?.let {
                manufacturer = device.serviceDescription?.manufacturer
                modelName = device.serviceDescription?.modelName
            }
        }


        IKTrackingHelper.sendTracking(
            "connect_2",
            Bundle().apply {
                putString("action_type", "action")
                putString("action_name", "device_connect")
                putString("type_tv", tvType)
                putString("name_device", nameDeviceSave)
                putString("name_service", nameService)
                putString("manufacturer", manufacturer)
                putString("model_name", modelName)
                // Besides the device_connect action name, this status field is the only difference
                // from the device_select bundle.
                putString("status", if (isSuccess) "success" else "fail")
            }
        )
    }

    /**
     * Each connectFrom start is expected to be paired with this end event, which carries only the
     * from value.
     */
    @JvmStatic
    fun disconnect(from: String) {
        IKTrackingHelper.sendTracking(
            "connect_2",
            Bundle().apply {
                putString("action_type", "end")
                putString("from", from)
            }
        )
    }

    @JvmStatic
    fun startMirror() {
        // The from field is fixed to "home" whatever screen actually started mirroring.
        IKTrackingHelper.logEvent("screen_mirror_2", Bundle().apply {
            putString("action_type", "start")
            putString("from", "home")
        })
    }

    @JvmStatic
    fun mirror(connectType: String) {
        // connect_type is stored as given, so it has to use the same wording as connectMirror for
        // the two events to be matched.
        IKTrackingHelper.logEvent("screen_mirror_2", Bundle().apply {
            putString("action_type", "action")
            putString("action_name", "click_start")
            putString("connect_type", connectType)
        })
    }

    @JvmStatic
    fun connectMirror(connectType: String, isSuccess: Boolean) {
        IKTrackingHelper.logEvent("screen_mirror_2", Bundle().apply {
            putString("action_type", "action")
            putString("action_name", "connect")
            putString("connect_type", connectType)
            putString("status", if (isSuccess) "success" else "fail")
        })
    }

    @JvmStatic
    fun endMirror() {
        // The end event carries only action_type, with no from, connect_type or status field.
        IKTrackingHelper.logEvent("screen_mirror_2", Bundle().apply {
            putString("action_type", "end")
        })
    }

}
