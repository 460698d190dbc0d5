package com.galbevia.pansare.addfriend;

import android.content.Context;

import dao.UserDao;
import dao.UserDaoImpl;

import h1.d_2;
import h1.i_2;
import h1.r_2;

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
  // Volatile, so the unlocked read in getUserDao sees a DAO that another thread has fully
  // assigned.
  public volatile UserDaoImpl _userDao;

  @Override
  public final l1.c_2 e(d_2 config) {
    final r_2 _openCallback = new r_2(config, new r_2.a_2(1) {
      @Override
      public void a(m1.c_2 _db) {
        // key is an autoincrement primary key and the other columns are nullable TEXT. g() must
        // describe exactly these columns or validation fails.
        _db.n("CREATE TABLE IF NOT EXISTS `user` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `phoneno` TEXT, `address` TEXT)");
        _db.n("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash equals the first string passed to r_2 below. The two must change together
        // whenever the schema changes.
        _db.n("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0a7a9f4ff0d2bcbe967e1de692febbe')");
      }

      @Override
      public void b(m1.c_2 _db) {
        // Dropping the table discards every saved contact.
        _db.n("DROP TABLE IF EXISTS `user`");
        if (DatabaseClass_Impl.this.f != null) {
          for (int _i = 0, _size = DatabaseClass_Impl.this.f.size(); _i < _size; _i++) {
            DatabaseClass_Impl.this.f.get(_i).getClass();
          }
        }
      }

      @Override
      public void c(m1.c_2 _db) {
        if (DatabaseClass_Impl.this.f != null) {
          for (int _i = 0, _size = DatabaseClass_Impl.this.f.size(); _i < _size; _i++) {
            DatabaseClass_Impl.this.f.get(_i).getClass();
          }
        }
      }

      @Override
      public void d(m1.c_2 _db) {
        DatabaseClass_Impl.this.a = _db;
        DatabaseClass_Impl.this.k(_db);
        if (DatabaseClass_Impl.this.f != null) {
          for (int _i = 0, _size = DatabaseClass_Impl.this.f.size(); _i < _size; _i++) {
            DatabaseClass_Impl.this.f.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e() {
      }

      @Override
      public void f(m1.c_2 _db) {
        a6.a_2.z(_db);
      }

      @Override
      public r_2.b_2 g(m1.c_2 _db) {
        final HashMap<String, j1.a_2.a_3> _columnsUser = new HashMap<String, j1.a_2.a_3>(4);
        // These entries must mirror the CREATE TABLE statement above. A column added there needs a
        // matching entry here.
        _columnsUser.put("key", new j1.a_2.a_3(1, 1, "key", "INTEGER", null, true));
        _columnsUser.put("name", new j1.a_2.a_3(0, 1, "name", "TEXT", null, false));
        _columnsUser.put("phoneno", new j1.a_2.a_3(0, 1, "phoneno", "TEXT", null, false));
        _columnsUser.put("address", new j1.a_2.a_3(0, 1, "address", "TEXT", null, false));
        final HashSet _foreignKeysUser = new HashSet(0);
        final HashSet _indicesUser = new HashSet(0);
        final j1.a_2 _infoUser = new j1.a_2("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final j1.a_2 _existingUser = j1.a_2.a(_db, "user");
        // Any difference between the expected and on-disk layout returns a failure carrying both
        // descriptions. A match returns a null message with true.
        if (! _infoUser.equals(_existingUser)) {
          return new r_2.b_2("user(com.galbevia.pansare.model.EntityClass.UserModel).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser, false);
        }
        return new r_2.b_2(null, true);
      }
    }, "e0a7a9f4ff0d2bcbe967e1de692febbe", "d14e187fe106355616844bac39b50f79");
    final Context _context = config.a;
    final String _name = config.b;
    final l1.c_2.b_2 _sqliteConfig = new l1.c_2.b_2(_context, _name, _openCallback, false);
    return config.c.b(_sqliteConfig);
  }

  @Override
  public final i_2 d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // "user" is the only table tracked; there are no shadow tables or views.
    return new i_2(this, _shadowTablesMap, _viewTables, "user");
  }

  @Override
  public List f(final LinkedHashMap _autoMigrationSpecsMap) {
    // Empty array: no automatic migrations are registered.
    return Arrays.asList(new i1.a_2[0]);
  }

  @Override
  public Set<Class<Object>> h() {
    return new HashSet<Class<Object>>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> i() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public UserDao getUserDao() {
    // The fast path skips locking once the DAO exists. The second check under the lock stops two
    // threads from each creating one.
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
