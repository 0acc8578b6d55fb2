/*
 * Holds shared string values: two URL scheme prefixes, many key names, a search endpoint and a
 * database name. The fields are static but not final, so they are not compile-time constants.
 * Every reader gets the current value at run time, and an assignment anywhere changes it for the
 * whole app.
 */
package com.welnoren.global.remote.roku.utils;

public abstract class Const {
    /**
     * These scheme prefixes include the "://" separator, so a host can be appended directly.
     */
    public static String HTTPS = "https://";
    public static String HTTP = "http://";
    /**
     * This first group uses lower-case values that match their field names exactly.
     */
    public static String list_product_id = "list_product_id";
    public static String product_id = "product_id";
    public static String time_purchase_success = "time_purchase_success";
    public static String campaign_ads = "campaign_ads";
    public static String campaign_iap = "campaign_iap";
    public static String campaign_hybrid = "campaign_hybrid";
    public static String turn_on_campaign = "turn_on_campaign";
    public static String type_campaign = "type_campaign";
    /**
     * The field name is upper case but its value is lower case, unlike the KEY_ fields below.
     */
    public static String TYPE = "type";
    /**
     * These two hold plain values rather than key names, so they can be compared with whatever is
     * stored under the TYPE or type_campaign keys.
     */
    public static String iap = "iap";
    public static String hybrid = "hybrid";
    public static String case_iap_sale = "case_iap_sale";
    public static String net_work_tier_4 = "net_work_tier_4";
    public static String premium_trial_expired_one_package = "premium_trial_expired_one_package";
    public static String is_tier4 = "is_tier4";

    /**
     * From here on, most values repeat their field name in upper case. The exceptions are noted
     * where they occur.
     */
    public static String IS_USE_PLASH_BIDDY = "IS_USE_PLASH_BIDDY";
    public static String IS_USE_SUB_WEEK = "IS_USE_SUB_WEEK";
    public static String IS_SHOW_BACK_ADS = "IS_SHOW_BACK_ADS";
    public static String KEY_TEST_VIDEO_IAP = "KEY_TEST_VIDEO_IAP";
    public static String KEY_TIER = "KEY_TIER";
    public static String KEY_USE_APP = "KEY_USE_APP";
    public static String KEY_USE_PAY_YES = "KEY_USE_PAY_YES";
    public static String KEY_NUMBER_LOAD_NOTIFY = "KEY_NUMBER_LOAD_NOTIFY";
    public static String KEY_NUMBER_ADS_REMOTE_UNUSUAL = "KEY_NUMBER_ADS_REMOTE_UNUSUAL";
    public static String KEY_NUMBER_ADS_REMOTE = "KEY_NUMBER_ADS_REMOTE";
    public static String KEY_NUMBER_CAST_PHOTO = "KEY_NUMBER_CAST_PHOTO";
    public static String KEY_NUMBER_SHOW_ADS_USUAL = "KEY_NUMBER_SHOW_ADS_USUAL";
    public static String KEY_NUMBER_SHOW_ADS_UNUSUAL = "KEY_NUMBER_SHOW_ADS_UNUSUAL";
    public static String KEY_NUMBER_SHOW_PREMIUM = "KEY_NUMBER_SHOW_PREMIUM";
    public static String KEY_NUMBER_CAST_VIDEO = "KEY_NUMBER_CAST_VIDEO";
    public static String KEY_NUMBER_CHECK_SHOW_IAP_ADS = "KEY_NUMBER_CHECK_SHOW_IAP_ADS";
    public static String KEY_NUMBER_CHECK_SHOW_FEEDBACK = "KEY_NUMBER_CHECK_SHOW_FEEDBACK";
    public static String KEY_SAVE_FAVORITE_TV = "KEY_SAVE_FAVORITE_TV";
    public static String KEY_IS_VN = "KEY_IS_VN";
    public static String KEY_SPLASH = "KEY_SPLASH";
    public static String KEY_LANGUAGE_SAVE = "KEY_LANGUAGE_SAVE";
    public static String KEY_LANGUAGE_FIRST = "KEY_LANGUAGE_FIRST";

    public static String KEY_CLICK_NOTIFY = "KEY_CLICK_NOTIFY";

    /**
     * This is an exception: the value is "disable_select_device", not the field name. Code that
     * looks the key up by its visible string must use this value.
     */
    public static String KEY_DISABLE_SELECT_DEVICE = "disable_select_device";

    public static String KEY_RATED = "KEY_RATED";

    public static String IS_MIDDLE_ADS_PHOTO = "IS_MIDDLE_ADS_PHOTO";

    public static String KEY_MENU = "KEY_MENU";

    public static String KEY_SUBMIT_FEEDBACK = "KEY_SUBMIT_FEEDBACK";

    public static String OLD_CONNECTED = "OLD_CONNECTED";

    public static String KEY_INTRO = "KEY_INTRO";

    public static String IS_SHOW_REWARD = "IS_SHOW_REWARD";

    public static String KEY_SAVE_DATE_START = "KEY_SAVE_DATE_START";

    public static String KEY_NUMBER_FIRST_REWARDED = "KEY_NUMBER_FIRST_REWARDED";

    /**
     * KEY_LOOP_INTRO, KEY_LOOP_LANGUAGE and KEY_LOOP_LANGUAGE_INTRO all use lower-case snake-case
     * values rather than their field names.
     */
    public static String KEY_LOOP_INTRO = "loop_intro";

    public static String KEY_THEME = "KEY_THEME";

    public static String KEY_PREMIUM_ONE_PACKAGE_SPLASH = "KEY_PREMIUM_ONE_PACKAGE_SPLASH";

    public static String KEY_PREMIUM_ONE_PACKAGE_ICON = "KEY_PREMIUM_ONE_PACKAGE_ICON";

    public static String KEY_LOOP_LANGUAGE = "loop_language";

    public static String KEY_VIZIO_API = "KEY_VIZIO_API";

    public static String KEY_LIST_ID_TEST_SUB = "KEY_LIST_ID_TEST_SUB";

    public static String KEY_LIST_ID_TEST_SALE = "KEY_LIST_ID_TEST_SALE";

    /**
     * Its value is not its own name, unlike the neighbouring KEY_ fields. It is used alongside the
     * search URL below rather than as a lookup key.
     */
    public static String KEY_SEARCH = "YOUR_SEARCH_API_KEY";
    /** The image search service that ImageOnlineActivity asks (with KEY_SEARCH). */
    public static String URL_SEARCH_IMAGE = "https://api.cognitive.microsoft.com/bing/v7.0/images/search";

    public static String KEY_NAME_DEVICE = "KEY_NAME_DEVICE";

    public static String KEY_USE_PRIVATE_LISTENER = "KEY_USE_PRIVATE_LISTENER";

    public static String KEY_CHECK_PRIVATE_LISTENER = "KEY_CHECK_PRIVATE_LISTENER";

    public static String KEY_NUMBER_ADS_TAB = "KEY_NUMBER_ADS_TAB";

    public static String KEY_LOOP_LANGUAGE_INTRO = "loop_language_intro";

    /**
     * The value "first_firetv" differs from the field name, so searching for the field's text will
     * not find stored uses.
     */
    public static String FIRST_REMOTE_FIRE_TV = "first_firetv";

    public static String IS_FROM_SETTING = "IS_FROM_SETTING";

    public static String KEY_NAME_CHANNEL = "KEY_NAME_CHANNEL";

    public static String KEY_IS_HALLOWEEN = "KEY_IS_HALLOWEEN";

    /**
     * A plain name rather than a key. Changing it at run time affects only code that reads it
     * afterwards.
     */
    public static String DATABASE_NAME = "app_database";

    public static String KEY_POS_THEME = "KEY_POS_THEME";

    public static String KEY_THEME_LOAD = "KEY_THEME_LOAD";

}
