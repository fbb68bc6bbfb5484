/*
 * Switches a window's status bar between a transparent bar with content drawn behind it and a
 * plain white bar. The other public methods all finish in setSystemUiFlags, which sets the
 * light-status-bar bit on the decor view.
 */
package app.ui;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public final class StatusBarUtil {

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void applyTranslucentStatus(Window window, boolean dark) {
        if (window == null) {
            return;
        }
        // The translucent flag is cleared and the bar-background flag added because the window
        // only paints a status bar color under that combination.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This replaces any earlier visibility flags, so setSystemUiFlags below starts from just
        // these two.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        window.setStatusBarColor(Color.TRANSPARENT);

        setSystemUiFlags(window.getDecorView(), dark, true);
    }

    @SuppressWarnings("deprecation")
    public static void setTranslucentStatus(Window window) {
        applyTranslucent(window, false);
    }

    public static void resetStatusBar(Window window) {
        if (window == null) {
            return;
        }
        window.setStatusBarColor(Color.WHITE);
        setSystemUiFlags(window.getDecorView(), false, false);
    }

    /**
     * 设置沉浸和状态栏字体颜色
     * @param rootView 根View
     * @param dark     为 true 时使用浅色字体，否则使用深色字体
     * @param isFull   沉浸式
     */
    public static void setSystemUiFlags(View rootView, boolean dark, boolean isFull) {
        if (rootView == null) {
            return;
        }
        int vis = rootView.getSystemUiVisibility();
        if (isFull) {
            vis |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        //noinspection deprecation
        rootView.setSystemUiVisibility(dark
                ? vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void applyTranslucent(Window window, boolean dark) {
        applyTranslucentStatus(window, dark);
    }

}
