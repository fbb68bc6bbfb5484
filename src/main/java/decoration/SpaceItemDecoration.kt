package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of a linear list: [edgeSpace] before the first and after the last item, [itemSpace]
 * between two items, along the list's orientation.
 */
class SpaceItemDecoration(private val edgeSpace: Int, private val itemSpace: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val before = if (position == 0) edgeSpace else itemSpace
        val after = if (position == count - 1) edgeSpace else 0
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.set(before, 0, after, 0)
        } else {
            outRect.set(0, before, 0, after)
        }
    }
}
