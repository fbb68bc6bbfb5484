/*
 * Two kinds of event arrive here: plain ones by name and params, and errors that also carry a
 * category and a stack trace.
 */
package app.util;

import java.util.Map;

/**
 * Where Tracker's events go.
 */
public interface EventSink {
    void onEvent(String name, Map<String, Object> params);

    void onErrorEvent(String name, String category, String stackTrace, Map<String, Object> params);
}
