/*
 * Lets picker entries expose the text shown for them.
 */
package app.picker;

public interface TextItem {
    String getText();
}
