/*
 * One process-wide instance holds a single cubic Bézier interpolator with control points (0.4, 0)
 * and (0.2, 1), and it hands the same object to every caller.
 */
package bs;

import android.animation.TimeInterpolator;
import android.view.animation.PathInterpolator;

/** The shared motion curve of the page animations. */
public final class AnimConfig {
    private static final AnimConfig INSTANCE = new AnimConfig();

    private final TimeInterpolator interpolator = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    private AnimConfig() {
    }

    public static AnimConfig instance() {
        return INSTANCE;
    }

    public TimeInterpolator getInterpolator() {
        return interpolator;
    }
}
