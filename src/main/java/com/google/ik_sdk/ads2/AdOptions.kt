/*
 * Plain mutable flags; every one starts false except enabled, which starts true.
 */
package com.google.ik_sdk.ads2

/** Show options of a banner request (the show-time overload, the option and retry flags). */
internal class AdOptions {
    var showTimeOverload = false
    var useOption = false
    var enabled = true
    var forceShow = false
}
