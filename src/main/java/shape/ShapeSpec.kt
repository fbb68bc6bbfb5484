/*
 * Describes a gradient rectangle set up through Builder; each toDrawable call makes a fresh
 * GradientDrawable, converting the dp radius and stroke into pixels.
 */
package shape

import android.graphics.drawable.GradientDrawable
import com.didi.sdk.tools.utils.ktx.pxFloat

/**
 * A rounded, stroked, two-colour gradient shape. Radius and stroke width are in dp.
 */
class ShapeSpec private constructor(
    val cornerRadius: Int,
    val strokeColor: Int,
    val strokeWidth: Int,
    val startColor: Int,
    val endColor: Int,
    val orientation: GradientDrawable.Orientation
) {

    /** A new drawable of this shape. */
    fun toDrawable(): GradientDrawable = GradientDrawable(orientation, intArrayOf(startColor, endColor)).apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = this@ShapeSpec.cornerRadius.pxFloat
        // A zero or negative width skips the stroke, so strokeColor is then ignored.
        if (strokeWidth > 0) {
            // The stroke is rounded down to whole pixels but kept at least 1, so a small positive
            // dp never vanishes; if 1 dp converts to 0.75 px, toInt gives 0 and it becomes 1.
            setStroke(strokeWidth.pxFloat.toInt().coerceAtLeast(1), strokeColor)
        }
    }

    class Builder {
        /**
         * Defaults are no radius, no stroke, both colours 0, and top-to-bottom.
         */
        private var cornerRadius = 0
        private var strokeColor = 0
        private var strokeWidth = 0
        private var startColor = 0
        private var endColor = 0
        private var orientation = GradientDrawable.Orientation.TOP_BOTTOM

        fun cornerRadius(dp: Int) = apply { cornerRadius = dp }
        fun strokeColor(color: Int) = apply { strokeColor = color }
        fun strokeWidth(dp: Int) = apply { strokeWidth = dp }
        fun startColor(color: Int) = apply { startColor = color }
        fun endColor(color: Int) = apply { endColor = color }
        fun orientation(value: GradientDrawable.Orientation) = apply { orientation = value }

        fun build() = ShapeSpec(cornerRadius, strokeColor, strokeWidth, startColor, endColor, orientation)
    }
}
