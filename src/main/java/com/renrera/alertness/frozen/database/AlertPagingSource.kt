/*
 * Supplies the row mapping for paging alert_table. Room's LimitOffsetPagingSource loads each page
 * with its limit and offset and hands the cursor to convertRows, which builds one AlertInfo per
 * row. The tables given to the constructor are the ones whose changes invalidate this source.
 */
package com.renrera.alertness.frozen.database

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetPagingSource

/**
 * Paging source that maps rows of alert_table to [AlertInfo].
 */
class AlertPagingSource(
    sqLiteQuery: RoomSQLiteQuery,
    db: RoomDatabase,
    vararg tables: String
) :
    LimitOffsetPagingSource<AlertInfo>(sqLiteQuery, db, *tables) {


    /**
     * Walks the cursor from its current position to the end, so an empty page returns an empty
     * list. The cursor is not closed here.
     */
    public override fun convertRows(cursor: Cursor): List<AlertInfo> {
        // Each index is resolved by name once per page, and these names must match the column
        // names of alert_table.
        val _cursorIndexOfAlertId: Int = CursorUtil.getColumnIndexOrThrow(cursor, "alert_id")
        val _cursorIndexOfAlertTime: Int = CursorUtil.getColumnIndexOrThrow(cursor, "alert_time")
        val _cursorIndexOfNickName: Int = CursorUtil.getColumnIndexOrThrow(cursor, "nick_name")
        val _cursorIndexOfLocationAddress: Int = CursorUtil.getColumnIndexOrThrow(cursor, "location_address")
        val _cursorIndexOfAreaTitle: Int = CursorUtil.getColumnIndexOrThrow(cursor, "alert_area_title")
        val _cursorIndexOfLat: Int = CursorUtil.getColumnIndexOrThrow(cursor, "alert_lat")
        val _cursorIndexOfLng: Int = CursorUtil.getColumnIndexOrThrow(cursor, "alert_lng")
        val _cursorIndexOfRadius: Int = CursorUtil.getColumnIndexOrThrow(cursor, "alert_radius")
        val _cursorIndexOfIsEnter: Int = CursorUtil.getColumnIndexOrThrow(cursor, "is_enter")
        val _cursorIndexOfIsSafe: Int = CursorUtil.getColumnIndexOrThrow(cursor, "is_safe")
        val _result: MutableList<AlertInfo> = ArrayList<AlertInfo>(cursor.getCount())
        while (cursor.moveToNext()) {
            val _item: AlertInfo
            _item = AlertInfo()
            _item.id = cursor.getLong(_cursorIndexOfAlertId)
            _item.alertTime = cursor.getLong(_cursorIndexOfAlertTime)
            _item.nickName = cursor.getString(_cursorIndexOfNickName)
            _item.locationAddress = cursor.getString(_cursorIndexOfLocationAddress)
            _item.areaTitle = cursor.getString(_cursorIndexOfAreaTitle)
            _item.lat = cursor.getDouble(_cursorIndexOfLat)
            _item.lng = cursor.getDouble(_cursorIndexOfLng)
            _item.radius = cursor.getDouble(_cursorIndexOfRadius)
            // is_enter and is_safe are stored as integers, and a nonzero value reads as true.
            val _tmp: Int
            _tmp = cursor.getInt(_cursorIndexOfIsEnter)
            _item.isEnter = _tmp != 0
            val _tmp_1: Int
            _tmp_1 = cursor.getInt(_cursorIndexOfIsSafe)
            _item.isSafe = _tmp_1 != 0
            _result.add(_item)
        }
        return _result
    }
}
