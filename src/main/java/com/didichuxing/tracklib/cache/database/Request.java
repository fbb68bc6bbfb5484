package com.didichuxing.tracklib.cache.database;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A security-tracker request waiting to be sent: its id, its priority (higher goes first) and its
 * body as JSON.
 */
@Entity(tableName = "security_tracker_requests")
public class Request {
    @PrimaryKey
    @NonNull
    public String requestId;

    public int priority;

    public String json;

    public Request(@NonNull String requestId, int priority, String json) {
        this.requestId = requestId;
        this.priority = priority;
        this.json = json;
    }
}
