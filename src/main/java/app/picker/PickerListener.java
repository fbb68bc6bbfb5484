package app.picker;

import java.util.List;

/**
 * Hears the pick confirmed: the item picked in each column and its position there.
 */
public interface PickerListener<T> {
    void onPicked(List<T> picked, int[] selectedIndex);
}
