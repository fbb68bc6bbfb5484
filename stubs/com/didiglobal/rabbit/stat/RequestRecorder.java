// Stand-in for the network-stats SDK's request recorder: keeps the last requests started, newest
// last, as "METHOD url".
package com.didiglobal.rabbit.stat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public final class RequestRecorder {
    private static final int MAX = 50;
    private static final Deque<String> RECORDS = new ArrayDeque<>();

    private RequestRecorder() {
    }

    public static void record(Call call, Request request) {
        synchronized (RECORDS) {
            if (RECORDS.size() == MAX) {
                RECORDS.removeFirst();
            }
            RECORDS.addLast(request.method() + " " + request.url());
        }
    }

    public static List<String> records() {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS);
        }
    }
}
