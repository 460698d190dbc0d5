package com.galbevia.pansare.addfriend;

import android.content.Context;

import androidx.lifecycle.f0_2;

import dao.UserDao;

import h1.q;

/**
 * Abstract; DatabaseClass_Impl supplies getUserDao and the schema callbacks.
 */
public abstract class DatabaseClass extends q {
    public abstract UserDao getUserDao();
    public static DatabaseClass instance;

    // Returns the shared database instance, building it on first use
    public static DatabaseClass getInstance(Context context){
        if(instance == null){
            synchronized (DatabaseClass.class) {
                // Every caller gets the same database file, "CHAT_LIST", through the shared
                // instance.
                q.a_2 builder = f0_2.u(context, DatabaseClass.class, "CHAT_LIST");
                builder.j = true;
                instance = (DatabaseClass) builder.b();
            }
        }
        return instance;
    }
}
