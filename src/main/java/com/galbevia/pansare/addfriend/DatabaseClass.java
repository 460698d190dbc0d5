/*
 * Keeps one process-wide Room database named "CHAT_LIST" and exposes its UserDao. Callers reach it
 * only through getInstance, which builds it on the first call.
 */
package com.galbevia.pansare.addfriend;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dao.UserDao;

public abstract class DatabaseClass extends RoomDatabase {
    public abstract UserDao getUserDao();
    /**
     * Null until the first getInstance call; every later call returns this same object.
     */
    public static DatabaseClass instance;

    // Returns the shared database instance, building it on first use
    public static DatabaseClass getInstance(Context context){
        if(instance == null){
            synchronized (DatabaseClass.class) {
                RoomDatabase.Builder<DatabaseClass> builder = Room.databaseBuilder(context, DatabaseClass.class, "CHAT_LIST");
                // Lets the activities call the DAO directly from their click and lifecycle
                // handlers on the UI thread.
                builder.allowMainThreadQueries();
                instance = builder.build();
            }
        }
        return instance;
    }
}
