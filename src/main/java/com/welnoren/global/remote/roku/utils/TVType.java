/*
 * Gives a device a brand by two tests: a case-sensitive substring match on its discovery service
 * ids, and a case-insensitive substring match on its manufacturer, model and friendly name.
 * getTVType runs the brand tests in a fixed order, so the first match wins and a device that fits
 * several brands gets the earliest one. getTVTypeData maps that string to a TVBranch. The
 * no-argument helpers run the same tests on the devices held by TVConnectController. Anything that
 * is not a ConnectableDevice, null included, matches no brand and ends as "Other".
 */
package com.welnoren.global.remote.roku.utils;

import com.connectsdk.TVConnectController;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.service.ServiceDescription;
import com.welnoren.global.remote.roku.ui.screen.select_tv.TVBranch;

import java.util.Locale;

/**
 * Tells a discovered TV's brand from the services discovery found on it and from its description
 * (manufacturer, friendly name, model). Methods without a device ask about the TV connected now.
 * A device argument is an Object because the TV lists hold their devices in raw lists.
 */
public final class TVType {
    private TVType() {
    }

    /**
     * Anything other than a ConnectableDevice, null included, becomes null, and every test below
     * treats null as no match.
     */
    private static ConnectableDevice device(Object o) {
        return o instanceof ConnectableDevice ? (ConnectableDevice) o : null;
    }

    /** True when one of the device's service ids contains the name. */
    public static boolean checkService(Object o, String serviceName) {
        ConnectableDevice d = device(o);
        // This is a plain substring test on the id string, and it is case-sensitive. For example,
        // "AndroidTV" also matches a device whose id holds "AndroidTV2".
        return d != null && d.getServiceId() != null && d.getServiceId().contains(serviceName);
    }

    /** True when the manufacturer, friendly name or model name contains the word, in any case. */
    private static boolean described(Object o, String word) {
        ConnectableDevice d = device(o);
        if (d == null) return false;
        ServiceDescription s = d.getServiceDescription();
        // Without a service description, only the friendly name is searched. A null part is joined
        // as the text "null", which contains none of the brand words tested here.
        String text = (s == null ? "" : s.getManufacturer() + " " + s.getModelName()) + " " + d.getFriendlyName();
        // Locale.ROOT makes the lower-casing the same whatever the phone's language, so "TCL",
        // "Tcl" and "tcl" all match alike.
        return text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    public static boolean isRokuTV(Object o) {
        return checkService(o, "Roku") || described(o, "Roku");
    }

    public static boolean isSamsungTV(Object o) {
        return described(o, "Samsung");
    }

    public static boolean isLGTV(Object o) {
        // The short word "LG" matches any description that contains "lg" in any case, so a device
        // already described as Samsung is kept out of LG first.
        return !isSamsungTV(o) && (checkService(o, "webOS") || checkService(o, "NetCast") || described(o, "LG"));
    }

    public static boolean isFireTV(Object o) {
        // A description that mentions Amazon counts as Fire TV whatever the service ids say.
        return checkService(o, "FireTV") || described(o, "Fire TV") || described(o, "FireTV") || described(o, "Amazon");
    }

    public static boolean isSonyTV(Object o) {
        return described(o, "Sony");
    }

    public static boolean isVizio(Object o) {
        return described(o, "Vizio");
    }

    public static boolean isTclTV(Object o) {
        return described(o, "TCL");
    }

    public static boolean isPanasonic(Object o) {
        return described(o, "Panasonic");
    }

    public static boolean isAndroidTV(Object o) {
        return checkService(o, "AndroidTV");
    }

    public static boolean isChromecastTV(Object o) {
        return checkService(o, "Chromecast");
    }

    /** The connected TV, or the Android TV entry stored beside it, offers an Android TV service. */
    public static boolean isAndroidTV() {
        TVConnectController c = TVConnectController.getInstance();
        // Either of the two devices TVConnectController keeps is enough; the second one is the
        // separate Android TV entry.
        return isAndroidTV(c.getConnectableDevice()) || isAndroidTV(c.getConnectableDeviceAndroidTV());
    }

    /** Newer Android TVs answer on the second remote protocol ("AndroidTV2"). */
    public static boolean isNewAndroidTV() {
        TVConnectController c = TVConnectController.getInstance();
        return checkService(c.getConnectableDevice(), "AndroidTV2")
                || checkService(c.getConnectableDeviceAndroidTV(), "AndroidTV2");
    }

    public static boolean isChromecastTV() {
        return isChromecastTV(TVConnectController.getInstance().getConnectableDevice());
    }

    /** The brand name the screens show and compare: "Roku", "Samsung", "LG", … or "Other". */
    public static String getTVType(Object o) {
        // The order settles overlaps. Android TV and Chromecast are tested by service id only and
        // come after every description test. For example, a device described as Sony that also
        // offers an AndroidTV service is "Sony", not "Android TV".
        if (isRokuTV(o)) return "Roku";
        if (isSamsungTV(o)) return "Samsung";
        if (isLGTV(o)) return "LG";
        if (isFireTV(o)) return "Fire TV";
        if (isSonyTV(o)) return "Sony";
        if (isVizio(o)) return "Vizio";
        if (isTclTV(o)) return "TCL";
        // The name returned here is "PanasonicTV", not "Panasonic", and getTVTypeData matches that
        // exact string.
        if (isPanasonic(o)) return "PanasonicTV";
        if (isAndroidTV(o)) return "Android TV";
        if (isChromecastTV(o)) return "Chromecast";
        return "Other";
    }

    /** The kind of remote in use: "IR" for the IR blaster, else the connected TV's brand. */
    public static String getTVType(boolean fromIR) {
        return fromIR ? "IR" : getTVType(TVConnectController.getInstance().getConnectableDevice());
    }

    /** The brand for a TV list's icon. */
    public static String getTVTypeConnect(ConnectableDevice device) {
        return getTVType(device);
    }

    /** The brand as the saved-TV database keeps it. */
    public static TVBranch getTVTypeData(Object o) {
        // The switch compares the exact strings that getTVType(Object) returns. Any string not
        // listed falls to OTHER, so a new brand needs a case both there and here.
        switch (getTVType(o)) {
            case "Roku": return TVBranch.ROKU;
            case "Samsung": return TVBranch.SAMSUNG;
            case "LG": return TVBranch.LG;
            case "Fire TV": return TVBranch.FIRE_TV;
            case "Sony": return TVBranch.SONY;
            case "Vizio": return TVBranch.VIZIO;
            case "TCL": return TVBranch.TCL;
            case "PanasonicTV": return TVBranch.PANASONIC;
            case "Android TV": return TVBranch.ANDROID_TV;
            case "Chromecast": return TVBranch.CHROME_CAST;
            default: return TVBranch.OTHER;
        }
    }
}
