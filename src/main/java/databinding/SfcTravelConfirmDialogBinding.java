/*
 * Gives typed access to the travel confirm dialog's views: a seat title, two RecyclerViews, and
 * two included sections that get nested bindings for their own children. The constructor finds
 * each section's root by id and hands it to TitleBinding or BottomBinding, which search only
 * inside that root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.sfc.R;

/** The views of sfc_travel_confirm_dialog, with its title bar and bottom bar. */
public final class SfcTravelConfirmDialogBinding {
    private final LinearLayout root;
    public final TitleBinding layoutTitle;
    public final TextView tvSeatTitle;
    public final RecyclerView rvCarList;
    public final RecyclerView rvSeatList;
    public final BottomBinding layoutBottom;

    private SfcTravelConfirmDialogBinding(LinearLayout root) {
        this.root = root;
        // The title ids are looked up only inside layout_title, so a view with the same id
        // elsewhere in the dialog is not picked up. If layout_title is missing, the nested lookup
        // throws a NullPointerException.
        layoutTitle = new TitleBinding(root.findViewById(R.id.layout_title));
        tvSeatTitle = root.findViewById(R.id.tv_seat_title);
        rvCarList = root.findViewById(R.id.rv_car_list);
        rvSeatList = root.findViewById(R.id.rv_seat_list);
        layoutBottom = new BottomBinding(root.findViewById(R.id.layout_bottom));
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SfcTravelConfirmDialogBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent, so the layout_ attributes on its root element
        // are not applied until a container adds the view.
        return new SfcTravelConfirmDialogBinding(
                (LinearLayout) inflater.inflate(R.layout.sfc_travel_confirm_dialog, null, false));
    }

    public static final class TitleBinding {
        public final View root;
        public final TextView tvTitle;
        public final ImageView ivClose;

        TitleBinding(View root) {
            this.root = root;
            tvTitle = root.findViewById(R.id.tv_title);
            ivClose = root.findViewById(R.id.iv_close);
        }
    }

    public static final class BottomBinding {
        public final View root;
        public final TextView tvConfirm;

        BottomBinding(View root) {
            this.root = root;
            tvConfirm = root.findViewById(R.id.tv_confirm);
        }
    }
}
