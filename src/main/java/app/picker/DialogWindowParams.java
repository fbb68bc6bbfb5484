package app.picker;

/**
 * A picker dialog window's background drawable (0 for none) and top and bottom padding in px.
 */
public class DialogWindowParams {
    public int backgroundResource;
    public int paddingTop;
    public int paddingBottom;
}
