package com.didi.sdk.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of texts to pick one from, built on the platform's NumberPicker.
 */
public class Wheel extends NumberPicker {

    public Wheel(Context context) {
        super(context);
        setWrapSelectorWheel(false);
    }

    public Wheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
    }

    /** Shows the texts (none for null), keeping the position when it still fits. */
    public void setData(List<String> data) {
        setDisplayedValues(null);
        setMinValue(0);
        if (data == null || data.isEmpty()) {
            setMaxValue(0);
            return;
        }
        setMaxValue(data.size() - 1);
        setDisplayedValues(data.toArray(new String[0]));
    }

    /** Moves to the position, kept within the texts. */
    public void setSelectedIndex(int index) {
        setValue(Math.max(getMinValue(), Math.min(index, getMaxValue())));
    }

    public int getSelectedIndex() {
        return getValue();
    }
}
