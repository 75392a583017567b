/*
 * Implements AlertAreaDao directly on Room's runtime helpers against DatabaseManager. Writes run
 * inside a database transaction and reuse statement helpers built once in init. Reads run one
 * fixed SELECT over alert_area_table and map cursor columns onto fresh AlertArea objects.
 * getAllPaged hands the same query to AlertAreaPagingSource, whose convertRows does the same
 * column mapping as getAll.
 */
package com.renrera.alertness.frozen.database

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

@Suppress("UNCHECKED_CAST")
class AlertAreaDaoImpl(private val database: DatabaseManager) : AlertAreaDao {

    private val insertionAdapter: EntityInsertionAdapter<AlertArea>
    private val deleteStatement: SharedSQLiteStatement

    init {
        insertionAdapter = AlertAreaInsertAdapter(database)
        AlertAreaDeleteAdapter(database)
        deleteStatement = AlertAreaDeleteStatement(database)
    }

    /**
     * Binds areaId to the first placeholder, then executes inside a transaction. The finally block
     * ends the transaction, which commits only if setTransactionSuccessful ran. It also returns
     * the statement for reuse, even when execution throws.
     */
    override fun deleteArea(areaId: Long) {
        database.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = deleteStatement.acquire()
        _stmt.bindLong(1, areaId)
        database.beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            deleteStatement.release(_stmt)
        }
    }

    /**
     * Passes alert_area_table as the observed table, so Room invalidates this paging source, and
     * the pager reloads, whenever that table changes.
     */
    override fun getAllPaged(): AlertAreaPagingSource {
        return AlertAreaPagingSource(
            RoomSQLiteQuery.acquire("SELECT * FROM alert_area_table", 0),
            database, "alert_area_table"
        )

    }

    /**
     * Conflict handling follows insertionAdapter. The transaction commits only if insert returns
     * without throwing.
     */
    override fun insertArea(area: AlertArea) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertionAdapter.insert(area)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Blocks the calling thread until every row is read, and an empty table yields an empty list.
     * The finally block closes the cursor and releases the pooled query even if mapping throws.
     */
    override fun getAll(): ArrayList<AlertArea> {
        val _sql = "SELECT * FROM alert_area_table"
        val _statement = RoomSQLiteQuery.acquire(_sql, 0)
        database.assertNotSuspendingTransaction()
        val _cursor = DBUtil.query(database, _statement, false, null)
        try {
            // Column positions are resolved once by name, so the loop reads each row by index.
            // These names must match the @ColumnInfo names on AlertArea.
            val _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "area_id")
            val _cursorIndexOfAreaCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time")
            val _cursorIndexOfIsSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "is_safe")
            val _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "area_title")
            val _cursorIndexOfLocationAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "area_address")
            val _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "area_lat")
            val _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "area_lng")
            val _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "area_radius")
            val _cursorIndexOfZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "zoom")
            val _cursorIndexOfIsEnter = CursorUtil.getColumnIndexOrThrow(_cursor, "area_enter")
            val _cursorIndexOfIsLeave = CursorUtil.getColumnIndexOrThrow(_cursor, "area_leave")
            val _result = ArrayList<AlertArea>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: AlertArea
                // latLng is left at its default because it has no column.
                _item = AlertArea()
                _item.areaId = _cursor.getLong(_cursorIndexOfAreaId)
                _item.createTime = _cursor.getLong(_cursorIndexOfAreaCreateTime)
                val _tmp: Int
                // Booleans are stored as integers, and any nonzero value reads as true.
                _tmp = _cursor.getInt(_cursorIndexOfIsSafe)
                _item.isSafe = _tmp != 0
                _item.title = _cursor.getString(_cursorIndexOfTitle)
                _item.locationAddress = _cursor.getString(_cursorIndexOfLocationAddress)
                _item.lat = _cursor.getDouble(_cursorIndexOfLat)
                _item.lng = _cursor.getDouble(_cursorIndexOfLng)
                _item.radius = _cursor.getDouble(_cursorIndexOfRadius)
                _item.zoom = _cursor.getDouble(_cursorIndexOfZoom)
                val _tmp_1: Int
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsEnter)
                _item.isEnter = _tmp_1 != 0
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsLeave)
                _item.isLeave = _tmp_2 != 0
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
