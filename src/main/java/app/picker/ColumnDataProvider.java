package app.picker;

import java.util.List;

/**
 * The items of one picker column, given the items chosen in the columns before it.
 */
public interface ColumnDataProvider<T> {
    List<T> getColumnData(List<T> selectedValues);
}
