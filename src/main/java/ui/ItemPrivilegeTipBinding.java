/*
 * Wraps item_privilege_tip, whose root is itself the single KfTextView, so root and tvTip are the
 * same view. inflate builds it with no parent, so the root's XML layout parameters are not applied
 * until a container gives it some.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;

/** The views of item_privilege_tip. */
public final class ItemPrivilegeTipBinding {
    private final KfTextView root;
    public final KfTextView tvTip;

    private ItemPrivilegeTipBinding(KfTextView root) {
        this.root = root;
        tvTip = root;
    }

    public KfTextView getRoot() {
        return root;
    }

    public static ItemPrivilegeTipBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_privilege_tip, null, false));
    }

    public static ItemPrivilegeTipBinding bind(View view) {
        return new ItemPrivilegeTipBinding((KfTextView) view);
    }
}
