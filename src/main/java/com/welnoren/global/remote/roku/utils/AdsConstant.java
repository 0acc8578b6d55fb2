/*
 * Holds the app's fixed product-id lists: subscriptions, one-time purchases, and the ids that
 * remove ads. The static initializer fills them once, and every accessor and the INSTANCE
 * singleton return those same mutable lists, so a change made through any path is seen by all
 * callers.
 */
package com.welnoren.global.remote.roku.utils;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class AdsConstant {
    public static final ArrayList<String> LIST_CONFIG_SUB;
    public static final ArrayList<String> LIST_CONFIG_PUR;
    /**
     * This list holds exactly the 12 subscription ids plus the 4 purchase ids, in a different
     * order. It is a separate copy, so adding an id to only one of the other lists leaves it out
     * of here.
     */
    public static final ArrayList<String> listPackageRemoveAds;
    /**
     * This is a raw-typed list that starts empty and has no getter here.
     */
    public static final ArrayList listProductIdPurchaseMultiTime;
    public static final AdsConstant INSTANCE = new AdsConstant();

    public AdsConstant() {
    }

    public final ArrayList<String> getLIST_CONFIG_SUB() {
        return LIST_CONFIG_SUB;
    }

    public final ArrayList<String> getLIST_CONFIG_PUR() {
        return LIST_CONFIG_PUR;
    }

    public final ArrayList<String> getListPackageRemoveAds() {
        return listPackageRemoveAds;
    }

    static {
        LIST_CONFIG_SUB = CollectionsKt.arrayListOf(new String[]{"monthly_base", "sub_weekly", "id_sale_month", "id_sale_week", "id_sale_years", "id_super_sale", "id_super_feedback_pay", "id_super_feedback_no_pay", "yearly_base", "sub_week_tier3", "sub_year_tier3", "sub_weekly_expired"});
        LIST_CONFIG_PUR = CollectionsKt.arrayListOf(new String[]{"onetime_base", "id_sale_lifetime", "lifetime_tier3", "lifetime_expired"});
        listPackageRemoveAds = CollectionsKt.arrayListOf(new String[]{"monthly_base", "yearly_base", "sub_weekly", "id_sale_month", "id_sale_week", "id_sale_years", "id_super_sale", "id_super_feedback_pay", "id_super_feedback_no_pay", "onetime_base", "id_sale_lifetime", "sub_week_tier3", "sub_year_tier3", "lifetime_tier3", "sub_weekly_expired", "lifetime_expired"});
        listProductIdPurchaseMultiTime = new ArrayList();
    }
}
