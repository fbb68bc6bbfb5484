/*
 * Contract for asynchronous storage of Request records: init first, then fire-and-forget writes
 * and reads that answer only through Callback2.
 */
package security;

import android.content.Context;

import com.didichuxing.tracklib.cache.database.Request;

import java.util.List;

public interface RequestStore {

    void init(Context context);

    void getAll(Callback2 callback);

    void getTop(int num, Callback2 callback);

    void deleteById(String requestId);

    void update(Request request);

    void delete(Request request);

    void insert(Request request);

    void getById(String requestId, Callback2 callback);

    /**
     * Has only a success method, so a failed read is never reported.
     */
    interface Callback2 {

        void onSuccess(List<Request> requests);
    }

}
