/*
 * Builds the Room database at schema version 1 with two tables, alert_table and alert_area_table.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, opens and validates these
 * tables, then passes it to the configured SQLite helper factory. The identity hash written into
 * room_master_table is the one passed to RoomOpenHelper, which compares the two when the database
 * opens. createInvalidationTracker watches both tables, and alertDao and alertAreaDao each build
 * one DAO lazily and share it through a volatile field.
 */
package com.renrera.alertness.frozen.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DatabaseManager_Impl extends DatabaseManager {
  /**
   * Cached DAO, assigned once under the lock in alertDao. It is volatile so that the unlocked read
   * sees a fully constructed object.
   */
  public volatile AlertDaoImpl alertDaoImpl;

  /**
   * Cached area DAO, set lazily by alertAreaDao under the same lock.
   */
  public volatile AlertAreaDaoImpl alertAreaDaoImpl;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) sets the schema version to 1. RoomOpenHelper calls these hooks on create, open,
    // validation and version change.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL. The AUTOINCREMENT key means SQLite never reuses an id after
        // its row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alert_table` (`alert_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `alert_time` INTEGER NOT NULL, `nick_name` TEXT NOT NULL, `location_address` TEXT NOT NULL, `alert_area_title` TEXT NOT NULL, `alert_lat` REAL NOT NULL, `alert_lng` REAL NOT NULL, `alert_radius` REAL NOT NULL, `is_enter` INTEGER NOT NULL, `is_safe` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `alert_area_table` (`area_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `create_time` INTEGER NOT NULL, `is_safe` INTEGER NOT NULL, `area_title` TEXT NOT NULL, `area_address` TEXT NOT NULL, `area_lat` REAL NOT NULL, `area_lng` REAL NOT NULL, `area_radius` REAL NOT NULL, `zoom` REAL NOT NULL, `area_enter` INTEGER NOT NULL, `area_leave` INTEGER NOT NULL)");
        // room_master_table keeps the schema identity hash in the fixed row 42, and this insert
        // replaces that row whenever the tables are created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '80168b73fb75743b3b663bc7cf4328e1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `alert_table`");
        _db.execSQL("DROP TABLE IF EXISTS `alert_area_table`");
        // mCallbacks is checked for null before each loop. Every callback is told about the
        // destructive migration, and only after both tables have been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker is initialised before the user callbacks
        // run, so those callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Validation builds the expected TableInfo for each table and compares it with what
        // TableInfo.read finds in the file. In each Column, true marks NOT NULL, and 1 is the
        // position in the primary key, where 0 means the column is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsAlertTable = new HashMap<String, TableInfo.Column>(10);
        _columnsAlertTable.put("alert_id", new TableInfo.Column("alert_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("alert_time", new TableInfo.Column("alert_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("nick_name", new TableInfo.Column("nick_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("location_address", new TableInfo.Column("location_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("alert_area_title", new TableInfo.Column("alert_area_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("alert_lat", new TableInfo.Column("alert_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("alert_lng", new TableInfo.Column("alert_lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("alert_radius", new TableInfo.Column("alert_radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("is_enter", new TableInfo.Column("is_enter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertTable.put("is_safe", new TableInfo.Column("is_safe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlertTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlertTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlertTable = new TableInfo("alert_table", _columnsAlertTable, _foreignKeysAlertTable, _indicesAlertTable);
        final TableInfo _existingAlertTable = TableInfo.read(_db, "alert_table");
        // Any difference in a column, type, nullability or key fails here, before alert_area_table
        // is checked, and the message shows both the expected and the found descriptions.
        if (! _infoAlertTable.equals(_existingAlertTable)) {
          return new RoomOpenHelper.ValidationResult(false, "alert_table(com.renrera.alertness.frozen.database.AlertInfo).\n"
                  + " Expected:\n" + _infoAlertTable + "\n"
                  + " Found:\n" + _existingAlertTable);
        }
        final HashMap<String, TableInfo.Column> _columnsAlertAreaTable = new HashMap<String, TableInfo.Column>(11);
        _columnsAlertAreaTable.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertAreaTable.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertAreaTable.put("is_safe", new TableInfo.Column("is_safe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertAreaTable.put("area_title", new TableInfo.Column("area_title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertAreaTable.put("area_address", new TableInfo.Column("area_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertAreaTable.put("area_lat", new TableInfo.Column("area_lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertAreaTable.put("area_lng", new TableInfo.Column("area_lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertAreaTable.put("area_radius", new TableInfo.Column("area_radius", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertAreaTable.put("zoom", new TableInfo.Column("zoom", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertAreaTable.put("area_enter", new TableInfo.Column("area_enter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlertAreaTable.put("area_leave", new TableInfo.Column("area_leave", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlertAreaTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlertAreaTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlertAreaTable = new TableInfo("alert_area_table", _columnsAlertAreaTable, _foreignKeysAlertAreaTable, _indicesAlertAreaTable);
        final TableInfo _existingAlertAreaTable = TableInfo.read(_db, "alert_area_table");
        if (! _infoAlertAreaTable.equals(_existingAlertAreaTable)) {
          return new RoomOpenHelper.ValidationResult(false, "alert_area_table(com.renrera.alertness.frozen.database.AlertAreaInfo).\n"
                  + " Expected:\n" + _infoAlertAreaTable + "\n"
                  + " Found:\n" + _existingAlertAreaTable);
        }
        // Reaching this line means both tables matched exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "80168b73fb75743b3b663bc7cf4328e1", "74706807b2d76012feb5f607d38dcd81");
    // The helper opens the database file named in the config and uses this callback. The factory
    // decides which SQLite implementation is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both tables are observed. There are no shadow tables or views, so both maps stay empty.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alert_table","alert_area_table");
  }

  @Override
  public void clearAllTables() {
    // The calling thread is checked before any database work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so a failure leaves neither table cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `alert_table`");
      _db.execSQL("DELETE FROM `alert_area_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves pending pages into the main file.
      // VACUUM then shrinks the file, but only when no outer transaction is still open, because
      // VACUUM cannot run inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AlertDao alertDao() {
    // Double-checked locking: the unlocked read skips synchronisation once the DAO exists, and the
    // second check under the lock stops two threads from each creating one.
    if (alertDaoImpl != null) {
      return alertDaoImpl;
    } else {
      synchronized(this) {
        if(alertDaoImpl == null) {
          alertDaoImpl = new AlertDaoImpl(this);
        }
        return alertDaoImpl;
      }
    }
  }

  @Override
  public AlertAreaDao alertAreaDao() {
    // Uses the same double-checked pattern as alertDao and locks on the same monitor, this
    // instance.
    if (alertAreaDaoImpl != null) {
      return alertAreaDaoImpl;
    } else {
      synchronized(this) {
        if(alertAreaDaoImpl == null) {
          alertAreaDaoImpl = new AlertAreaDaoImpl(this);
        }
        return alertAreaDaoImpl;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Neither DAO needs type converters, so each one maps to an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlertDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AlertAreaDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migration specs are declared, and getAutoMigrations likewise returns an empty list.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }
}
