/*
 * Room DAO over the security_tracker_requests table; Room generates the implementation that
 * DatabaseManager reaches through requestDao().
 */
package security;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.didichuxing.tracklib.cache.database.Request;

import java.util.List;

@Dao
public interface RequestDao {

    @Query("SELECT * FROM security_tracker_requests")
    List<Request> getAll();

    /**
     * Sorts by priority, highest first, and keeps at most num rows; rows with equal priority come
     * back in no guaranteed order.
     */
    @Query("SELECT * FROM security_tracker_requests ORDER BY priority DESC LIMIT :num")
    List<Request> getTop(int num);

    @Query("DELETE FROM security_tracker_requests WHERE requestId = :requestId")
    void deleteById(String requestId);

    @Update
    void update(Request request);

    @Delete
    void delete(Request request);

    /**
     * Uses Room's default conflict handling, so inserting a duplicate primary key throws.
     */
    @Insert
    void insert(Request request);

    @Query("SELECT * FROM security_tracker_requests WHERE requestId = :requestId")
    List<Request> getById(String requestId);
}
