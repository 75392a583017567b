package com.renrera.alertness.frozen.database;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Bridge to Room's androidx.room.util.DBUtil, which is internal to Kotlin callers and public to Java. */
final class DBUtil {
  private DBUtil() {}

  static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
    return androidx.room.util.DBUtil.query(db, query, maybeCopy, signal);
  }
}
