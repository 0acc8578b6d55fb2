/*
 * Gives Room a reusable DELETE statement that empties ik_sdk_banner_cl_config; it has no WHERE
 * clause and no parameters, so nothing needs binding.
 */
package com.google.ik_sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBannerClConfigStatement extends SharedSQLiteStatement {
    public DeleteBannerClConfigStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM ik_sdk_banner_cl_config";
        return query;
    }
}
