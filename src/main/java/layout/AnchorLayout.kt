/*
 * Each function turns a main element's anchor, given as fractions of its width and height, into an
 * anchor for a second element expressed as fractions of that second element's own width and
 * height. All four share the same guard: a main anchor with either coordinate outside 0..1 gives
 * back a fresh default Anchor. Padding constants are added in pixels before dividing by the second
 * element's size.
 */
package layout

/** Computes anchors that place an element left of, right of, above or below
 * a main element, given the main element's anchor and the sizes of both elements.
 * */
class AnchorLayout {
    companion object {
        const val LEFT_PADDING = 0F
        const val RIGHT_PADDING = 0F
        const val TOP_PADDING = 0F
        const val BOTTOM_PADDING = 4F
        fun placeLeft(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int) : Anchor{
            var relativeAnchor: Anchor = Anchor()
            // A new default Anchor is returned unchanged here, so callers get no out-of-range
            // offset.
            if(mainAnchor.x > 1F || mainAnchor.x < 0F || mainAnchor.y > 1F || mainAnchor.y < 0F) return relativeAnchor
            mainAnchor.apply {
                relativeAnchor = Anchor()
                val x = mainWidth.toFloat() * mainAnchor.x
                val y = mainHeight * mainAnchor.y
                // The distance from the anchor to the main element's right edge, over curWidth,
                // gives the left shift. Example: mainWidth 100, anchor x 0.5, curWidth 20 gives
                // -(100 - 50)/20 = -2.5.
                relativeAnchor.x = -(mainWidth - x + LEFT_PADDING) / curWidth
                // Here y is 0 when mainAnchor.y or mainHeight is 0; the element then keeps the
                // main anchor's y.
                relativeAnchor.y = mainAnchor.y + if (y == 0F) 0F else ((y - curHeight) / y)
            }
            return relativeAnchor
        }

        fun placeRight(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int) : Anchor {
            var relativeAnchor: Anchor = Anchor()
            if(mainAnchor.x > 1F || mainAnchor.x < 0F || mainAnchor.y > 1F || mainAnchor.y < 0F) return relativeAnchor
            mainAnchor.apply {
                relativeAnchor = Anchor()
                val x = mainAnchor.x * mainWidth
                val y = mainAnchor.y * mainHeight
                // Example: anchor x 0.5, mainWidth 100, curWidth 20 gives 1 + 50/20 = 3.5.
                relativeAnchor.x = 1 + (x + RIGHT_PADDING) / curWidth
                relativeAnchor.y = mainAnchor.y + if (y == 0F) 0F else ((y - curHeight) / y)
            }
            return relativeAnchor
        }

        fun placeAbove(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int) : Anchor {
            var relativeAnchor: Anchor = Anchor()
            if(mainAnchor.x > 1F || mainAnchor.x < 0F || mainAnchor.y > 1F || mainAnchor.y < 0F) return relativeAnchor
            mainAnchor.apply {
                relativeAnchor = Anchor()
                val a = mainAnchor.x
                val b = mainHeight.toFloat()
                // c is the gap from the anchor to the main element's bottom edge plus
                // BOTTOM_PADDING. Example: mainHeight 40, anchor y 0.25 gives 40 - 10 + 4 = 34.
                val c = b - b * mainAnchor.y + BOTTOM_PADDING
                relativeAnchor.x = a
                // With curHeight 17 and c 34, y becomes -2. A curHeight of 0 gives an infinite or
                // NaN float.
                relativeAnchor.y = -(c / curHeight)
            }
            return relativeAnchor
        }

        fun placeBelow(mainAnchor: Anchor, mainWidth: Int, mainHeight: Int, curWidth: Int, curHeight: Int) : Anchor {
            var relativeAnchor: Anchor = Anchor()
            if(mainAnchor.x > 1F || mainAnchor.x < 0F || mainAnchor.y > 1F || mainAnchor.y < 0F) return relativeAnchor
            mainAnchor.apply {
                relativeAnchor = Anchor()
                val a = mainAnchor.x
                val b = mainHeight
                // The Int times Float product is a Float. Example: mainHeight 40, anchor y 0.5
                // gives c = 20.
                val c = b * mainAnchor.y + TOP_PADDING
                relativeAnchor.x = a
                // With c 20 and curHeight 10, y becomes 1 + 2 = 3.
                relativeAnchor.y = 1 + (c / curHeight)
            }
            return relativeAnchor
        }
    }
}
