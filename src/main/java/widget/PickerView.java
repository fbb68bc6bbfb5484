package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.didi.sdk.view.wheel.Wheel;

import java.util.List;

/**
 * A picker of one or more columns side by side, each a Wheel of texts.
 */
public class PickerView extends LinearLayout {

    public interface OnItemSelectedListener {
        void onItemSelected(int index, String text);
    }

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One column per list, each starting at its first text. */
    public void setData(List<List<String>> columns) {
        removeAllViews();
        for (List<String> column : columns) {
            Wheel wheel = new Wheel(getContext());
            wheel.setData(column);
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** The position picked in each column. */
    public int[] getSelectedIndexes() {
        int[] selected = new int[getChildCount()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = ((Wheel) getChildAt(i)).getSelectedIndex();
        }
        return selected;
    }
}
