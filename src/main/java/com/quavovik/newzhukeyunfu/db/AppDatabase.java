package com.quavovik.newzhukeyunfu.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.RoomDatabase;

/**
 * The app's local database, built at start by MyApplication. No screen keeps data in it yet; Room
 * needs one entity to build it.
 */
@Database(entities = {AppDatabase.Setting.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    @Entity
    public static class Setting {
        @PrimaryKey
        public int id;
    }
}
