/*
 * Supplies fixed default values through a shared singleton: string-keyed maps, event names, a
 * license key string and numeric timings. getDefaultFirstConfigDto builds a first-config object
 * from the five timing getters, so each timing is defined in one place and reused. None of the
 * getters reads or changes state, so repeated calls always give equal results.
 */
package com.dortalor.android.datasourceadapter;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import com.dortalor.android.datasourceadapter.model.IKDataSourceFirstConfigDto;

import java.util.LinkedHashMap;
import java.util.Map;

public final class IKDataSourceConstants {

    /**
     * Shared instance used to reach the getters; the class has no other fields.
     */
    public static final IKDataSourceConstants INSTANCE = new IKDataSourceConstants();

    /**
     * Builds a new mutable, insertion-ordered map on each call, so a caller can edit the result
     * without changing what later calls return.
     */
    public Map<String, String> getAdjustConfig() {
        return MapsKt.mutableMapOf(
                TuplesKt.to("token", "YOUR_ADJUST_APP_TOKEN"),
                TuplesKt.to("environment", "production"),
                TuplesKt.to("token_purchase", "YOUR_ADJUST_PURCHASE_TOKEN"),
                TuplesKt.to("token_impression", "")
        );
    }

    /**
     * Returns a fresh empty map on each call, never a shared one.
     */
    public Map<String, Object> getBackupDto() {
        return new LinkedHashMap<>();
    }

    public IKDataSourceFirstConfigDto getDefaultFirstConfigDto() {
        // The arguments are positional, so their order must match the constructor. The five Longs
        // come from the getters below in order: start 12000, extend 12000, reload 8000, soon 8000
        // and wait-loading 5000. Editing a getter also changes this default.
        return new IKDataSourceFirstConfigDto(
                "open",
                "admob",
                "open",
                Boolean.TRUE,
                Long.valueOf(getDefaultTimeOutStart()),
                Long.valueOf(getMinTimeOutExtend()),
                Long.valueOf(getMinTimeReload()),
                Long.valueOf(getTimeOutSoon()),
                Long.valueOf(getTimeOutWaitLoading()),
                Boolean.TRUE,
                Boolean.FALSE,
                Boolean.TRUE,
                Boolean.TRUE
        );
    }

    public long getDefaultTimeOutStart() {
        return 12000;
    }

    public long getMinTimeOutExtend() {
        return 12000;
    }

    public long getMinTimeReload() {
        return 8000;
    }

    public long getTimeOutSoon() {
        return 8000;
    }

    public long getTimeOutWaitLoading() {
        return 5000;
    }

    public String getLicenseKey() {
        return "YOUR_LICENSE_KEY";
    }

    public String getPaidAdImpressionEvent() {
        return "paid_ad_impression_1";
    }

    public String getPaidAdImpressionEventAll() {
        return "paid_ad_impression_all";
    }

    public String getPaidAdImpressionEventCustom() {
        return "paid_ad_impression_custom";
    }

    public String getMetaFlowAdsType() {
        return "inter";
    }

    /**
     * All five flags start false in a new map per call, so enabling one in a returned map does not
     * carry over to later calls.
     */
    public Map<String, Boolean> sharedFlagConfig() {
        return MapsKt.mutableMapOf(
                new Pair<>("enable_new_rev", Boolean.FALSE),
                new Pair<>("enable_user_conditions", Boolean.FALSE),
                new Pair<>("enable_meta_flow", Boolean.FALSE),
                new Pair<>("enable_fcm_tracking", Boolean.FALSE),
                new Pair<>("enable_backup", Boolean.FALSE)
        );
    }
}
