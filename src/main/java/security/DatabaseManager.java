/*
 * Persists request records in a Room database and exposes them through the RequestStore interface
 * as a single shared instance. Callers must call init once with a Context before anything else;
 * until the database is built, every operation only logs and returns. Each operation hands its
 * database call to a background executor. Reads then convert any non-JSON payloads with JsonCodec
 * and deliver the list through MainThread.post, while writes give no completion signal. Any
 * exception during the work is printed and swallowed.
 */
package security;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Room;

import com.didichuxing.tracklib.cache.database.Request;
import com.didichuxing.tracklib.cache.database.SecurityDatabase;

import java.util.List;
import java.util.concurrent.Executor;

import util.Logger;
import util.MainThread;
import util.TaskExecutors;
import codec.JsonCheck;
import codec.JsonCodec;

public class DatabaseManager implements RequestStore {

    /**
     * Holder idiom: INSTANCE is created only when this nested class is first loaded, and the JVM's
     * class-initialisation locking makes that creation happen once even under concurrent first
     * calls.
     */
    private static class InstanceHolder {

        private static final DatabaseManager INSTANCE = new DatabaseManager();

        static DatabaseManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns the singleton typed as the interface, so callers see only the RequestStore
     * operations.
     */
    public static RequestStore getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Every database call runs on this executor rather than the caller's thread, because Room by
     * default refuses queries on the main thread.
     */
    public final Executor executor;

    public static final String TAG = "DatabaseManager";

    /**
     * Stays null until init succeeds; every public method checks it and skips the work while it is
     * null.
     */
    private SecurityDatabase database;

    /**
     * Private so that the holder's INSTANCE is the only object of this class.
     */
    private DatabaseManager() {
        this.executor = TaskExecutors.getExecutor();
    }

    @Override
    public void init(Context context) {
        // The application context is passed so the database does not hold on to a short-lived
        // caller such as an Activity.
        try {
            this.database = Room.databaseBuilder(context.getApplicationContext(),
                    SecurityDatabase.class, "security_tracker_database")
                    .build();
        } catch (Exception e) {
            // On failure the database stays null, which turns every later call into a logged
            // no-op.
            e.printStackTrace();
        }
    }

    @Override
    public void getAll(final Callback2 callback) {
        // A null callback or an uninitialised database drops the request, and the callback is
        // never invoked.
        if (callback != null && this.database != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Re-checked on the worker thread before the DAO is used.
                    if (database != null) {
                        try {
                            final List<Request> requests = database.requestDao().getAll();
                            for (Request request : requests) {
                                // Rows whose json field fails JsonCheck.isJson are rewritten in
                                // place with JsonCodec.convert's result, so callers receive the
                                // converted text, not the stored form.
                                if (!JsonCheck.isJson(request.json)) {
                                    request.json = JsonCodec.convert(request.json);
                                }
                            }
                            // The list is built on the executor thread but handed to the callback
                            // through MainThread.post.
                            MainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(requests);
                                }
                            });
                        } catch (Exception e) {
                            // On a failed query or conversion the callback is never called, so
                            // callers cannot tell an error from a slow reply.
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            Logger.log(TAG, "callback is null");
        }
    }

    @Override
    public void getTop(final int num, final Callback2 callback) {
        // num must be positive. For example, with num 3 and ten stored rows, the DAO returns the
        // three rows with the highest priority.
        if (num > 0 && callback != null && this.database != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (database != null) {
                        try {
                            final List<Request> requests = database.requestDao().getTop(num);
                            for (Request request : requests) {
                                if (!JsonCheck.isJson(request.json)) {
                                    request.json = JsonCodec.convert(request.json);
                                }
                            }
                            MainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(requests);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            Logger.log(TAG, "num is <= 0 or callback is null");
        }
    }

    @Override
    public void deleteById(final String requestId) {
        // TextUtils.isEmpty rejects both null and the empty string.
        if (!TextUtils.isEmpty(requestId) && this.database != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (database != null) {
                        try {
                            // A requestId that matches no row deletes nothing and raises no error.
                            database.requestDao().deleteById(requestId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            Logger.log(TAG, "requestId is empty");
        }
    }

    @Override
    public void update(final Request request) {
        if (request != null && this.database != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (database != null) {
                        try {
                            // Room matches the row by the entity's primary key; an unmatched key
                            // updates nothing.
                            database.requestDao().update(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            Logger.log(TAG, "request is null");
        }
    }

    @Override
    public void delete(final Request request) {
        if (request != null && this.database != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (database != null) {
                        try {
                            // Like update, this deletes by primary key, so only the key field of
                            // request needs to be correct.
                            database.requestDao().delete(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            Logger.log(TAG, "request is null");
        }
    }

    @Override
    public void insert(final Request request) {
        if (request != null && this.database != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (database != null) {
                        try {
                            // Under Room's default ABORT conflict strategy, inserting a duplicate
                            // primary key throws, and the catch below swallows it.
                            database.requestDao().insert(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            Logger.log(TAG, "request is null");
        }
    }

    @Override
    public void getById(final String requestId, final Callback2 callback) {
        // All three conditions are required, but the single log message below covers every
        // failure.
        if (!TextUtils.isEmpty(requestId) && callback != null && this.database != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (database != null) {
                        try {
                            // Returns a list because the query can match zero or several rows; an
                            // unknown id yields an empty list passed to onSuccess.
                            final List<Request> requests = database.requestDao().getById(requestId);
                            for (Request request : requests) {
                                if (!JsonCheck.isJson(request.json)) {
                                    request.json = JsonCodec.convert(request.json);
                                }
                            }
                            MainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(requests);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            Logger.log(TAG, "requestId is empty or callback is null");
        }
    }
}
