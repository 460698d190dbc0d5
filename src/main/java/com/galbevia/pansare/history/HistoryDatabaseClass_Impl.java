package com.galbevia.pansare.history;

import app.history.dao.ChatDao;
import app.history.dao.ChatDaoImpl;
import app.history.dao.FavoriteDao;
import app.history.dao.FavoriteDaoImpl;
import app.history.dao.RoomDao;
import app.history.dao.RoomDaoImpl;

import j1.p_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HistoryDatabaseClass_Impl extends HistoryDatabaseClass {

  public volatile ChatDaoImpl privateChatDao;

  public volatile FavoriteDaoImpl favoriteDao;

  public volatile RoomDaoImpl userDao;

  @Override
  public final n1.c_2 e(j1.b_2 config) {
    final p_2 _openCallback = new p_2(config, new p_2.a_2() {
      @Override
      public final void a(o1.c_2 _db) {
        // The favorite table keys on uId, so inserting a FavoriteBean whose uId matches an
        // existing row conflicts, and a null uId is rejected by NOT NULL.
        _db.o("CREATE TABLE IF NOT EXISTS `user2` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `talkingtime` TEXT, `profile` TEXT, `userID` TEXT, `currentDateandTime` TEXT)");
        _db.o("CREATE TABLE IF NOT EXISTS `room` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomtittle` TEXT, `roomlimit` TEXT, `roomid` TEXT, `roomdescription` TEXT, `roomUrl` TEXT, `minLevel` TEXT, `hostname` TEXT, `cardcolour` TEXT)");
        _db.o("CREATE TABLE IF NOT EXISTS `favorite` (`uId` TEXT NOT NULL, `name` TEXT, `profile` TEXT, `gender` TEXT, `username` TEXT, `isFavorite` INTEGER NOT NULL, PRIMARY KEY(`uId`))");
        _db.o("CREATE TABLE IF NOT EXISTS `private_chat` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `room_id` TEXT, `messages` TEXT)");
        _db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash stored here must match the schema Room expects; changing any table
        // above without updating it makes the open-time check fail.
        _db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '144a3a6d9ec90ab4057b983c32579b00')");
      }

      @Override
      public final p_2.b_2 b(o1.c_2 _db) {
        // Each expected column map must mirror the CREATE TABLE statement exactly, since any
        // difference in type, nullability or primary key position returns a failed validation
        // naming the table.
        final HashMap<String, l1.a_2.a_3> _columnsUser2 = new HashMap<String, l1.a_2.a_3>(6);
        _columnsUser2.put("key", new l1.a_2.a_3("key", "INTEGER", true, 1, null, 1));
        _columnsUser2.put("name", new l1.a_2.a_3("name", "TEXT", false, 0, null, 1));
        _columnsUser2.put("talkingtime", new l1.a_2.a_3("talkingtime", "TEXT", false, 0, null, 1));
        _columnsUser2.put("profile", new l1.a_2.a_3("profile", "TEXT", false, 0, null, 1));
        _columnsUser2.put("userID", new l1.a_2.a_3("userID", "TEXT", false, 0, null, 1));
        _columnsUser2.put("currentDateandTime", new l1.a_2.a_3("currentDateandTime", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysUser2 = new HashSet(0);
        final HashSet _indicesUser2 = new HashSet(0);
        final l1.a_2 _infoUser2 = new l1.a_2("user2", _columnsUser2, _foreignKeysUser2, _indicesUser2);
        final l1.a_2 _existingUser2 = l1.a_2.a(_db, "user2");
        if (! _infoUser2.equals(_existingUser2)) {
          return new p_2.b_2(false, "user2(com.galbevia.pansare.bean.HistoryModel).\n"
                  + " Expected:\n" + _infoUser2 + "\n"
                  + " Found:\n" + _existingUser2);
        }
        final HashMap<String, l1.a_2.a_3> _columnsRoom = new HashMap<String, l1.a_2.a_3>(9);
        _columnsRoom.put("key", new l1.a_2.a_3("key", "INTEGER", true, 1, null, 1));
        _columnsRoom.put("roomtittle", new l1.a_2.a_3("roomtittle", "TEXT", false, 0, null, 1));
        _columnsRoom.put("roomlimit", new l1.a_2.a_3("roomlimit", "TEXT", false, 0, null, 1));
        _columnsRoom.put("roomid", new l1.a_2.a_3("roomid", "TEXT", false, 0, null, 1));
        _columnsRoom.put("roomdescription", new l1.a_2.a_3("roomdescription", "TEXT", false, 0, null, 1));
        _columnsRoom.put("roomUrl", new l1.a_2.a_3("roomUrl", "TEXT", false, 0, null, 1));
        _columnsRoom.put("minLevel", new l1.a_2.a_3("minLevel", "TEXT", false, 0, null, 1));
        _columnsRoom.put("hostname", new l1.a_2.a_3("hostname", "TEXT", false, 0, null, 1));
        _columnsRoom.put("cardcolour", new l1.a_2.a_3("cardcolour", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysRoom = new HashSet(0);
        final HashSet _indicesRoom = new HashSet(0);
        final l1.a_2 _infoRoom = new l1.a_2("room", _columnsRoom, _foreignKeysRoom, _indicesRoom);
        final l1.a_2 _existingRoom = l1.a_2.a(_db, "room");
        if (! _infoRoom.equals(_existingRoom)) {
          return new p_2.b_2(false, "room(com.galbevia.pansare.bean.RoomBean).\n"
                  + " Expected:\n" + _infoRoom + "\n"
                  + " Found:\n" + _existingRoom);
        }
        final HashMap<String, l1.a_2.a_3> _columnsFavorite = new HashMap<String, l1.a_2.a_3>(6);
        _columnsFavorite.put("uId", new l1.a_2.a_3("uId", "TEXT", true, 1, null, 1));
        _columnsFavorite.put("name", new l1.a_2.a_3("name", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("profile", new l1.a_2.a_3("profile", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("gender", new l1.a_2.a_3("gender", "TEXT", false, 0, null, 1));
        _columnsFavorite.put("username", new l1.a_2.a_3("username", "TEXT", false, 0, null, 1));
        // Marked not null because a Java boolean can never be null, unlike the TEXT columns.
        _columnsFavorite.put("isFavorite", new l1.a_2.a_3("isFavorite", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysFavorite = new HashSet(0);
        final HashSet _indicesFavorite = new HashSet(0);
        final l1.a_2 _infoFavorite = new l1.a_2("favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final l1.a_2 _existingFavorite = l1.a_2.a(_db, "favorite");
        if (! _infoFavorite.equals(_existingFavorite)) {
          return new p_2.b_2(false, "favorite(com.galbevia.pansare.bean.model.FavoriteBean).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        final HashMap<String, l1.a_2.a_3> _columnsPrivateChat = new HashMap<String, l1.a_2.a_3>(3);
        _columnsPrivateChat.put("key", new l1.a_2.a_3("key", "INTEGER", true, 1, null, 1));
        _columnsPrivateChat.put("room_id", new l1.a_2.a_3("room_id", "TEXT", false, 0, null, 1));
        _columnsPrivateChat.put("messages", new l1.a_2.a_3("messages", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysPrivateChat = new HashSet(0);
        final HashSet _indicesPrivateChat = new HashSet(0);
        final l1.a_2 _infoPrivateChat = new l1.a_2("private_chat", _columnsPrivateChat, _foreignKeysPrivateChat, _indicesPrivateChat);
        final l1.a_2 _existingPrivateChat = l1.a_2.a(_db, "private_chat");
        if (! _infoPrivateChat.equals(_existingPrivateChat)) {
          return new p_2.b_2(false, "private_chat(com.galbevia.pansare.bean.PrivateChatBean).\n"
                  + " Expected:\n" + _infoPrivateChat + "\n"
                  + " Found:\n" + _existingPrivateChat);
        }
        // Reached only when all four tables matched, so the database is accepted as valid.
        return new p_2.b_2(true, null);
      }
    });
    final n1.c_2.b_2 _sqliteConfig = new n1.c_2.b_2(config.a, config.b, _openCallback);
    final n1.c_2 _db = config.c.b(_sqliteConfig);
    return _db;
  }

  @Override
  public final j1.h_2 d() {
    final HashMap _shadowTablesMap = new HashMap(0);
    HashMap _viewTables = new HashMap(0);
    // Table names listed here are the ones invalidation tracking watches; a new table left out of
    // this list would not notify observers of changes.
    return new j1.h_2(this, _shadowTablesMap, _viewTables, "user2","room","favorite","private_chat");
  }

  @Override
  public final void c() {
    // Clears all four tables inside one transaction, so a failure partway leaves none of them
    // partly emptied.
    super.a();
    final n1.b_2 _db = super.g().v0();
    try {
      super.a();
      super.a();
      // begin the transaction on the writable database
      final n1.b_2 _writableDb = super.g().v0();
      d.d(_writableDb);
      if (_writableDb.b0()) {
        _writableDb.j0();
      } else {
        _writableDb.beginTransaction();
      }
      _db.o("DELETE FROM `user2`");
      _db.o("DELETE FROM `room`");
      _db.o("DELETE FROM `favorite`");
      _db.o("DELETE FROM `private_chat`");
      l();
    } finally {
      // The transaction is always ended, even on failure, before the checkpoint and vacuum run.
      super.j();
      _db.y0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while one is still open.
      if (!_db.P()) {
        _db.o("VACUUM");
      }
    }
  }

  @Override
  public final List f(LinkedHashMap autoMigrationSpecs) {
    // No auto migrations, so a schema change needs a manual migration or a destructive fallback.
    return Arrays.asList(new k1.a_2[0]);
  }

  @Override
  public final Set<Class<Object>> h() {
    return new HashSet<Class<Object>>();
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> __typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    __typeConverters.put(ChatDao.class, Collections.<Class<?>>emptyList());
    __typeConverters.put(FavoriteDao.class, Collections.<Class<?>>emptyList());
    __typeConverters.put(RoomDao.class, Collections.<Class<?>>emptyList());
    return __typeConverters;
  }

  @Override
  public final RoomDao getUserDao() {
    // Double-checked lazy creation: the volatile field lets the fast path skip the lock, and the
    // second null check inside the lock keeps two threads from each building a DAO.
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
}
