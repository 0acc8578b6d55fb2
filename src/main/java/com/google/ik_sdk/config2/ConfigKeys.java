/*
 * Holds one fixed, ordered list of nineteen string keys that other code reads through the static
 * field; the class is abstract and declares nothing else.
 */
package com.google.ik_sdk.config2;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class ConfigKeys {
    /**
     * Built with Kotlin's listOf, so the keys keep this order; the List is raw, so readers get
     * Object elements and must cast them to String.
     */
    public static final  List KEYS = CollectionsKt.listOf(
            "sdk_data_inter",
            "sdk_data_banner",
            "sdk_data_native",
            "sdk_data_reward",
            "sdk_data_open",
            "prod_data_inter",
            "prod_data_widget",
            "prod_data_reward",
            "prod_data_open",
            "sdk_data_ncl",
            "enable_loadingNCL",
            "other_pur_id",
            "other_sub_id",
            "cache_config",
            "sdk_data_first_config",
            "purchase_user_ignore",
            "update_app_config",
            "max_mediation_config",
            "key_cmp_request_enable"
    );

}
