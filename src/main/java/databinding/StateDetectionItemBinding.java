package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.statedetection.R;

/** The views of state_detection_item. */
public final class StateDetectionItemBinding {
    private final LinearLayout root;
    public final TextView txTitle;
    public final TextView txContent;
    public final TextView btSetting;

    private StateDetectionItemBinding(LinearLayout root) {
        this.root = root;
        txTitle = root.findViewById(R.id.tx_title);
        txContent = root.findViewById(R.id.tx_content);
        btSetting = root.findViewById(R.id.bt_setting);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static StateDetectionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.state_detection_item, parent, attach);
        return bind(attach ? parent.getChildAt(parent.getChildCount() - 1) : view);
    }

    public static StateDetectionItemBinding bind(View view) {
        return new StateDetectionItemBinding((LinearLayout) view);
    }
}
