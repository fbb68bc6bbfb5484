/*
 * Holds one city's cached record (city id as key, cache time, creation time, search id). Once
 * attached through setDaoSession, it can delete, refresh and update its own database row and
 * lazily load its POI rows by city id. getPoiList queries once and keeps that list until
 * resetPoiList clears it, so the next call queries again. Every method that needs the session or
 * dao throws DaoException while the entity is detached.
 */
package address.city;

import com.sdk.address.address.storage.auto.SingleCityDataEntityDao;
import com.sdk.address.fastframe.CollectionUtil;

import java.util.List;

import database.DaoSession;
import org.greenrobot.greendao.DaoException;

/**
 * 单个城市的缓存数据实体，映射数据库表。
 */
public class SingleCityDataEntity {

    /**
     * cityId，主键；
     */
    public Long cityId;
    /**
     * 缓存时间；
     */
    public long cacheTime;
    /**
     * 数据生成的时间戳；
     */
    public long createTime;
    /**
     * 搜索id；
     */
    public String search_id;

    /** Used to resolve relations. */
    public transient DaoSession daoSession;

    /** Used for active entity operations. */
    public transient SingleCityDataEntityDao dao;

    /**
     * 城市Poi数据列表
     */
    public List<CityPoiEntity> poiList;

    /**
     * Synchronized on the entity, the same lock getPoiList takes when storing a loaded list, so a
     * reset cannot interleave with that store; the next getPoiList reloads from the database.
     */
    public synchronized void resetPoiList() {
        poiList = null;
    }


    /**
     * 获取搜索 id
     */
    public String getSearchId() {
        return this.search_id;
    }

    /**
     * 获取生成时间戳
     */
    public long getCreateTime() {
        return this.createTime;
    }

    /**
     * Sets every persisted column; poiList stays null so it is loaded on first access.
     */
    public SingleCityDataEntity(Long cityId, long cacheTime, long createTime, String search_id) {
        this.cityId = cityId;
        this.cacheTime = cacheTime;
        this.createTime = createTime;
        this.search_id = search_id;
    }

    public SingleCityDataEntity() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: dao becomes null, so delete, refresh and update then
        // throw.
        this.dao = this.daoSession != null ? daoSession.getSingleCityDataEntityDao() : null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Checked first so a detached entity fails with a DaoException naming the cause rather
        // than a NullPointerException.
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (dao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        dao.update(this);
    }

    public Long getCityId() {
        return this.cityId;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setSearchId(String search_id) {
        this.search_id = search_id;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<CityPoiEntity> getPoiList() {
        // The query runs outside the lock, so two threads seeing null may both query; only the
        // first to enter the synchronized block stores its result, and later callers get that
        // stored list.
        if (poiList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Loads the POI rows whose city id matches this entity's key.
            List<CityPoiEntity> poiListNew = daoSession.getCityPoiEntityDao().queryByCityId(this.cityId);
            synchronized (this) {
                if(poiList == null) {
                    poiList = poiListNew;
                }
            }
        }
        return poiList;
    }

    public long getCacheTime() {
        return this.cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
    @Override
    public String toString() {
        // Reads the field directly and never triggers the lazy load, so an unloaded or empty list
        // prints as "null"; otherwise display texts are joined with no separator, e.g. POIs "A"
        // and "B" give poiList='AB'.
        String poiListString = "";
        if(!CollectionUtil.isEmpty(poiList)) {
            for (CityPoiEntity poi : poiList) {
                poiListString += poi.getDisplayText();
            }
        }else{
            poiListString = "null";
        }
        return "SingleCityDataEntity{" +
                "id=" + cityId +
                ", poiList='" + poiListString + '\'' +
                '}';
    }
}
