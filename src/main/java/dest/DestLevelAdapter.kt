/*
 * Shows destination level options as RecyclerView rows, each with a title and a description. A row
 * whose item has selected equal to 1 gets a rounded gradient background built from the two
 * app-wide gradient colors, with white text. Other rows use a fixed drawable with dark and grey
 * text. Tapping an unselected row reports its title to ModeSettingsManager, moves the selection to
 * that item in the shared list and rebinds every row.
 */
package dest

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppInfoHolder
import com.didi.sdk.business.core.modesettings.ModeSettingsManager
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.RealItems

/**
 * The list is kept by reference and its items are changed in place on click, so the caller's list
 * sees the new selection.
 */
class DestLevelAdapter(
    private val context: Context,
    private val list: ArrayList<RealItems.IsDirect>
): RecyclerView.Adapter<DestLevelAdapter.LevelViewHolder>() {

    companion object {
        /**
         * Given in dp and turned into pixels by the dp extension before it reaches the drawable.
         */
        private const val DP_RADIUS = 10f
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        val item = list[position]
        holder.levelTitleTV.text = item.title
        holder.levelDescTV.text = item.desc
        // Only exactly 1 counts as selected; any other value is drawn as unselected.
        if (item.selected == 1) {
            // Each color string is parsed separately, and one that fails to parse becomes 0
            // (transparent) instead of throwing.
            holder.itemView.background = arrayOf(
                AppInfoHolder.getInstance().getGradientStartColor(),
                AppInfoHolder.getInstance().getGradientEndColor()
            ).toList().buildGradientDrawable(
                topLeftRadius = DP_RADIUS.dp,
                topRightRadius = DP_RADIUS.dp,
                bottomRightRadius = DP_RADIUS.dp,
                bottomLeftRadius = DP_RADIUS.dp
            )
            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            // Both branches set the background and both text colors because a recycled view still
            // carries the previous row's styling.
            holder.itemView.setBackgroundResource(R.drawable.hh_modesettings_on_way_level_low_bg)
            holder.levelTitleTV.setTextColor(ContextCompat.getColor(context, R.color.color_black))
            holder.levelDescTV.setTextColor(ContextCompat.getColor(context, R.color.color_969699))
        }
        holder.itemView.setOnClickListener {
            // Only an unselected level can be chosen; it becomes the single selected one
            if (item.selected == 0) {
                ModeSettingsManager.onDestLevelSelected(item.title)
                // Clearing every item before marking the tapped one leaves at most one selected.
                // Because the old position is not tracked, the whole list is redrawn.
                list.forEach {
                    it.selected = 0
                }
                item.selected = 1
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.hh_modesettings_dest_level_item_layout, parent, false)
        return LevelViewHolder(view)
    }

    /**
     * Uses the system display metrics, not the context's; for example, 10f at density 3.0 gives 30
     * px.
     */
    private val Float.dp: Float get() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
    }

    private fun List<String?>?.buildGradientDrawable(
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.RIGHT_LEFT,
        topLeftRadius: Float = 0f,
        topRightRadius: Float = 0f,
        bottomRightRadius: Float = 0f,
        bottomLeftRadius: Float = 0f,
    ): GradientDrawable {
        return GradientDrawable().apply {
            // A gradient needs at least two colors; otherwise fall back to a single solid color
            val colors = this@buildGradientDrawable?.let {
                if (it.size >= 2) it.map { color -> color.parseColor(0) } else null
            }
            if (colors != null) {
                setColors(colors.toIntArray())
            } else {
                // A null list or a one-element list uses its first entry. An empty list gives a
                // transparent solid fill.
                val singleColor = this@buildGradientDrawable?.getOrNull(0).parseColor(0)
                setColor(singleColor)
            }
            this.orientation = orientation
            // Takes an x and a y radius for each corner, in the order top-left, top-right,
            // bottom-right, bottom-left, so each value appears twice.
            cornerRadii = floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
            )
        }
    }

    /**
     * A null string, or one that Color.parseColor rejects with an exception, yields defaultColor.
     */
    private fun String?.parseColor(@ColorInt defaultColor: Int = 0): Int = this?.let {
        runCatching { Color.parseColor(it) }.getOrDefault(defaultColor)
    } ?: defaultColor

    class LevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val levelTitleTV: TextView = itemView.findViewById(R.id.dest_level_title)
        val levelDescTV: TextView = itemView.findViewById(R.id.dest_level_desc)
    }
}
