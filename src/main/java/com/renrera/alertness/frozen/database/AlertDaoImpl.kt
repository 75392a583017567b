/*
 * Implements data access for the alert table on top of Room: a live row count, transactional
 * inserts, two paged queries and a direct single-row lookup. Each query method acquires a
 * RoomSQLiteQuery and binds its arguments by position. It then hands the query to a Flow or a
 * paging source, or runs it itself through DBUtil and maps the cursor into AlertInfo objects.
 * insertAlert and getAlertsNear first check that the caller is not inside a suspending Room
 * transaction.
 */
package com.renrera.alertness.frozen.database

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * 提供数据库访问类的实现
 *
 */
@Suppress("UNCHECKED_CAST")
class AlertDaoImpl(database: DatabaseManager) : AlertDao {
    private val database: DatabaseManager = database

    /**
     * Used by insertAlert; created once per DAO from the same database rather than on every call.
     */
    private val insertionAdapter = AlertInsertAdapter(this.database)

    private val deleteAdapter = AlertDeleteAdapter(this.database)

    private val deleteStatement = AlertDeleteStatement(this.database)

    /**
     * Returns a Flow that re-runs the count whenever Room reports a change to alert_table, the
     * only table listed. The same query object serves every re-run, so it is not released after
     * each call.
     */
    override fun countAlerts(): Flow<Int> {
        val sql = "SELECT count(*) FROM alert_table"
        val rows = "alert_table"
        val roomSQLiteQuery: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 0)

        // The false argument makes the callable run outside a transaction.
        return CoroutinesRoom.createFlow(
            database,
            false,
            arrayOf(rows),
            object : Callable<Int> {
                override fun call(): Int? {
                    val cursor =
                        DBUtil.query(database, roomSQLiteQuery, false, null)
                    try {
                        // A missing first row and a NULL in column 0 both yield null rather than
                        // 0. Closing the cursor in finally stops each re-run from leaking it, even
                        // if reading throws.
                        return if (cursor.moveToFirst()) {
                            val temp: Int? = if (cursor.isNull(0)) null else cursor.getInt(0)
                            temp
                        } else {
                            null
                        }
                    } finally {
                        cursor.close()
                    }
                }

                // 查询会被 Flow 反复执行，只在回调对象被回收时释放
                protected fun finalize() {
                    roomSQLiteQuery.release()
                }
            })
    }

    /**
     * setTransactionSuccessful is reached only if insert returns normally, so if insert throws,
     * endTransaction in finally rolls the write back instead of committing it.
     */
    override fun insertAlert(alertInfo: AlertInfo) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertionAdapter.insert(alertInfo)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Both bounds are exclusive and results come newest first: for from = 100 and to = 200, rows
     * with alert_time 101 through 199 match, while 100 and 200 do not.
     */
    override fun getAlertsBetween(from: Long, to: Long): AlertPagingSource {
        val sql = "SELECT * FROM alert_table WHERE alert_time < ? and alert_time > ? order by alert_time desc"
        val roomSQLiteQuery: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 2)
        // The upper-bound placeholder comes first in the SQL, so to is bound at index 1 and from
        // at index 2. Swapped, the query would match nothing whenever from < to.
        roomSQLiteQuery.bindLong(1, to)
        roomSQLiteQuery.bindLong(2, from)
        return AlertPagingSource(
            roomSQLiteQuery,
            database,
            *arrayOf("alert_table")
        )
    }

    /**
     * Exact match on nick_name, newest first. The bound query is passed on unreleased to
     * AlertNickNamePagingSource, which pages it and maps rows through its convertRows.
     */
    override fun getAlertsByNickName(nickName: String): AlertNickNamePagingSource {
        val sql = "SELECT * FROM alert_table WHERE nick_name = ? order by alert_time desc"
        val roomSQLiteQuery: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 1)
        roomSQLiteQuery.bindString(1, nickName)
        return AlertNickNamePagingSource(
            roomSQLiteQuery,
            database,
            *arrayOf("alert_table")
        )
    }

    override fun getAlertsNear(
        pageSize: Int,
        nickName: String,
        lat: Double,
        lng: Double
    ): ArrayList<AlertInfo> {
        // In SQLite, LIMIT a,b skips a rows and then returns at most b, so the fourth placeholder
        // is the offset and the fifth is the row count. lat and lng must equal the stored doubles
        // exactly.
        val sql = "SELECT * FROM alert_table WHERE nick_name = ? and alert_lat = ? and alert_lng = ? order by alert_time desc limit ?,?"
        val roomSQLiteQuery: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 5)
        roomSQLiteQuery.run {
            bindString(1, nickName)
            bindDouble(2, lat)
            bindDouble(3, lng)
            // With pageSize = 3, the query skips the three newest matching alerts and returns the
            // fourth, or an empty list if fewer than four match.
            bindLong(4, pageSize.toLong())
            bindLong(5, 1L) // 只取一条记录
        }

        database.assertNotSuspendingTransaction()
        val cursor = DBUtil.query(database, roomSQLiteQuery, false, null)
        try {
            // Column indexes are resolved once before the loop. getColumnIndexOrThrow throws if
            // the result lacks a column, so a schema that drifts from AlertInfo fails here.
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

            // cursor.count only sizes the list up front; with the LIMIT it is at most 1.
            val result = ArrayList<AlertInfo>(cursor.count)
            while (cursor.moveToNext()) {
                // Integer columns become booleans, with any non-zero value read as true. timeStr
                // is not stored, so it keeps its empty default.
                val tmp = AlertInfo(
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

                )
                result.add(tmp)
            }
            return result
        } finally {
            // Unlike in countAlerts, this query runs only once, so the cursor and the query are
            // both released as soon as mapping finishes or fails.
            cursor.close()
            roomSQLiteQuery.release()
        }
    }

}
