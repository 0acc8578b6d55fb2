/*
 * minVersionCode is private with no setter, so only reflection fills it. @Keep stops shrinking
 * from renaming or removing it.
 */
package com.dortalor.android.sdk.data.dto.pub;

import androidx.annotation.Keep;

/**
 * The remote "update_app_config": the lowest version code that may still run.
 */
@Keep
public class UpdateAppDto {
    private long minVersionCode;

    public long getMinVersionCode() {
        return minVersionCode;
    }
}
