/*
 * Gives the app one shared pair of a five-thread background pool and a handler on the main looper.
 * getInstance hands out the instance held by the nested Holder class. Background work goes through
 * execute, and main-thread work goes through the post, delay and remove methods.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TaskExecutor {

    public Executor executor;
    public Handler mainHandler;
    public Object lock = new Object();

    public TaskExecutor() {
        mainHandler = new Handler(Looper.getMainLooper());
        executor = Executors.newFixedThreadPool(5);
    }

    public static TaskExecutor getInstance() {
        return Holder.getInstance();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void execute(Runnable command) {
        if (executor != null) {
            executor.execute(command);
        }
    }

    public boolean post(Runnable command) {
        return mainHandler != null && mainHandler.post(command);
    }

    public boolean postDelayed(Runnable command, long delay) {
        return mainHandler != null && mainHandler.postDelayed(command, delay);
    }

    /**
     * Removes pending posts of this same Runnable before posting it again, so repeated calls leave
     * one pending run that restarts its delay each time.
     */
    public boolean replacePostDelayed(Runnable command, long duration) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(command);
            return mainHandler.postDelayed(command, duration);
        } else {
            return false;
        }
    }

    public void removeCallbacks(Runnable command) {
        if (mainHandler != null) {
            mainHandler.removeCallbacks(command);
        }
    }

    /**
     * The instance is created when Holder is first initialized, which the JVM does once and
     * without races, so it is built on the first getInstance call.
     */
    public static class Holder {

        public static final TaskExecutor instance = new TaskExecutor();

        public static TaskExecutor getInstance() {
            return instance;
        }
    }
}
