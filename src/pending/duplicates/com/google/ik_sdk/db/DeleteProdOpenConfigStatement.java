/*
 * Gives Room a reusable DELETE statement that empties ik_prod_open_config; there is no WHERE
 * clause, so each run clears the whole table.
 */
package com.google.ik_sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteProdOpenConfigStatement extends SharedSQLiteStatement {
    public DeleteProdOpenConfigStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM ik_prod_open_config";
        return query;
    }
}
