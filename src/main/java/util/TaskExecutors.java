package util;

import com.didi.sdk.tools.utils.Schedulers;

import java.util.concurrent.Executor;

/**
 * The background executor for small tasks: the app's worker thread, which runs them in order.
 */
public final class TaskExecutors {
    private TaskExecutors() {
    }

    public static Executor getExecutor() {
        return Schedulers.getWorker();
    }
}
