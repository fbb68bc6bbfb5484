package app.picker;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.didi.sdk.base.privatelib.R;

import java.util.ArrayList;
import java.util.List;

import widget.PickerView;

/**
 * A picker pop-up at the bottom of the screen: a title bar, a picker of one or more columns
 * (contentView) and a bottom bar. The layout of getLayoutId() holds them as picker_title_bar,
 * picker_view and picker_bottom_bar. initView() fills the picker; onConfirm() reports the pick.
 */
public abstract class BaseDialog<T extends TextItem> extends DialogFragment {
    protected View rootView;
    protected View contentView;
    private ViewGroup titleBarContainer;
    private ViewGroup bottomBarContainer;
    private PickerView pickerView;
    private List<List<T>> pickerData;
    private PickerListener<T> pickerListener;

    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        titleBarContainer = rootView.findViewById(R.id.picker_title_bar);
        bottomBarContainer = rootView.findViewById(R.id.picker_bottom_bar);
        pickerView = rootView.findViewById(R.id.picker_view);
        contentView = pickerView;
        initView();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** Fills the picker with the data set so far. */
    public void initView() {
        refreshPicker();
    }

    public void setTitleBar(View view) {
        titleBarContainer.removeAllViews();
        titleBarContainer.addView(view);
    }

    public void setBottomBar(View view) {
        bottomBarContainer.removeAllViews();
        bottomBarContainer.addView(view);
    }

    public void setPickerListener(PickerListener<T> listener) {
        pickerListener = listener;
    }

    /** The columns, each a list of items; shown by refreshPicker(). */
    public void setPickerData(List<List<T>> data) {
        pickerData = data;
    }

    public void refreshPicker() {
        if (pickerView == null || pickerData == null) {
            return;
        }
        List<List<String>> columns = new ArrayList<>(pickerData.size());
        for (List<T> column : pickerData) {
            List<String> texts = new ArrayList<>(column.size());
            for (T item : column) {
                texts.add(item.getText());
            }
            columns.add(texts);
        }
        pickerView.setData(columns);
    }

    /** Reports the item picked in each column to the picker listener. */
    public void onConfirm() {
        if (pickerListener == null || pickerView == null || pickerData == null) {
            return;
        }
        int[] selected = pickerView.getSelectedIndexes();
        List<T> picked = new ArrayList<>(selected.length);
        for (int column = 0; column < selected.length; column++) {
            picked.add(pickerData.get(column).get(selected[column]));
        }
        pickerListener.onPicked(picked, selected);
    }
}
