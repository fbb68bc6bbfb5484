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

import androidx.annotation.Nullable;

import com.didi.sdk.view.wheel.Wheel;

import java.util.ArrayList;
import java.util.List;

import widget.PickerView;

/**
 * A picker pop-up at the bottom of the screen: a title bar, a picker of one or more columns
 * (contentView) and a bottom bar. The layout of getLayoutId() holds them as picker_title_bar,
 * picker_view and picker_bottom_bar. initView() fills the picker; onConfirm() reports the pick
 * through notifySelected(). Bars and columns may be set before the views exist.
 */
public abstract class BaseDialog<T extends TextItem> extends DialogFragment {
    protected View rootView;
    protected View contentView;
    private ViewGroup titleBarContainer;
    private ViewGroup bottomBarContainer;
    private PickerView pickerView;
    private List<List<T>> pickerData;
    private PickerListener<T> pickerListener;
    private View titleBar;
    private View bottomBar;
    private DialogWindowParams windowParams;

    /**
     * By default a title bar, the picker inside a time_picker frame, and a bottom bar.
     */
    public int getLayoutId() {
        return R.layout.picker_base_dialog;
    }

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
        attach(titleBarContainer, titleBar);
        attach(bottomBarContainer, bottomBar);
        adjustTimePickerHeight();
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
            if (windowParams != null) {
                if (windowParams.backgroundResource != 0) {
                    window.setBackgroundDrawableResource(windowParams.backgroundResource);
                }
                window.getDecorView().setPadding(0, windowParams.paddingTop, 0, windowParams.paddingBottom);
            }
        }
    }

    /** The window's background and its top and bottom padding, applied when the dialog starts. */
    public void setWindowParams(DialogWindowParams params) {
        windowParams = params;
    }

    /** Lets a subclass size the picker once the layout is inflated; the layout's size by default. */
    public void adjustTimePickerHeight() {
    }

    /** Fills the picker with the data set so far. */
    public void initView() {
        refreshPicker();
    }

    /** Kept until the layout exists, then shown in picker_title_bar. */
    public void setTitleBar(View view) {
        titleBar = view;
        attach(titleBarContainer, view);
    }

    /** Kept until the layout exists, then shown in picker_bottom_bar. */
    public void setBottomBar(View view) {
        bottomBar = view;
        attach(bottomBarContainer, view);
    }

    private static void attach(ViewGroup container, View view) {
        if (container == null || view == null) {
            return;
        }
        container.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    public void setPickerListener(PickerListener<T> listener) {
        pickerListener = listener;
    }

    /** The columns, each a list of items; shown by refreshPicker(). */
    public void setPickerData(List<List<T>> data) {
        pickerData = data;
    }

    /**
     * One column per provider; each provider gets the first item of every column before its own.
     */
    public void setColumnDataProviders(ColumnDataProvider<T>[] providers) {
        List<List<T>> columns = new ArrayList<>(providers.length);
        List<T> selected = new ArrayList<>();
        for (ColumnDataProvider<T> provider : providers) {
            List<T> column = provider.getColumnData(new ArrayList<>(selected));
            if (column == null) {
                column = new ArrayList<>();
            }
            columns.add(column);
            if (!column.isEmpty()) {
                selected.add(column.get(0));
            }
        }
        setPickerData(columns);
        refreshPicker();
    }

    /** The wheel of each column, or null before the layout exists. */
    @Nullable
    public List<Wheel> getPickerViews() {
        if (pickerView == null) {
            return null;
        }
        List<Wheel> wheels = new ArrayList<>(pickerView.getChildCount());
        for (int i = 0; i < pickerView.getChildCount(); i++) {
            wheels.add((Wheel) pickerView.getChildAt(i));
        }
        return wheels;
    }

    /** The position picked in each column; none before the layout exists. */
    public int[] getSelectedIndices() {
        return pickerView == null ? new int[0] : pickerView.getSelectedIndexes();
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

    /** Reports the item picked in each column through notifySelected(). */
    public void onConfirm() {
        if (pickerView == null || pickerData == null) {
            return;
        }
        int[] selected = pickerView.getSelectedIndexes();
        List<T> picked = new ArrayList<>(selected.length);
        for (int column = 0; column < selected.length; column++) {
            picked.add(pickerData.get(column).get(selected[column]));
        }
        notifySelected(picked, selected);
    }

    /** Hands the pick to the picker listener. */
    public void notifySelected(List<T> picked, int[] selectedIndex) {
        if (pickerListener != null) {
            pickerListener.onPicked(picked, selectedIndex);
        }
    }
}
