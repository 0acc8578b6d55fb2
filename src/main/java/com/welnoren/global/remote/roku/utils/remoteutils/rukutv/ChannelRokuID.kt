/*
 * Gives each app-owned Roku channel an id that is read from system properties again on every
 * access.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.rukutv

/**
 * The app's own Roku channels. The companion channel's store id is not in the sources: it is the
 * setting (system property) roku.channel_id, empty when unset, so installing it fails on the TV.
 */
enum class ChannelRokuID {
    MY_CHANNEL;

    val id: String
        get() = System.getProperty("roku.channel_id", "")
}
