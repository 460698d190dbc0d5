package com.galbevia.pansare.history;

import aa.i_2;

import android.content.Context;

import app.history.dao.ChatDao;
import app.history.dao.FavoriteDao;
import app.history.dao.RoomDao;

import j1.o;

public abstract class HistoryDatabaseClass extends o {

    public static HistoryDatabaseClass instance;

    /**
     * Double-checked lazy singleton; every caller gets the same database instance, built from the
     * first Context passed in.
     */
    public static HistoryDatabaseClass getInstance(Context context) {
        if (instance == null) {
            synchronized (HistoryDatabaseClass.class) {
                if (instance == null) {
                    // Guards against building with a null or empty database name, which would
                    // otherwise need an in-memory builder instead.
                    if (i_2.v0("OPENTALK_DATABASE")) {
                        throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
                    }
                    o.a_2 builder = new o.a_2<>(context);
                    // This builder flag is set before build, so it applies to the single shared
                    // instance.
                    builder.i = true;
                    instance = (HistoryDatabaseClass) builder.a();
                }
            }
        }
        return instance;
    }

    public abstract RoomDao getUserDao();

    public abstract FavoriteDao getFavoriteDao();

    public abstract ChatDao getPrivateChatDao();
}
