/*
 * Inserts an AlertInfo into alert_table for Room and leaves an existing row untouched when the key
 * conflicts. bind fills the ten placeholders in the column order that createQuery lists.
 */
package com.renrera.alertness.frozen.database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AlertInsertAdapter extends EntityInsertionAdapter<AlertInfo> {
  public AlertInsertAdapter(DatabaseManager db) {
    super(db);
  }

  @Override
  public String createQuery() {
    // OR IGNORE skips a row whose id already exists instead of replacing it. nullif(?, 0) turns an
    // id of 0 into NULL, so SQLite generates a new key.
    return "INSERT OR IGNORE INTO `alert_table` (`alert_id`,`alert_time`,`nick_name`,`location_address`,`alert_area_title`,`alert_lat`,`alert_lng`,`alert_radius`,`is_enter`,`is_safe`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, AlertInfo value) {
    stmt.bindLong(1, value.getId());
    stmt.bindLong(2, value.getAlertTime());
    // Each string that can be null binds as SQL NULL when it is absent, because bindString expects
    // a non-null value.
    if (value.getNickName() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getNickName());
    }
    if (value.getLocationAddress() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getLocationAddress());
    }
    if (value.getAreaTitle() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getAreaTitle());
    }
    stmt.bindDouble(6, value.getLat());
    stmt.bindDouble(7, value.getLng());
    stmt.bindDouble(8, value.getRadius());
    final int _tmp;
    // is_enter and is_safe are stored as the integers 1 or 0.
    _tmp = value.isEnter() ? 1 : 0;
    stmt.bindLong(9, _tmp);
    final int _tmp_1;
    _tmp_1 = value.isSafe() ? 1 : 0;
    stmt.bindLong(10, _tmp_1);
  }
}
