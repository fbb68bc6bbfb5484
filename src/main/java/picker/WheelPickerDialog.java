/*
 * A dialog that shows one wheel of string choices, with optional prefix and suffix labels and a
 * title bar. Each setter stores its value in a field and, once the views exist, also pushes it to
 * them. initView applies the stored fields when the base class calls initContent. Confirming
 * reports the wheel's current index to the select listener, cancelling runs the left listener, and
 * both then dismiss.
 */
package picker;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;
import com.didi.sdk.view.titlebar.CommonPopupTitleBar;
import com.didi.sdk.view.wheel.Wheel;

import java.util.List;

import dialog.BaseDialog;

@Deprecated
public class WheelPickerDialog extends BaseDialog {

    public List<String> data;
    public String title;
    public String message;
    public Wheel wheel;
    public String prefix;
    public String suffix;
    public TextView prefixView;
    public TextView suffixView;
    /**
     * Starting position applied to the wheel in initView; 0 selects the first item.
     */
    public int selectedIndex = 0;

    public OnSelectListener selectListener;
    public View.OnClickListener leftClickListener;
    public CommonPopupTitleBar titleBar;

    private void initView(View rootView) {
        // A tap on the root view, outside the wheel and title bar widgets, closes the dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        titleBar = rootView.findViewById(R.id.title_bar);
        if (null != title) {
            titleBar.setTitle(title);
        }
        // The message is shown only when both the title and the message are non-empty, so a
        // message set without a title is kept but never shown.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }
        titleBar.setLeft(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The optional cancel callback runs before dismiss, while the dialog is still
                // showing.
                if (null != leftClickListener) {
                    leftClickListener.onClick(v);
                }
                dismiss();
            }
        });

        titleBar.setRight(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( null != selectListener ) {
                    // The index is read from the wheel when confirm is tapped, so it reflects the
                    // user's scrolling, not the stored selectedIndex field.
                    selectListener.onSelected(getSelectedIndex());
                }
                dismiss();
            }
        });

        prefixView = rootView.findViewById(R.id.prefix_tv);
        suffixView = rootView.findViewById(R.id.suffix_tv);
        prefixView.setText(prefix);
        suffixView.setText(suffix);
        wheel = rootView.findViewById(R.id.wheel_simple);
        wheel.setData(data);
        wheel.setSelectedIndex(selectedIndex);
        prefixView = rootView.findViewById(R.id.prefix_tv);
        suffixView = rootView.findViewById(R.id.suffix_tv);
    }

    @Override
    public int getLayoutId() {
        return R.layout.time_picker_data_str;
    }

    @Override
    public void initContent() {
        // Needs contentView to contain the title bar, the prefix and suffix views and the wheel
        // ids that initView looks up.
        initView(this.contentView);
    }

    public interface OnSelectListener {
        void onSelected(int index);
    }

    public int getSelectedIndex() {
        // Before initView runs this returns 0, not the stored field. For example, after
        // setSelectedIndex(3) it still returns 0 until the view is built.
        return null != wheel ? wheel.getSelectedIndex() : 0;
    }

    public void setLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setData(List<String> data) {
        this.data = data;
        if ( null != wheel ) {
            wheel.setData(this.data);
        }
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
        if ( null != prefixView ) {
            prefixView.setText(prefix);
        }
    }

    public void setMessage(String message) {
        // An empty message on a built dialog is only stored, not applied, so the title bar keeps
        // its previous message.
        if ( null != titleBar && !TextUtils.isEmpty(message)) {
            titleBar.setMessage(message);
        }
        else {
            this.message = message;
        }
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        if ( null != suffixView ) {
            suffixView.setText(suffix);
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if ( null != wheel ) {
            wheel.setSelectedIndex(this.selectedIndex);
        }
    }

    public void setTitle(String title) {
        // Otherwise the title is kept and applied when the view is created
        if ( null != titleBar && !TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
        else {
            this.title = title;
        }
    }
}
