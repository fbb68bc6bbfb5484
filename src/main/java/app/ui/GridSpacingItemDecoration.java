/*
 * Spaces grid list cells evenly, using each child's adapter position.
 */
package app.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spanCount;
    public final int spacing;

    /**
     * 设置间距
     * @param spanCount 列数
     * @param spacing 间距
     */
    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // spanCount must be above zero or the modulo throws. With 3 columns and spacing 30,
        // columns 0, 1 and 2 get left/right offsets of 30/10, 20/20 and 10/30, so every inner gap
        // sums to 30. Only the first row gets a top gap.
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;

        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;

    }
}
