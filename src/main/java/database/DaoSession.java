/*
 * Builds the greenDAO session of the address cache database. The constructor makes one DAO for
 * each of the two city tables over the given Database and registers each DAO under its entity
 * class. open creates that Database through an SQLiteOpenHelper whose onCreate creates both
 * tables. The getters hand out the DAOs, and SingleCityDataEntityDao gives this session to the
 * entities it attaches.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sdk.address.address.storage.auto.CityPoiEntityDao;
import com.sdk.address.address.storage.auto.SingleCityDataEntityDao;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

import address.city.CityPoiEntity;
import address.city.SingleCityDataEntity;

/**
 * The address cache database's session: the DAOs of the city tables.
 */
public class DaoSession extends AbstractDaoSession {
    public static final String DB_NAME = "address_cache.db";
    private static final int DB_VERSION = 1;

    private final SingleCityDataEntityDao singleCityDataEntityDao;
    private final CityPoiEntityDao cityPoiEntityDao;

    public DaoSession(Database db) {
        super(db);
        singleCityDataEntityDao = new SingleCityDataEntityDao(new DaoConfig(db, SingleCityDataEntityDao.class), this);
        cityPoiEntityDao = new CityPoiEntityDao(new DaoConfig(db, CityPoiEntityDao.class), this);
        // Registering maps each entity class to its DAO, so the session's generic calls can find
        // the right DAO for an entity.
        registerDao(SingleCityDataEntity.class, singleCityDataEntityDao);
        registerDao(CityPoiEntity.class, cityPoiEntityDao);
    }

    /** Opens (and on first use creates) the address cache database of the app. */
    public static DaoSession open(Context context) {
        // Uses the application context, so the helper holds no reference to a single activity.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                Database database = new StandardDatabase(db);
                // onCreate runs only when the database file is first created, at version 1. It
                // builds both tables there.
                SingleCityDataEntityDao.createTable(database, true);
                CityPoiEntityDao.createTable(database, true);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // getWritableDatabase opens the file on the calling thread and runs onCreate first if the
        // file is new. Each call to open builds a new helper and a new session.
        return new DaoSession(new StandardDatabase(helper.getWritableDatabase()));
    }

    public SingleCityDataEntityDao getSingleCityDataEntityDao() {
        return singleCityDataEntityDao;
    }

    public CityPoiEntityDao getCityPoiEntityDao() {
        return cityPoiEntityDao;
    }
}
