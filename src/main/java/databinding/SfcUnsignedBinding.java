/*
 * Gives typed access to the sfc_unsigned layout: a gradient header, a scrolling network image, and
 * an agree check icon with its tip and button. The one-argument inflate delegates to the
 * three-argument one with no parent. The private constructor resolves each id once against the
 * ConstraintLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.sdk.business.core.sfc.R;
import com.didi.sdk.tools.widgets.NetImageView;

/** The views of sfc_unsigned. */
public final class SfcUnsignedBinding {
    private final ConstraintLayout root;
    public final View vGradientHeader;
    public final ScrollView svImgContainer;
    public final NetImageView nivImg;
    public final ImageView ivCheckAgree;
    public final TextView tvAgreeTip;
    public final TextView tvAgreeBtn;

    private SfcUnsignedBinding(ConstraintLayout root) {
        this.root = root;
        vGradientHeader = root.findViewById(R.id.v_gradient_header);
        svImgContainer = root.findViewById(R.id.sv_img_container);
        nivImg = root.findViewById(R.id.niv_img);
        ivCheckAgree = root.findViewById(R.id.iv_check_agree);
        tvAgreeTip = root.findViewById(R.id.tv_agree_tip);
        tvAgreeBtn = root.findViewById(R.id.tv_agree_btn);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static SfcUnsignedBinding inflate(LayoutInflater inflater) {
        // With no parent and attach false, the inflated view itself is the root, so the last-child
        // branch below is never taken.
        return inflate(inflater, null, false);
    }

    public static SfcUnsignedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View view = inflater.inflate(R.layout.sfc_unsigned, parent, attach);
        // When attach is true, inflate returns parent, so the new root is read back as the
        // parent's last child.
        return new SfcUnsignedBinding((ConstraintLayout) (attach ? parent.getChildAt(parent.getChildCount() - 1) : view));
    }
}
