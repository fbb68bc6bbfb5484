/*
 * Builds named analytics events with key/value parameters and hands them to a single process-wide
 * EventSink on report. Plain events go to onEvent, and error events go to onErrorEvent with a
 * category and stack-trace text. If no sink is set, or the name is empty or null, reporting does
 * nothing.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    public static EventSink sink;

    public static void setSink(EventSink v) {
        sink = v;
    }

    public static EventSink getSink() {
        return sink;
    }

    public static Event newEvent(String event) {
        return new Event(event);
    }

    /**
     * The third argument is stored as the stack-trace text; withException later replaces it with
     * the formatted trace of an exception.
     */
    public static ErrorEvent newErrorEvent(String event, String category, String exceptionType) {
        return new ErrorEvent(event, category, exceptionType);
    }

    public static class ErrorEvent extends Event {
        public String eventName;
        public String category;
        public String stackTrace;

        public ErrorEvent(String event, String category, String stackTrace) {
            // The base name stays null and eventName is used instead, which is why report is
            // overridden and checks eventName.
            super(null);
            this.eventName = event;
            this.category = category;
            this.stackTrace = stackTrace;
        }

        public ErrorEvent withException(Exception e) {
            this.stackTrace = Log.getStackTraceString(e);
            return this;
        }

        @Override
        public void report() {
            if (!TextUtils.isEmpty(eventName)) {
                if (getSink() != null) {
                    getSink().onErrorEvent(eventName, category, stackTrace, params);
                }
            }
        }
    }

    public static class Event {
        public String name;
        public Map<String, Object> params = new HashMap<>();

        public Event(String eventName) {
            this.name = eventName;
        }

        public void report() {
            if (!TextUtils.isEmpty(name)) {
                if (getSink() != null) {
                    getSink().onEvent(name, params);
                }
            }
        }

        /**
         * Skips null keys and values, stores a Boolean as 1 or 0 so true becomes 1, and returns
         * this so calls can be chained.
         */
        public Event put(String k, Object v) {
            if (k != null && v != null) {
                if (v instanceof Boolean) {
                    params.put(k, (Boolean) v ? 1 : 0);
                } else {
                    params.put(k, v);
                }
            }
            return this;
        }
    }
}
