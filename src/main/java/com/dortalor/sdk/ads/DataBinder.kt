/*
 * A Binder that carries one FullScreenAd in its data field.
 */
package com.dortalor.sdk.ads

import android.os.Binder

internal class DataBinder(val data: FullScreenAd) : Binder() {

}
