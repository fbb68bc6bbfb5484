/*
 * Gives typed access to the views of the sfc_order_card layout, whose root is a ConstraintLayout.
 * inflate builds the tree, and the private constructor resolves each id once against that root. A
 * field is null when the layout has no view with its id. There is no bind method, so inflate is
 * the only way to get an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.tools.widgets.TagFlowLayout;

import sfc.home.card.InviteButton;

/** The views of sfc_order_card. */
public final class SfcOrderCardBinding {
    private final ConstraintLayout root;
    public final View cardItemTitleLayout;
    public final TextView tvMatchText;
    public final TextView tvDepartureTime;
    public final TextView tvTopRightTag;
    public final LinearLayout llFromAddress;
    public final TextView tvFromAddress;
    public final TextView tvFromDist;
    public final LinearLayout llToAddress;
    public final TextView tvToAddress;
    public final TextView tvToDist;
    public final TagFlowLayout tflTagFlowLayout;
    public final TextView tvPayPrice;
    public final InviteButton tvInviteBtn;

    /**
     * findViewById searches every descendant of root, not only its direct children, so views
     * nested in inner layouts are found as well.
     */
    private SfcOrderCardBinding(ConstraintLayout root) {
        this.root = root;
        cardItemTitleLayout = root.findViewById(R.id.card_item_title_layout);
        tvMatchText = root.findViewById(R.id.tv_match_text);
        tvDepartureTime = root.findViewById(R.id.tv_departure_time);
        tvTopRightTag = root.findViewById(R.id.tv_top_right_tag);
        llFromAddress = root.findViewById(R.id.ll_from_address);
        tvFromAddress = root.findViewById(R.id.tv_from_address);
        tvFromDist = root.findViewById(R.id.tv_from_dist);
        llToAddress = root.findViewById(R.id.ll_to_address);
        tvToAddress = root.findViewById(R.id.tv_to_address);
        tvToDist = root.findViewById(R.id.tv_to_dist);
        tflTagFlowLayout = root.findViewById(R.id.tfl_tag_flow_layout);
        tvPayPrice = root.findViewById(R.id.tv_pay_price);
        // findViewById's generic return type means the view behind tv_invite_btn must be an
        // InviteButton or a subclass, or this assignment throws ClassCastException.
        tvInviteBtn = root.findViewById(R.id.tv_invite_btn);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static SfcOrderCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.sfc_order_card, parent, attach);
        // With attach true, inflate returns parent, so the card is read back as parent's last
        // child; with attach false the inflated view is the card itself.
        return new SfcOrderCardBinding((ConstraintLayout) (attach ? parent.getChildAt(parent.getChildCount() - 1) : view));
    }
}
