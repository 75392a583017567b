/*
 * Turns each page of alert_area_table rows that Room's LimitOffsetPagingSource loads into
 * AlertArea objects. The base class runs the query with a limit and offset per page and calls
 * convertRows with the resulting cursor. This class only supplies the row-to-object mapping, which
 * matches AlertAreaDaoImpl.getAll.
 */
package com.renrera.alertness.frozen.database

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetPagingSource

/**
 * Paging source that maps rows of alert_area_table to [AlertArea].
 */
class AlertAreaPagingSource(
    sqLiteQuery: RoomSQLiteQuery,
    db: RoomDatabase,
    vararg tables: String
) : LimitOffsetPagingSource<AlertArea>(sqLiteQuery, db, *tables) {


    /**
     * Reads from the cursor's current position to its end and creates one AlertArea per row, so a
     * page with no rows yields an empty list. The cursor is not closed here.
     */
    public override fun convertRows(cursor: Cursor): List<AlertArea> {
        // Indexes are looked up by column name on every page, so they stay correct if the column
        // order of the SELECT changes.
        val _cursorIndexOfAreaId: Int = CursorUtil.getColumnIndexOrThrow(cursor, "area_id")
        val _cursorIndexOfAreaCreateTime: Int = CursorUtil.getColumnIndexOrThrow(cursor, "create_time")
        val _cursorIndexOfIsSafe: Int = CursorUtil.getColumnIndexOrThrow(cursor, "is_safe")
        val _cursorIndexOfTitle: Int = CursorUtil.getColumnIndexOrThrow(cursor, "area_title")
        val _cursorIndexOfLocationAddress: Int = CursorUtil.getColumnIndexOrThrow(cursor, "area_address")
        val _cursorIndexOfLat: Int = CursorUtil.getColumnIndexOrThrow(cursor, "area_lat")
        val _cursorIndexOfLng: Int = CursorUtil.getColumnIndexOrThrow(cursor, "area_lng")
        val _cursorIndexOfRadius: Int = CursorUtil.getColumnIndexOrThrow(cursor, "area_radius")
        val _cursorIndexOfZoom: Int = CursorUtil.getColumnIndexOrThrow(cursor, "zoom")
        val _cursorIndexOfIsEnter: Int = CursorUtil.getColumnIndexOrThrow(cursor, "area_enter")
        val _cursorIndexOfIsLeave: Int = CursorUtil.getColumnIndexOrThrow(cursor, "area_leave")
        val _result: MutableList<AlertArea> = ArrayList<AlertArea>(cursor.getCount())
        while (cursor.moveToNext()) {
            val _item: AlertArea
            // Fields start at AlertArea defaults, and latLng, having no column, keeps its default
            // coordinates.
            _item = AlertArea()
            _item.areaId = cursor.getLong(_cursorIndexOfAreaId)
            _item.createTime = cursor.getLong(_cursorIndexOfAreaCreateTime)
            val _tmp: Int
            // is_safe, area_enter and area_leave hold integers, and any nonzero value maps to
            // true.
            _tmp = cursor.getInt(_cursorIndexOfIsSafe)
            _item.isSafe = _tmp != 0
            _item.title = cursor.getString(_cursorIndexOfTitle)
            _item.locationAddress = cursor.getString(_cursorIndexOfLocationAddress)
            _item.lat = cursor.getDouble(_cursorIndexOfLat)
            _item.lng = cursor.getDouble(_cursorIndexOfLng)
            _item.radius = cursor.getDouble(_cursorIndexOfRadius)
            _item.zoom = cursor.getDouble(_cursorIndexOfZoom)
            val _tmp_1: Int
            _tmp_1 = cursor.getInt(_cursorIndexOfIsEnter)
            _item.isEnter = _tmp_1 != 0
            val _tmp_2: Int
            _tmp_2 = cursor.getInt(_cursorIndexOfIsLeave)
            _item.isLeave = _tmp_2 != 0
            _result.add(_item)
        }
        return _result
    }
}
