/*
 * Looks up the child views of an inflated item_privilege_boom_special_child layout once and keeps
 * them in final fields, so callers reach them without repeated findViewById. inflate creates the
 * layout and bind wraps an existing root. The root must be a LinearLayout, or the cast in bind
 * throws ClassCastException.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.didi.sdk.business.core.home.R;
import com.didi.sdk.tools.widgets.KfTextView;
import com.didi.sdk.tools.widgets.NetImageView;
import com.didi.sdk.tools.widgets.TagFlowLayout;

/** The views of item_privilege_boom_special_child. */
public final class ItemPrivilegeBoomSpecialChildBinding {
    private final LinearLayout root;
    public final NetImageView nivOrderCategoryIcon;
    public final KfTextView tvTitle;
    public final KfTextView tvPriceTypeText;
    public final TagFlowLayout tflTags;
    public final LinearLayout llPrivilegeTip;

    private ItemPrivilegeBoomSpecialChildBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks, with no error, so any of these
        // fields can be null.
        nivOrderCategoryIcon = root.findViewById(R.id.niv_order_category_icon);
        tvTitle = root.findViewById(R.id.tv_title);
        tvPriceTypeText = root.findViewById(R.id.tv_price_type_text);
        tflTags = root.findViewById(R.id.tfl_tags);
        llPrivilegeTip = root.findViewById(R.id.ll_privilege_tip);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ItemPrivilegeBoomSpecialChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.item_privilege_boom_special_child, parent, attach);
        // When attach is true, inflate returns the parent rather than the new view, so the new
        // root is taken as the parent's last child. For example, a parent with 3 children before
        // inflating holds the item at index 3.
        return bind(attach ? parent.getChildAt(parent.getChildCount() - 1) : view);
    }

    public static ItemPrivilegeBoomSpecialChildBinding bind(View view) {
        return new ItemPrivilegeBoomSpecialChildBinding((LinearLayout) view);
    }
}
