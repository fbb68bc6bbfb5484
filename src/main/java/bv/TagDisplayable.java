package bv;

/**
 * A tag that a tag flow shows as text.
 */
public interface TagDisplayable {
    String getTagText();
}
