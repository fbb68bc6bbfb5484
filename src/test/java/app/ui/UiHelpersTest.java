/*
 * Checks two UI helpers. The first is a grid item decoration that gives equal gaps between and
 * around items. The second is the status-bar utility, which switches a window to a transparent,
 * full-screen layout and back to a white bar with dark icons.
 */
package app.ui;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltelin.driver.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UiHelpersTest {

    @Test
    public void gridGapsAreEqual() {
        // A 3-column grid with four plain items, laid out at 300 by 300, gives the decoration real
        // child positions to work from.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new GridLayoutManager(list.getContext(), 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

            public int getItemCount() {
                return 4;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 300);

        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 30);
        // Every item gives up 40 px across: the left offset is 30 minus 10 per column and the
        // right is 10 times the column plus one. Neighbouring right and left offsets add to 30
        // (10+20, 20+10). Only the first row gets a top gap, and every row gets a bottom gap of
        // 30.
        Rect[] expected = {new Rect(30, 30, 10, 30), new Rect(20, 30, 20, 30), new Rect(10, 30, 30, 30),
                new Rect(30, 0, 10, 30)};
        for (int i = 0; i < 4; i++) {
            Rect out = new Rect();
            // Offsets are taken for each laid-out child in order, so index i is the item at
            // position i.
            decoration.getItemOffsets(out, list.getChildAt(i), list, new RecyclerView.State());
            assertEquals(expected[i], out);
        }
    }

    @Test
    public void statusBarFollowsTheStyle() {
        Window window = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow();
        StatusBarUtil.applyTranslucentStatus(window, true);
        // The translucent style gives a transparent bar with the layout drawn under it and
        // immersive sticky flags set.
        assertEquals(Color.TRANSPARENT, window.getStatusBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                window.getDecorView().getSystemUiVisibility());
        // the light-icons bit is the only one reset changes
        StatusBarUtil.resetStatusBar(window);
        // Reset makes the bar white, and the light-status-bar flag makes its icons draw dark.
        assertEquals(Color.WHITE, window.getStatusBarColor());
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, window.getDecorView().getSystemUiVisibility());
    }
}
