package logging;

import android.util.Log;

/**
 * The voice assistant's scene log: lines under their tag, prefixed "Scene".
 */
public final class SceneLogger {
    private static final SceneLogger INSTANCE = new SceneLogger();

    private SceneLogger() {
    }

    public static SceneLogger getInstance() {
        return INSTANCE;
    }

    public void log(String tag, String msg) {
        Log.d("Scene-" + tag, msg);
    }
}
