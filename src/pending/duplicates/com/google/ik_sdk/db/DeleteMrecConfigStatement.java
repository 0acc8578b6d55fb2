/*
 * Gives Room a reusable DELETE that empties ik_sdk_mrec_config; with no WHERE clause or
 * parameters, nothing is bound before running.
 */
package com.google.ik_sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteMrecConfigStatement extends SharedSQLiteStatement {
    public DeleteMrecConfigStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM ik_sdk_mrec_config";
        return query;
    }
}
