/*
 * Supplies a reusable statement that deletes an alert row by id. Callers bind the id before
 * executing it.
 */
package com.renrera.alertness.frozen.database;

import androidx.room.SharedSQLiteStatement;

public final class AlertDeleteStatement extends SharedSQLiteStatement {
  public AlertDeleteStatement(DatabaseManager db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "DELETE FROM alert_table WHERE alert_id = ?";
    return _query;
  }
}
