/*
 * Room implementation of MurglarDatabase for one table, murglar_uri, with an autoincrement id plus
 * nullable uri and name. createOpenHelper gives Room a delegate at schema version 1 that creates
 * and drops the table, checks the on-disk schema against the expected columns, and forwards
 * create, open and destructive-migration events to registered callbacks. getUriDao lazily builds
 * one shared MurglarUriDao. clearAllTables empties the table and then compacts the file. The
 * invalidation tracker watches only murglar_uri.
 */
package com.fenleno.car.mp3player.murglar;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.library.MurglarUriDao;
import app.library.UriDao;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MurglarDatabase_Impl extends MurglarDatabase {
  // Written once under the lock in getUriDao; volatile lets the unlocked first read see a fully
  // built instance.
  public volatile MurglarUriDao _dao;

  @Override
  @NonNull
  public final SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Version 1 is the schema version Room compares with the database file to decide between
    // creating, migrating or dropping tables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // These columns must match those expected in onValidateSchema, or every open fails
        // validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `murglar_uri` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT, `name` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps the schema identity in row 42 of room_master_table. An open that finds a
        // different stored hash from the expected one passed below is rejected.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd6500c1bcf3f39be1912070a1eab10ca')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only murglar_uri is dropped; registered callbacks are then told a destructive migration
        // happened.
        db.execSQL("DROP TABLE IF EXISTS `murglar_uri`");
        // mCallbacks is null when no callbacks were registered, hence the check before looping.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored before the tracker and callbacks run, so they can query through
        // this instance.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, type, notNull, primary key position, default and origin. Here
        // id is the not-null first key column, while uri and name are nullable with position 0,
        // meaning not part of the key.
        final HashMap<String, TableInfo.Column> _columnsMurglarUri = new HashMap<String, TableInfo.Column>(3);
        _columnsMurglarUri.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMurglarUri.put("uri", new TableInfo.Column("uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMurglarUri.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMurglarUri = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMurglarUri = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMurglarUri = new TableInfo("murglar_uri", _columnsMurglarUri, _foreignKeysMurglarUri, _indicesMurglarUri);
        // Reads the live table and compares columns, foreign keys and indices. On any difference
        // it returns a failure naming both layouts, which RoomOpenHelper turns into an error.
        final TableInfo _existingMurglarUri = TableInfo.read(db, "murglar_uri");
        if (!_infoMurglarUri.equals(_existingMurglarUri)) {
          return new RoomOpenHelper.ValidationResult(false, "murglar_uri(com.fenleno.car.mp3player.murglar.model.MurglarUriEntity).\n"
                  + " Expected:\n" + _infoMurglarUri + "\n"
                  + " Found:\n" + _existingMurglarUri);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d6500c1bcf3f39be1912070a1eab10ca", "d44a151526437f142029fe8d42010c5e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration decides the concrete helper; the name picks the database
    // file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final void clearAllTables() {
    // Throws if called on the main thread, unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `murglar_uri`");
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the delete succeeded. It then forces a full WAL checkpoint, closing
      // the returned cursor at once, before the space is reclaimed.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are mapped, so observers are notified only for changes to
    // murglar_uri.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "murglar_uri");
  }

  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // UriDao needs no type converters, so its list is empty.
    _typeConvertersMap.put(UriDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migrations exist at schema version 1, so both this set and the list below are empty.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList();
    return _autoMigrations;
  }

  @Override
  public final UriDao getUriDao() {
    // Double-checked locking: the fast path skips synchronization once the DAO exists, and the
    // second check keeps concurrent callers from building two instances.
    if (_dao != null) {
      return _dao;
    } else {
      synchronized(this) {
        if(_dao == null) {
          _dao = new MurglarUriDao(this);
        }
        return _dao;
      }
    }
  }
}
