/*
 * Writes an AlertArea into alert_area_table for Room and replaces any existing row with the same
 * key. bind fills the eleven placeholders in the same column order that createQuery lists.
 */
package com.renrera.alertness.frozen.database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AlertAreaInsertAdapter extends EntityInsertionAdapter<AlertArea> {
  public AlertAreaInsertAdapter(DatabaseManager db) {
    super(db);
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh AUTOINCREMENT key. A
    // non-zero id, such as 7, replaces row 7.
    return "INSERT OR REPLACE INTO `alert_area_table` (`area_id`,`create_time`,`is_safe`,`area_title`,`area_address`,`area_lat`,`area_lng`,`area_radius`,`zoom`,`area_enter`,`area_leave`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, AlertArea value) {
    stmt.bindLong(1, value.getAreaId());
    stmt.bindLong(2, value.getCreateTime());
    final int _tmp;
    // SQLite has no boolean type, so each flag is stored as 1 or 0. Positions 10 and 11 are
    // handled the same way.
    _tmp = value.isSafe() ? 1 : 0;
    stmt.bindLong(3, _tmp);
    // A null string binds as SQL NULL instead of being passed to bindString.
    if (value.getTitle() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getTitle());
    }
    if (value.getLocationAddress() == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.getLocationAddress());
    }
    stmt.bindDouble(6, value.getLat());
    stmt.bindDouble(7, value.getLng());
    stmt.bindDouble(8, value.getRadius());
    stmt.bindDouble(9, value.getZoom());
    final int _tmp_1;
    _tmp_1 = value.isEnter() ? 1 : 0;
    stmt.bindLong(10, _tmp_1);
    final int _tmp_2;
    _tmp_2 = value.isLeave() ? 1 : 0;
    stmt.bindLong(11, _tmp_2);
  }
}
