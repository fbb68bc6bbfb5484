// Stand-in for the location SDK's worker thread: tasks run one at a time, in posting order.
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadDispatcher {
    private static final ThreadDispatcher INSTANCE = new ThreadDispatcher();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "LocSDKDispatcher");
        t.setDaemon(true);
        return t;
    });

    public static ThreadDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        executor.execute(task);
    }
}
