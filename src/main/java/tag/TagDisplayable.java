package tag;

/**
 * A tag that can be drawn: its icon, text, colours and background.
 */
public interface TagDisplayable {
    /**
     * A gradient's start and end colour, one solid colour, or null.
     */
    String[] optBackgroundColors();

    String optIconUrl();

    String optText();

    String optTextColor();

    /**
     * The colour of the text's highlighted parts; null when the tag has none.
     */
    default String optHighlightTextColor() {
        return null;
    }
}
