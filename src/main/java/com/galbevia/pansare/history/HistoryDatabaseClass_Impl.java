/*
 * Room's concrete database for HistoryDatabaseClass defines the schema of four tables (user2,
 * room, favorite, private_chat) and creates, drops and validates them through the open-helper
 * delegate. It also lazily builds one DAO implementation per accessor. Room calls createOpenHelper
 * and createInvalidationTracker while the database is built. The delegate then runs
 * createAllTables on a new file or onValidateSchema on an existing one, and onOpen records the
 * connection and starts change tracking. The CREATE statements, the validation maps and the
 * tracker's table list must describe the same schema, and the hash written to room_master_table
 * must equal the one passed to RoomOpenHelper.
 */
package com.galbevia.pansare.history;

import app.history.dao.ChatDao;
import app.history.dao.ChatDaoImpl;
import app.history.dao.FavoriteDao;
import app.history.dao.FavoriteDaoImpl;
import app.history.dao.HistoryDao;
import app.history.dao.HistoryDaoImpl;
import app.history.dao.RoomDao;
import app.history.dao.RoomDaoImpl;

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

public final class HistoryDatabaseClass_Impl extends HistoryDatabaseClass {

  /**
   * Each DAO field is volatile and starts null; its getter fills it once under this object's lock,
   * so readers that skip the lock still see a fully built instance.
   */
  public volatile ChatDaoImpl privateChatDao;

  public volatile FavoriteDaoImpl favoriteDao;

  public volatile RoomDaoImpl userDao;

  public volatile HistoryDaoImpl historyDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 is the schema version; Room compares it with the file's stored version to decide
    // whether migrations run.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps these statements harmless when a table is already present; the
        // column types and nullability here must agree with the TableInfo entries in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user2` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `talkingtime` TEXT, `profile` TEXT, `userID` TEXT, `currentDateandTime` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `room` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomtittle` TEXT, `roomlimit` TEXT, `roomid` TEXT, `roomdescription` TEXT, `roomUrl` TEXT, `minLevel` TEXT, `hostname` TEXT, `cardcolour` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`uId` TEXT NOT NULL, `name` TEXT, `profile` TEXT, `gender` TEXT, `username` TEXT, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`uId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `private_chat` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `room_id` TEXT, `messages` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42 holding the schema hash, which Room
        // reads back on later opens to detect a schema that changed without a version bump.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '144a3a6d9ec90ab4057b983c32579b00')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `user2`");
        _db.execSQL("DROP TABLE IF EXISTS `room`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `private_chat`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker set up before callbacks run, so
        // any queries a callback makes already go through a tracked database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migration steps run; onPostMigrate
        // does nothing further.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public final void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUser2 = new HashMap<String, TableInfo.Column>(6);
        // The Column arguments are name, SQL type, not-null, primary-key position (0 when not part
        // of the key), default value and a creation marker; key is INTEGER, not null and first in
        // the primary key, matching its AUTOINCREMENT declaration.
        _columnsUser2.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        _columnsUser2.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsUser2.put("talkingtime", new TableInfo.Column("talkingtime", "TEXT", false, 0, null, 1));
        _columnsUser2.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, null, 1));
        _columnsUser2.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, 1));
        _columnsUser2.put("currentDateandTime", new TableInfo.Column("currentDateandTime", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysUser2 = new HashSet(0);
        final HashSet _indicesUser2 = new HashSet(0);
        final TableInfo _infoUser2 = new TableInfo("user2", _columnsUser2, _foreignKeysUser2, _indicesUser2);
        final TableInfo _existingUser2 = TableInfo.read(_db, "user2");
        if (! _infoUser2.equals(_existingUser2)) {
          // The message names the entity class mapped to the table, so a mismatch points to the
          // model whose fields no longer agree with the file.
          return new RoomOpenHelper.ValidationResult(false, "user2(com.galbevia.pansare.bean.HistoryModel).\n"
                  + " Expected:\n" + _infoUser2 + "\n"
                  + " Found:\n" + _existingUser2);
        }
        final HashMap<String, TableInfo.Column> _columnsRoom = new HashMap<String, TableInfo.Column>(9);
        _columnsRoom.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        _columnsRoom.put("roomtittle", new TableInfo.Column("roomtittle", "TEXT", false, 0, null, 1));
        _columnsRoom.put("roomlimit", new TableInfo.Column("roomlimit", "TEXT", false, 0, null, 1));
        _columnsRoom.put("roomid", new TableInfo.Column("roomid", "TEXT", false, 0, null, 1));
        _columnsRoom.put("roomdescription", new TableInfo.Column("roomdescription", "TEXT", false, 0, null, 1));
        _columnsRoom.put("roomUrl", new TableInfo.Column("roomUrl", "TEXT", false, 0, null, 1));
        _columnsRoom.put("minLevel", new TableInfo.Column("minLevel", "TEXT", false, 0, null, 1));
        _columnsRoom.put("hostname", new TableInfo.Column("hostname", "TEXT", false, 0, null, 1));
        _columnsRoom.put("cardcolour", new TableInfo.Column("cardcolour", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysRoom = new HashSet(0);
        final HashSet _indicesRoom = new HashSet(0);
        final TableInfo _infoRoom = new TableInfo("room", _columnsRoom, _foreignKeysRoom, _indicesRoom);
        final TableInfo _existingRoom = TableInfo.read(_db, "room");
        if (! _infoRoom.equals(_existingRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "room(com.galbevia.pansare.bean.RoomBean).\n"
                  + " Expected:\n" + _infoRoom + "\n"
                  + " Found:\n" + _existingRoom);
        }
        final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(6);
        _columnsFavorite.put("uId", new TableInfo.Column("uId", "TEXT", true, 1, null, 1));
        _columnsFavorite.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
        // isFavorite is not null with key position 0, so an existing file whose column allowed
        // NULL would fail validation.
        _columnsFavorite.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysFavorite = new HashSet(0);
        final HashSet _indicesFavorite = new HashSet(0);
        final TableInfo _infoFavorite = new TableInfo("favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final TableInfo _existingFavorite = TableInfo.read(_db, "favorite");
        if (! _infoFavorite.equals(_existingFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite(com.galbevia.pansare.bean.model.FavoriteBean).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        final HashMap<String, TableInfo.Column> _columnsPrivateChat = new HashMap<String, TableInfo.Column>(3);
        _columnsPrivateChat.put("key", new TableInfo.Column("key", "INTEGER", true, 1, null, 1));
        _columnsPrivateChat.put("room_id", new TableInfo.Column("room_id", "TEXT", false, 0, null, 1));
        _columnsPrivateChat.put("messages", new TableInfo.Column("messages", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPrivateChat = new HashSet(0);
        final HashSet _indicesPrivateChat = new HashSet(0);
        final TableInfo _infoPrivateChat = new TableInfo("private_chat", _columnsPrivateChat, _foreignKeysPrivateChat, _indicesPrivateChat);
        final TableInfo _existingPrivateChat = TableInfo.read(_db, "private_chat");
        if (! _infoPrivateChat.equals(_existingPrivateChat)) {
          return new RoomOpenHelper.ValidationResult(false, "private_chat(com.galbevia.pansare.bean.PrivateChatBean).\n"
                  + " Expected:\n" + _infoPrivateChat + "\n"
                  + " Found:\n" + _existingPrivateChat);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "144a3a6d9ec90ab4057b983c32579b00");
    // Wraps the delegate in a SQLite configuration that uses the database file name from config,
    // and lets the configured factory create the helper Room will open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _db = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _db;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // No shadow or view tables exist, so both maps are empty; the four names listed are the tables
    // whose writes notify observers.
    final HashMap _shadowTablesMap = new HashMap(0);
    HashMap _viewTables = new HashMap(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user2","room","favorite","private_chat");
  }

  @Override
  public final void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, which getInstance does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETE statements share one transaction, so a failure leaves every table as it
      // was.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user2`");
      _db.execSQL("DELETE FROM `room`");
      _db.execSQL("DELETE FROM `favorite`");
      _db.execSQL("DELETE FROM `private_chat`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages to the main file.
      // VACUUM, which SQLite refuses inside a transaction, then shrinks the file, but only when no
      // outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Returns an empty list because no automatic migrations are declared, and the next method
    // matches this with no required specs.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each of the four DAOs is registered with an empty list, meaning none of them needs a type
    // converter.
    final HashMap<Class<?>, List<Class<?>>> __typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    __typeConverters.put(ChatDao.class, Collections.<Class<?>>emptyList());
    __typeConverters.put(FavoriteDao.class, Collections.<Class<?>>emptyList());
    __typeConverters.put(HistoryDao.class, Collections.<Class<?>>emptyList());
    __typeConverters.put(RoomDao.class, Collections.<Class<?>>emptyList());
    return __typeConverters;
  }

  @Override
  public final RoomDao getUserDao() {
    // The fast path reads the volatile field without locking. Only the first callers take the
    // lock, and the inner null check stops a second RoomDaoImpl from being made. The other three
    // getters follow the same pattern.
    if (userDao != null) {
      return userDao;
    } else {
      synchronized(this) {
        if(userDao == null) {
          userDao = new RoomDaoImpl(this);
        }
        return userDao;
      }
    }
  }

  @Override
  public final FavoriteDao getFavoriteDao() {
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new FavoriteDaoImpl(this);
        }
        return favoriteDao;
      }
    }
  }

  @Override
  public final ChatDao getPrivateChatDao() {
    if (privateChatDao != null) {
      return privateChatDao;
    } else {
      synchronized(this) {
        if(privateChatDao == null) {
          privateChatDao = new ChatDaoImpl(this);
        }
        return privateChatDao;
      }
    }
  }

  @Override
  public final HistoryDao historyDao() {
    if (historyDao != null) {
      return historyDao;
    } else {
      synchronized(this) {
        if(historyDao == null) {
          historyDao = new HistoryDaoImpl(this);
        }
        return historyDao;
      }
    }
  }
}
