/*
 * Names the four purchase period kinds: month, year, week and one-time.
 */
package com.welnoren.global.remote.roku.screen.iap;

public enum IapEnum {
    MONTH, YEAR, WEEK, ONETIME
}
