/*
 * Maps SingleCityDataEntity objects to rows of the SINGLE_CITY_DATA_ENTITY table for greenDAO.
 * Properties gives each column's index and name, and createTable holds the table's SQL. The read,
 * bind and key methods are the conversions that the AbstractDao base calls when it loads, inserts
 * and updates. The city id is the row key, so an entity saved without one takes SQLite's row id.
 * Every entity this DAO attaches gets the DaoSession that was passed to the constructor.
 */
package com.sdk.address.address.storage.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import address.city.SingleCityDataEntity;
import database.DaoSession;

/**
 * DAO of the table "SINGLE_CITY_DATA_ENTITY": one row of cached data per city.
 */
public class SingleCityDataEntityDao extends AbstractDao<SingleCityDataEntity, Long> {
    public static final String TABLENAME = "SINGLE_CITY_DATA_ENTITY";

    /** The columns, in table order. */
    public static class Properties {
        /**
         * Only this column is flagged as the primary key, and it is stored as "_id". Its ordinal 0
         * is the cursor offset that readKey and readEntity read the key from.
         */
        public static final Property CityId = new Property(0, Long.class, "cityId", true, "_id");
        public static final Property CacheTime = new Property(1, long.class, "cacheTime", false, "CACHE_TIME");
        public static final Property CreateTime = new Property(2, long.class, "createTime", false, "CREATE_TIME");
        public static final Property Search_id = new Property(3, String.class, "search_id", false, "SEARCH_ID");
    }

    private final DaoSession daoSession;

    public SingleCityDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // "_id" INTEGER PRIMARY KEY is SQLite's alias for the rowid, which is what lets
        // updateKeyAfterInsert copy the returned row id into cityId. The two NOT NULL times match
        // the primitive long fields, which cannot hold null.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY,"
                + "\"CACHE_TIME\" INTEGER NOT NULL,"
                + "\"CREATE_TIME\" INTEGER NOT NULL,"
                + "\"SEARCH_ID\" TEXT);");
    }

    /** Loaded and inserted entities get the session, so they can load their POIs. */
    @Override
    protected void attachEntity(SingleCityDataEntity entity) {
        // The session set here is the one this DAO was built with, so every entity loaded or
        // inserted through it works within that same session.
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    protected SingleCityDataEntity readEntity(Cursor cursor, int offset) {
        SingleCityDataEntity entity = new SingleCityDataEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, SingleCityDataEntity entity, int offset) {
        // Offsets are relative to the column the row starts at. With offset 5, for example,
        // CACHE_TIME is read from column 6. Only the nullable key and SEARCH_ID are null-checked,
        // because the two NOT NULL times can be read directly.
        entity.setCityId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setCacheTime(cursor.getLong(offset + 1));
        entity.setCreateTime(cursor.getLong(offset + 2));
        entity.setSearchId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, SingleCityDataEntity entity) {
        // The statement is reused between entities. Clearing its bindings first means a null
        // cityId or searchId leaves that parameter NULL instead of keeping the previous entity's
        // value. On insert, a NULL _id makes SQLite choose a new rowid.
        stmt.clearBindings();
        if (entity.getCityId() != null) {
            stmt.bindLong(1, entity.getCityId());
        }
        stmt.bindLong(2, entity.getCacheTime());
        stmt.bindLong(3, entity.getCreateTime());
        if (entity.getSearchId() != null) {
            stmt.bindString(4, entity.getSearchId());
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SingleCityDataEntity entity) {
        // Binds the same four parameters in the same order as the DatabaseStatement overload. Both
        // overloads must follow the column order of createTable.
        stmt.clearBindings();
        if (entity.getCityId() != null) {
            stmt.bindLong(1, entity.getCityId());
        }
        stmt.bindLong(2, entity.getCacheTime());
        stmt.bindLong(3, entity.getCreateTime());
        if (entity.getSearchId() != null) {
            stmt.bindString(4, entity.getSearchId());
        }
    }

    @Override
    protected Long updateKeyAfterInsert(SingleCityDataEntity entity, long rowId) {
        // The row id becomes the city id, so an entity inserted without a cityId takes the id
        // SQLite chose. An entity that already had one gets it back unchanged, because _id is the
        // rowid.
        entity.setCityId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(SingleCityDataEntity entity) {
        // A null entity yields a null key here instead of throwing.
        return entity != null ? entity.getCityId() : null;
    }

    @Override
    protected boolean hasKey(SingleCityDataEntity entity) {
        return entity.getCityId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // True lets the base update existing rows by key, not only insert and delete them.
        return true;
    }
}
