/*
 * Deletes one alert-area row by primary key for Room. createQuery supplies a DELETE with a single
 * placeholder, and bind fills that placeholder from the entity's area id, which is the only field
 * it reads.
 */
package com.renrera.alertness.frozen.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AlertAreaDeleteAdapter extends EntityDeletionOrUpdateAdapter<AlertArea> {
  public AlertAreaDeleteAdapter(DatabaseManager db) {
    super(db);
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `alert_area_table` WHERE `area_id` = ?";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, AlertArea value) {
    stmt.bindLong(1, value.getAreaId());
  }
}
