package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid of [spanCount] columns: [horizontalSpace] between columns (none at the
 * sides) and [verticalSpace] between rows.
 */
class GridSpaceItemDecoration(
    private val spanCount: Int,
    private val verticalSpace: Int,
    private val horizontalSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = column * horizontalSpace / spanCount
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount
        outRect.top = if (position >= spanCount) verticalSpace else 0
        outRect.bottom = 0
    }
}
