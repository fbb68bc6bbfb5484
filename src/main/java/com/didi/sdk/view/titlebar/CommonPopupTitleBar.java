package com.didi.sdk.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.base.privatelib.R;

/**
 * The title bar of a pop-up: a left (cancel) button, the title with an optional message under it,
 * and a right (confirm) button.
 */
public class CommonPopupTitleBar extends FrameLayout {
    private final TextView titleView;
    private final TextView messageView;
    private final View leftView;
    private final View rightView;

    public CommonPopupTitleBar(Context context) {
        this(context, null);
    }

    public CommonPopupTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.v_common_popup_titlebar, this, true);
        titleView = findViewById(R.id.popup_title);
        messageView = findViewById(R.id.popup_message);
        leftView = findViewById(R.id.popup_left);
        rightView = findViewById(R.id.popup_right);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Shows the message under the title. */
    public void setMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(VISIBLE);
    }

    public void setLeft(OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }

    public void setRight(OnClickListener listener) {
        rightView.setOnClickListener(listener);
    }
}
