/*
 * Supplies a reusable statement that deletes an alert-area row by id. The caller must bind the
 * area id to the single placeholder before executing it.
 */
package com.renrera.alertness.frozen.database;

import androidx.room.SharedSQLiteStatement;

public final class AlertAreaDeleteStatement extends SharedSQLiteStatement {
  public AlertAreaDeleteStatement(DatabaseManager db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM alert_area_table WHERE area_id = ?";
    return _query;
  }
}
