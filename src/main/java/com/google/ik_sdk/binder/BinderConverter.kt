/*
 * Wraps a service binder as IKSdkConnectInterface. An in-process binder yields its local object.
 * Any other binder gets a proxy whose single method sends one transaction, using the class name as
 * the interface token.
 */
package com.google.ik_sdk.binder

import android.os.IBinder
import android.os.Parcel
import com.dortalor.android.sdk.IKSdkConnectInterface

/** Turns the bound service's binder into [IKSdkConnectInterface], as an AIDL stub does. */
internal object BinderConverter {
    private val DESCRIPTOR: String = IKSdkConnectInterface::class.java.name

    fun toInterface(binder: IBinder?): IKSdkConnectInterface? {
        // A null binder gives null.
        binder ?: return null
        (binder.queryLocalInterface(DESCRIPTOR) as? IKSdkConnectInterface)?.let { return it }
        return object : IKSdkConnectInterface {
            override fun asBinder(): IBinder = binder

            override fun bmSdkDmEnable(): Boolean {
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    data.writeInterfaceToken(DESCRIPTOR)
                    // Sends the first transaction code with flags 0, so the call blocks until the
                    // reply arrives.
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)
                    // Rethrows an exception written by the service before the result is read.
                    reply.readException()
                    // Any nonzero int means true.
                    return reply.readInt() != 0
                } finally {
                    // Both parcels are recycled in finally, even when transact or readException
                    // throws.
                    reply.recycle()
                    data.recycle()
                }
            }
        }
    }
}
