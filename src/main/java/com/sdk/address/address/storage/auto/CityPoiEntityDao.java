/*
 * Maps CityPoiEntity objects to rows of a five-column SQLite table through greenDAO's AbstractDao.
 * The Properties ordinals fix each column's place: readEntity reads column offset plus ordinal,
 * and both bindValues overloads bind position ordinal plus one. The schema in createTable, the
 * reads and the binds must therefore keep the same order. The key is the id column, which SQLite
 * assigns on insert and updateKeyAfterInsert writes back into the entity.
 */
package com.sdk.address.address.storage.auto;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;

import address.city.CityPoiEntity;

/**
 * DAO of the table "CITY_POI_ENTITY": the cached POIs of each city.
 */
public class CityPoiEntityDao extends AbstractDao<CityPoiEntity, Long> {
    public static final String TABLENAME = "CITY_POI_ENTITY";

    /** The columns, in table order. */
    public static class Properties {
        /**
         * The true flag marks id as the primary key; ordinals 0 to 4 match the column order in
         * createTable.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property CityId = new Property(1, Long.class, "cityId", false, "CITY_ID");
        public static final Property DisplayText = new Property(2, String.class, "displayText", false, "DISPLAY_TEXT");
        /**
         * Lat and lng are primitive doubles in NOT NULL columns, so they are read and bound with
         * no null check.
         */
        public static final Property Lat = new Property(3, double.class, "lat", false, "LAT");
        public static final Property Lng = new Property(4, double.class, "lng", false, "LNG");
    }

    public CityPoiEntityDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists fails in SQLite; true makes
        // a repeated call do nothing.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "\"CITY_ID\" INTEGER,"
                + "\"DISPLAY_TEXT\" TEXT,"
                + "\"LAT\" REAL NOT NULL,"
                + "\"LNG\" REAL NOT NULL);");
    }

    /** The POIs of one city, in insertion order. */
    public List<CityPoiEntity> queryByCityId(Long cityId) {
        return queryBuilder().where(Properties.CityId.eq(cityId)).orderAsc(Properties.Id).list();
    }

    @Override
    protected CityPoiEntity readEntity(Cursor cursor, int offset) {
        CityPoiEntity entity = new CityPoiEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected void readEntity(Cursor cursor, CityPoiEntity entity, int offset) {
        // Each nullable column is checked with isNull first, so that a NULL column becomes a null
        // field instead of a number.
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.cityId = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.displayText = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.lat = cursor.getDouble(offset + 3);
        entity.lng = cursor.getDouble(offset + 4);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, CityPoiEntity entity) {
        // clearBindings matters because the statement is reused. A null field is left unbound, and
        // without the clear it would keep the previous entity's value instead of NULL. A null id
        // therefore lets SQLite pick a new key.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.cityId != null) {
            stmt.bindLong(2, entity.cityId);
        }
        if (entity.displayText != null) {
            stmt.bindString(3, entity.displayText);
        }
        stmt.bindDouble(4, entity.lat);
        stmt.bindDouble(5, entity.lng);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, CityPoiEntity entity) {
        // Uses the same positions as the DatabaseStatement overload; a column change must be made
        // in both.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.cityId != null) {
            stmt.bindLong(2, entity.cityId);
        }
        if (entity.displayText != null) {
            stmt.bindString(3, entity.displayText);
        }
        stmt.bindDouble(4, entity.lat);
        stmt.bindDouble(5, entity.lng);
    }

    @Override
    protected Long updateKeyAfterInsert(CityPoiEntity entity, long rowId) {
        // Writing the row id back lets later update and delete calls find this row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(CityPoiEntity entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.id : null;
    }

    @Override
    protected boolean hasKey(CityPoiEntity entity) {
        return entity.id != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
