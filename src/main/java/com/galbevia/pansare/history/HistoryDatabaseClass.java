/*
 * Room database definition that hands out one shared instance, built lazily on the first
 * getInstance call and backed by a file named OPENTALK_DATABASE. It also declares abstract
 * accessors for its four DAOs, which the generated subclass implements.
 */
package com.galbevia.pansare.history;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import android.content.Context;

import app.history.dao.ChatDao;
import app.history.dao.FavoriteDao;
import app.history.dao.HistoryDao;
import app.history.dao.RoomDao;

import kotlin.text.StringsKt;

public abstract class HistoryDatabaseClass extends RoomDatabase {

    public static HistoryDatabaseClass instance;

    public static HistoryDatabaseClass getInstance(Context context) {
        if (instance == null) {
            // The second null check inside the class lock stops two threads that both saw null
            // from building two databases.
            synchronized (HistoryDatabaseClass.class) {
                if (instance == null) {
                    if (StringsKt.isBlank("OPENTALK_DATABASE")) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }
                    RoomDatabase.Builder<HistoryDatabaseClass> builder = Room.databaseBuilder(context, HistoryDatabaseClass.class, "OPENTALK_DATABASE");
                    // Lets DAO queries run on the main thread, which Room otherwise rejects with
                    // an exception.
                    builder.allowMainThreadQueries();
                    instance = builder.build();
                }
            }
        }
        return instance;
    }

    public abstract RoomDao getUserDao();

    public abstract FavoriteDao getFavoriteDao();

    public abstract ChatDao getPrivateChatDao();

    public abstract HistoryDao historyDao();
}
