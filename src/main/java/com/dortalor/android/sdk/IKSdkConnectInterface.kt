/*
 * An IInterface, so a binder proxy can stand for it; its one call returns a Boolean.
 */
package com.dortalor.android.sdk

import android.os.IInterface

/**
 * The maker's SDK service, bound over AIDL where another app of the maker provides it.
 */
interface IKSdkConnectInterface : IInterface {
    fun bmSdkDmEnable(): Boolean
}
