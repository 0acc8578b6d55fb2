package com.welnoren.global.remote.roku

import com.dortalor.android.sdk.IKBaseApplication

/**
 * The app's base application: the SDK's application, which the app's own one extends with its
 * product lists and its options.
 */
abstract class BaseApplication : IKBaseApplication()
