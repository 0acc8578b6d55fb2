/*
 * Lists the room choices, and their order here is also their ordinal order.
 */
package com.welnoren.global.remote.roku.ui.screen.connect

/**
 * The room a saved TV is placed in; its name, made readable, is stored with the TV.
 */
enum class TypeRoom {
    DEFAULT,
    LIVING_ROOM,
    BED_ROOM,
    DINNING_ROOM,
    MEDIA_ROOM,
    OFFICE
}
