/*
 * Gives Room a reusable DELETE statement that empties ik_prod_widget_config; with no WHERE clause
 * or parameters, each run clears every row.
 */
package com.google.ik_sdk.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteProdWidgetConfigStatement extends SharedSQLiteStatement {
    public DeleteProdWidgetConfigStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "DELETE FROM ik_prod_widget_config";
        return query;
    }
}
