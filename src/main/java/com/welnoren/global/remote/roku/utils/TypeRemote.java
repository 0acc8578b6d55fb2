/*
 * Names four remote types as plain constants, with no fields or methods.
 */
package com.welnoren.global.remote.roku.utils;

public enum  TypeRemote {
    NETFLIX,
    SLING,
    HULU,
    DISNEY,
}
