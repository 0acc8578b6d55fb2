/*
 * Tags each listed TV so saved and newly found ones can be told apart.
 */
package com.welnoren.global.remote.roku.ui.screen.fragment.cast.model

/**
 * Whether a TV in the list is a saved (CONNECTED) one or a NEW one found on the network.
 */
enum class TypeConnect {
    CONNECTED, NEW
}
