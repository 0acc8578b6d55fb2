/*
 * Groups a list of discovered devices into TVObject entries keyed by display name, compared
 * case-insensitively. Entries keep the order in which each name first appears, and devices sharing
 * a name are appended to that entry's arrType list.
 */
@file:JvmName("CommonExtensionKt")

package com.welnoren.global.remote.roku.utils

import com.welnoren.global.remote.roku.ui.screen.connect.TVObject

import com.connectsdk.device.ConnectableDevice

fun List<ConnectableDevice>.convertToListTVObject(): MutableList<TVObject> {
    val listTVObject: MutableList<TVObject> = ArrayList()
    for (i in this.indices) {
        val device = this[i]
        // Falls back to modelName when friendlyName is null; if both are null, the !! throws a
        // NullPointerException.
        val friendlyName: String = if (device.friendlyName != null) device.friendlyName!! else device.modelName!!
        val arrayList: MutableList<ConnectableDevice?> = ArrayList()
        arrayList.add(device)
        // isExist ends as 1 when an existing entry matched and 2 when the scan found no match.
        // Example: "Living Room" followed by "living room" gives one entry holding two devices.
        if (listTVObject.size != 0) {
            var isExist = 0
            for (x in listTVObject.indices) {
                if (friendlyName.equals(listTVObject[x].tvName,
                        ignoreCase = true)
                ) {
                    listTVObject[x].arrType.add(device)
                    isExist = 1
                    break
                } else {
                    isExist = 2
                }
            }
            if (isExist == 2) listTVObject.add(TVObject(friendlyName, arrayList))
        } else {
            listTVObject.add(TVObject(friendlyName, arrayList))
        }
    }
    return listTVObject
}
