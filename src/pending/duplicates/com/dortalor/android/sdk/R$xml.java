/*
 * XML resource IDs for the SDK config, network security config and remote config defaults.
 */
package com.dortalor.android.sdk;

public final class R$xml {
    public static final int ik_sdk_config = 2132082693;
    public static final int network_security_config = 2132082695;
    public static final int remote_config_defaults = 2132082696;
}
