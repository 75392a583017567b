/*
 * Stores ad events in one SQLite table, adsRecord, behind a ContentProvider. insert adds a row and
 * notifies observers of the insert URI. call with "query_raw" runs a raw SQL query and returns
 * each row as a QueryRow that keeps each column's cursor type next to its value. query reads
 * adsRecord directly, while update and delete change nothing.
 */
package ad.tracker

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.Bundle

/**
 * The local ad-event table (`<applicationId>.midevex_analytics`): AdTracker inserts one row per ad
 * event and reads counts and sums back through call("query_raw", sql, {selection_args}).
 */
class AnalyticsProvider : ContentProvider() {
    private lateinit var helper: SQLiteOpenHelper

    override fun onCreate(): Boolean {
        // The helper is created here, but the database file is opened on the first readable or
        // writable access; schema version 1 creates adsRecord.
        helper = object : SQLiteOpenHelper(context, "midevex_analytics.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE adsRecord (_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT, adsType INTEGER, " +
                        "price INTEGER, event INTEGER, adsProvider INTEGER, timeStamp INTEGER)"
                )
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // SQLiteDatabase.insert returns -1 when the row cannot be written, and that id is appended
        // to the returned URI as it is.
        val id = helper.writableDatabase.insert("adsRecord", null, values)
        // AdObserver watches the authority for new rows.
        context!!.contentResolver.notifyChange(uri, null)
        return ContentUris.withAppendedId(uri, id)
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Any other method name, or a null SQL string, returns null without touching the database.
        if (method != "query_raw" || arg == null) return null
        val rows = ArrayList<QueryRow>()
        // use closes the cursor even when reading a row throws.
        helper.readableDatabase.rawQuery(arg, extras?.getStringArray("selection_args")).use { cursor ->
            while (cursor.moveToNext()) {
                // Types are read for each row because an SQLite column can hold different types
                // from row to row; a NULL column falls to the else branch and is stored as null.
                val types = IntArray(cursor.columnCount) { cursor.getType(it) }
                val values = Array<Any?>(cursor.columnCount) {
                    when (types[it]) {
                        Cursor.FIELD_TYPE_INTEGER -> cursor.getInt(it)
                        Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(it)
                        Cursor.FIELD_TYPE_STRING -> cursor.getString(it)
                        Cursor.FIELD_TYPE_BLOB -> cursor.getBlob(it)
                        else -> null
                    }
                }
                rows += QueryRow(types, values)
            }
        }
        return Bundle().apply { putParcelableArray("rows", rows.toTypedArray()) }
    }

    /**
     * The uri is ignored; every query reads adsRecord with no grouping.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        helper.readableDatabase.query("adsRecord", projection, selection, selectionArgs, null, null, sortOrder)

    /**
     * Rows are never updated or deleted here; both methods report 0 rows affected.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun getType(uri: Uri): String? = null
}
