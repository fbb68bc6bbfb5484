/*
 * Builds a picker dialog on BaseDialog with a title bar, a confirm bar and an optional custom view
 * that takes the place of the picker content. Setters store their value in a public field and
 * apply it only if the matching view already exists. initView inflates the bars, wires the close
 * and confirm clicks, then replays the stored display fields onto the new views, so setters work
 * before or after the views exist. setItems turns strings into picker columns, and columnIndex
 * records which column setOnSelectedListener reports.
 */
package app.picker;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.tools.utils.TextUtil;
import listutil.ListUtils;
import widget.PickerView;

import java.util.ArrayList;
import java.util.List;

public class SimplePickerDialog extends BaseDialog {
    public TextView titleView;
    public TextView subtitleView;
    public TextView extraTitleView;
    public TextView confirmButton;
    public ViewGroup customContainer;
    public String title;
    public String subtitle;
    public String confirmText;
    public String extraText;
    public Drawable confirmBackground;
    public boolean confirmEnabled = true;
    public PickerCallback callback;
    public List<PickerItem> items;
    public List<PickerItem> headItems;
    public int columnIndex;
    public View.OnClickListener extraClickListener;
    public View customView;

    @Override
    public int getLayoutId() {
        return R.layout.common_simple_picker;
    }

    @Override
    public void initView() {
        // Both bars are inflated without a parent; their child views are looked up from these
        // inflated roots below, while the custom container comes from rootView.
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_titlebar, null);
        setTitleBar(titleView);

        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.v_unified_popup_bottom, null);
        setBottomBar(bottomView);

        this.titleView = titleView.findViewById(R.id.tv_dialog_title);
        this.subtitleView = titleView.findViewById(R.id.tv_dialog_subtitle);
        this.extraTitleView = titleView.findViewById(R.id.tv_dialog_title_2);
        this.confirmButton = bottomView.findViewById(R.id.tv_dialog_confirm);
        customContainer = rootView.findViewById(R.id.custom_view);

        View closeView = titleView.findViewById(R.id.iv_dialog_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing dismisses first and then calls onCancel, and only when a callback has
                // been set.
                dismiss();
                if (callback != null){
                    callback.onCancel();
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm calls onConfirm before dismiss, the reverse of the close order, and does
                // not check the callback itself.
                onConfirm();
                dismiss();
            }
        });


        super.initView();

        // Apply values that were stored while the views were still null; each method decides for
        // itself how to treat null or empty values.
        updateTitle();
        setExtraButton(extraText, extraClickListener);
        updateSubtitle();
        updateConfirmText();
        setConfirmBackground(confirmBackground);
        setConfirmEnabled(confirmEnabled);
        setCustomView(customView);
    }

    public void setConfirmBackground(Drawable confirmBackground) {
        this.confirmBackground = confirmBackground;
        // A null drawable is ignored, so the current background stays instead of being cleared.
        if (confirmButton != null && confirmBackground != null){
            confirmButton.setBackgroundDrawable(confirmBackground);
        }
    }

    public void setConfirmEnabled(boolean confirmEnabled) {
        this.confirmEnabled = confirmEnabled;
        if (confirmButton != null){
            // Disabling only turns off clicks; the button's look is not changed here.
            confirmButton.setClickable(confirmEnabled);
        }
    }

    public final void updateConfirmText() {
        // An empty confirmText keeps whatever text the button already shows.
        if (confirmButton != null && !TextUtil.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        updateConfirmText();
    }

    /**
     * Before initView the view is only remembered, and initView passes it back in here. After that
     * the container is emptied and either shows the new view with contentView hidden, or, for
     * null, is hidden while contentView shows again; customView is not updated in that branch.
     */
    public void setCustomView(View view){
        if (customContainer == null){
            customView = view;
        } else {
            customContainer.removeAllViews();
            if (view == null){
                customContainer.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            } else {
                customContainer.addView(view);
                customContainer.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            }
        }
    }

    public void setHeadItem(String text){
        // Empty text leaves any earlier head column in place; otherwise the head column becomes a
        // single entry, which reaches the picker only when setItems runs.
        if (!TextUtil.isEmpty(text)){
            headItems = new ArrayList<>(1);
            headItems.add(new PickerItem(text));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the custom view lets it be added to a new container later, since an Android
        // view can have only one parent.
        customContainer.removeAllViews();
    }

    public final void updateSubtitle() {
        if (subtitleView != null) {
            if (!TextUtil.isEmpty(subtitle)) {
                subtitleView.setText(subtitle);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                // An empty subtitle hides the view instead of showing blank text.
                subtitleView.setVisibility(View.GONE);
            }
        }
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        updateSubtitle();
    }

    public void setCallback(PickerCallback callback) {
        this.callback = callback;
    }

    public void setOnSelectedListener(final PickerView.OnItemSelectedListener listener) {
        setPickerListener(new PickerListener<PickerItem>() {
            @Override
            public void onPicked(List<PickerItem> dataList, int[] selectedIndex) {
                // Takes the entries at columnIndex from both selectedIndex and dataList, so with a
                // head column (columnIndex 1) the main column is reported, not the head.
                listener.onItemSelected(selectedIndex[columnIndex], dataList.get(columnIndex).getText());
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
        updateTitle();
    }

    public void addItem(String text){
        // Replaces the extra column with a one-entry list rather than appending; empty text keeps
        // the old list, which setItems adds as the last column.
        if (!TextUtil.isEmpty(text)){
            items = new ArrayList<>(1);
            items.add(new PickerItem(text));
        }
    }

    public void setTexts(String title, String subtitle, String confirmText) {
        // Only stores the texts; the views change once initView or the update methods run.
        this.title = title;
        this.subtitle = subtitle;
        this.confirmText = confirmText;
    }

    public final void updateTitle() {
        // An empty title keeps the existing text, whereas an empty subtitle hides its view.
        if (titleView != null && !TextUtil.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setExtraButton(String title, View.OnClickListener onClickListener) {
        this.extraText = title;
        this.extraClickListener = onClickListener;
        // The listener is attached only together with non-empty text, so a null or empty title
        // leaves the previous text and listener on the view.
        if (extraTitleView != null && !TextUtil.isEmpty(title)) {
            extraTitleView.setText(title);
            extraTitleView.setOnClickListener(onClickListener);
        }
    }

    public void setItems(List<String> texts){
        // Empty input changes nothing, including the picker data and columnIndex.
        if (!ListUtils.isEmpty(texts)){
            List<PickerItem> tmpList = new ArrayList<>(texts.size());
            for (String text : texts){
                tmpList.add(new PickerItem(text));
            }
            // Columns go head, main, extra; for example head [All], texts [A, B] and items [X]
            // give [[All], [A, B], [X]] with columnIndex 1.
            List<List<PickerItem>> dataList = new ArrayList<>();
            // a head column moves the main column one position to the right
            if (!ListUtils.isEmpty(headItems)) {
                dataList.add(headItems);
                columnIndex = 1;
            }
            dataList.add(tmpList);
            if (!ListUtils.isEmpty(items))
            dataList.add(items);
            setPickerData(dataList);
            refreshPicker();
        }
    }
}
