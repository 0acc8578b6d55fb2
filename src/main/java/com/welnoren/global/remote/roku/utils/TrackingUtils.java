/*
 * Sends analytics events and user properties through IKTrackingHelper, with one static method per
 * tracked action. Most methods build a Bundle whose "action_name" holds the screen, network,
 * campaign, answer or product, add extra keys where needed, and log it under a fixed event name.
 * The class keeps no state of its own; the Context parameters are used only by the two
 * user-property methods. trackingPropertyCampaign also saves its value in SharedPrefsUtil.
 */
package com.welnoren.global.remote.roku.utils;

import android.content.Context;
import android.os.Bundle;

import com.dortalor.android.sdk.tracking.IKTrackingHelper;

import com.dortalor.android.sdk.utils.IKUtils;

public abstract class TrackingUtils {
    public static void logEvent(Context context, String eventName) {
        // The context argument is unused here, and the event carries an empty Bundle.
        IKTrackingHelper.logEvent(eventName, new Bundle());
    }

    public static void trackingPropertyNetwork(Context context, String valueTypeNet) {
        IKTrackingHelper.setUserProperty(context, "network_ad", valueTypeNet);
    }

    public static void trackingPropertyCampaign(Context context, String valueTypeCam) {
        IKTrackingHelper.setUserProperty(context, Const.type_campaign, valueTypeCam);
        // The same Const.type_campaign key names both the user property and the stored preference.
        SharedPrefsUtil.getInstance().put(Const.type_campaign, valueTypeCam);
    }

    public static void trackUpdateApp(String statusUpdate){
        Bundle bundle = new Bundle();
        bundle.putString("action_name", statusUpdate);
        IKTrackingHelper.logEvent("update_app", bundle);
    }

    public static void trackOnCreate(String nameScreen, boolean isBackfromPopup){
        Bundle bundle = new Bundle();
        bundle.putString("action_name", nameScreen);
        // action_type tells a return from a popup ("back") apart from a fresh opening ("start").
        if (isBackfromPopup){
            bundle.putString("action_type", "back");
        }else {
            bundle.putString("action_type", "start");
        }
        // Connectivity is read at the moment of the call, so the event records whether the device
        // was online when the screen became active.
        bundle.putBoolean("status_internet", IKUtils.isConnectionAvailable());

        IKTrackingHelper.logEvent("screen_active", bundle);
    }

    public static void trackingNetWorkAds(String network){
        Bundle bundle = new Bundle();
        // Every space becomes an underscore, so "My Ad Net" is sent as "My_Ad_Net"; a null name
        // skips this and is put into the Bundle as null.
        if (network != null && network.contains(" ")){
            network = network.replace(" ", "_");
        }
        bundle.putString("action_name", network);
        IKTrackingHelper.logEvent("tracking_network", bundle);
    }

    public static void trackingCampADs(String campaignName){
        Bundle bundle = new Bundle();
        // Campaign names get the same space-to-underscore rewrite and null handling as network
        // names.
        if (campaignName != null && campaignName.contains(" ")){
            campaignName = campaignName.replace(" ", "_");
        }
        bundle.putString("action_name", campaignName);
        IKTrackingHelper.logEvent("tracking_camp", bundle);
    }

    // The survey's answers, the sale dialogs' taps and the chosen products of the older screens:
    // each is one event whose action_name is the answer, dialog or product id.
    public static void logEventFeedback(Context context, String answer) {
        logAction("feedback", answer);
    }

    public static void logEventFeedbackNoPay(Context context, String reason) {
        logAction("feedback_no_pay", reason);
    }

    public static void dialogSaleAction(Context context, String dialogName, boolean isContinue) {
        Bundle bundle = new Bundle();
        bundle.putString("action_name", dialogName);
        // isContinue true gives "continue", false gives "close".
        bundle.putString("action_type", isContinue ? "continue" : "close");
        IKTrackingHelper.logEvent("dialog_sale", bundle);
    }

    public static void subscriptionAction(Context context, String productId) {
        logAction("subscription", productId);
    }

    public static void packageSelectionAction(Context context, String productId) {
        logAction("package_selection", productId);
    }

    // A key of the older remote screens, with the theme (remote layout) it was pressed on.
    public static void remoteButton(Context context, String buttonName, String theme) {
        Bundle bundle = new Bundle();
        bundle.putString("action_name", buttonName);
        bundle.putString("theme", theme);
        IKTrackingHelper.logEvent("remote_button", bundle);
    }

    /**
     * Shared by every event whose only parameter is action_name.
     */
    private static void logAction(String event, String actionName) {
        Bundle bundle = new Bundle();
        bundle.putString("action_name", actionName);
        IKTrackingHelper.logEvent(event, bundle);
    }

}
