/*
 * Declares the Room queries for alert areas: a paged read and a full read of every row, an insert
 * that overwrites any row with the same area_id, and a delete by id.
 */
package com.renrera.alertness.frozen.database

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AlertAreaDao {

    @Query("SELECT * FROM alert_area_table")
    fun getAllPaged(): PagingSource<Int, AlertArea>

    @Query("SELECT * FROM alert_area_table")
    fun getAll(): ArrayList<AlertArea>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertArea(record : AlertArea)

    @Query("DELETE FROM alert_area_table WHERE area_id = :areaId")
    fun deleteArea(areaId : Long)

}
