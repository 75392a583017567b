/*
 * Declares the Room database, version 1, for the alert and alert-area tables, and shares one
 * lazily built instance through instance.
 */
package com.renrera.alertness.frozen.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.renrera.alertness.frozen.App

@Database(
    version = 1,
    entities = [
        AlertInfo::class,
        AlertArea::class,
    ],
    exportSchema = true)
abstract class DatabaseManager : RoomDatabase(){

    abstract fun alertDao() : AlertDao
    abstract fun alertAreaDao() : AlertAreaDao

    companion object {
        /**
         * Built on the first access to value. Because lazy's default mode is synchronized,
         * concurrent first callers share one database built from App.instance.
         */
        val instance : Lazy<DatabaseManager> = lazy {
            Room.databaseBuilder(App.instance,
                DatabaseManager::class.java,
                "loc_share.db")
                .build()
        }
    }
}
