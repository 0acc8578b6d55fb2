/*
 * Supplies the shared mutable columns of the format config entities; subclasses add the primary
 * key and the Parcel code. Room stores the adapters and mapScreen lists as JSON through
 * IKAdapterDtoConverter and IKMapDtoConverter.
 */
package com.dortalor.android.sdk.data.dto.sdk.data

import android.os.Parcelable

/**
 * Common columns of the per-format config tables: how ads load, the queue size, the label, the
 * networks' adapters and the screen map.
 */
abstract class IKSdkBaseDto : Parcelable {
    var loadMode: String? = null
    var maxQueue: Int? = null
    /** False: the format loads on request only, with no preload. */
    var enablePreload: Boolean? = null
    var label: String? = null
    var adapters: List<IKAdapterDto>? = null
    var mapScreen: List<IKMapScreenDto>? = null

    override fun describeContents(): Int = 0
}
