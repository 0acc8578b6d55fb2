/*
 * Turns app actions into analytics events: most methods fill a new Bundle with fixed keys and
 * caller values and pass it, with an event name, to IKTrackingHelper.logEvent. Three methods
 * instead send a token string with one param_name pair through
 * IKTrackingHelper.trackingAdjustEvent. Many methods share an event name such as "connect",
 * "remote" or "purchase", and their events are told apart by action_type ("start", "action",
 * "end") and action_name. The cast and purchase methods read the current device from the
 * TVConnectController singleton and pick a device_name from it. No state is kept here, so each
 * call stands alone.
 */
package com.welnoren.global.remote.roku.utils.tracking;

import android.content.Context;
import android.os.Bundle;

import com.welnoren.global.remote.roku.ui.screen.connect.TVObject;
import com.dortalor.android.sdk.tracking.IKTrackingHelper;
import kotlin.Pair;

import com.welnoren.global.remote.roku.utils.TVType;
import com.connectsdk.TVConnectController;

import java.util.ArrayList;

/**
 * Every member is static and the class is abstract, so callers use it only as
 * FirebaseTracking.method(...).
 */
public abstract class FirebaseTracking {

    /**
     * putBoolean takes a primitive, so a null fromFcm throws NullPointerException while unboxing,
     * before any event is logged.
     */
    public static void trackingNotiKeepScreen(Boolean fromFcm) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_fcm", fromFcm);
        IKTrackingHelper.logEvent("fcm", bundle);
    }

    /**
     * This method and trackFunctionCast send the same fixed screen_name and action_fun values, and
     * differ only in the event name: "fun_main" or "fun_cast".
     */
    public static void trackFunction() {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "main_activity");
        bundle.putString("action_fun", "event_name");
        IKTrackingHelper.logEvent("fun_main", bundle);
    }

    public static void trackFunctionCast() {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "main_activity");
        bundle.putString("action_fun", "event_name");
        IKTrackingHelper.logEvent("fun_cast", bundle);
    }

    /**
     * Screens and dialogs share the "screen_active" event and differ only in action_type: "screen"
     * here and "dialog" in trackOnCreateDialog.
     */
    public static void trackOnCreate(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "screen");
        bundle.putString("action_name", screenName);
        IKTrackingHelper.logEvent("screen_active", bundle);
    }

    public static void trackOnCreateDialog(String dialogName) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "dialog");
        bundle.putString("action_name", dialogName);
        IKTrackingHelper.logEvent("screen_active", bundle);
    }

    public static void remoteChangeLayout(String buttonName) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "action");
        bundle.putString("action_name", "change_layout");
        bundle.putString("button_name", buttonName);
        IKTrackingHelper.logEvent("remote", bundle);
    }

    /**
     * Opens the "connect" group with action_type "start". trackDisconnect closes it with "end",
     * and the device-level methods below send "action" with their own action_name.
     */
    public static void connectFrom(String from) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "start");
        bundle.putString("from", from);
        IKTrackingHelper.logEvent("connect", bundle);
    }

    public static void selectBranchTV(String typeTv) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "action");
        bundle.putString("action_name", "branch_select");
        bundle.putString("type_tv", typeTv);
        IKTrackingHelper.logEvent("connect", bundle);
    }

    public static void trackClickConnect(String nameDevice, String typeTv, String manufacturer, String modelName) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "action");
        bundle.putString("action_name", "device_select");
        bundle.putString("name_device", nameDevice);
        bundle.putString("type_tv", typeTv);
        bundle.putString("manufacturer", manufacturer);
        bundle.putString("model_name", modelName);
        IKTrackingHelper.logEvent("connect", bundle);
    }

    /**
     * Both Boolean flags become strings ("new_connect"/"saved_connect", "success"/"fail"). A null
     * flag throws NullPointerException when the if condition unboxes it.
     */
    public static void trackConnected(Boolean isNewConnect, String nameDevice, String typeTv, String nameService, Boolean isSuccess, String manufacturer, String modelName) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "action");
        bundle.putString("action_name", "device_connect");
        if (isNewConnect) {
            bundle.putString("from", "new_connect");
        } else {
            bundle.putString("from", "saved_connect");
        }

        bundle.putString("name_device", nameDevice);
        bundle.putString("type_tv", typeTv);
        bundle.putString("name_service", nameService);
        if (isSuccess) {
            bundle.putString("status", "success");
        } else {
            bundle.putString("status", "fail");
        }

        bundle.putString("manufacturer", manufacturer);
        bundle.putString("model_name", modelName);
        IKTrackingHelper.logEvent("connect", bundle);
    }

    /**
     * The saveOption argument is stored under the key "saving_option", not "save_option".
     */
    public static void trackSaveDevice(String nameDevice, String typeTv, String nameService, String location, String saveOption) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "action");
        bundle.putString("action_name", "save_device");
        bundle.putString("name_device", nameDevice);
        bundle.putString("type_tv", typeTv);
        bundle.putString("name_service", nameService);
        bundle.putString("location", location);
        bundle.putString("saving_option", saveOption);
        IKTrackingHelper.logEvent("connect", bundle);
    }

    public static void trackDisconnect() {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "end");
        IKTrackingHelper.logEvent("connect", bundle);
    }

    /**
     * device_number is sent as a string, and the names are sent as the list's toString. For two
     * devices named A and B this gives "2" and "[A, B]", and for an empty list it gives "0" and
     * "[]".
     */
    public static void connectSize(ArrayList listDevice) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "action");
        bundle.putString("action_name", "device_loaded");
        bundle.putString("device_number", String.valueOf(listDevice.size()));
        bundle.putString("list_device_name", getListDeviceName(listDevice).toString());
        IKTrackingHelper.logEvent("connect", bundle);
    }

    // Collects the TV names of the given TVObject list.
    public static ArrayList getListDeviceName(ArrayList listDevice) {
        // Each element is cast to TVObject, so a list holding anything else throws
        // ClassCastException. Names keep the input order.
        ArrayList listName = new ArrayList();
        int i = 0;

        for(int size = listDevice.size(); i < size; ++i) {
            listName.add(((TVObject)listDevice.get(i)).getTvName());
        }

        return listName;
    }

    /**
     * Opens the "remote" group with action_type "start" and records which remote type was opened.
     */
    public static void remoteFrom(String from, String typeTV) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "start");
        bundle.putString("from", from);
        bundle.putString("remote_type", typeTV);
        IKTrackingHelper.logEvent("remote", bundle);
    }

    public static void trackCast(String statusResult, String biAction) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "action");
        bundle.putString("action_name", biAction);
        bundle.putString("status_result", statusResult);
        // The device is read from the TVConnectController singleton at call time. When TVType
        // classifies it as "Other", the stored nameDeviceSave is sent instead of the type. For
        // example, a device typed "Other" reports its saved name, and any other type reports the
        // type string itself.
        String typeTV = TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
        if (typeTV.equals("Other")) {
            bundle.putString("device_name", TVConnectController.getInstance().nameDeviceSave);
        } else {
            bundle.putString("device_name", typeTV);
        }

        IKTrackingHelper.logEvent("feature", bundle);
    }

    /**
     * status_result is always "success", whatever the caller passes.
     */
    public static void trackPurchaseFrom(String from, String purchase_screen) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "action");
        bundle.putString("from", from);
        bundle.putString("purchase_screen", purchase_screen);
        bundle.putString("status_result", "success");
        IKTrackingHelper.logEvent("purchase", bundle);
    }

    public static void trackActionPurchase(String packageName, String from, String nameScreen) {
        // A null or empty from becomes "not_get_data". For example, "" gives "not_get_data" and
        // "home" gives "home".
        String nameFrom = "not_get_data";
        if (from != null) {
            if (from.length() != 0) {
                nameFrom = from;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("action_type", "action");
        bundle.putString("action_name", "package_selection");
        bundle.putString("package_name", packageName);
        bundle.putString("name_from", nameFrom);
        bundle.putString("name_screen", nameScreen);
        String typeTV = TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
        if (typeTV.equals("Other")) {
            bundle.putString("device_name", TVConnectController.getInstance().nameDeviceSave);
        } else {
            bundle.putString("device_name", typeTV);
        }

        IKTrackingHelper.logEvent("purchase", bundle);
    }

    /**
     * Unlike selectBranchTV, this logs under "remote" with action_type "connect_ir", though it
     * uses the same action_name, "branch_select".
     */
    public static void selectIRTV(String typeTv) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "connect_ir");
        bundle.putString("action_name", "branch_select");
        bundle.putString("type_tv", typeTv);
        IKTrackingHelper.logEvent("remote", bundle);
    }

    public static void remoteButton(String buttonName, String status) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "action");
        bundle.putString("action_name", "button_click");
        bundle.putString("button_name", buttonName);
        bundle.putString("status", status);
        IKTrackingHelper.logEvent("remote", bundle);
    }

    /**
     * Closes the "remote" group with action_type "end", just as trackDisconnect does for
     * "connect".
     */
    public static void disconnectRemote(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "end");
        IKTrackingHelper.logEvent("remote", bundle);
    }

    public static void trackPurchaseNew(Context context, String purchaseStatus, String packageName, String nameFrom, String premiumName, String oderId) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "action");
        bundle.putString("action_name", "purchase_result");
        bundle.putString("purchase_status", purchaseStatus);
        bundle.putString("package_name", packageName);
        bundle.putString("name_from", nameFrom);
        bundle.putString("premium_name", premiumName);
        bundle.putString("oder_id", oderId);
        // For the "Other" type, this method falls back to the controller's nameTvContain field,
        // not nameDeviceSave. The order id goes under the key "oder_id" exactly as spelled.
        String typeTV = TVType.getTVType(TVConnectController.getInstance().getConnectableDevice());
        if (typeTV.equals("Other")) {
            bundle.putString("device_name", TVConnectController.getInstance().nameTvContain);
        } else {
            bundle.putString("device_name", typeTV);
        }

        IKTrackingHelper.logEvent("purchase", bundle);
    }

    public static void trackPurchase(String purchaseStatus, String packageName, String from, String nameScreen) {
        // This uses the same null-or-empty fallback as trackActionPurchase, but it adds no
        // device_name.
        String nameFrom = "not_get_data";
        if (from != null) {
            if (from.length() != 0) {
                nameFrom = from;
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("action_type", "action");
        bundle.putString("purchase_status", purchaseStatus);
        bundle.putString("action_name", "purchase_result");
        bundle.putString("name_from", nameFrom);
        bundle.putString("name_screen", nameScreen);
        bundle.putString("package_name", packageName);
        IKTrackingHelper.logEvent("purchase", bundle);
    }

    public static void trackNotify(String action_name, String idPremium) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "action");
        // purchase_status is the fixed literal "purchase_result", and idPremium is sent under
        // package_name.
        bundle.putString("purchase_status", "purchase_result");
        bundle.putString("action_name", action_name);
        bundle.putString("package_name", idPremium);
        IKTrackingHelper.logEvent("notify", bundle);
    }

    public static void trackEventPurchaseSuccess(String paramName) {
        // These three methods send only a token string and one param_name pair, with no Bundle.
        // The token chooses the event: purchase, all, or sub.
        IKTrackingHelper.trackingAdjustEvent("ADJUST_EVENT_TOKEN_PURCHASE", new Pair("param_name", paramName));
    }

    public static void trackAllSuccess(String paramName) {
        IKTrackingHelper.trackingAdjustEvent("ADJUST_EVENT_TOKEN_ALL", new Pair("param_name", paramName));
    }

    public static void trackEventSubSuccess(String paramName) {
        IKTrackingHelper.trackingAdjustEvent("ADJUST_EVENT_TOKEN_SUB", new Pair("param_name", paramName));
    }

    /**
     * One step of the new onboarding: the event name is given, with action_type and action_name
     * as in trackOnCreate.
     */
    public static void trackNewOnboard(String actionName, String actionType, String eventName) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", actionType);
        bundle.putString("action_name", actionName);
        IKTrackingHelper.logEvent(eventName, bundle);
    }
}
