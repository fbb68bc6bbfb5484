/*
 * Room database whose one table holds the pending Request rows. Its schema is version 1 and is not
 * exported.
 */
package com.didichuxing.tracklib.cache.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import security.RequestDao;

/**
 * The security tracker's database of waiting requests.
 */
@Database(entities = {Request.class}, version = 1, exportSchema = false)
public abstract class SecurityDatabase extends RoomDatabase {

    // Room generates the implementation of this DAO.
    public abstract RequestDao requestDao();
}
