/*
 * Declares Room queries over alert_table: paged lists filtered by nick name or by time window,
 * newest alert_time first, a lookup by exact position, a live row count and an insert.
 */
package com.renrera.alertness.frozen.database

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AlertDao {

    @Query("SELECT * FROM alert_table WHERE nick_name = :name order by alert_time desc")
    fun getAlertsByNickName(name: String) : PagingSource<Int, AlertInfo>

    /**
     * Both bounds are exclusive.
     */
    @Query("SELECT * FROM alert_table WHERE alert_time < :endTime and alert_time > :startTime order by alert_time desc")
    fun getAlertsBetween(startTime: Long, endTime: Long) : PagingSource<Int, AlertInfo>

    /**
     * Matches stored coordinates by exact equality. In SQLite's LIMIT a,b form, start is the row
     * offset.
     */
    @Query("SELECT * FROM alert_table WHERE nick_name = :userName and alert_lat = :lat and alert_lng = :lng order by alert_time desc limit :start,:limit")
    fun getAlertsNear(start: Int, userName: String, lat: Double, lng: Double) : ArrayList<AlertInfo>?

    @Query("SELECT count(*) FROM alert_table")
    fun countAlerts() : Flow<Int>

    /**
     * With IGNORE, a row that conflicts with an existing key is skipped silently instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAlert(record : AlertInfo)

}
