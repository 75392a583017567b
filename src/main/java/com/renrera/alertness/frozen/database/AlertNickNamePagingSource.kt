/*
 * Pages through the rows of a bound alert query for Android Paging. The base
 * LimitOffsetPagingSource runs the query one page at a time and passes each page's cursor to
 * convertRows, which turns every row into an AlertInfo.
 */
package com.renrera.alertness.frozen.database

import androidx.room.paging.LimitOffsetPagingSource

class AlertNickNamePagingSource: LimitOffsetPagingSource<AlertInfo> {

    constructor(
        sourceQuery: androidx.room.RoomSQLiteQuery,
        db: androidx.room.RoomDatabase,
        vararg tables: String
    ) : super(sourceQuery, db,  *tables)

    /**
     * Indexes are looked up by column name, so the mapping does not depend on column order, and a
     * missing column throws. Rows come back with an empty timeStr, because it is not a stored
     * column.
     */
    public override fun convertRows(cursor: android.database.Cursor): List<AlertInfo> {
        val bookInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alert_id")
        val createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alert_time")
        val nickNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nick_name")
        val locationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "location_address")
        val areaTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alert_area_title")
        val latIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alert_lat")
        val lngIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alert_lng")
        val radiusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alert_radius")
        val isEnterIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_enter")
        val isSafeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_safe")


        // The list is sized to the page's row count and filled in cursor order, which keeps the
        // query's newest-first ordering. Any non-zero int is read as true.
        return ArrayList<AlertInfo>(cursor.count).apply {
            while (cursor.moveToNext()) {
                add(
                    AlertInfo(
                        cursor.getLong(bookInfoIndex),
                        cursor.getLong(createTimeIndex),
                        nickName = cursor.getString(nickNameIndex),
                        locationAddress = cursor.getString(locationIndex),
                        areaTitle = cursor.getString(areaTitleIndex),
                        lat =cursor.getDouble(latIndex),
                        lng= cursor.getDouble(lngIndex),
                        radius= cursor.getDouble(radiusIndex),
                        isEnter= cursor.getInt(isEnterIndex) != 0,
                        isSafe = cursor.getInt(isSafeIndex) != 0
                    ))
            }
        }
    }
}
