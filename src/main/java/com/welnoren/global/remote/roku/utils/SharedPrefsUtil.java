/*
 * Wraps one private preference file, "remote_all", behind a lazily created shared instance so
 * flags, counters and cached remote-config values can be read and written by key. Reads fall back
 * to fixed defaults when a key is absent, and several boolean getters are forced to true whenever
 * getIsTier4 holds. The tier checks combine a stored override flag with the network-tier flag, the
 * saved network type, the saved list of network types and the campaign settings. JSON strings
 * stored under some keys are parsed with Gson: empty input gives null for the lists and a fresh
 * object for the DTOs. Writes go through Editor.apply, so they reach memory at once and disk in
 * the background.
 */
package com.welnoren.global.remote.roku.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnoren.global.remote.roku.RemoteAllApplication;
import com.welnoren.global.remote.roku.data.model.PremiumIntroDto;
import com.welnoren.global.remote.roku.model.ObjectIDTest;
import com.welnoren.global.remote.roku.data.model.UpdateAppDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SharedPrefsUtil {
    /**
     * Filled by getInstance on first use; being public and mutable, assigning it replaces the
     * object every later getInstance call returns.
     */
    public static SharedPrefsUtil mInstance = null;
    /**
     * Backing store for every read and write in this class, set once in the constructor.
     */
    public SharedPreferences mSharedPreferences;

    /**
     * Opens the private "remote_all" file from the application instance, so every SharedPrefsUtil,
     * shared or not, works on the same store.
     */
    public SharedPrefsUtil() {
        mSharedPreferences =
                RemoteAllApplication.Companion.getInstance().getSharedPreferences("remote_all",
                        Context.MODE_PRIVATE);
    }


    /**
     * Creates the instance on the first call and hands back that same object afterwards.
     */
    public static SharedPrefsUtil getInstance() {
        if (mInstance == null) {
            mInstance = new SharedPrefsUtil();
        }
        return mInstance;
    }

    public boolean getDataMiddleAdsPhoto() {
        // Defaults to true when the key is absent, as getDataOnePackageSplash does; most other
        // boolean getters here default to false.
        return mSharedPreferences.getBoolean(Const.IS_MIDDLE_ADS_PHOTO, true);
    }

    public boolean getDataBoolean(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean getDataOnePackageSplash() {
        return mSharedPreferences.getBoolean(Const.KEY_PREMIUM_ONE_PACKAGE_SPLASH, true);
    }

    /**
     * Picks the typed read by comparing clazz with the boxed wrapper classes; absent keys give "",
     * false, 0f, 0 or 0L. Any other class, including primitive boolean.class or Double.class,
     * matches no branch and returns null without reading.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, Class<T> clazz) {
        if (clazz == String.class) {
            return (T) (Object) mSharedPreferences.getString(key, "");
        } else if (clazz == Boolean.class) {
            return (T) (Object) mSharedPreferences.getBoolean(key, false);
        } else if (clazz == Float.class) {
            return (T) (Object) mSharedPreferences.getFloat(key, 0f);
        } else if (clazz == Integer.class) {
            return (T) (Object) mSharedPreferences.getInt(key, 0);
        } else if (clazz == Long.class) {
            return (T) (Object) mSharedPreferences.getLong(key, 0L);
        } else {
            return null;
        }
    }

    public int getInt(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    public long getLong(String key) {
        long time;
        // SharedPreferences.getLong throws ClassCastException when the key holds another type,
        // such as an int; that and any other failure yield 0.
        try {
            time = mSharedPreferences.getLong(key, 0);
        } catch (Exception ex) {
            time = 0;
        }
        return time;
    }

    public String getString(String key) {
        return mSharedPreferences.getString(key, "");
    }

    /**
     * Chooses the typed Editor put by the runtime class of object; a null or unsupported value
     * such as a Double writes nothing and leaves any old value under key in place.
     */
    public void put(String key, Object object) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        }
        // apply updates the in-memory map at once and persists asynchronously, so a following read
        // already sees the new value.
        editor.apply();
    }

    public boolean getFirstOpen() {
        return mSharedPreferences.getBoolean(Const.KEY_INTRO, false);
    }

    /**
     * Reads the same inputs as getIsTier4 but needs the network-tier-4 flag off; the stored
     * KEY_TIER flag alone also makes it true.
     */
    public boolean getCheckTier3() {
        String typeNetwork = mSharedPreferences.getString("type_network", "null");
        String listTypeNetwork = mSharedPreferences.getString("list_type_network", "");
        String typeCampaign =
                mSharedPreferences.getString(Const.type_campaign, Const.campaign_hybrid);
        Boolean isNetworkTier4 = getInstance().getNetworkTier4();
        Boolean isTurnOnsCampaign = mSharedPreferences.getBoolean(Const.turn_on_campaign, false);
        // && binds before ||, so the bracket passes when the lowercased list contains typeNetwork,
        // or when the campaign type equals campaign_ads and the campaign switch is on. Example:
        // list "Alpha,Beta" with type "beta" gives "alpha,beta".contains("beta"), true;
        // typeNetwork itself is not lowercased, so "Beta" would fail. With nothing saved,
        // "".contains("null") is false.
        return mSharedPreferences.getBoolean(Const.KEY_TIER, false) ||
                (!isNetworkTier4 && (listTypeNetwork.toLowerCase().contains(typeNetwork) ||
                        typeCampaign.equals(Const.campaign_ads) && isTurnOnsCampaign));
    }

    public String getTimeStart() {
        return mSharedPreferences.getString(Const.KEY_SAVE_DATE_START, "");
    }

    public boolean getLoopIntro() {
        return mSharedPreferences.getBoolean(Const.KEY_LOOP_INTRO, false);
    }

    public boolean getLoopIntroLanguage() {
        return mSharedPreferences.getBoolean(Const.KEY_LOOP_LANGUAGE_INTRO, false);
    }

    public boolean getLoopLanguage() {
        return mSharedPreferences.getBoolean(Const.KEY_LOOP_LANGUAGE, false);
    }

    /**
     * Tier 4 forces this to true regardless of the stored KEY_LANGUAGE_FIRST flag.
     */
    public boolean getShowLanguage() {
        if (getIsTier4()) {
            return true;
        }
        return mSharedPreferences.getBoolean(Const.KEY_LANGUAGE_FIRST, false);
    }


    public boolean getCheckWeek() {
        return mSharedPreferences.getBoolean(Const.IS_USE_SUB_WEEK, false);
    }


    public int getCountUseApp() {
        return mSharedPreferences.getInt(Const.KEY_USE_APP, 0);
    }

    public boolean getShowAdsBack() {
        return mSharedPreferences.getBoolean(Const.IS_SHOW_BACK_ADS, false);
    }

    public int getNumberShowPremium() {
        // Reads the value as a long and narrows it to int; 2 when the key is absent.
        return (int) mSharedPreferences.getLong(Const.KEY_NUMBER_SHOW_PREMIUM, 2);
    }

    /** Written as an int from the remote config's number_check_show_feedback; 0 when unset. */
    public int getNumberShowFeedback() {
        return mSharedPreferences.getInt(Const.KEY_NUMBER_CHECK_SHOW_FEEDBACK, 0);
    }

    public String getFireTVToken() {
        return mSharedPreferences.getString("KEY_FIRE_TV_TOKEN", "");
    }

    public void setFireTVToken(final String token) {
        mSharedPreferences.edit().putString("KEY_FIRE_TV_TOKEN", token).apply();

    }

    public String getKeyLanguage() {
        // Falls back to "en" when no language has been saved.
        return mSharedPreferences.getString(Const.KEY_LANGUAGE_SAVE, "en");
    }

    /**
     * Decodes the JSON list under KEY_LIST_ID_TEST_SUB; an absent or empty value returns null, not
     * an empty list, so callers must check for null. Malformed JSON is not caught, so Gson's
     * exception reaches the caller.
     */
    public List<ObjectIDTest> getListID() {
        String listTest = mSharedPreferences.getString(Const.KEY_LIST_ID_TEST_SUB, "");
        if (listTest != null && !listTest.equalsIgnoreCase("")) {
            return new Gson().fromJson(listTest,
                    new TypeToken<List<ObjectIDTest>>() {
                    }.getType());
        }
        return null;
    }

    /**
     * Same decoding and null result as getListID, for the list under KEY_LIST_ID_TEST_SALE.
     */
    public List<ObjectIDTest> getListIDSale() {
        String listTest = mSharedPreferences.getString(Const.KEY_LIST_ID_TEST_SALE, "");
        if (listTest != null && !listTest.equalsIgnoreCase("")) {
            return new Gson().fromJson(listTest,
                    new TypeToken<List<ObjectIDTest>>() {
                    }.getType());
        }
        return null;
    }

    public boolean getEnableIntroConfig() {
        // Tier 4 forces this to true whatever "enable_intro" holds.
        if (getIsTier4()) {
            return true;
        }
        return mSharedPreferences.getBoolean("enable_intro", false);
    }

    public void setEnableIntroConfig(boolean isOpen) {
        mSharedPreferences.edit().putBoolean("enable_intro", isOpen).apply();
    }

    /**
     * Parses the string from getDialogUpdateConfig; an empty string or any parse failure both give
     * a default-constructed UpdateAppDto.
     */
    public UpdateAppDto getUpdateAppDto() {
        String updateAppRemote = getDialogUpdateConfig();
        if (!updateAppRemote.equalsIgnoreCase("")) {
            try {
                UpdateAppDto updateAppDto =
                        new Gson().fromJson(updateAppRemote,
                                new TypeToken<UpdateAppDto>() {
                                }.getType());
                return updateAppDto;
            } catch (Exception ex) {
                return new UpdateAppDto();
            }
        } else {
            return new UpdateAppDto();
        }
    }

    public String getDialogUpdateConfig() {
        return mSharedPreferences.getString("DialogUpdateConfig", "");
    }

    public void setDialogUpdateConfig(String isUpdate) {
        mSharedPreferences.edit().putString("DialogUpdateConfig", isUpdate).apply();

    }

    /**
     * True when the stored is_tier4 override is set, or when the network-tier-4 flag is on and the
     * network-type or campaign test also used by getCheckTier3 passes; because the two methods
     * need opposite values of that flag, they can both be true only through their stored
     * overrides.
     */
    public Boolean getIsTier4() {
        String typeNetwork = mSharedPreferences.getString("type_network", "null");
        String listTypeNetwork = mSharedPreferences.getString("list_type_network", "");
        String typeCampaign =
                mSharedPreferences.getString(Const.type_campaign, Const.campaign_hybrid);
        // Reads through the shared instance rather than this; both use the same "remote_all" file.
        Boolean isNetworkTier4 = getInstance().getNetworkTier4();
        Boolean isTurnOnsCampaign = mSharedPreferences.getBoolean(Const.turn_on_campaign, false);
        return mSharedPreferences.getBoolean(Const.is_tier4, false) ||
                (isNetworkTier4 && (listTypeNetwork.toLowerCase().contains(typeNetwork) ||
                        typeCampaign.equals(Const.campaign_ads) && isTurnOnsCampaign));
    }

    public void setIsTier4(Boolean isTier4) {
        // Sets only the override; getIsTier4 can still return true through the network test when
        // this is false.
        mSharedPreferences.edit().putBoolean(Const.is_tier4, isTier4).apply();
    }

    public Boolean getNetworkTier4() {
        return mSharedPreferences.getBoolean(Const.net_work_tier_4, false);
    }

    public void setNetworkTier4(Boolean networkTier4) {
        mSharedPreferences.edit().putBoolean(Const.net_work_tier_4, networkTier4).apply();
    }


    public Boolean getDisableSelectDevice() {
        // Tier 4 forces this to true regardless of KEY_DISABLE_SELECT_DEVICE.
        if (getIsTier4()) {
            return true;
        }
        return mSharedPreferences.getBoolean(Const.KEY_DISABLE_SELECT_DEVICE, false);
    }

    public void setDisableSelectDevice(Boolean disableSelectDevice) {
        mSharedPreferences.edit().putBoolean(Const.KEY_DISABLE_SELECT_DEVICE,
                disableSelectDevice).apply();

    }

    public Boolean getPremiumTrialExpiredOnePackage() {
        return mSharedPreferences.getBoolean(Const.premium_trial_expired_one_package, false);
    }

    public void setPremiumTrialExpiredOnePackage(Boolean premiumTrialExpiredOnePackage) {
        mSharedPreferences.edit().putBoolean(Const.premium_trial_expired_one_package,
                premiumTrialExpiredOnePackage).apply();

    }

    public String getListProductId() {
        return mSharedPreferences.getString(Const.list_product_id, "");
    }

    public void setListProductId(String productIds) {
        mSharedPreferences.edit().putString(Const.list_product_id, productIds).apply();

    }

    public String getProductId() {
        return mSharedPreferences.getString(Const.product_id, "");
    }

    public void setProductId(String productId) {
        mSharedPreferences.edit().putString(Const.product_id, productId).apply();

    }

    public Long getTimePurchaseSuccess() {
        // Gives 0 when no time has been stored.
        return mSharedPreferences.getLong(Const.time_purchase_success, 0);
    }

    public void setTimePurchaseSuccess(Long timePurchaseSuccess) {
        mSharedPreferences.edit().putLong(Const.time_purchase_success,
                timePurchaseSuccess).apply();

    }


    public Long getCaseIapSale() {
        // Defaults to 1, not 0, when nothing is stored.
        return mSharedPreferences.getLong(Const.case_iap_sale, 1);
    }

    public void setCaseIapSale(Long caseIapSale) {
        mSharedPreferences.edit().putLong(Const.case_iap_sale,
                caseIapSale).apply();
    }

    public boolean isOpenAdShowFail() {
        return mSharedPreferences.getBoolean("open_ad_show_fail", false);
    }

    public void setOpenAdShowFail(boolean openAdShowFail) {
        mSharedPreferences.edit().putBoolean("open_ad_show_fail", openAdShowFail).apply();
    }

    /**
     * The new onboarding's offer, as JSON under "config_data_premium_intro"; an empty or
     * unparseable value gives an empty offer.
     */
    public PremiumIntroDto getConfigDataPremiumIntro() {
        String config = mSharedPreferences.getString("config_data_premium_intro", "");
        try {
            // Gson returns null for an empty string, so the default "" reaches the null check
            // below rather than the catch.
            PremiumIntroDto dto = new Gson().fromJson(config, PremiumIntroDto.class);
            return dto != null ? dto : new PremiumIntroDto();
        } catch (Exception ex) {
            return new PremiumIntroDto();
        }
    }
}
