/*
 * Marker interface with no methods, so implementing it adds no callbacks.
 */
package com.dortalor.android.sdk.listener.pub;

public interface IKNoneSplashAdListener {
}
