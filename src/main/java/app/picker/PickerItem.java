/*
 * Wraps one string as a picker entry, returned by getText and toString, with equality and hashing
 * based on that string.
 */
package app.picker;

public class PickerItem implements TextItem {

    private String mData;

    public PickerItem(String data) {
        mData = data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A non-PickerItem, a null argument or a null own text throws inside the try, so equals
        // yields false.
        try {
            PickerItem data = (PickerItem) o;
            return this.mData.equals(data.getText());
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return mData == null ? 0 : mData.hashCode();
    }

    @Override
    public String getText() {
        return mData;
    }

    @Override
    public String toString() {
        return mData;
    }
}
