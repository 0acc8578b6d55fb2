/*
 * Gives Room a reusable DELETE that removes every row of ik_sdk_banner_inline_config; with no
 * WHERE clause or parameters, nothing is bound.
 */
package com.google.ik_sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBannerInlineConfigStatement extends SharedSQLiteStatement {
    public DeleteBannerInlineConfigStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM ik_sdk_banner_inline_config";
        return query;
    }
}
