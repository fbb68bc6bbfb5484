// Stand-in for the remote toggle SDK's log record: the entries of one log line.
package com.didichuxing.apollo.sdk.log;

import java.util.Map;
import java.util.Set;

public class ApolloLog {
    private final Map<String, Object> entries;

    public ApolloLog(Map<String, Object> entries) {
        this.entries = entries;
    }

    /** The entries, or null when the record has none. */
    public Set<Map.Entry<String, Object>> getEntrySet() {
        return entries == null ? null : entries.entrySet();
    }
}
