/*
 * Keeps a running count for each use kind in app-private preferences, through one shared instance;
 * record adds to the stored count and count reads it back, giving 0 for a kind never recorded.
 */
package i6;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts of the assistant's uses by kind, kept in the "orange_exec_stats" preferences.
 */
public class ExecStats {
    private static volatile ExecStats instance;
    private final SharedPreferences prefs;

    private ExecStats(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("orange_exec_stats", Context.MODE_PRIVATE);
    }

    public static ExecStats getInstance(Context context) {
        if (instance == null) {
            synchronized (ExecStats.class) {
                if (instance == null) {
                    instance = new ExecStats(context);
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so two records can't read the same old value and lose a count; with 3 stored,
     * record(kind, 2) writes 5.
     */
    public synchronized void record(int kind, int count) {
        String key = "kind_" + kind;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + count).apply();
    }

    public int count(int kind) {
        return prefs.getInt("kind_" + kind, 0);
    }
}
