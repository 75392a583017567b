/*
 * Deletes one alert row by primary key for Room. createQuery gives a DELETE with one placeholder,
 * and bind fills it from the alert's id and ignores every other field.
 */
package com.renrera.alertness.frozen.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AlertDeleteAdapter extends EntityDeletionOrUpdateAdapter<AlertInfo> {
  public AlertDeleteAdapter(DatabaseManager db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `alert_table` WHERE `alert_id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, AlertInfo value) {
    stmt.bindLong(1, value.getId());
  }
}
