/*
 * Describes to Room how to create, open, check and clear the single `user` table, and hands out
 * one UserDaoImpl per database. createOpenHelper passes a delegate whose callbacks Room runs while
 * opening the file. createAllTables runs on a fresh file, onValidateSchema compares the stored
 * table with the expected columns, and onOpen records the database and starts invalidation
 * tracking. The schema is version 1 with no auto-migrations. clearAllTables and the invalidation
 * tracker both cover the same one table.
 */
package com.galbevia.pansare.addfriend;

import android.content.Context;

import dao.UserDao;
import dao.UserDaoImpl;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseClass_Impl extends DatabaseClass {
  // Volatile so that the unlocked first read in getUserDao sees a reference that another thread
  // fully set while holding the lock.
  public volatile UserDaoImpl _userDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version this delegate describes.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // key is an autoincrement primary key and the other columns are nullable TEXT.
        // onValidateSchema must describe exactly these columns or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `phoneno` TEXT, `address` TEXT)");
        // room_master_table keeps the identity hash that Room compares against on later opens of
        // the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash equals the first string passed to RoomOpenHelper below. The two must change together
        // whenever the schema changes.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0a7a9f4ff0d2bcbe967e1de692febbe')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // After the table is dropped, each registered callback is told of the destructive
        // migration, in list order.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        if (DatabaseClass_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DatabaseClass_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DatabaseClass_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (DatabaseClass_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DatabaseClass_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DatabaseClass_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker and the callbacks run, so they see the open
        // database.
        DatabaseClass_Impl.this.mDatabase = _db;
        DatabaseClass_Impl.this.internalInitInvalidationTracker(_db);
        if (DatabaseClass_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = DatabaseClass_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            DatabaseClass_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are name, type, not-null, primary-key position, default value and
        // origin. Only key is not-null and sits at primary-key position 1; the three TEXT columns
        // use 0, meaning they are outside the key.
        _columnsUser.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsUser.put("phoneno", new TableInfo.Column("phoneno", "TEXT", false, 0, null, 1));
        _columnsUser.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysUser = new HashSet(0);
        final HashSet _indicesUser = new HashSet(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        // TableInfo equality compares columns, foreign keys and indices. A missing, extra or
        // retyped column therefore makes the open fail with the expected and found descriptions.
        if (! _infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, "user(com.galbevia.pansare.model.EntityClass.UserModel).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e0a7a9f4ff0d2bcbe967e1de692febbe", "d14e187fe106355616844bac39b50f79");
    final Context _context = config.context;
    final String _name = config.name;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so an exception leaves the table unchanged.
      _db.execSQL("DELETE FROM `user`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The query is used only for its side effect of a full WAL checkpoint, so its cursor is
      // closed at once. VACUUM runs only when no transaction is active, because SQLite rejects it
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // `user` is the only table whose changes the tracker reports; there are no shadow tables or
    // views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user");
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> _autoMigrationSpecsMap) {
    // No auto-migrations exist, so the map of specs is never read.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // UserDao declares that it needs no type converters.
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public UserDao getUserDao() {
    // The fast path returns without locking once the DAO exists. The second null check under the
    // lock stops two racing threads from each creating a UserDaoImpl.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }
}
