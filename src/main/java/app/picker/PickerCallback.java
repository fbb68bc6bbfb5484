package app.picker;

/**
 * Hears a picker dialog closed without a pick.
 */
public interface PickerCallback {
    void onCancel();
}
