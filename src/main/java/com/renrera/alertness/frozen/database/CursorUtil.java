package com.renrera.alertness.frozen.database;

import android.database.Cursor;

/** Bridge to Room's androidx.room.util.CursorUtil, which is internal to Kotlin callers and public to Java. */
final class CursorUtil {
  private CursorUtil() {}

  static int getColumnIndexOrThrow(Cursor c, String name) {
    return androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, name);
  }
}
