package layout

/** The point of an element that sits on its map position, as fractions of its width and height. */
class Anchor {
    var x: Float = 0F
    var y: Float = 0F
}
