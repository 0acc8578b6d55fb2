/*
 * Captures ConnectableDevice as a reusable Gson type token for serialization.
 */
package com.welnoren.global.remote.roku.utils;

import com.connectsdk.device.ConnectableDevice;
import com.google.gson.reflect.TypeToken;

class ConnectableDeviceTypeToken extends TypeToken<ConnectableDevice> {

}
