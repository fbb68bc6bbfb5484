/*
 * Drives the ID card reading guide screen. init binds the views of the inherited layout, wires the
 * back and read buttons, and pushes the card image inward from the right edge by half the width
 * left over beside it. The display setters fill the title and content, falling back to string
 * resources when empty, load the card image through Glide and paint the read button with a
 * gradient. Clicks go to the inherited presenter, so init must run before any setter or click.
 */
package app.idcard.guide;

import util.GradientUtils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.R;

import base.BaseIdCardActivity;
import base.EidConfig;
import imageloader.ImageLoader2;

/**
 * 身份证操作指引页
 */
public class IdCardGuideActivity extends BaseIdCardActivity implements View.OnClickListener {

    public View permissionLayout;

    public TextView titleView;

    public TextView contentView;

    public Button readButton;

    public ImageView idCardImage;

    /**
     * Pixel sizes measured in init; idCardMargin is half of the screen width left over beside the
     * card.
     */
    public float screenWidth;

    public float idCardWidth;

    public float idCardMargin;

    @Override
    public int getLayout() {
        return R.layout.onesdk_eid_activity_layout;
    }

    @Override
    public void init(Activity activity, EidConfig config) {
        super.init(activity, config);
        permissionLayout = findView(R.id.ly_permission);
        titleView = (TextView) findView(R.id.tv_title);
        contentView = (TextView) findView(R.id.tv_content);
        findView(R.id.iv_back).setOnClickListener(this);
        readButton = (Button) findView(R.id.tv_read_idcard);
        readButton.setOnClickListener(this);
        readButton.setVisibility(View.VISIBLE);
        idCardImage = (ImageView) findView(R.id.iv_idcard);
        idCardImage.setVisibility(View.VISIBLE);
        try {
            screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            idCardWidth = activity.getResources().getDimension(R.dimen.eid_idcard_width);
            // Example: a 1080 px screen and an 800 px card give (1080 - 800) / 2 = 140 px.
            idCardMargin = (screenWidth - idCardWidth)/2;
            // Assumes a FrameLayout parent; any other parent throws here and leaves the margin
            // unchanged.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) idCardImage
                    .getLayoutParams();
            // Adding 0.5 before the int cast rounds a positive margin to the nearest pixel, so
            // 140.6 becomes 141.
            layoutParams.rightMargin = (int) (idCardMargin + 0.5f);
            idCardImage.setLayoutParams(layoutParams);
        } catch (Throwable throwable) {
            // keep the layout's default margin if it cannot be measured
        }
    }

    public void setPermissionVisible(boolean isVisible) {
        permissionLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only these two ids act; any other view that shares this listener is ignored.
        if (R.id.tv_read_idcard == viewId) {
            presenter.startRead();
        } else if (R.id.iv_back == viewId) {
            presenter.onBack();
        }
    }

    @Override
    public void setContent(String content) {
        contentView.setText(TextUtils.isEmpty(content) ? context.getResources().getString(R.string.safety_onesdk_eid_please_prepare_idcard) : content);
    }

    @Override
    public void loadIdCardImage(String url) {
        RequestManager glide = ImageLoader2.Companion.withContext(context);
        // Null while the page is finishing: nothing is loaded then.
        if (glide != null) {
            glide.load(url).into(idCardImage);
        }
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(TextUtils.isEmpty(title) ? context.getResources().getString(R.string.safety_onesdk_eid_default_page_title) : title);
    }

    @Override
    public void setButtonColor(GuideResponseResult.ViewColor viewColor) {
        // viewColor must not be null; its start and end colours form the button background.
        readButton.setBackground(GradientUtils.createGradient(viewColor.gradientStartColor, viewColor.gradientEndColor));
    }
}
