/*
 * Checks a SingleCityDataEntity row against its CityPoiEntity rows through a DaoSession opened on
 * the Robolectric application. The POI list is queried on first access and cached until
 * resetPoiList. update, refresh, delete and a fresh query all need an attached session.
 */
package address.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.greenrobot.greendao.DaoException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import database.DaoSession;

/** A city's cached data row and its lazily loaded POIs, in the address cache database. */
@RunWith(RobolectricTestRunner.class)
public class SingleCityDataEntityTest {

    @Test
    public void loadsItsPoisOnceAndWorksOnlyWhileAttached() {
        DaoSession session = DaoSession.open(RuntimeEnvironment.getApplication());
        session.getCityPoiEntityDao().insert(new CityPoiEntity(null, 1L, "Station", 1, 2));
        session.getCityPoiEntityDao().insert(new CityPoiEntity(null, 2L, "Elsewhere", 3, 4));
        session.getCityPoiEntityDao().insert(new CityPoiEntity(null, 1L, "Park", 5, 6));
        session.getSingleCityDataEntityDao().insert(new SingleCityDataEntity(1L, 100L, 50L, "s1"));

        SingleCityDataEntity city = session.getSingleCityDataEntityDao().load(1L);
        List<CityPoiEntity> pois = city.getPoiList();
        // Only the two POIs whose second argument matches the city's id 1 are loaded; "Elsewhere",
        // with 2, is left out.
        assertEquals(2, pois.size());
        assertEquals("Station", pois.get(0).getDisplayText());
        // toString embeds the loaded POIs, whose display texts appear back to back in list order:
        // Station, then Park.
        assertTrue(city.toString().contains("StationPark"));

        // cached until reset
        session.getCityPoiEntityDao().insert(new CityPoiEntity(null, 1L, "Museum", 7, 8));
        assertSame(pois, city.getPoiList());
        city.resetPoiList();
        assertEquals(3, city.getPoiList().size());

        city.setSearchId("s2");
        city.update();
        // detachAll empties the DAO's identity scope, so the next load reads the row back from the
        // database instead of returning the cached object.
        session.getSingleCityDataEntityDao().detachAll();
        assertEquals("s2", session.getSingleCityDataEntityDao().load(1L).getSearchId());

        // detached: the cached list stays, everything else refuses
        city.setDaoSession(null);
        assertEquals(3, city.getPoiList().size());
        city.resetPoiList();
        // After the reset the list is null, and with no session each of these four calls must
        // throw DaoException. fail() raises an AssertionError, which this catch does not swallow.
        for (Runnable call : new Runnable[]{city::getPoiList, city::update, city::refresh, city::delete}) {
            try {
                call.run();
                fail();
            } catch (DaoException expected) {
            }
        }
        assertEquals("SingleCityDataEntity{id=1, poiList='null'}", city.toString());

        city.setDaoSession(session);
        city.delete();
        assertNull(session.getSingleCityDataEntityDao().load(1L));
    }
}
